package com.dradazo.cmpp.chat.entity;

/**
 * One stored chat message of the current user. username is the other party's appuser_id, and
 * isComing tells a received message (1) from a sent one (0).
 */
public class ChatMsg {

    public static final int TYPE_CHAT = 0;

    private long id;
    private String username;
    private String nickname;
    private String avatar;
    private String msg;
    private int type = TYPE_CHAT;
    private int isComing;
    private long date;
    private int unread;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsComing() {
        return isComing;
    }

    public void setIsComing(int isComing) {
        this.isComing = isComing;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * For a conversation row of getAllChatMsg: how many of its received messages are unread; for
     * a single message: 1 while it is unread.
     */
    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}

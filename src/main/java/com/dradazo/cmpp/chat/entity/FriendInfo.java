package com.dradazo.cmpp.chat.entity;

import java.io.Serializable;

/**
 * One row of the friend lists and the person a chat is with; username is the friend's appuser_id,
 * which is also the friend's XMPP user name.
 */
public class FriendInfo implements Serializable {

    private String username;
    private String nickname;
    private String avatar;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

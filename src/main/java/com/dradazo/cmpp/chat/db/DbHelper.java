/*
 * Stores chat messages in one SQLite table and reads them back as ChatMsg lists, always filtered
 * by owner. insertChatMsg writes a row whose read flag follows the message's direction. The three
 * queries each select an unread column and pass the cursor to read, which turns rows into ChatMsg
 * objects and closes the cursor. setRead clears the flag for one conversation, and the public data
 * methods are synchronized on the single instance, so calls from different threads run one after
 * another.
 */
package com.dradazo.cmpp.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradazo.cmpp.chat.entity.ChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages on the device, each row kept under the appuser_id of the user who was signed in
 * (owner), so every user sees only their own conversations.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "chat.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "chat_msg";

    private static DbHelper instance;

    /**
     * Keeps the application context, so no Activity or Service is held; the first caller's context
     * is used and any later ones are ignored.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id grows with every insert, so the queries use it, not date, as arrival order;
        // is_coming and is_read hold 0 or 1.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, username TEXT, "
                + "nickname TEXT, avatar TEXT, msg TEXT, type INTEGER, is_coming INTEGER, date INTEGER, is_read INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a message of owner's conversation with msg.getUsername(); a received message stays
     * unread until that conversation is opened.
     */
    public synchronized long insertChatMsg(String owner, ChatMsg msg) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("username", msg.getUsername());
        values.put("nickname", msg.getNickname());
        values.put("avatar", msg.getAvatar());
        values.put("msg", msg.getMsg());
        values.put("type", msg.getType());
        values.put("is_coming", msg.getIsComing());
        values.put("date", msg.getDate());
        // A sent message (is_coming 0) is stored as already read, so only received messages ever
        // count as unread.
        values.put("is_read", msg.getIsComing() == 1 ? 0 : 1);
        // insert returns -1 when the row can't be written, and that -1 is then set as the
        // message's id.
        long id = getWritableDatabase().insert(TABLE, null, values);
        msg.setId(id);
        return id;
    }

    /**
     * One row per conversation of owner: its latest message, newest conversation first, with the
     * number of unread received messages in getUnread.
     */
    public synchronized List<ChatMsg> getAllChatMsg(String owner) {
        // The IN subquery keeps the highest _id for each username, which is each conversation's
        // newest row, and the correlated COUNT adds that conversation's rows with is_read 0.
        // Example: A has rows 3, 5 and 9, with 5 and 9 unread, and B has the read row 7; the
        // result is row 9 with unread 2, then row 7 with unread 0.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT c.*, (SELECT COUNT(*) FROM " + TABLE + " u WHERE u.owner = c.owner AND u.username = c.username AND u.is_read = 0) AS unread"
                        + " FROM " + TABLE + " c WHERE c._id IN (SELECT MAX(_id) FROM " + TABLE + " WHERE owner = ? GROUP BY username)"
                        + " ORDER BY c._id DESC",
                new String[]{owner});
        return read(cursor);
    }

    /**
     * owner's conversation with username, oldest message first.
     */
    public synchronized List<ChatMsg> getChatMsg(String owner, String username) {
        // 1 - is_read gives each row the unread column that read needs: 1 while the message is
        // unread, 0 once it is read.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT *, 1 - is_read AS unread FROM " + TABLE + " WHERE owner = ? AND username = ? ORDER BY _id",
                new String[]{owner, username});
        return read(cursor);
    }

    /**
     * owner's messages whose text contains keyword, newest first.
     */
    public synchronized List<ChatMsg> searchChatMsg(String keyword, String owner) {
        // Backslashes are escaped before % and _, so the escapes added for those are not doubled.
        // For example, the keyword 50% becomes the pattern %50\%% and matches only a literal
        // percent sign. A null keyword throws from replace.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT *, 1 - is_read AS unread FROM " + TABLE + " WHERE owner = ? AND msg LIKE ? ESCAPE '\\' ORDER BY _id DESC",
                new String[]{owner, "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"});
        return read(cursor);
    }

    /**
     * Marks all of the conversation's rows read, sent and received alike, so getAllChatMsg then
     * counts 0 unread for it.
     */
    public synchronized void setRead(String owner, String username) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        getWritableDatabase().update(TABLE, values, "owner = ? AND username = ?", new String[]{owner, username});
    }

    /**
     * Every query here selects an unread column because this method reads it; the finally block
     * closes the cursor even when mapping a row throws.
     */
    private List<ChatMsg> read(Cursor cursor) {
        List<ChatMsg> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                ChatMsg msg = new ChatMsg();
                msg.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                msg.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                msg.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                msg.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                msg.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
                msg.setType(cursor.getInt(cursor.getColumnIndex("type")));
                msg.setIsComing(cursor.getInt(cursor.getColumnIndex("is_coming")));
                msg.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                msg.setUnread(cursor.getInt(cursor.getColumnIndex("unread")));
                list.add(msg);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

/*
 * Creates and opens the app's SQLite database through OperationDataBaseUtil and defines its
 * schema. createDataBase builds a helper with a callback that runs createTables on creation and
 * updateTables on a version rise, then runs creation directly once and closes the helper.
 * getOperationDataBaseUtil hands out a plain helper for later reads and writes. Both methods share
 * one static helper field, so each call replaces the helper held before.
 */
package com.taltalia.qinxin.util;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.interf.OnOperationDataBase;

/**
 * 数据库管理类
 */
public class DataBaseManagerUtil {

    /**
     * Shared by both methods; each assignment drops the previous helper, so only the most recently
     * created helper is tracked here.
     */
    private static OperationDataBaseUtil dataBaseHelper;

    /**
     * Must run before the tables are used, since it is the only path that executes createTables;
     * the helper is built at version 1 and closed before returning.
     */
    public static void createDataBase(final String dataBaseName) {
        dataBaseHelper = new OperationDataBaseUtil(MainApplication.context, dataBaseName, null, 1, new OnOperationDataBase() {
            @Override
            public void updateDataBase(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only a real version rise runs updateTables, so an equal or lower version leaves
                // the schema alone.
                if (newVersion > oldVersion) {
                    updateTables(db);
                }
            }

            @Override
            public void createTable(SQLiteDatabase db) {
                createTables(db);
            }
        });
        // Calls onCreate directly on a writable database so the tables are made even for a file
        // that already exists; every statement uses "if not exists", so repeating this costs
        // nothing.
        dataBaseHelper.onCreate(dataBaseHelper.getWritableDatabase());
        dataBaseHelper.close();
    }

    /**
     * Closes any helper held before and returns a new one without the schema callback, so a helper
     * obtained from an earlier call is closed by the next call.
     */
    public static OperationDataBaseUtil getOperationDataBaseUtil(String dataBaseName) {
        if (dataBaseHelper != null) {
            dataBaseHelper.close();
            dataBaseHelper = null;
        }
        dataBaseHelper = new OperationDataBaseUtil(MainApplication.context, dataBaseName, null, 1);
        return dataBaseHelper;
    }

    /**
     * 更新数据库表（如果有表需要要更新，则添加相应的操作）
     */
    private static void updateTables(SQLiteDatabase db) {

    }

    /**
     * 创建数据库表
     */
    private static void createTables(SQLiteDatabase db) {
        // All ten tables share the same shape: an autoincrement integer id plus varchar columns,
        // so flags, counts and times such as is_mine or send_time are stored as text.
        String sql = "create table if not exists tb_chat(id integer PRIMARY KEY autoincrement, " +
                "message_type varchar, " +
                "chat_object_username varchar, " +
                "chat_object_nick varchar, " +
                "chat_object_portrait varchar, " +
                "message varchar, " +
                "is_mine varchar, " +
                "send_time varchar);";
        Log.i("debug","chat sql = " + sql);

        // Statements run in order on the same connection; an SQL error here throws and stops the
        // tables after it from being created.
        db.execSQL(sql);

        // Conversation list table, one row per chat with the last message, its time and an unread
        // count kept as text.
        sql = "create table if not exists tb_chat_list(id integer PRIMARY KEY autoincrement, " +
                "message_type varchar, " +
                "chat_type varchar, " +
                "chat_object_id varchar, " +
                "chat_object_username varchar, " +
                "chat_object_nick varchar, " +
                "chat_object_portrait varchar, " +
                "last_chat_message varchar, " +
                "last_time varchar, " +
                "not_read varchar);";
        Log.i("debug","chat list sql = " + sql);
        db.execSQL(sql);

        sql = "create table if not exists tb_chat_group(id integer PRIMARY KEY autoincrement, " +
                "message_type varchar, " +
                "chat_object_username varchar, " +
                "chat_object_nick varchar, " +
                "chat_object_portrait varchar, " +
                "chat_group_id varchar, " +
                "chat_group_name varchar, " +
                "chat_group_portrait varchar, " +
                "message varchar, " +
                "is_mine varchar, " +
                "send_time varchar);";
        Log.i("debug","chat group sql = " + sql);
        db.execSQL(sql);

        sql = "create table if not exists tb_friend(id integer PRIMARY KEY autoincrement, " +
                "user_id varchar, username varchar, " +
                "nickname varchar, " +
                "sex varchar, " +
                "portrait varchar, " +
                "signature varchar);";
        Log.i("debug","friend sql = " + sql);
        db.execSQL(sql);

        sql = "create table if not exists tb_group(id integer PRIMARY KEY autoincrement, " +
                "group_id varchar, " +
                "group_name varchar, " +
                "portrait varchar, " +
                "is_owner varchar, " +
                "member_counts varchar);";
        Log.i("debug","group sql = " + sql);
        db.execSQL(sql);

        sql = "create table if not exists tb_group_members(id integer PRIMARY KEY autoincrement, " +
                "group_id varchar, " +
                "username varchar, " +
                "sex varchar, " +
                "signature varchar, " +
                "portrait varchar, " +
                "nickname varchar);";
        Log.i("debug","group members sql = " + sql);
        db.execSQL(sql);

        sql = "create table if not exists tb_new_friend(id integer PRIMARY KEY autoincrement, " +
                "friend_id varchar, " +
                "friend_nick varchar, " +
                "friend_username varchar, " +
                "friend_name varchar, " +
                "friend_portrait varchar, " +
                "friend_sign varchar, " +
                "friend_type varchar, " +
                "source varchar, " +
                "is_mine varchar, " +
                "is_read varchar);";
        Log.i("debug","new friend sql = " + sql);
        db.execSQL(sql);

        sql = "create table if not exists tb_friend_message(id integer PRIMARY KEY autoincrement, " +
                "message_id varchar, " +
                "send_object_id varchar, " +
                "nickname varchar, " +
                "portrait varchar, " +
                "message varchar, " +
                "images varchar, " +
                "praise varchar, " +
                "send_time varchar);";
        Log.i("debug","friend message sql = " + sql);
        db.execSQL(sql);

        sql = "create table if not exists tb_review(id integer PRIMARY KEY autoincrement, " +
                "message_id varchar, " +
                "comment_id varchar, " +
                "user_id varchar, " +
                "nickname varchar, " +
                "portrait varchar, " +
                "message varchar, " +
                "send_time varchar, " +
                "usercommentid varchar, " +
                "usercommentname varchar, " +
                "userCommentPortrait varchar " +
                ");";

        Log.i("debug","review sql = " + sql);

        db.execSQL(sql);

        sql = "create table if not exists tb_praise(id integer PRIMARY KEY autoincrement, " +
                "praise_id varchar, " +
                "message_id varchar, " +
                "user_id varchar, " +
                "nickname varchar, " +
                "portrait varchar, " +
                "send_time varchar " +
                ");";

        // The last table is created without a log line; the helper is closed by the caller after
        // this returns.
        db.execSQL(sql);
    }
}

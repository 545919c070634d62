/*
 * Keeps one row per chat partner in an SQLite table keyed by identify: db lazily opens the helper
 * with the application context, addMsg inserts or replaces, updateMsg updates and falls back to
 * addMsg when no row matched, and queryMsg reads the stored time back.
 */
package com.mirerex.zzht.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.QavsdkApplication;

/**
 * 聊天的本地记录：每个会话对方（identify）一行，存对方昵称和上次发自动消息的时间，
 * 聊天页据此决定是否再发一次（隔 12 小时以上）。
 */
public class DBUtils {

    private static final String DB_NAME = "chat_msg.db";
    private static final String TABLE = "msg_time";
    private static MsgDbHelper sHelper;

    /**
     * Synchronized so concurrent first calls share one helper; SQLiteOpenHelper caches the opened
     * database, so later calls reuse it.
     */
    private static synchronized SQLiteDatabase db() {
        if (sHelper == null) {
            Context context = QavsdkApplication.getContext();
            sHelper = new MsgDbHelper(context.getApplicationContext());
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * 新增 identify 的记录（已有时替换）
     */
    public static void addMsg(String name, long time, String identify) {
        ContentValues values = new ContentValues();
        values.put("identify", identify);
        values.put("name", name);
        values.put("time", time);
        // CONFLICT_REPLACE on the identify primary key swaps an existing row for the new one
        // instead of failing.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 更新 identify 的昵称和时间
     */
    public static void updateMsg(String name, long time, String identify) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("time", time);
        int rows = db().update(TABLE, values, "identify = ?", new String[]{identify});
        if (rows == 0) {
            addMsg(name, time, identify);
        }
    }

    /**
     * @return identify 记下的时间；没有记录时为 0
     */
    public static long queryMsg(String identify) {
        // identify is the primary key, so at most one row matches and only the first is read.
        Cursor cursor = db().query(TABLE, new String[]{"time"}, "identify = ?",
                new String[]{identify}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    private static class MsgDbHelper extends SQLiteOpenHelper {

        MsgDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // identify TEXT PRIMARY KEY is what makes addMsg's replace and updateMsg's single-row
            // update hold.
            db.execSQL("CREATE TABLE " + TABLE + " (identify TEXT PRIMARY KEY, name TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

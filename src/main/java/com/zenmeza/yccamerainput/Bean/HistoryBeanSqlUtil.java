/*
 * Stores history records in a local SQLite database through one shared helper. initDbHelp must run
 * before add, because add uses the helper it creates. initDbHelp also opens the database at once,
 * which creates the table at version 1. add copies each field into the column of the same name and
 * inserts one row.
 */
package com.zenmeza.yccamerainput.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 历史记录数据库
 */
public class HistoryBeanSqlUtil {

    private static final String DB_NAME = "history.db";
    private static final HistoryBeanSqlUtil instance = new HistoryBeanSqlUtil();
    private SQLiteOpenHelper mHelper;

    public static HistoryBeanSqlUtil getInstance() {
        return instance;
    }

    public void initDbHelp(Context context) {
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE HistoryBean (id INTEGER PRIMARY KEY AUTOINCREMENT, historyID TEXT, type TEXT, imgPath TEXT, text TEXT, result TEXT, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        mHelper.getWritableDatabase();
    }

    public void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        // A null id is stored as NULL, so AUTOINCREMENT assigns the key. A duplicate id makes
        // insert return -1 rather than throw.
        values.put("id", bean.id);
        values.put("historyID", bean.historyID);
        values.put("type", bean.type);
        values.put("imgPath", bean.imgPath);
        values.put("text", bean.text);
        values.put("result", bean.result);
        values.put("time", bean.time);
        mHelper.getWritableDatabase().insert("HistoryBean", null, values);
    }
}

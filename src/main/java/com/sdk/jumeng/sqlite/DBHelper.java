/*
 * Opens the SDK's database and, only when the file is first created, adds two key-value tables to
 * the parent's schema.
 */
package com.sdk.jumeng.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SDK database "jumeng_sdk.db": user_config (from JMSQLiteOpenHelper), gd_config and
 * str_config.
 */
public class DBHelper extends JMSQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "jumeng_sdk.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The parent's tables come first; both new tables key on config_key, so each key has one
        // row.
        super.onCreate(db);
        db.execSQL("create table gd_config(config_key varchar(200) primary key, num integer)");
        db.execSQL("create table str_config(config_key varchar(200) primary key, wb text)");
    }
}

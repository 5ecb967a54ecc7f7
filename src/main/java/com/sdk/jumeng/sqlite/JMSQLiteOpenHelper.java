/*
 * SQLiteOpenHelper subclass that builds the user_config table, with a varchar primary key
 * config_key and an integer status, when the database file is first created. A version upgrade
 * only logs the new version number and leaves the schema as it is. The three constructors chain
 * down to the framework constructor: the shorter ones pass a null CursorFactory and then the
 * static Version value of 1.
 */
package com.sdk.jumeng.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sdk.jumeng.utils.log.Logger;

/**
 * 数据库更新关联 类
 */
public class JMSQLiteOpenHelper extends SQLiteOpenHelper {
    private final static String TAG = JMSQLiteOpenHelper.class.getSimpleName();
    private Context mContext;
    /**
     * 版本号
     */
    private static Integer Version = 1;

    /**
     * @param context
     * @param name
     * @param factory
     * @param version
     */
    public JMSQLiteOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
        // The framework opens or creates the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        super(context, name, factory, version);
        mContext = context;
    }

    /**
     * 使用默认的 CursorFactory（null）
     *
     * @param context
     * @param name
     * @param version
     */
    public JMSQLiteOpenHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    /**
     * 使用默认版本号
     * @param context
     * @param name
     */
    public JMSQLiteOpenHelper(Context context, String name) {
        // Version is an Integer and is unboxed to 1 here, so a null Version would throw a
        // NullPointerException.
        this(context, name, Version);
    }


    /**
     * Runs only when the database file does not exist yet; only the user_config table is created
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //创建表
        db.execSQL("create table user_config("
                + "config_key varchar(200) primary key,"
                + "status integer"
                + ")");
    }


    /**
     * 更新数据库
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int version_old, int version_new) {
        // No ALTER or DROP runs, so existing rows and tables survive a version increase unchanged.
        Logger.e(TAG, "更新数据库版本为:" + version_new);
    }


}

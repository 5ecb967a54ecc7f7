/*
 * Singleton key-value store over three SQLite tables, each keyed by config_key: user_config holds
 * an int status, gd_config a long num and str_config a String wb. JMSQLiteOpenHelper(Context) must
 * be called first to build dbHelper. Each getter falls back to a default when the row is missing
 * or an exception is caught. Each add method reads the key through its getter with a sentinel
 * default, then updates if a value came back and inserts otherwise. Exceptions are printed and
 * swallowed.
 */
package com.sdk.jumeng.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sdk.jumeng.utils.log.Logger;

public class JMSQLiteUtils {

    private static JMSQLiteUtils instance;

    /**
     * Stays null until JMSQLiteOpenHelper(Context) runs.
     */
    private DBHelper dbHelper;

    //表名
    public String user_config = "user_config";
    /**
     * Public, non-final table names, so a caller can change which table the methods use.
     */
    public String gd_config = "gd_config";
    public String str_config = "str_config";


    public static JMSQLiteUtils getInstance() {
        synchronized (JMSQLiteUtils.class) {
            synchronized (JMSQLiteUtils.class) {
                if (instance == null) {
                    instance = new JMSQLiteUtils();
                }
            }
            return instance;
        }
    }

    /**
     * An init method, not a constructor. It takes the application context so the helper does not
     * hold an Activity, and each call replaces the earlier helper.
     */
    public void JMSQLiteOpenHelper(Context context) {
        dbHelper = new DBHelper(context.getApplicationContext());
    }

    public int getUserConfig(String key) {
        return getUserConfig(key, 0);
    }

    /**
     * Returns defaultInt when dbHelper or db is null, no row matches, or an exception is caught;
     * for example getUserConfig("relname", 5) with no row returns 5.
     */
    public int getUserConfig(String key, int defaultInt) {
        int status = defaultInt;
        if (dbHelper == null) {
            Logger.e("dbHelper  ==  null");
            return status;
        }
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db == null) {
                return status;
            } else {
                Cursor cursor = db.query(user_config,   //表名
                        new String[]{"status"},  //查询的列
                        "config_key=?",  //查询条件
                        new String[]{key},  //查询条件的参数
                        null,  //分组方式
                        null,  //having条件
                        null);  //排序方式
                if (cursor != null) {
                    // Only the first matching row is read.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();  //把光标指向第一个数据
                        status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                        Logger.d("getUserConfig查询到的数据是:  " + key + "/status: " + status);
                    } else {
                        Logger.e("getUserConfig查询到的数据是:  " + "没有查询到 " + key);
                    }
                    cursor.close();  //关闭查询
                }
                // The database is closed after every read, so each call reopens it.
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public void addUserConfig(String key, int status) {
        try {
            // The sentinel -99 marks "no row". A stored status of exactly -99 takes the insert
            // branch, and with a null dbHelper the insert throws a NullPointerException that is
            // caught below.
            if (getInstance().getUserConfig(key, -99) != -99) {
                ContentValues values = new ContentValues();
                values.put("config_key", key);
                values.put("status", status);
                dbHelper.getReadableDatabase().update(user_config, values, "config_key=?", new String[]{key});
            } else {
                ContentValues values = new ContentValues();
                values.put("config_key", key);
                values.put("status", status);
                // The nullColumnHack "" has no effect, because values always holds two columns.
                dbHelper.getReadableDatabase().insert(user_config, "", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Has no dbHelper null check, so a null helper throws, the exception is caught and defaultLong
     * is returned. A null db returns 0L, not defaultLong.
     */
    public long getGDConfig(String key, long defaultLong) {
        long num = defaultLong;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db == null) {
                return 0L;
            } else {
                Cursor cursor = db.query(gd_config,   //表名
                        new String[]{"num"},  //查询的列
                        "config_key=?",  //查询条件
                        new String[]{key},  //查询条件的参数
                        null,  //分组方式
                        null,  //having条件
                        null);  //排序方式
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();  //把光标指向第一个数据
                        num = cursor.getLong(cursor.getColumnIndexOrThrow("num"));
                        Logger.d("getGDConfig查询到的数据是:  " + key + " / num: " + num);
                    } else {
                        Logger.e("getGDConfig查询到的数据是:  " + "没有查询到");
                    }
                    cursor.close();  //关闭查询
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * 添加数字类型的值
     *
     * @param key
     * @param num
     */
    public void addUGDConfig(String key, long num) {
        try {
            // The int -99 widens to a long sentinel; a stored num of -99 is treated as absent.
            if (getGDConfig(key, -99) != -99) {
                ContentValues values = new ContentValues();
                values.put("config_key", key);
                values.put("num", num);
                Logger.e("addUGDConfig update :  " + num);
                dbHelper.getReadableDatabase().update(gd_config, values, "config_key=?", new String[]{key});
            } else {
                ContentValues values = new ContentValues();
                values.put("config_key", key);
                values.put("num", num);
                Logger.e("addUGDConfig insert :  " + values.toString());
                dbHelper.getReadableDatabase().insert(gd_config, "", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null db returns "" rather than defaultStr.
     */
    public String getStrConfig(String key, String defaultStr) {
        String wb = defaultStr;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db == null) {
                return "";
            } else {
                Cursor cursor = db.query(str_config,   //表名
                        new String[]{"wb"},  //查询的列
                        "config_key=?",  //查询条件
                        new String[]{key},  //查询条件的参数
                        null,  //分组方式
                        null,  //having条件
                        null);  //排序方式
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();  //把光标指向第一个数据
                        // getString gives null for a SQL NULL column, so wb may come back null.
                        wb = cursor.getString(cursor.getColumnIndexOrThrow("wb"));
                        Logger.e("getStrConfig查询到的数据是:  " + key + " / wb: " + wb);
                    } else {
                        Logger.e("getStrConfig查询到的数据是:  " + "没有查询到");
                    }
                    cursor.close();  //关闭查询
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wb;
    }

    public void addStrConfig(String key, String wb) {
        try {
            // A key counts as present only when its stored string is non-empty, so a row holding
            // "" or NULL goes to the insert branch.
            if (!TextUtils.isEmpty(getStrConfig(key, ""))) {
                ContentValues values = new ContentValues();
                values.put("config_key", key);
                values.put("wb", wb);
                Logger.e("addStrConfig update :  " + wb);
                dbHelper.getReadableDatabase().update(str_config, values, "config_key=?", new String[]{key});
            } else {
                ContentValues values = new ContentValues();
                values.put("config_key", key);
                values.put("wb", wb);
                Logger.e("addStrConfig insert :  " + values.toString());
                dbHelper.getReadableDatabase().insert(str_config, "", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Opens the app's SQLite database and keeps its schema in step with the table definitions in
 * DBMetaData. onCreate builds all five tables from their CREATE statements, onUpgrade only adds
 * the six device columns to the user table when they are missing, and onDowngrade drops four
 * tables and rebuilds through onCreate. SQLiteOpenHelper picks among these when the database is
 * opened, by comparing the stored version with DATABASE_VERSION.
 */
package com.jaltato.lexingcar.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltato.lexingcar.log.LogUtils;

public class DBHelper extends SQLiteOpenHelper {

    public static final String TAG = "DBHelper";
    public static final String DATABASE_NAME = "uniste_car_808.db";// 数据库名称
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases stored with a lower
     * version. Lowering it calls onDowngrade.
     */
    public static final int DATABASE_VERSION = 8;// 数据库版本

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.e(TAG, "----onCreate-----");
        //创建用户信息表
        String SQL_CREATE_USER_MESSAGE = DBMetaData.Message808User.SQL_CREATE_TABLE;
        db.execSQL(SQL_CREATE_USER_MESSAGE);
        //创建用户辅账号信息表
        String SQL_CREATE_USER_SUB_MESSAGE = DBMetaData.Message808SubUser.SQL_CREATE_TABLE;
        db.execSQL(SQL_CREATE_USER_SUB_MESSAGE);

        //创建平台消息
        String SQL_CREATE_DEVICE_MESSAGE = DBMetaData.Message808DeviceMsg.SQL_CREATE_TABLE;
        db.execSQL(SQL_CREATE_DEVICE_MESSAGE);
        //创建TBT导航信息表
        String SQL_CREATE_MESSAGE_NAVI_MESSAGE = DBMetaData.MessageNaviMsg.SQL_CREATE_TABLE;
        db.execSQL(SQL_CREATE_MESSAGE_NAVI_MESSAGE);
        //创建车辆信息表
        String SQL_CREATE_MESSAGE_CAR_MESSAGE = DBMetaData.CarMsg.SQL_CREATE_TABLE;
        db.execSQL(SQL_CREATE_MESSAGE_CAR_MESSAGE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.e(TAG, "----onUpgrade-----");
        // Runs on every upgrade whatever oldVersion is, so each column is added only when the
        // table does not already have it, as on any table created by the current SQL_CREATE_TABLE.
        addColumnIfMissing(db, DBMetaData.Message808User.TABLE_NAME, DBMetaData.Message808User.DEVICE_nike);
        addColumnIfMissing(db, DBMetaData.Message808User.TABLE_NAME, DBMetaData.Message808User.DEVICE_type);
        addColumnIfMissing(db, DBMetaData.Message808User.TABLE_NAME, DBMetaData.Message808User.DEVICE_iccid);
        addColumnIfMissing(db, DBMetaData.Message808User.TABLE_NAME, DBMetaData.Message808User.DEVICE_version);
        addColumnIfMissing(db, DBMetaData.Message808User.TABLE_NAME, DBMetaData.Message808User.DEVICE_selector);
        addColumnIfMissing(db, DBMetaData.Message808User.TABLE_NAME, DBMetaData.Message808User.DEVICE_imei);
    }

    private static void addColumnIfMissing(SQLiteDatabase db, String table, String column) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                if (column.equalsIgnoreCase(c.getString(nameIndex))) {
                    return;
                }
            }
        } finally {
            // Closing in finally also covers the early return when the column is found.
            c.close();
        }
        // Table and column are joined straight into the SQL, so they must be plain identifiers
        // such as the DBMetaData constants.
        db.execSQL("Alter table " + table + " add column " + column + " TEXT ");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.e(TAG, "----onDowngrade-----");
        db.execSQL("DROP TABLE IF EXISTS " + DBMetaData.MessageNaviMsg.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DBMetaData.Message808User.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DBMetaData.CarMsg.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DBMetaData.Message808SubUser.TABLE_NAME);
        // device_message is not dropped above, so the IF NOT EXISTS in its CREATE statement leaves
        // that table and its rows as they were.
        onCreate(db);
    }
}

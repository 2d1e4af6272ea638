/*
 * Schema constants for the app's SQLite database: table and column names, plus the CREATE TABLE
 * statement for each of the five tables, which DBHelper runs. Each nested class inherits _ID from
 * BaseColumns and uses it as its autoincrement primary key. The top-level strings are SQL
 * fragments with their spaces built in, ready to be joined into selection and order clauses.
 */
package com.jaltato.lexingcar.db;

import android.provider.BaseColumns;

public final class DBMetaData {
    public static final int _ID_def = 10000;
    /**
     * The spaces on both sides let it sit between two conditions as is. For example, NAME + "=?" +
     * AND + TOKEN + "=?" yields "user_name=? and token=?". OR works the same way.
     */
    public static final String AND = " and ";
    public static final String OR = " or ";
    /**
     * Leading space only, so it is appended straight after a column name, as in TIME + DESC giving
     * "time desc".
     */
    public static final String ASC = " asc";
    public static final String DESC = " desc";
    /**
     * AUTOINCREMENT ids only grow, so sorting by _id descending puts the most recently inserted
     * rows first.
     */
    public static final String DEFAULT_SORT_ORDER = "_id desc";


    /**
     * Columns of user_message. The six DEVICE_ columns are also the ones DBHelper.onUpgrade adds
     * to older tables. A new column therefore needs both an entry in this CREATE statement, for
     * fresh installs, and an upgrade step, for existing ones.
     */
    public static abstract class Message808User implements BaseColumns {

        public static final String TABLE_NAME = "user_message";
        public static final String TIME = "time";
        public static final String NAME = "user_name";
        public static final String PASSWORD = "user_password";
        public static final String BIND_DEVICE_NUMBER = "bind_device_number";
        public static final String Bt_imei = "bt_imei";
        public static final String Bt_mac = "bt_mac";
        public static final String DEVICE_NUMBER = "device_number";
        public static final String Bind_User_Type = "bind_user_type";
        public static final String TOKEN = "token";
        public static final String LOGIN_ID = "login_id";
        public static final String DEVICE_nike = "device_nike";
        public static final String DEVICE_type = "device_type";
        public static final String DEVICE_iccid = "device_iccid";
        public static final String DEVICE_version = "device_version";
        public static final String DEVICE_selector = "device_selector";
        public static final String DEVICE_imei = "device_imei";

        /**
         * time and bind_user_type are INTEGER and the rest are TEXT. IF NOT EXISTS lets onCreate
         * run against a database where this table already exists without failing.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TIME + " INTEGER," +
                NAME + " TEXT," +
                PASSWORD + " TEXT," +
                BIND_DEVICE_NUMBER + " TEXT," +
                Bt_imei + " TEXT," +
                Bt_mac + " TEXT," +
                DEVICE_NUMBER + " TEXT," +
                Bind_User_Type + " INTEGER," +
                TOKEN + " TEXT," +
                LOGIN_ID + " TEXT," +
                DEVICE_nike + " TEXT," +
                DEVICE_type + " TEXT," +
                DEVICE_iccid + " TEXT," +
                DEVICE_version + " TEXT," +
                DEVICE_selector + " TEXT," +
                DEVICE_imei + " TEXT" +
                ");";
    }


    /**
     * Uses the same column strings for time, user_name and bind_device_number as user_message, so
     * these names mean the same in queries on either table.
     */
    public static abstract class Message808SubUser implements BaseColumns {

        public static final String TABLE_NAME = "user_sub_message";
        public static final String TIME = "time";
        public static final String NAME = "user_name";
        public static final String NAME_SUB = "user_name_sub";
        public static final String BIND_DEVICE_NUMBER = "bind_device_number";


        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TIME + " INTEGER," +
                NAME + " TEXT," +
                NAME_SUB + " TEXT," +
                BIND_DEVICE_NUMBER + " TEXT" +
                ");";
    }


    /**
     * This is the one table that DBHelper.onDowngrade does not drop, so its rows survive a
     * downgrade.
     */
    public static abstract class Message808DeviceMsg implements BaseColumns {

        public static final String TABLE_NAME = "device_message";
        public static final String TIME = "time";
        public static final String LOGIN_ID = "login_id";
        public static final String MSG = "device_msg";
        public static final String NAME = "user_name";
        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TIME + " INTEGER," +
                LOGIN_ID + " TEXT," +
                MSG + " TEXT," +
                NAME + " TEXT" +
                ");";
    }

    public static abstract class MessageNaviMsg implements BaseColumns {

        public static final String TABLE_NAME = "navi_message";
        public static final String TIME = "time";

        public static final String NAME = "user_name";
        public static final String Latitude = "latitude";
        public static final String Longitude = "longitude";
        public static final String Navi_adress = "navi_adress";
        public static final String Navi_name = "navi_name";
        /**
         * Latitude and longitude are stored as TEXT, so any ordering or comparison on them in SQL
         * is textual, not numeric. user_name comes last in the table even though NAME is declared
         * first.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TIME + " INTEGER," +
                Latitude + " TEXT," +
                Longitude + " TEXT," +
                Navi_adress + " TEXT," +
                Navi_name + " TEXT," +
                NAME + " TEXT" +
                ");";

    }

    /**
     * BIND_DEVICE holds the same column name, bind_device_number, as BIND_DEVICE_NUMBER in the two
     * user tables.
     */
    public static abstract class CarMsg implements BaseColumns {

        public static final String TABLE_NAME = "car_message";
        public static final String TIME = "time";

        public static final String NAME = "user_name";
        public static final String COLOR = "car_color";
        public static final String NUMBER = "car_number";
        public static final String BIND_DEVICE = "bind_device_number";
        public static final String CAR_LOGO = "car_logo";

        /**
         * Unlike the other statements, this one puts spaces after commas and ends without a
         * semicolon. execSQL accepts a single statement either way.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TIME + " INTEGER, " +
                COLOR + " TEXT, " +
                NUMBER + " TEXT, " +
                BIND_DEVICE + " TEXT, " +
                NAME + " TEXT, " +
                CAR_LOGO + " TEXT )";
    }
}

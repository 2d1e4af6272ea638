/*
 * Stores and reads the app's local SQLite data through one DBHelper: user accounts in
 * user_message, sub-users sharing a bound device in user_sub_message, per-user device messages in
 * device_message, navigation history in navi_message and car details in car_message. A single
 * shared instance comes from getIntence. Each method takes a handle from the helper, does its work
 * and closes the handle afterwards unless Is_Debug is set. Many lookups load a whole table ordered
 * by _id or time and match columns in Java rather than in a WHERE clause. Flows such as
 * rigsterUserDB and rigsteraddUserDB first list users with QueryUsersAll and then choose between
 * InsertUser and UpdateUser, and several methods read the current user from
 * mApplication.mUserInfo, which must be filled first.
 */
package com.jaltato.lexingcar.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.bean.CarDetail;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lint's Range check flags passing getColumnIndex results straight to the getters, since that
 * index is -1 for an absent column. This class does that for every column it reads, so a missing
 * column makes the getter throw. In methods with a catch block, that exception ends the scan with
 * the default or partial result built so far.
 */
@SuppressLint("Range")
public class DBManager {
    /**
     * Log tag for most messages written here.
     */
    public static final String TAG = "DBManager";
    /**
     * Source of every database handle used here; each method asks it for a readable or writable
     * database on each call rather than keeping one open.
     */
    public DBHelper helper;
    /**
     * Application object taken from the constructor's context. Its mUserInfo supplies the current
     * user's name, login id, password and device fields used by the message, navigation and
     * registration methods.
     */
    public PhoneApplication mApplication;
    /**
     * Shared instance, created on the first getIntence call; the constructor is public, so other
     * instances with their own helper can still be made.
     */
    public static DBManager instence;
    /**
     * When true, most methods skip db.close() so the handle stays open between calls;
     * UpdateLogIdAndToken and addSubUser close it regardless.
     */
    public static boolean Is_Debug = false;

    /**
     * Returns the shared instance, building it from the given context only on the first call;
     * contexts passed later are ignored.
     */
    public static DBManager getIntence(Context context) {
        if (instence == null) {
            instence = new DBManager(context);
        }
        return instence;
    }

    /**
     * The application context must be a PhoneApplication, or the cast throws ClassCastException
     * and no manager is created.
     */
    public DBManager(Context context) {
        helper = new DBHelper(context);
        mApplication = (PhoneApplication) context.getApplicationContext();
    }

    /**
     * Runs a raw write statement with bind arguments and reports only whether execSQL threw: true
     * on success, false after printing the stack trace. Synchronized on the instance, as is
     * querySQLite, so these two never run at once on one manager; the other methods are not
     * synchronized.
     */
    public final synchronized boolean updateSQLite(String sql, Object[] objvs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.execSQL(sql, objvs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && !Is_Debug)
                db.close();
        }
        return false;
    }

    /**
     * Runs a raw query and turns each row into a map from column name to its text value, with SQL
     * NULL stored as an empty string. Rows keep the query's order. Any exception is swallowed and
     * the rows read so far are returned, so a bad statement yields an empty list rather than an
     * error.
     */
    public final synchronized ArrayList<HashMap<String, String>> querySQLite(String sql, String[] objvs) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, objvs);
            // The column count is read once, since every row of a single query has the same
            // columns.
            int clos_len = cursor.getColumnCount();
            LogUtils.i(TAG, "querySQLite()方法中获得总列数clos_len：" + clos_len);
            while (cursor.moveToNext()) {// cursor对象自动遍历“行”，即如本例有n条记录，这个循环的代码块将被执行n次；
                HashMap<String, String> mHashtableUserMsg = new HashMap<String, String>();
                for (int clos_id = 0; clos_id < clos_len; clos_id++) {
                    String clos_name = cursor.getColumnName(clos_id);
                    String clos_value = cursor.getString(cursor.getColumnIndex(clos_name));
                    if (clos_value == null) {
                        clos_value = "";
                    }
                    // The log re-reads the column, so it prints null where the map holds an empty
                    // string.
                    LogUtils.i("TAG:", "while循环下面的for循环拿到的数据clos_value为：" + cursor.getString(cursor.getColumnIndex(clos_name)));
                    mHashtableUserMsg.put(clos_name, clos_value);// 向HashTable中存值；
                }
                list.add(mHashtableUserMsg);
            }
        } catch (Exception e) {
        } finally {
            if (db != null && !Is_Debug)
                db.close();
        }
        return list;
    }

    /**
     * Inserts one user_message row inside a transaction and returns true when insert gives a row
     * id, false when it gives -1 or throws. user_name, user_password, time, device_number and
     * device_selector (always 0) are always set, so a null terminalNo stores NULL. The optional
     * ids, token and device fields go in only when non-empty and otherwise keep their column
     * defaults. The handle is not closed here.
     */
    public final boolean InsertUser(String userName, String user_password, String userLogId, String bindDevice,
                               String btimei, String btmac, String terminalNo, String token, int bind_user_type) {
        LogUtils.i(TAG, "--InsertUser---" + bindDevice);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("user_name", userName);
            values.put("user_password", user_password);
            values.put("time", System.currentTimeMillis());
            values.put("device_number", terminalNo);
            if (!TextUtils.isEmpty(userLogId)) {
                values.put("login_id", userLogId);
            }
            if (!TextUtils.isEmpty(bindDevice)) {
                values.put("bind_device_number", bindDevice);
            }
            if (!TextUtils.isEmpty(btimei)) {
                values.put("bt_imei", btimei);
            }
            if (!TextUtils.isEmpty(btmac)) {
                values.put("bt_mac", btmac);
            }
            if (!TextUtils.isEmpty(token)) {
                values.put("token", token);
            }
            // bind_user_type 2 means no type, as UpdateUser also treats it, so that value leaves
            // the column at its default; 0, 1 or any other value is stored.
            if (bind_user_type != 2) {
                values.put("bind_user_type", bind_user_type);
            }
            values.put("device_selector", 0);
            long result = db.insert("user_message", null, values);
            LogUtils.i(TAG, "--InsertUser--result = " + result);
            values.clear();
            // Marked successful before the result check; when insert returns -1 nothing was
            // written, and the method falls through to false.
            db.setTransactionSuccessful();
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--InsertUser-erorr--" + e.getMessage());
        } finally {
            // endTransaction commits here, including on the early return-true path.
            db.endTransaction();
        }
        return false;
    }

    /**
     * Scans the whole table newest _id first and returns the cursor left on the first row whose
     * DB_Key column equals DB_KeyValue exactly and case-sensitively. Returns null for an empty
     * table, no match or any exception. The caller owns a returned cursor and must close it.
     * UpdateLogIdAndToken uses it only as a found flag, while rigsterSubUserDB keeps reading rows
     * from that position.
     */
    public Cursor IsDBkey(String TableName, String DB_Key, String DB_KeyValue) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(TableName, null, null, null, null, null, "_id desc");
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex(DB_Key));
                // Rows with a null or empty key never match, so an empty DB_KeyValue always gives
                // null.
                if (!TextUtils.isEmpty(key)) {
                    if (key.equals(DB_KeyValue)) {
                        return cursor;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--IsLogin-erorr--" + e.getMessage());
        } finally {
            if (db != null && !Is_Debug)
                db.close();
        }
        return null;
    }

    /**
     * Returns one DB_Column value from the newest-_id row whose DB_Key equals DB_KeyValue and
     * whose DB_Column is non-empty; matching rows with an empty DB_Column are passed over. With
     * deviceImei set, the row's bind_device_number must also equal it, ignoring case. Example:
     * rows _id 3 (login_id A, token empty) and _id 2 (login_id A, token t);
     * getDBValue("user_message", "login_id", "A", "token", null) skips 3 and returns t. Null means
     * no such row or an error.
     */
    public Object getDBValue(String DB_Table, String DB_Key, String DB_KeyValue, String DB_Column,
                             String deviceImei) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Object value = null;
        try {
            Cursor cursor = db.query(DB_Table, null, null, null, null, null, "_id desc");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {// 循环遍历
                    String key = cursor.getString(cursor.getColumnIndex(DB_Key));
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(DB_KeyValue)) {
                            String dbcolumnvalue = cursor.getString(cursor.getColumnIndex(DB_Column));
                            // A null deviceImei means no device filter; the first non-empty value
                            // wins.
                            if (deviceImei == null) {
                                if (!TextUtils.isEmpty(dbcolumnvalue)) {
                                    value = dbcolumnvalue;
                                    break;
                                }
                            } else {// 有条件
                                // This branch reads bind_device_number, so the table needs that
                                // column; without it getColumnIndex gives -1, the read throws and
                                // the method returns null.
                                String device_key = cursor.getString(cursor.getColumnIndex("bind_device_number"));
                                if (!TextUtils.isEmpty(dbcolumnvalue) && !TextUtils.isEmpty(device_key)) {
                                    if (deviceImei.equalsIgnoreCase(device_key)) {
                                        // device_imei,和当前获取到的实例一致
                                        value = dbcolumnvalue;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--getDBValue-erorr--" + e.getMessage());
        } finally {
            if (db != null && !Is_Debug)
                db.close();
        }
        return value;
    }

    /**
     * Collects one map per row whose DB_Key equals DB_KeyValue, newest _id first. With binddevice
     * null, every matching row is kept whatever DB_Column holds. Otherwise DB_Column must be
     * non-empty and bind_device_number must equal binddevice, ignoring case. The fixed columns
     * copied into each map must exist in DB_Table, so this suits user_message. Values are copied
     * as read and can be null, unlike querySQLite's empty strings. On an exception the maps
     * gathered so far are returned.
     */
    public ArrayList<HashMap<String, String>> QueryDBValue(String DB_Table, String DB_Key, String DB_KeyValue,
                                                           String DB_Column, String binddevice) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<HashMap<String, String>> values = new ArrayList<HashMap<String, String>>();
        try {
            Cursor cursor = db.query(DB_Table, null, null, null, null, null, "_id desc");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {// 循环遍历
                    String key = cursor.getString(cursor.getColumnIndex(DB_Key));
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(DB_KeyValue)) {
                            // Read for every matching row but consulted only in the filtered
                            // branch.
                            String dbcolumnvalue = cursor.getString(cursor.getColumnIndex(DB_Column));
                            if (binddevice == null) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                // The login_id entry holds the matched DB_Key value, so it is a
                                // login id only when DB_Key is login_id.
                                map.put("login_id", key);
                                map.put("user_name", cursor.getString(cursor.getColumnIndex("user_name")));
                                map.put("bind_device_number",
                                        cursor.getString(cursor.getColumnIndex("bind_device_number")));
                                map.put("bt_mac", cursor.getString(cursor.getColumnIndex("bt_mac")));
                                map.put("device_nike", cursor.getString(cursor.getColumnIndex("device_nike")));
                                map.put("device_imei", cursor.getString(cursor.getColumnIndex("device_imei")));
                                map.put("device_iccid", cursor.getString(cursor.getColumnIndex("device_iccid")));
                                map.put("device_type", cursor.getString(cursor.getColumnIndex("device_type")));
                                map.put("device_version", cursor.getString(cursor.getColumnIndex("device_version")));
                                map.put("device_selector", cursor.getString(cursor.getColumnIndex("device_selector")));
                                map.put("bt_imei", cursor.getString(cursor.getColumnIndex("bt_imei")));
                                values.add(map);
                            } else {// 有条件
                                String device_key = cursor.getString(cursor.getColumnIndex("bind_device_number"));
                                if (!TextUtils.isEmpty(dbcolumnvalue)) {
                                    // equalsIgnoreCase(null) is false, so rows with no
                                    // bind_device_number drop out of the filtered result.
                                    if (binddevice.equalsIgnoreCase(device_key)) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("login_id", key);
                                        map.put("user_name", cursor.getString(cursor.getColumnIndex("user_name")));
                                        map.put("bind_device_number",
                                                cursor.getString(cursor.getColumnIndex("bind_device_number")));
                                        map.put("bt_mac", cursor.getString(cursor.getColumnIndex("bt_mac")));
                                        map.put("device_nike",
                                                cursor.getString(cursor.getColumnIndex("device_nike")));
                                        map.put("device_imei",
                                                cursor.getString(cursor.getColumnIndex("device_imei")));
                                        map.put("device_iccid",
                                                cursor.getString(cursor.getColumnIndex("device_iccid")));
                                        map.put("device_type",
                                                cursor.getString(cursor.getColumnIndex("device_type")));
                                        map.put("device_version",
                                                cursor.getString(cursor.getColumnIndex("device_version")));
                                        map.put("device_selector",
                                                cursor.getString(cursor.getColumnIndex("device_selector")));
                                        map.put("bt_imei", cursor.getString(cursor.getColumnIndex("bt_imei")));
                                        values.add(map);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--QueryDBValue-erorr--" + e.getMessage());
        } finally {
            if (db != null && !Is_Debug)
                db.close();
        }
        return values;
    }

    /**
     * Updates user_message rows inside a transaction and returns true when at least one row
     * changed. An empty user_name or login_id returns false before any write. Each other column is
     * written only when its argument is non-empty, unless bUpdateOfLineOrOnLine is true; then all
     * of them are written, so nulls clear the stored values. deviceImei only picks rows by
     * bind_device_number, while device_imei is a value written to the device_imei column.
     */
    public boolean UpdateUser(String user_name, String login_id, String bind_device_number, String btImei,
                              String btMac, String terminalNo, boolean bUpdateOfLineOrOnLine, int bind_user_type, String deviceImei,
                              int _id, String device_imei, String device_iccid, String device_nike, String device_type,
                              String device_version, String device_selector) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // time is refreshed on every update, which moves the row to the front of the time-desc
            // scans in GetIsLoginUser and QueryUsersAll.
            values.put("time", System.currentTimeMillis());
            if (TextUtils.isEmpty(login_id)) {
                // Returning here skips setTransactionSuccessful, so endTransaction rolls back;
                // nothing has been written yet anyway.
                return false;
            }
            values.put("login_id", login_id);
            if (TextUtils.isEmpty(user_name)) {
                return false;
            }
            values.put("user_name", user_name);
            // Example: bind_device_number "" with the flag false keeps the stored value; with the
            // flag true the column becomes "".
            if (!TextUtils.isEmpty(bind_device_number) || bUpdateOfLineOrOnLine) {
                values.put("bind_device_number", bind_device_number);
            }
            if (!TextUtils.isEmpty(btImei) || bUpdateOfLineOrOnLine) {
                values.put("bt_imei", btImei);
            }
            if (!TextUtils.isEmpty(btMac) || bUpdateOfLineOrOnLine) {
                values.put("bt_mac", btMac);
            }
            if ((!TextUtils.isEmpty(terminalNo)) || bUpdateOfLineOrOnLine) {
                values.put("device_number", terminalNo);
            }
            if (!TextUtils.isEmpty(device_type) || bUpdateOfLineOrOnLine) {
                values.put("device_type", device_type);
            }
            if (!TextUtils.isEmpty(device_iccid) || bUpdateOfLineOrOnLine) {
                values.put("device_iccid", device_iccid);
            }
            if (!TextUtils.isEmpty(device_imei) || bUpdateOfLineOrOnLine) {
                values.put("device_imei", device_imei);
            }
            if (!TextUtils.isEmpty(device_nike) || bUpdateOfLineOrOnLine) {
                values.put("device_nike", device_nike);
            }
            if (!TextUtils.isEmpty(device_version) || bUpdateOfLineOrOnLine) {
                values.put("device_version", device_version);
            }
            if ((!TextUtils.isEmpty(device_selector)) || bUpdateOfLineOrOnLine) {
                values.put("device_selector", device_selector);
            }
            // rigsteraddUserDB passes 0 here, which is stored.
            if (bind_user_type != 2) {// 2默认没有类型
                values.put("bind_user_type", bind_user_type);
            }
            long result;
            // 10000 marks "no row id". Any other _id selects only that row, and only if its name
            // and login id also match; for example, _id 7 touches row 7 alone. 10000 matches by
            // name and login id, narrowed to bind_device_number = deviceImei when deviceImei is
            // non-null.
            if (_id != 10000) {
                result = db.update("user_message", values, "user_name=? and login_id=? and _id=?",
                        new String[]{user_name, login_id, _id + ""});
            } else {
                if (deviceImei == null) {
                    result = db.update("user_message", values, "user_name=? and login_id=?",
                            new String[]{user_name, login_id});
                } else {
                    result = db.update("user_message", values,
                            "user_name=? and login_id=? and bind_device_number=?",
                            new String[]{user_name, login_id, deviceImei});
                }
            }
            LogUtils.i(TAG, "--UpdateUser--result = " + result);
            values.clear();
            db.setTransactionSuccessful();
            // update returns the number of rows changed. With 0, no row fit the WHERE clause and
            // the method returns false, though the empty transaction is still committed.
            if (result > 0) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--UpdateUser-erorr--" + e.getMessage());
        } finally {
            db.endTransaction();
        }
        return false;
    }

    /**
     * Registers a local account under userFullName. QueryUsersAll returns null for an empty table,
     * so the first account is inserted without a name check. Otherwise an exact, case-sensitive
     * user_name match calls fail with an already-registered message and returns without inserting.
     * mback may be null; success is called after the insert.
     */
    public void rigsterUserDB(String userFullName, String userPassword, DBInterfaceCallback.DBCustomBack mback) {
        ArrayList<HashMap> list = QueryUsersAll();
        if (list == null) {
            // Only name and password are supplied; the nulls and type 2 leave login, device, token
            // and bind_user_type unset, and device_selector becomes 0.
            InsertUser(userFullName, userPassword, null, null, null, null, null, null, 2);
        } else {
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, String> map = list.get(i);
                String user_name = map.get("user_name");
                if (!TextUtils.isEmpty(user_name) && user_name.equals(userFullName)) {
                    if (mback != null)
                        mback.fail("该账号已被注册");
                    return;
                }
            }
            InsertUser(userFullName, userPassword, null, null, null, null, null, null, 2);
        }
        if (mback != null)
            mback.success();
    }

    /**
     * After a login, makes sure user_message has a row for this user, login id and bound device.
     * It walks QueryUsersAll's rows, newest time first, comparing name and login id while ignoring
     * case. The first row whose stored bind_device_number equals the given one, or is empty or
     * shorter than 5 characters, is updated with bind_user_type 0, and the method returns. If no
     * row qualifies, a new row is inserted. An empty table makes it return without inserting.
     */
    public void rigsteraddUserDB(String userFullName, String login_id, String bind_device_number, String btImei,
                                 String btMac, String terminalNo, boolean bUpdateOfLineOrOnLine, int bind_user_type, int status) {
        ArrayList<HashMap> list = QueryUsersAll();
        // Unlike rigsterUserDB, an empty table inserts nothing here.
        if (list == null) {
            LogUtils.e(TAG, "--rigsteraddUserDB-erorr list is null--");
            return;
        }
        LogUtils.i(TAG, "--rigsteraddUserDB-start-");
        String my_token = null;
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, String> map = list.get(i);
            String user_name = map.get("user_name");
            String mylogin_id = map.get("login_id");
            String my_bind_device_number = map.get("bind_device_number");
            String my_device_selector = map.get("device_selector");
            // _id arrives as text from QueryUsersAll and is parsed so the short-device case can
            // update that exact row.
            int _id = Integer.valueOf(map.get("_id"));
            // status 1 also writes the current device's imei, iccid, type and version from
            // mUserInfo and sets device_selector to "1", passing the row's own user_name as the
            // name to update.
            if (status == 1) {
                if (!TextUtils.isEmpty(user_name) && user_name.equalsIgnoreCase(userFullName)) {
                    if (!TextUtils.isEmpty(mylogin_id) && mylogin_id.equalsIgnoreCase(login_id)) {
                        // Same device: UpdateUser gets _id 10000 with bind_device_number as its
                        // filter, so every row with this name, login id and device is updated, not
                        // just the current one.
                        if (!TextUtils.isEmpty(my_bind_device_number)
                                && my_bind_device_number.equalsIgnoreCase(bind_device_number)) {
                            // 如果存在，则更新部分信息
                            UpdateUser(user_name, login_id, bind_device_number, btImei, btMac, terminalNo, false,
                                    0, bind_device_number, 10000, mApplication.mUserInfo.device_imei,
                                    mApplication.mUserInfo.device_iccid, null,
                                    mApplication.mUserInfo.device_type + "",
                                    mApplication.mUserInfo.device_version, "1");
                            return;
                        } else if (!TextUtils.isEmpty(user_name) && user_name.equalsIgnoreCase(userFullName)
                                && !TextUtils.isEmpty(mylogin_id) && mylogin_id.equalsIgnoreCase(login_id)
                                && (TextUtils.isEmpty(my_bind_device_number)
                                || (!TextUtils.isEmpty(my_bind_device_number)
                                && my_bind_device_number.length() < 5))) {
                            // 如果存在，则更新部分信息
                            UpdateUser(user_name, login_id, bind_device_number, btImei, btMac, terminalNo, false,
                                    0, null, _id, mApplication.mUserInfo.device_imei,
                                    mApplication.mUserInfo.device_iccid, null,
                                    mApplication.mUserInfo.device_type + "",
                                    mApplication.mUserInfo.device_version, "1");
                            return;
                        }
                    }
                }
            }
            LogUtils.i(TAG,
                    "--rigsteraddUserDB-e list is my_name--" + user_name + ",my_bindevice = "
                            + my_bind_device_number + ",my_login = " + mylogin_id + ",_id = " + _id
                            + ",my_selector:" + my_device_selector);

            // Without status 1, the same two cases update only the connection fields and pass
            // mApplication.mUserInfo.userName as the name. The update then hits rows only if that
            // name matches the stored one under SQL comparison, not the case-insensitive check
            // above. In the short-device case the row is picked by its _id, so a stored value
            // under 5 characters is replaced by the new device number.
            if (!TextUtils.isEmpty(user_name) && user_name.equalsIgnoreCase(userFullName)) {
                if (!TextUtils.isEmpty(mylogin_id) && mylogin_id.equalsIgnoreCase(login_id)) {
                    if (!TextUtils.isEmpty(my_bind_device_number)
                            && my_bind_device_number.equalsIgnoreCase(bind_device_number)) {
                        // 如果存在，则更新部分信息
                        UpdateUser(mApplication.mUserInfo.userName, login_id, bind_device_number, btImei,
                                btMac, terminalNo, false, 0, bind_device_number, 10000, null, null, null,
                                null, null, null);
                        return;
                    } else if (!TextUtils.isEmpty(user_name) && user_name.equalsIgnoreCase(userFullName)
                            && !TextUtils.isEmpty(mylogin_id) && mylogin_id.equalsIgnoreCase(login_id)
                            && (TextUtils.isEmpty(my_bind_device_number) || (!TextUtils
                            .isEmpty(my_bind_device_number)
                            && my_bind_device_number.length() < 5))) {
                        // 如果存在，则更新部分信息
                        UpdateUser(mApplication.mUserInfo.userName, login_id, bind_device_number, btImei,
                                btMac, terminalNo, false, 0, null, _id, null, null, null, null, null,
                                null);
                        return;
                    }
                }
            }

            // Rows with the same name and login id but another long device number leave their
            // token here. Each such row overwrites it, so the value kept, possibly null, comes
            // from the oldest such row in time order.
            if (!TextUtils.isEmpty(user_name) && user_name.equalsIgnoreCase(userFullName)) {
                if (!TextUtils.isEmpty(mylogin_id) && mylogin_id.equalsIgnoreCase(login_id)) {
                    my_token = map.get("token");
                }
            }
        }
        // 如果不存在
        LogUtils.i(TAG, "--rigsteraddUserDB-e list--my_token = " + (my_token == null ? "null" : "***"));
        // The new row uses the password held in mUserInfo, the carried-over token, and type 2, so
        // bind_user_type stays at its default.
        InsertUser(userFullName, mApplication.mUserInfo.password, login_id, bind_device_number, btImei, btMac,
                terminalNo, my_token, 2);
    }

    /**
     * Changes a user's login id from loginid to login_id, and the password too when one is given,
     * for rows matching userName and the old loginid. Returns true only when exactly one row
     * changed; two changed rows are still committed but give false. Example: updateKey("u", "old",
     * "new", null) with one row u/old sets login_id to new, refreshes time and returns true.
     */
    public boolean updateKey(String userName, String loginid, String login_id, String password) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        if (TextUtils.isEmpty(loginid)) {
            return false;
        }
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("time", System.currentTimeMillis());
            values.put("login_id", login_id);
            if (!TextUtils.isEmpty(password)) {
                values.put("user_password", password);
            }
            long result = db.update("user_message", values, "user_name=? and login_id=?",
                    new String[]{userName, loginid});
            values.clear();
            db.setTransactionSuccessful();
            if (result == 1) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--updateKey-error--" + e.getMessage());
        } finally {
            if (db != null && !Is_Debug) {
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }

    /**
     * Stores a fresh login id and token on every user_message row named user_name; an empty
     * loginId or token returns false. When no row has that name, a new row is inserted instead,
     * but only if mUserInfo holds a password, and the method returns false even when that insert
     * succeeds. Otherwise the update also writes mUserInfo's password, null included, and returns
     * true when any row changed.
     */
    public boolean UpdateLogIdAndToken(String user_name, String loginId, String token) {
        if (TextUtils.isEmpty(loginId)) {
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        // IsDBkey's cursor serves only as a found flag and is closed right after the check.
        Cursor cursor = IsDBkey("user_message", "user_name", user_name);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("time", System.currentTimeMillis());
            values.put("login_id", loginId);
            values.put("token", token);
            values.put("user_password", mApplication.mUserInfo.password);

            int result;
            if (cursor == null) {
                if (mApplication.mUserInfo.password != null) {
                    InsertUser(user_name, mApplication.mUserInfo.password, loginId, null, null, null, null,
                            token, 2);
                }
                values.clear();
                return false;
            } else {
                cursor.close();
            }
            LogUtils.i(TAG, "UpdateLogID: " + user_name + "----loginId=" + loginId);
            LogUtils.i(TAG, "UpdateLogID: " + "user_name=?");
            result = db.update("user_message", values, "user_name=?", new String[]{user_name});
            LogUtils.i(TAG, "--UpdateLogID--result = " + result);
            values.clear();
            if (result != 0)
                return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "--UpdateLogIdAndToken-error--" + e.getMessage());
        } finally {
            // setTransactionSuccessful sits in finally, so the transaction is committed on every
            // path, including the insert branch and after an exception.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
        return false;
    }

    // 返回当前登录用户
    public HashMap<String, String> GetIsLoginUser() {
        // Takes the most recently timed user_message row that has a non-empty login_id as the
        // logged-in user and returns its login_id, user_name, time, token and user_password. Since
        // the write methods stamp time, the last account written with a login id wins. Returns
        // null for an empty table, when no row has a login id, or on an error.
        SQLiteDatabase db = helper.getReadableDatabase();
        HashMap<String, String> map = null;
        try {
            Cursor cursor = db.query("user_message", null, null, null, null, null, "time desc");
            if (cursor == null || cursor.getCount() <= 0) {
                return map;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex("login_id"));
                if (!TextUtils.isEmpty(key)) {
                    map = new HashMap<String, String>();
                    map.put("login_id", key);
                    map.put("user_name", cursor.getString(cursor.getColumnIndex("user_name")));
                    map.put("time", cursor.getString(cursor.getColumnIndex("time")));
                    map.put("token", cursor.getString(cursor.getColumnIndex("token")));
                    map.put("user_password", cursor.getString(cursor.getColumnIndex("user_password")));
                    return map;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--GetIsLoginUser--erorr--" + e.getMessage());
        } finally {
            if (db != null && !Is_Debug)
                db.close();
        }
        return map;
    }

    // 查询所有用户
    public ArrayList<HashMap> QueryUsersAll() {
        // Lists every user_message row, newest time first, as a map of name, password, bind
        // device, _id, token, login_id and bind_user_type. Returns null, not an empty list, when
        // the table is empty, which rigsterUserDB and rigsteraddUserDB test for. login_id is
        // normalised to an empty string, while the other values may be null. An error during the
        // loop returns the rows read so far.
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<HashMap> values = null;
        try {
            Cursor cursor = db.query("user_message", null, null, null, null, null, "time desc");
            if (cursor != null && cursor.getCount() > 0) {
                values = new ArrayList<HashMap>();
                while (cursor.moveToNext()) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("user_name", cursor.getString(cursor.getColumnIndex("user_name")));
                    map.put("user_password", cursor.getString(cursor.getColumnIndex("user_password")));
                    map.put("bind_device_number",
                            cursor.getString(cursor.getColumnIndex("bind_device_number")));
                    map.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                    map.put("token", cursor.getString(cursor.getColumnIndex("token")));
                    String login = cursor.getString(cursor.getColumnIndex("login_id"));
                    if (TextUtils.isEmpty(login)) {
                        map.put("login_id", "");
                    } else {
                        map.put("login_id", cursor.getString(cursor.getColumnIndex("login_id")));
                    }
                    map.put("bind_user_type", cursor.getString(cursor.getColumnIndex("bind_user_type")));
                    values.add(map);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "--QueryUsers-erorr--" + e.getMessage());
        } finally {
            if (db != null && !Is_Debug)
                db.close();
        }
        return values;
    }

    // ===修改设备保存信息===
    /**
     * 添加设备保存到数据库
     *
     * @param msg 设备消息CarMsg()
     * @param icon 为0时不保存
     */
    public void addDevMsg(CarMsg msg, int icon) {
        // Per the doc comment, icon 0 skips saving; any other value, including negatives, saves.
        if (icon == 0) {
            return;
        }
        // The current user's messages, oldest first; false keeps the handle open because this
        // method closes it itself.
        List<CarMsg> list = queryAllMsg("time asc", false);
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("time", msg.getTime());
            values.put("user_name", msg.getName());
            values.put("login_id", msg.getLoginId());
            values.put("device_msg", msg.getMsg());

            if (list.size() > 0) {
                CarMsg msg2 = list.get(0);
                // The oldest message's age decides reuse. 31 * 24 * 60 * 60 is int 2,678,400, and
                // multiplying by the long 1000l gives 2,678,400,000 ms, which is past the int
                // range, so the long suffix is needed. If the oldest message is older than that,
                // the new message overwrites the rows carrying its time, matched by time alone,
                // instead of adding a row.
                if (System.currentTimeMillis() - msg2.getTime() > 31 * 24 * 60 * 60 * 1000l) {
                    db.update("device_message", values, "time=?",
                            new String[]{msg2.getTime() + ""});
                    db.setTransactionSuccessful();
                    // Returning inside try still runs finally, which ends the transaction and
                    // closes the handle.
                    return;
                }
            }
            db.insert("device_message", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                if (!Is_Debug)
                    db.close();
            }
        }
    }

    /**
     * 获取设备记录
     */
    public List<CarMsg> queryAllMsg(String order, boolean is_close) {
        // Reads device_message rows for mUserInfo's userName and loginId, sorted by order, which
        // goes straight into ORDER BY (for example "time asc"; null leaves SQLite's order).
        // is_close lets a caller that is about to write, such as addDevMsg, keep the handle open.
        // An error returns the messages read so far.
        List<CarMsg> list = new ArrayList<CarMsg>();
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = db.query("device_message", null, "user_name=? and login_id=?",
                    new String[]{mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId}, null,
                    null, order);
            while (cursor.moveToNext()) {// cursor对象自动遍历“行”，即如本例有n条记录，这个循环的代码块将被执行n次；
                String user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                String loginId = cursor.getString(cursor.getColumnIndex("login_id"));
                String deviceMsg = cursor.getString(cursor.getColumnIndex("device_msg"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                list.add(new CarMsg(user_name, loginId, deviceMsg, time));
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                if (is_close && !Is_Debug) {
                    db.close();
                }
            }
        }
        return list;
    }

    // ===导航保存到数据库中===
    public void addNaviMsg(Tip tip) {
        // Saves a navigation tip for the current user and returns at once when mUserInfo has no
        // userName. A new address is inserted unless more than 50 of the user's tips exist; then
        // the rows holding the oldest tip's address are overwritten. Example: with 50 tips a 51st
        // is inserted, and with 51 the next new address replaces the oldest, so the count stays at
        // 51. A known address has its rows refreshed with the new time, name and position.
        if (TextUtils.isEmpty(mApplication.mUserInfo.userName))
            return;
        List<Tip> list = queryAllMsgNavi("time asc", false);
        SQLiteDatabase db = null;
        try {
            // getDBValue runs before this method opens its own handle, and it searches
            // navi_message rows of every user, not only the current one.
            String key = (String) getDBValue("navi_message", "navi_adress", tip.getAddress(), "navi_adress", null);
            db = helper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("user_name", mApplication.mUserInfo.userName);
            values.put("time", System.currentTimeMillis());
            // If tip.getPoint() returns null this throws; the catch logs it and nothing is saved.
            values.put("latitude", tip.getPoint().getLatitude());
            values.put("longitude", tip.getPoint().getLongitude());
            values.put("navi_name", tip.getName());
            values.put("navi_adress", tip.getAddress());
            if (TextUtils.isEmpty(key)) {// 如果没有重复的
                if (list.size() > 50) {// 不插入更新最小的一个
                    int result = db.update("navi_message", values, "navi_adress=?",
                            new String[]{list.get(0).getAddress() + ""});
                    // Success is marked only when a row changed; otherwise endTransaction rolls
                    // back.
                    if (result > 0) {
                        db.setTransactionSuccessful();
                    }
                } else {
                    db.insert("navi_message", null, values);
                    db.setTransactionSuccessful();
                }
            } else {// 如果有重复的
                long result = db.update("navi_message", values, "navi_adress=?", new String[]{tip.getAddress()});
                if (result > 0) {
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "----error----" + e.getMessage());
        } finally {
            if (db != null) {
                LogUtils.e(TAG, "----close----");
                db.endTransaction();
                if (!Is_Debug)
                    db.close();
            }
        }
    }

    /**
     * Rebuilds the current user's saved tips, newest first by default, each with address, name and
     * a LatLonPoint from the stored latitude and longitude. is_close false keeps the handle open
     * for a caller such as addNaviMsg. An error returns the tips read so far.
     */
    public ArrayList<Tip> queryAllMsgNavi(String order, boolean is_close) {
        ArrayList<Tip> list = new ArrayList<Tip>();
        if (order == null) {
            order = "time desc";
        }
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = db.query("navi_message", null, "user_name=?",
                    new String[]{mApplication.mUserInfo.userName}, null, null, order);
            while (cursor.moveToNext()) {// cursor对象自动遍历“行”，即如本例有n条记录，这个循环的代码块将被执行n次；
                String navi_name = cursor.getString(cursor.getColumnIndex("navi_name"));
                String navi_adress = cursor.getString(cursor.getColumnIndex("navi_adress"));
                // The value read here is discarded.
                cursor.getString(cursor.getColumnIndex("user_name"));
                double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                LatLonPoint point = new LatLonPoint(latitude, longitude);
                Tip tip = new Tip();
                tip.setAddress(navi_adress);
                tip.setName(navi_name);
                tip.setPostion(point);
                list.add(tip);
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                if (is_close && !Is_Debug) {
                    db.close();
                }
            }
        }
        LogUtils.i(TAG, "----queryAllMsgNavi " + " queryAllMsgNavi----" + list.size());
        return list;
    }

    // 配置一个设备号，可以多个用户共用
    // user_name user_name_sub bind_device_number
    public final int addSubUser(String userName, String userNameSub, String bindDeviceNumber) {
        // Inserts a user_name / user_name_sub / bind_device_number link with the current time and
        // returns the new row id, or -1 on failure. The transaction commits only for a positive
        // id, and the handle is closed whether or not Is_Debug is set.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("user_name", userName);
            values.put("user_name_sub", userNameSub);
            values.put("time", System.currentTimeMillis());
            values.put("bind_device_number", bindDeviceNumber);
            long result = db.insert("user_sub_message", null, values);
            LogUtils.i(TAG, "--addSubUser--result = " + result + ",bind_device = " + bindDeviceNumber);
            values.clear();
            if (result > 0) {
                db.setTransactionSuccessful();
            }
            return (int) result;
        } catch (Exception e) {
            LogUtils.e(TAG, "--addSubUser-erorr--" + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }
        return -1;
    }

    /**
     * Links userNameSub to userName's device unless already linked. With no row for the sub name,
     * it inserts and returns addSubUser's row id. If a row it reads has the same user_name and
     * device, it returns 100 without inserting; otherwise it inserts. The loop advances from where
     * IsDBkey left the whole-table cursor, so it reads the rows after that position, older by _id
     * and of any sub-user.
     */
    public int rigsterSubUserDB(String userName, String userNameSub, String bindDeviceImei) {
        Cursor list = IsDBkey("user_sub_message", "user_name_sub", userNameSub);
        if (list == null) {
            return addSubUser(userName, userNameSub, bindDeviceImei);
        } else {
            while (list.moveToNext()) {
                String dbuser_name = list.getString(list.getColumnIndex("user_name"));
                String dbbind_device_number = list.getString(list.getColumnIndex("bind_device_number"));
                if (dbuser_name.equals(userName)) {
                    if (bindDeviceImei.equals(dbbind_device_number)) {
                        return 100;
                    }
                }
            }
            list.close();
            return addSubUser(userName, userNameSub, bindDeviceImei);
        }
    }

    /**
     * Returns the sub-user names linked to userName whose bind_device_number equals bindDeviceImei
     * exactly; the name is filtered in SQL and the device in Java. A null bindDeviceImei throws on
     * the first row, and the catch leaves an empty list. Rows come in SQLite's order, since no
     * order is given.
     */
    public ArrayList<String> queryAllSubUser(String userName, String bindDeviceImei) {
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = db.query("user_sub_message", null, "user_name=? ", new String[]{userName}, null,
                    null, null);
            while (cursor.moveToNext()) {// cursor对象自动遍历“行”，即如本例有n条记录，这个循环的代码块将被执行n次；
                String user_name_sub = cursor.getString(cursor.getColumnIndex("user_name_sub"));
                String bind_device_number = cursor.getString(cursor.getColumnIndex("bind_device_number"));
                if (bindDeviceImei.equals(bind_device_number))
                    list.add(user_name_sub);
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                if (!Is_Debug)
                    db.close();
            }
        }
        LogUtils.i(TAG, "----queryAllSubUser " + " queryAllSubUser----" + list.size());
        return list;
    }

    /**
     * Inserts a car_message row stamped with the current time and returns true when insert gives a
     * row id. car_logo is always written, null included, while colour and number are written only
     * when non-empty.
     */
    public boolean addCarMsg(String user_name, String car_number, String car_color, String bind_device_number,
                             String car_logo) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("user_name", user_name);
            values.put("bind_device_number", bind_device_number);
            values.put("car_logo", car_logo);
            if (!TextUtils.isEmpty(car_color)) {
                values.put("car_color", car_color);
            }
            if (!TextUtils.isEmpty(car_number)) {
                values.put("car_number", car_number);
            }
            values.put("time", System.currentTimeMillis());

            long result = db.insert("car_message", null, values);
            LogUtils.i(TAG, "--InsertCarMsg--result = " + result);
            values.clear();
            db.setTransactionSuccessful();
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "addCarMsg:----error----" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                if (!Is_Debug)
                    db.close();
            }
        }
        return false;
    }

    /**
     * Lists the user's cars in SQLite's order as CarDetail objects; the constructor takes colour
     * before number and time before logo, unlike the column read order. is_close false keeps the
     * handle open for the caller.
     */
    public ArrayList<CarDetail> queryAllCarDetail(String user_name, boolean is_close) {
        ArrayList<CarDetail> list = new ArrayList<CarDetail>();
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = db.query("car_message", null, "user_name=?", new String[]{user_name}, null, null,
                    null);
            while (cursor.moveToNext()) {// cursor对象自动遍历“行”，即如本例有n条记录，这个循环的代码块将被执行n次；
                String car_user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                String car_number = cursor.getString(cursor.getColumnIndex("car_number"));
                String car_logo = cursor.getString(cursor.getColumnIndex("car_logo"));
                String car_color = cursor.getString(cursor.getColumnIndex("car_color"));
                String bind_device_number = cursor.getString(cursor.getColumnIndex("bind_device_number"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                list.add(new CarDetail(car_user_name, car_color, car_number, time, car_logo, bind_device_number));
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                if (is_close && !Is_Debug) {
                    db.close();
                }
            }
        }
        return list;
    }

    /**
     * Deletes every row whose _id is above 0, which is every row when ids are positive, while
     * keeping the table. There is no try block, so errors reach the caller.
     */
    public void deleteDB(String DB_Table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(DB_Table, "_id>?", new String[]{String.valueOf(0)});
        if (!Is_Debug)
            db.close();
    }

    /**
     * DB_Key is the whole WHERE clause, such as "user_name=?", with DB_Value supplying its
     * arguments; a null DB_Key deletes all rows. Errors reach the caller.
     */
    public void deleteDBKey(String DB_Table, String DB_Key, String[] DB_Value) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(DB_Table, DB_Key, DB_Value);
        if (!Is_Debug)
            db.close();
    }
}

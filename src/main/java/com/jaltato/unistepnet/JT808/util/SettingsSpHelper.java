/*
 * Wraps one private SharedPreferences file, named by preferencesName, for reading and writing
 * settings. The handle sits in a static field, so the first instance opens the file and every
 * later instance reuses that handle, whatever Context it is given. Saves commit synchronously and
 * report success; reads use getPreferences when the handle is null.
 */
package com.jaltato.unistepnet.JT808.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SettingsSpHelper {
    public static final String TAG = "SpHelper";
    public boolean enabled = true;

    /**
     * Shared by all instances; once it is set, changing preferencesName no longer changes which
     * file is used.
     */
    public static SharedPreferences sharedPreferences;
    public static String preferencesName = "settings";

    public Context context;

    /**
     * getPreferences uses the argument before context is stored; context is needed only by the
     * fallback branches of the save and read methods.
     */
    public SettingsSpHelper(Context context) {
        if (sharedPreferences == null) {
            getPreferences(context);
        }
        this.context = context;
    }

    public SharedPreferences getPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        }

        return sharedPreferences;
    }

    /**
     * 存字符串类型
     *
     * @param key
     * @param value
     */
    public boolean saveString(String key, String value) {
        // commit() writes synchronously and returns false if the write fails; the else branch runs
        // only when the public static handle has been set back to null.
        if (sharedPreferences != null)
            return sharedPreferences.edit().putString(key, value).commit();
        else
            return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 存bool值
     *
     * @param key
     * @param value
     */
    public boolean saveBoolean(String key, boolean value) {
        if (sharedPreferences != null)
            return sharedPreferences.edit().putBoolean(key, value).commit();
        else
            return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 存Int值
     *
     * @param key
     * @param value
     */
    public boolean saveInt(String key, int value) {
        if (sharedPreferences != null)
            return sharedPreferences.edit().putInt(key, value).commit();
        else {
            return getPreferences(context).edit().putInt(key, value).commit();
        }

    }

    /**
     * 存多个字符串
     *
     * @param map
     */
    public boolean saveAll(Map<String, String> map) {
        // An empty map skips the loop, so the method returns false even though nothing failed.
        boolean result = false;

        for (String key : map.keySet()) {

            if (sharedPreferences != null) {
                // Each key gets its own edit and commit, so keys written before a failed commit
                // stay saved.
                result = sharedPreferences.edit().putString(key, map.get(key)).commit();
            } else
                result = getPreferences(context).edit().putString(key, map.get(key)).commit();
            if (!result) {

                break;
            }
        }

        return result;
    }


    /**
     * 取值
     *
     * @param key
     * @return 返回SharedPreferences文件保存的key-value
     */
    public String getString2(String key) {
        // A missing key reads as null.
        if (sharedPreferences != null)
            return sharedPreferences.getString(key, null);
        else
            return getPreferences(context).getString(key, null);
    }

    /**
     * 取值
     *
     * @param key
     * @return 返回SharedPreferences文件保存的key-value
     */
    public int getInt2(String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from no value.
        if (sharedPreferences != null)
            return sharedPreferences.getInt(key, -1);
        else
            return getPreferences(context).getInt(key, -1);
    }

    /**
     * 取值
     *
     * @return 返回SharedPreferences文件保存的key-value
     */
    public Map<String, String> getAll2() {
        // The cast is unchecked: entries saved by saveInt or saveBoolean keep their Integer or
        // Boolean values in the returned map.
        if (sharedPreferences != null)
            return (Map<String, String>) sharedPreferences.getAll();
        else
            return (Map<String, String>) getPreferences(context).getAll();
    }
}

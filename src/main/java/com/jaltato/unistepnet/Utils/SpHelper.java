/*
 * Keeps network, cloud and logo settings in a private SharedPreferences file named by
 * preferencesName, with the key strings gathered in SP_KEY. The handle is static and separate from
 * SettingsSpHelper's, so the first instance opens the file and every later instance reuses it,
 * whatever its Context. Saves commit synchronously and report success; getString and getInt take a
 * default from the caller, while getBoolean falls back to false.
 */
package com.jaltato.unistepnet.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/*
*sp键值对在该类中统一管理,以免重复存储键
*添加需要存储的参数到此类
 */

public class SpHelper {
    public static final String TAG = "SpHelper";
    public boolean enabled = true;

    public static SharedPreferences sharedPreferences;
    public static String preferencesName = "net_settings";

    public Context context;
    /**
     * These values are the literal key strings in the file, so renaming one leaves data already
     * saved under the old string unread.
     */
    public interface SP_KEY
    {
        String sp_server_ip="sp_server_ip";
        String sp_port="sp_port";
        String sp_userID="sp_user_id";
        String sp_password="sp_password";
        String sp_cloudUserID="sp_cloud_user_id";
        String sp_cloudPassword="sp_cloud_password";
        String sp_cloud_url="sp_cloud_url";
        String sp_hsj_url="sp_hsj_url";
        String sp_server_url = "sp_server_url";
        String sp_logo_video = "sp_video_version";
        String sp_logo_image = "sp_img_version";
        String sp_IS_logo = "sp_IS_logo";
    }
    /**
     * getPreferences uses the argument before context is stored; context serves only the fallback
     * branch in later calls.
     */
    public SpHelper(Context context)
    {
        if (sharedPreferences==null)
        {
            getPreferences(context);
        }
        this.context = context;
    }

    public SharedPreferences getPreferences(Context context)
    {
        if (sharedPreferences==null)
        {
            sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        }

        return sharedPreferences;
    }

    /**
     * 存字符串类型
     * @param key
     * @param value
     */
    public boolean saveString(String key, String value)
    {
        // commit() blocks until the write is done and returns false on failure; the else branch
        // runs only if the public static handle has been set back to null.
        if (sharedPreferences!= null)
            return sharedPreferences.edit().putString(key, value).commit();
        else
            return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 存bool值
     * @param key
     * @param value
     */
    public boolean saveBoolean(String key, boolean value)
    {
        if (sharedPreferences!= null)
            return sharedPreferences.edit().putBoolean(key, value).commit();
        else
            return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 存Int值
     * @param key
     * @param value
     */
    public boolean saveInt(String key, int value)
    {
        if (sharedPreferences!= null)
            return sharedPreferences.edit().putInt(key, value).commit();
        else
        {
            return getPreferences(context).edit().putInt(key, value).commit();
        }

    }
    /**
     * 存多个字符串
     *
     * @param map
     */
    public boolean saveAll(Map<String, String> map) {
        // An empty map leaves result false; otherwise it holds the outcome of the last commit
        // tried.
        boolean result = false;

        for (String key : map.keySet()) {

            if (sharedPreferences != null){
                // One commit per key, so keys saved before a failure are not rolled back.
                result = sharedPreferences.edit().putString(key, map.get(key)).commit();
            }else {
                result = getPreferences(context).edit().putString(key, map.get(key)).commit();
            }


            if (!result)
            {
                break;
            }
        }

        return result;
    }

    /**
     * 取值
     * @return 返回SharedPreferences文件保存的key-value
     */
    public String getString(String key, String value)
    {
        // value is returned when the key is absent.
        if (sharedPreferences!= null)
            return sharedPreferences.getString(key, value);
        else
            return getPreferences(context).getString(key, value);
    }

    /**
     * 取值
     * @return 返回SharedPreferences文件保存的key-value
     */
    public boolean getBoolean(String key)
    {
        // A missing key reads as false, the same as a stored false.
        if (sharedPreferences!= null)
            return sharedPreferences.getBoolean(key, false);
        else
            return getPreferences(context).getBoolean(key, false);
    }

    /**
     * 取值
     * @return 返回SharedPreferences文件保存的key-value
     */
    public int getInt(String key, int value)
    {
        // value is returned when the key is absent.
        if (sharedPreferences!= null)
            return sharedPreferences.getInt(key, value);
        else
            return getPreferences(context).getInt(key, value);
    }

    /**
     * 取值
     * @return 返回SharedPreferences文件保存的key-value
     */
    public Map<String, String> getAll()
    {
        // The cast is unchecked: entries saved by saveInt or saveBoolean keep their Integer or
        // Boolean values in the returned map.
        if (sharedPreferences!= null)
            return (Map<String, String>) sharedPreferences.getAll();
        else
            return (Map<String, String>) getPreferences(context).getAll();
    }
}

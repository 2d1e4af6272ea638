/*
 * Wraps one SharedPreferences file in typed getters and setters, and holds the key strings that
 * callers pass in. The preferences object is a static field created on first use from whichever
 * Context arrives first, and all SpHelper instances share it. Every setter commits synchronously
 * and returns the commit result. Every getter falls back to lazily creating the preferences if the
 * static field is still null.
 */
package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SpHelper {

    public static final String TAG = "SpHelper";

    public static final String KEY_get_carName_def = "我的爱车";
    public static final String KEY_get_string_def = "null";

    /**
     * Shared by all instances and set only once, by getSharedPreferences. Later constructions
     * reuse it no matter which Context they pass.
     */
    public static SharedPreferences preferences;

    public boolean D = true;
    public Context context;
    //全局SP文件名
    public static String SP_NAME = "net_settings";

    public interface SP_KEY {

        String KEY_SP_set_psw_ = "set_psw_";
        String KEY_PHONE = "sp_phone";
        String KEY_PASSWORD = "sp_password";
        String KEY_IS_DIALOG_SELECTOR = "sp_is_dialog_selector";
        String KEY_T_VERSION = "sp_t_version";
        String KEY_JG_REGISTERID = "sp_jg_registerid";
        String KEY_HB_cat1_version = "sp_hb_cat1_version";
        String KEY_UPDATE_APP_LOGO = "sp_update_app_logo";
        String KEY_UPDATE_APP_TIME = "sp_update_app_time";
        String KEY_USER_register = "sp_phone_user_register";
        String KEY_IS_REMEMBER = "sp_is_remember";
        String KEY_SUB_USER_id = "sp_phone_sub_user_id";
        String KEY_SUB_USER_mac = "sp_phone_sub_user_mac";
        String KEY_IS_LOGIN = "key_is_login";
        String KEY_IS_PUSH = "sp_is_push";
        String KEY_SCREEN_ip = "sp_screen_ip";
        String KEY_SCREEN_SSID = "sp_screen_ssid";
        String KEY_SCREEN_PKS = "sp_screen_pks";
        String KEY_beterry_type = "sp_beterry_type";
        String KEY_json_type = "sp_json_type";
        String KEY_navi_yb_sync = "sp_navi_yb_sync";
        String KEY_time_yb_sync = "sp_time_yb_sync";
        String KEY_location_carbt_bind = "sp_location_carbt_bind";
        String KEY_HB_card_carBarrellock = "sp_hb_card_carBarrellock";
        String KEY_dialog_adv_hini = "sp_dialog_adv_hini";
        String KEY_dialog_bt_hini = "sp_dialog_bt_hini";
        String KEY_user_firast_protatol = "sp_user_firast_protatol";
        String KEY_UPDATE_NAVIGATION_MODE = "sp_navigation_mode";
        String KEY_limite_speech = "sp_limite_speech";
        String KEY_jingyinshefang_switch = "sp_jingyingshefang_switch";
        String KEY_bttone_switch = "sp_bttone_switch";
        String KEY_btvoice_switch = "sp_btvoice_switch";
        String KEY_distance_auto_switch = "sp_distance_auto_switch";
        String KEY_SP_yunbox_name_make = "yunbox_name_";
        String KEY_SP_http_set_ = "set_http_";
        String KEY_login_user_hini = "sp_logo_user_hini";

        String KEY_FXFT_loginPassword = "fxft_login_";
        String KEY_FXFT_loginBind = "fxft_bind_";
        String KEY_FXFT_token = "fxft_token_";

        String KEY_location_ota_path = "sp_location_ota_path";
    }


    /**
     * Creates the shared preferences before saving context. The else branches in the accessors
     * depend on the context field only if preferences is later set back to null from outside.
     */
    public SpHelper(Context context) {
        if (preferences == null){
            getSharedPreferences(context);
        }
        this.context = context;
    }

    public  SharedPreferences getSharedPreferences(Context context) {
        if (preferences == null){
            // Mode 0 is MODE_PRIVATE.
            preferences = context.getSharedPreferences(SP_NAME, 0);
        }
        return preferences;
    }

    public boolean setParameter(String key, String value){
        if (preferences != null){
            return preferences.edit().putString(key, value).commit();
        }
        else{
            return getSharedPreferences(context).edit().putString(key, value).commit();
        }
    }

    public boolean setParameter(String key, boolean value){
        if (preferences != null){
            return preferences.edit().putBoolean(key, value).commit();
        }
        else{
            return getSharedPreferences(context).edit().putBoolean(key, value).commit();
        }
    }

    public boolean setParameter(String key, int value){
        if (preferences != null){
            return preferences.edit().putInt(key, value).commit();
        }
        else{
            return getSharedPreferences(context).edit().putInt(key,value).commit();
        }
    }

    public boolean setParameter(String key, long value){
        if (preferences != null){
            return preferences.edit().putLong(key, value).commit();
        }
        else{
            return getSharedPreferences(context).edit().putLong(key,value).commit();
        }
    }

    /**
     * Each entry gets its own commit rather than one batched edit. The loop stops at the first
     * failed commit, so earlier keys stay written. An empty map returns false.
     */
    public boolean setParameter(Map<String, String> maps){
        boolean flag = false;
        for (String key : maps.keySet()){
            if (preferences != null){
               flag = preferences.edit().putString(key, maps.get(key)).commit();
            }
            else{
                flag = getSharedPreferences(context).edit().putString(key, maps.get(key)).commit();
            }
            if (!flag){
                return flag;
            }
        }
        return flag;
    }

    public String getStringParameter(String key, String defValue){

        if (preferences != null){
            return preferences.getString(key,defValue);
        }
        else{
            return getSharedPreferences(context).getString(key,defValue);
        }
    }

    public boolean getBooleanParameter(String key, boolean defValue){

        if (preferences != null){
            return preferences.getBoolean(key,defValue);
        }
        else{
            return getSharedPreferences(context).getBoolean(key,defValue);
        }
    }

    /**
     * A missing key returns -1, which cannot be told apart from a stored -1. Use the overload with
     * a default to tell them apart.
     */
    public int getIntParameter(String key){
        if (preferences != null){
            return preferences.getInt(key,-1);
        }
        else{
            return getSharedPreferences(context).getInt(key,-1);
        }
    }

    /**
     * A missing key returns -1, the same as in getIntParameter.
     */
    public long getLongParameter(String key){
        if (preferences != null){
            return preferences.getLong(key,-1);
        }
        else{
            return getSharedPreferences(context).getLong(key,-1);
        }
    }

    public int getIntParameter(String key,int defaultInt){
        if (preferences != null){
            return preferences.getInt(key,defaultInt);
        }
        else{
            return getSharedPreferences(context).getInt(key,defaultInt);
        }
    }

    /**
     * Returns a copy of every stored entry with its value turned into text. A boolean true becomes
     * "true", and a string set becomes its toString form.
     */
    public Map<String, String> getMapParameter(){
        if (preferences != null){
            return toStringMap(preferences.getAll());
        }
        else{
            return toStringMap(getSharedPreferences(context).getAll());
        }
    }

    private static Map<String, String> toStringMap(Map<String, ?> all){
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()){
            // String.valueOf turns a null value into the text "null" instead of throwing.
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

}

/*
 * Wraps the app's server calls as methods: login and registration, device binding, alarm settings,
 * positions and tracks, fences, remote commands, the shop catalogue and SIM plans. Each one builds
 * a JSON body or a header map, hands it to the shared HttpLink through requestAsyn, and turns the
 * reply into calls on a caller-supplied listener. One instance, obtained through getInstance,
 * holds the HttpLink and the PhoneApplication. The callbacks read and write that application's
 * mUserInfo, its preference helper and its shop lists, so they also update app-wide state. Most
 * replies share an envelope of Success, Message, Code and Result, and each method tests either the
 * Success flag or Code == 0. Several methods answer Code 4 or 5 with a re-login through
 * loginPassword using the stored credentials; loginPassword sets the token header, persists it,
 * chains loginPassword_fxft and ignores calls made within 5 seconds of its last success.
 */
package com.jaltato.lexingcar.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.DeviceStatus;
import com.jaltato.lexingcar.bean.FenceData;
import com.jaltato.lexingcar.bean.FenceDetail;
import com.jaltato.lexingcar.bean.FencePoints;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.bean.ItineraryData;
import com.jaltato.lexingcar.bean.RuleData;
import com.jaltato.lexingcar.bean.ShopInfo;
import com.jaltato.lexingcar.db.DBInterfaceCallback;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManage {

    public static final String TAG = "HttpManage";
    public static final boolean D = true;
    /**
     * Lazily created shared instance returned by getInstance. It is public and non-final, so other
     * code can read it directly or replace it.
     */
    public static HttpManage sHttpManage;
    /**
     * The HttpLink that every request here goes through. init fills it, and it comes from the
     * context given to the first construction.
     */
    public HttpLink mHttpLink;
    /**
     * Context kept from construction. It is used for HttpLink, DBManager and the device-id
     * lookups; getInstance never replaces it after the first call.
     */
    public Context mContext;
    /**
     * Wall-clock milliseconds of the last successful loginPassword reply. It starts at 0, so the
     * first throttle check compares against a difference of decades and passes.
     */
    public long myloginTime;
    /**
     * The application object, cast from the context. Callbacks use its mUserInfo, getSpHelper
     * preferences, BLE tools and shop lists as shared state.
     */
    public PhoneApplication mApplication;

    /**
     * init runs before mApplication is set, which works because init only reads mContext. The cast
     * of getApplicationContext throws ClassCastException unless the app's Application class is
     * PhoneApplication.
     */
    public HttpManage(Context mContext) {
        this.mContext = mContext;
        init();
        this.mApplication = (PhoneApplication) this.mContext.getApplicationContext();
    }

    /**
     * Double-checked creation under the class lock. Only the first caller's context is used; later
     * calls return the existing instance and ignore their argument.
     */
    public static HttpManage getInstance(Context mContext) {
        if (sHttpManage == null) {
            synchronized (HttpManage.class) {
                if (sHttpManage == null) {
                    sHttpManage = new HttpManage(mContext);
                }
            }
        }
        return sHttpManage;
    }

    /**
     * Fetches the HttpLink singleton for mContext. The constructor calls it once, and calling it
     * again re-fetches through HttpLink.getInstance.
     */
    public final void init() {
        mHttpLink = HttpLink.getInstance(mContext);
    }




    /**
     * Returns a device identifier. On API 29 and above it reads Settings.Secure.ANDROID_ID; below
     * that it asks TelephonyManager for the id of slot 0. Any exception, such as a missing
     * permission, also falls back to ANDROID_ID.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        // With no telephony service the method skips both lookups and returns null, not an empty
        // string. loginPassword's TextUtils.isEmpty check treats that null the same as empty.
        if (null != telephonyManager) {
            try {
                if(Build.VERSION.SDK_INT >= 29){
                    imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                }else{
                    imei = telephonyManager.getDeviceId(0);
                }
            } catch (Exception e) {
                // The log runs before the fallback assignment, so it prints the value from before
                // the failed call, usually null.
                LogUtils.i("HttpManage", "getIMEI ---> " + imei);
                imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        LogUtils.i(TAG, "getIMEI ---> " + imei);
        return imei;
    }


    /***
     * 得到andriod id号码
     * @param mContext
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getAndriodID(Context mContext) {
        // Same lookup as getIMEI, with two differences. The try also wraps the null check, and the
        // result is normalised so that callers get "" instead of null whenever nothing was found.
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Starting from "" means a missing telephony service falls straight through to the empty
        // return below.
        String imei = "";
        try {
            if (null != telephonyManager) {
                if(Build.VERSION.SDK_INT >= 29){
                    imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                }else{
                    imei = telephonyManager.getDeviceId(0);
                }
            }
            Log.i("xhd", "getAndriodID ---> " + imei);
        } catch (Exception e) {
            LogUtils.i(TAG, "getAndriodID ---> " + imei);
            imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        LogUtils.i(TAG, "getAndriodID ---> " + imei);
        // Both null and "" from Settings.Secure end up as "". Callers such as bindingDevice can
        // then compare or store the value without a null check.
        if(!TextUtils.isEmpty(imei)){
            return imei;
        }
        return "";
    }

    public void getDeviceInfo() {
    }

    public void deviceCarInsert(final String[] devids, final HttpResultListener.HttpQueryCarLastPosition listener) {
    }


    /**
     * 获取微信提醒是否打开
     */
    public void GetnetWarnState(String WxUser, final HttpResultListener.HttpWarnStateListener mHttpWarnStateListener) {
        // Fetches the WxUser's alarm settings. A successful reply with a non-empty SettingDtails
        // array goes to successjson. A success with that array missing or empty goes to success().
        // Anything else goes to fail with the server Message.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", WxUser);
            // Every request in this method family sets media type 0 on the shared HttpLink first.
            // The link is a singleton, so the value in effect is whatever the most recent caller
            // set.
            mHttpLink.setMediaType(0);
            // Request mode 1 carries object.toString() as the body, with no extra headers (null)
            // and connect type 0.
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxMessageList/GetAlarmSetting", 1, object.toString(), null, 0,
                    new HttpLink.ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            try {
                                LogUtils.i(TAG, "GetnetWarnState  onReqSuccess---->" + result);
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonObject = object.optJSONObject("Result");
                                String Message = object.optString("Message");
                                boolean isSuccess = object.optBoolean("Success");
                                // A reply with Success true but no Result object is reported
                                // through fail, not success, because both conditions are required.
                                if (isSuccess && jsonObject != null) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("SettingDtails");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        if (mHttpWarnStateListener != null) {
                                            mHttpWarnStateListener.successjson(jsonArray);
                                        }
                                    } else {
                                        if (mHttpWarnStateListener != null) {
                                            mHttpWarnStateListener.success();
                                        }
                                    }
                                } else {
                                    if (mHttpWarnStateListener != null) {
                                        mHttpWarnStateListener.fail(Message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.e(TAG, "------GetnetWarnState---erorr--" + e.getMessage());
                                if (mHttpWarnStateListener != null) {
                                    mHttpWarnStateListener.fail(e.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onReqFailed(String errorMsg, int connect_type) {
                            mHttpWarnStateListener.fail(errorMsg);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG, "----GetnetWarnState----" + e.getMessage());
        }
    }

    /**
     * 设置微信提醒是否打开
     */
    public void SettingnetWarnState(String WxUser, int AlarmType, boolean IsValid, final HttpResultListener.HttpWarnStateListener mHttpWarnStateListener) {
        // Switches one alarm type on or off for a WxUser. Only the Success flag decides the
        // outcome; the Result object is parsed but not consulted.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", WxUser);
            object.putOpt("AlarmType", AlarmType);
            object.putOpt("IsValid", IsValid);
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxMessageList/AlarmSetting", 1, object.toString(), null, 0,
                    new HttpLink.ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            try {
                                LogUtils.i(TAG, "SettingnetWarnState  onReqSuccess---->" + result);
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonObject = object.optJSONObject("Result");
                                String Message = object.optString("Message");
                                boolean isSuccess = object.optBoolean("Success");
                                if (isSuccess) {
                                    if (mHttpWarnStateListener != null) {
                                        mHttpWarnStateListener.success();
                                    }
                                } else {
                                    if (mHttpWarnStateListener != null) {
                                        mHttpWarnStateListener.fail(Message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.e(TAG, "------SettingnetWarnState---erorr--" + e.getMessage());
                                if (mHttpWarnStateListener != null) {
                                    mHttpWarnStateListener.fail(e.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onReqFailed(String errorMsg, int connect_type) {
                            mHttpWarnStateListener.fail(errorMsg);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG, "----GetnetWarnState----" + e.getMessage());
        }
    }


    /**
     * 获取设备报警列表
     */
    public void GetNetWarnList(String TerminalId, int Id, int Limit, ArrayList AlarmType, boolean isJpush, final HttpResultListener.HttpWarnStateListener mHttpWarnStateListener) {
        // Requests the alarm log of one terminal. The AlarmType list is wrapped as a JSONArray, so
        // its elements are sent as JSON values; for example, a list of 1 and 3 is sent as [1,3].
        JSONObject object = new JSONObject();
        try {
            object.putOpt("TerminalId", TerminalId);
            object.putOpt("Id", Id);
            object.putOpt("Limit", Limit);
            object.putOpt("AlarmType", new JSONArray(AlarmType));
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/AlarmlogList", 1, object.toString(), null, 0,
                    new HttpLink.ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            try {
                                LogUtils.i(TAG, "GetNetWarnList  onReqSuccess---->" + result);
                                JSONObject object = new JSONObject(result);
                                JSONArray jsonArray = object.optJSONArray("Result");
                                String Message = object.optString("Message");
                                boolean isSuccess = object.optBoolean("Success");
                                // Only a successful reply with at least one entry reaches
                                // successjson. A reply with Success false is reported through
                                // success(), exactly like an empty list, so fail here means only a
                                // parse error or a transport failure.
                                if (isSuccess && jsonArray != null && jsonArray.length() > 0) {
                                    if (mHttpWarnStateListener != null) {
                                        mHttpWarnStateListener.successjson(jsonArray);
                                    }
                                } else {
                                    if (mHttpWarnStateListener != null) {
                                        mHttpWarnStateListener.success();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.e(TAG, "------GetNetWarnList---erorr--" + e.getMessage());
                                if (mHttpWarnStateListener != null) {
                                    mHttpWarnStateListener.fail(e.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onReqFailed(String errorMsg, int connect_type) {
                            mHttpWarnStateListener.fail(errorMsg);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG, "----GetNetWarnList----" + e.getMessage());
        }
    }

    public void loginChek(String UserName, String IsRegister) {
    }

    public void registerChek(String UserName, String code) {
    }

    /**
     * 帐号登录
     */
    public void loginPassword(String mobile, String password, int IsRegister, final HttpResultListener.HttpLoginListener mHttpLoginListener) {

        // Drops repeat logins within 5000 ms of the last success, without calling the listener.
        // For example, a success at t=100000 and a new call at t=103000 give 3000 < 5000, so
        // nothing is sent. Math.abs also blocks a call when the clock has moved backwards by under
        // 5 seconds. Only successes update myloginTime, so failed attempts never throttle.
        if (Math.abs(System.currentTimeMillis() - myloginTime) < 5000) {
            LogUtils.i(TAG, "-----loginPassword-----is over logind= " + mobile);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.putOpt("UserName", mobile);
            object.putOpt("Password", password);
            // The AppId is taken from the sp_jg_registerid preference first. Only when that is
            // empty is an id derived: ANDROID_ID, then the getIMEI value, then the mobile number.
            // For example, if both lookups are empty, the mobile is used as is. The derived value
            // is saved, so later logins reuse it. A stored "-1" (written by unBindingDevice and
            // bindingDevice) is not empty and is therefore sent unchanged.
            String appid = mApplication.getSpHelper().getStringParameter("sp_jg_registerid", null);
            if (TextUtils.isEmpty(appid)) {
                appid = getAndriodID(mContext);
                if (TextUtils.isEmpty(appid)) {
                    appid = getIMEI(mContext);
                    if (TextUtils.isEmpty(appid)) {
                        appid = mobile;
                    } else {
                        // getAndriodID and getIMEI read ANDROID_ID through the same path on API 29
                        // and above. This concatenation is only reached when the second lookup
                        // returns something after the first returned empty, for example mobile 555
                        // and id 42 give 55542.
                        appid = mobile + appid;
                    }
                }
                mApplication.getSpHelper().setParameter("sp_jg_registerid", appid);
            }
            LogUtils.i(TAG, "-----loginPassword-----appid = " + appid);
            object.putOpt("AppId", appid);
            // The constant ApplicationId and PhoneType values are sent unchanged with every login;
            // loginPassword_fxft sends the same pair.
            object.putOpt("ApplicationId", 35);
            object.putOpt("Register", IsRegister);
            object.putOpt("PhoneType", 1);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/AppUserApi/Login", 1, object.toString(), null, 0,
                    new HttpLink.ReqCallBack<String>() {

                        @Override
                        public void onReqSuccess(String result) {
                            try {
                                LogUtils.i(TAG, "loginPassword  onReqSuccess");
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonObject = object.optJSONObject("Result");
                                String Message = object.optString("Message");
                                boolean isSuccess = object.optBoolean("Success");
                                // Success requires both the Success flag and a Result object.
                                // Token and Id are then read with optString, so a missing field
                                // becomes an empty string rather than an error.
                                if (isSuccess && jsonObject != null) {
                                    String token = jsonObject.optString("Token");
                                    String Id = jsonObject.optString("Id");
                                    HttpLink link = HttpLink.getInstance(mContext);
                                    // Installs the new token on the HttpLink with 0, the same
                                    // connect type this login request used. Later requests on that
                                    // channel then carry it.
                                    link.setHeaders(token, 0);
                                    // Updates the in-memory session the other callbacks depend on.
                                    // isLogin_web gates the empty-account reset in searchDevice,
                                    // and userName with password feed the automatic re-login on
                                    // Code 4 or 5.
                                    mApplication.mUserInfo.token = token;
                                    mApplication.mUserInfo.isLogin = true;
                                    mApplication.mUserInfo.isLogin_web = true;
                                    mApplication.mUserInfo.loginId = Id;
                                    mApplication.mUserInfo.userName = mobile;
                                    mApplication.mUserInfo.password = password;
                                    // Set only on success, so the throttle at the top of the
                                    // method measures from the last accepted login.
                                    myloginTime = System.currentTimeMillis();
                                    mApplication.mUserInfo.loginTime = System.currentTimeMillis();
                                    // Persists the login id and token to the local database and
                                    // the token to preferences under fxft_token_ plus the mobile,
                                    // so they survive a restart.
                                    DBManager.getIntence(mContext).UpdateLogIdAndToken(mobile, Id, token);
                                    mApplication.getSpHelper().setParameter("fxft_token_" + mobile, token);
                                    mApplication.getSpHelper().setParameter("key_is_login", true);
                                    // After the main login succeeds, the same credentials are sent
                                    // again through loginPassword_fxft on connect type 1, with
                                    // Register fixed at 1 and no listener. The caller's listener
                                    // is notified right after, without waiting for that second
                                    // login.
                                    HttpManage httpManage = HttpManage.getInstance(mApplication);
                                    httpManage.loginPassword_fxft(mobile, password, 1, null);
                                    if (mHttpLoginListener != null) {
                                        mHttpLoginListener.success();
                                    }
                                } else {
                                    if (mHttpLoginListener != null) {
                                        mHttpLoginListener.fail(Message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.e(TAG, "------loginPassword---erorr--" + e.getMessage());
                                if (mHttpLoginListener != null) {
                                    mHttpLoginListener.fail(e.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onReqFailed(String errorMsg, int connect_type) {
                            if (mHttpLoginListener != null) {
                                mHttpLoginListener.fail(errorMsg);
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG, "----loginPassword----" + e.getMessage());
        }
    }

    /**
     * Logs in on connect type 1 without the 5-second throttle. The AppId is the stored
     * sp_jg_registerid, or the mobile if none is stored, and nothing is derived or saved here.
     * HttpManageLoginCallback receives this instance, the credentials and the listener to handle
     * the reply.
     */
    public void loginPassword_fxft(String mobile, String password, int IsRegister, final HttpResultListener.HttpLoginListener mHttpLoginListener) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("UserName", mobile);
            object.putOpt("Password", password);
            object.putOpt("AppId", mApplication.getSpHelper().getStringParameter("sp_jg_registerid", mobile));
            object.putOpt("ApplicationId", 35);
            object.putOpt("Register", IsRegister);
            object.putOpt("PhoneType", 1);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/AppUserApi/Login", 1, object.toString(), null, 1,
                    new HttpManageLoginCallback(this, mobile, mHttpLoginListener, password, IsRegister));
        } catch (Exception e) {
            LogUtils.e(TAG, "----loginPassword_fxft----" + e.getMessage());
        }
    }

    /**
     * 注册用户
     *
     * @param mobile
     * @param password
     * @param mHttpRegisterListener
     */
    public void registerPassword(final String mobile, final String password, final HttpResultListener.HttpRegisterListener mHttpRegisterListener) {
        // Creates an account. On any parsed reply the user is also written to the local database
        // before Success is checked, so the local record is created even when the server refuses
        // the registration.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("UserName", mobile);
            object.putOpt("Password", password);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/AppUserApi/Insert", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String Message = object.optString("Message");
                        boolean isSuccess = object.optBoolean("Success");
                        // The database callback only logs. Its result does not affect what
                        // mHttpRegisterListener receives.
                        DBManager.getIntence(mContext).rigsterUserDB(mobile, password, new DBInterfaceCallback.DBCustomBack() {
                            @Override
                            public void success() {
                                LogUtils.i(TAG, "rigsterUserDB success: ");
                            }

                            @Override
                            public void fail(String erroe) {
                                LogUtils.e(TAG, "rigsterUserDB fail: ");
                            }
                        });
                        if (isSuccess) {
                            mHttpRegisterListener.success();
                        } else {
                            mHttpRegisterListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------getQrCode---erorr--" + e.getMessage());
                        mHttpRegisterListener.fail(e.getMessage());
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpRegisterListener.fail(errorMsg);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----registerPassword----" + e.getMessage());
        }
    }


    /**
     * 绑定设备
     *
     * @param WxUser
     * @param TerminalId
     * @param mHttpBindingDeviceListener
     */
    public void bindingDevice(final int WxUser, final String TerminalId, String TerminalName, final HttpResultListener.HttpBindingDeviceListener mHttpBindingDeviceListener) {
        // Binds a terminal to a WxUser on connect type 0 and, on success, records the binding in
        // mUserInfo and the database. The caller's TerminalName is ignored: it is replaced by a
        // label chosen from GetVersionNewstype, with one label for 1, one for 2 and one for any
        // other value.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", WxUser);
            object.putOpt("TerminalId", TerminalId);
            TerminalName = mApplication.GetVersionNewstype()==1?"中控盒子":mApplication.GetVersionNewstype()==2?"蓝牙报警器":"电动车";
            object.putOpt("TerminalName", TerminalName);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxUserApi/BindTerminal", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        int code = object.optInt("Code");
                        // Code 4 or 5 starts a background re-login with the stored credentials,
                        // when both are present, and fails the bind with a retry message at once.
                        // The bind itself is not repeated, so the caller must try again.
                        if(code == 5 || code == 4){
                            if(!TextUtils.isEmpty(mApplication.mUserInfo.userName)
                                    && !TextUtils.isEmpty(mApplication.mUserInfo.password)){
                               loginPassword(mApplication.mUserInfo.userName,mApplication.mUserInfo.password,1,null);
                            }
                            if (mHttpBindingDeviceListener != null) {
                                mHttpBindingDeviceListener.fail("再试一次");
                            }
                            return ;
                        }
                        // On success btSn, isBind and, only if still empty, the BLE address as mac
                        // are set before the database insert, because the insert reads
                        // mUserInfo.mac.
                        if (isSuccess) {
                            mApplication.mUserInfo.btSn = TerminalId;
                            if (TextUtils.isEmpty(mApplication.mUserInfo.mac)) {
                                mApplication.mUserInfo.mac = mApplication.getBleCTools().BT_adrees;
                            }
                            mApplication.mUserInfo.isBind = true;
                            DBManager.getIntence(mContext).rigsteraddUserDB(mApplication.mUserInfo.userName, String.valueOf(WxUser),
                                    TerminalId, mApplication.mUserInfo.imei, mApplication.mUserInfo.mac, mApplication.mUserInfo.terminal, false, 0, 1);
                            mHttpBindingDeviceListener.success();
                            // After a successful bind the stored registration id is compared with
                            // the current ANDROID_ID. When nothing is stored the default "-1"
                            // never equals a non-empty id, so the first bind always takes this
                            // branch. The new id is saved and, if the user is logged in,
                            // loginPassword runs again so the server gets it as AppId. A failed
                            // re-login puts "-1" back so the next bind retries.
                            String jgID  = mApplication.getSpHelper().
                                    getStringParameter("sp_jg_registerid","-1");
                            if(!TextUtils.isEmpty(getAndriodID(mApplication)) //andriodid 不为空
                                    && !jgID.equals(getAndriodID(mApplication))){ //与之前的value不同
                                mApplication.getSpHelper().setParameter("sp_jg_registerid",getAndriodID(mApplication));
                                if(mApplication.userIsLogin()){
                                    HttpManage.getInstance(mApplication).loginPassword(
                                            mApplication.mUserInfo.userName, mApplication.mUserInfo.password, 1,
                                            new HttpResultListener.HttpLoginListener() {
                                                @Override
                                                public void success() {
                                                }
                                                @Override
                                                public void fail(String erroe) {
                                                    mApplication.getSpHelper().setParameter("sp_jg_registerid","-1");
                                                }
                                            });
                                }
                            }
                        } else {
                            // A server message equal to the device-exists text is handled as a
                            // successful bind: same state updates and database row. In addition,
                            // sendBindSate tells the connected device over BLE, which the plain
                            // success path does not do.
                            if (Message.equals("该设备已存在")) {
                                mApplication.mUserInfo.btSn = TerminalId;
                                mApplication.mUserInfo.isBind = true;
                                if (TextUtils.isEmpty(mApplication.mUserInfo.mac)) {
                                    mApplication.mUserInfo.mac = mApplication.getBleCTools().BT_adrees;
                                }
                                DBManager.getIntence(mContext).rigsteraddUserDB(mApplication.mUserInfo.userName, String.valueOf(WxUser), TerminalId,
                                        mApplication.mUserInfo.imei, mApplication.mUserInfo.mac, mApplication.mUserInfo.terminal, false, 0, 1);
                                mHttpBindingDeviceListener.success();
                                mApplication.getBleCTools().sendBindSate(mApplication.mUserInfo.userName, 1);
                            } else if(Message.equalsIgnoreCase("不存在该设备号") || Message.equalsIgnoreCase("设备号或者分享码不存在")){
                                if(mApplication.getBleCTools().getIsVersionBind()){
                                    mApplication.mUserInfo.btSn = TerminalId;
                                    mApplication.mUserInfo.isBind = true;
                                    if (TextUtils.isEmpty(mApplication.mUserInfo.mac)) {
                                        mApplication.mUserInfo.mac = mApplication.getBleCTools().BT_adrees;
                                    }
                                    DBManager.getIntence(mContext).rigsteraddUserDB(mApplication.mUserInfo.userName,
                                            String.valueOf(WxUser), TerminalId, mApplication.mUserInfo.imei,
                                            mApplication.mUserInfo.mac, mApplication.mUserInfo.terminal, false, 0, 1);
                                    mHttpBindingDeviceListener.success();
                                }else{
                                    mHttpBindingDeviceListener.fail(Message);
                                }
                            }else {
                                mHttpBindingDeviceListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------getQrCode---erorr--" + e.getMessage());
                        mHttpBindingDeviceListener.fail(e.getMessage());
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpBindingDeviceListener.fail(errorMsg);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----bindingDevice----" + e.getMessage());
        }
    }

    /**
     * 绑定设备
     *
     * @param WxUser
     * @param TerminalId
     * @param mHttpBindingDeviceListener
     */
    public void bindingDevice_fxft(final int WxUser, final String TerminalId, String TerminalName, final HttpResultListener.HttpBindingDeviceListener mHttpBindingDeviceListener) {
        // Repeats the bind on connect type 1 and only records the outcome. The listener is never
        // called from the reply, and transport failures are ignored.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", WxUser);
            object.putOpt("TerminalId", TerminalId);
            TerminalName = mApplication.GetVersionNewstype()==1?"中控盒子":mApplication.GetVersionNewstype()==2?"蓝牙报警器":"电动车";
            object.putOpt("TerminalName", TerminalName);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxUserApi/BindTerminal", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String Message = object.optString("Message");
                        boolean isSuccess = object.optBoolean("Success");
                        int code = object.optInt("Code");
                        // Code 0 or the device-exists message stores 1 under fxft_bind_ plus the
                        // current mUserInfo.btSn. The key comes from the session's btSn, not from
                        // the TerminalId argument, so the flag lands on the device the session
                        // holds.
                        if (code == 0) {
                            mApplication.getSpHelper().setParameter("fxft_bind_"+mApplication.mUserInfo.btSn,1);
                        }else if(!TextUtils.isEmpty(Message) && Message.equals("该设备已存在")){
                            mApplication.getSpHelper().setParameter("fxft_bind_"+mApplication.mUserInfo.btSn,1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------bindingDevice_fxft---erorr--" + e.getMessage());
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----bindingDevice_fxft----" + e.getMessage());
        }
    }

    /**
     * 修改密码
     * @param mobile
     * @param password
     * @param oldpassword
     * @param mHttpModifyPasswordListener
     */
    public void modifyPassword(final String mobile, final String password, final String oldpassword, final HttpResultListener.HttpModifyPasswordListener mHttpModifyPasswordListener) {
        // Changes the password on connect type 0. The outcome follows the Success flag, and the
        // listener is called without a null check.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("UserName", mobile);
            object.putOpt("Password", password);
            object.putOpt("OldPassword", oldpassword);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/AppUserApi/EditPassWord", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        if (isSuccess) {
                            mHttpModifyPasswordListener.success();
                        } else {
                            mHttpModifyPasswordListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHttpModifyPasswordListener.fail(e.getMessage());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpModifyPasswordListener.fail(errorMsg);
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 修改密码
     *
     * @param mobile
     * @param password
     * @param oldpassword
     * @param mHttpModifyPasswordListener
     */
    public void modifyPassword_fxft(final String mobile, final String password, final String oldpassword, final HttpResultListener.HttpModifyPasswordListener mHttpModifyPasswordListener) {
        // Same request on connect type 1. Here success is decided by Code == 0 instead of Success,
        // and every listener call is null-checked, so a null listener is allowed.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("UserName", mobile);
            object.putOpt("Password", password);
            object.putOpt("OldPassword", oldpassword);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/AppUserApi/EditPassWord", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        int code = object.optInt("Code");
                        if (code == 0) {
                            if (mHttpModifyPasswordListener != null) {
                                mHttpModifyPasswordListener.success();
                            }
                        } else {
                            if (mHttpModifyPasswordListener != null) {
                                mHttpModifyPasswordListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mHttpModifyPasswordListener != null) {
                            mHttpModifyPasswordListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpModifyPasswordListener != null) {
                        mHttpModifyPasswordListener.fail(errorMsg);
                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 重设密码
     *
     * @param UserName
     * @param password
     * @param ValiCode
     * @param mHttpModifyPasswordListener
     */
    public void RestPassword(final String UserName, final String password, final String ValiCode, final HttpResultListener.HttpModifyPasswordListener mHttpModifyPasswordListener) {
        // Resets the password using the SMS ValiCode obtained through getVerifiCode. Success
        // follows the Success flag.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("UserName", UserName);
            object.putOpt("Password", password);
            object.putOpt("ValiCode", ValiCode);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/AppUserApi/ResetPassWord", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        if (isSuccess) {
                            mHttpModifyPasswordListener.success();
                        } else {
                            mHttpModifyPasswordListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHttpModifyPasswordListener.fail(e.getMessage());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpModifyPasswordListener.fail(errorMsg);
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取短信验证码
     *
     * @param UserName                    手机号码
     * @param mHttpModifyPasswordListener
     */
    public void getVerifiCode(final String UserName, final HttpResultListener.HttpModifyPasswordListener mHttpModifyPasswordListener) {
        // Asks the server to send an SMS code. The number goes under the lowercase key mobile,
        // unlike the UserName key used by the password calls.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("mobile", UserName);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/ValiCodeApi/GenSmsValiCode", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        if (isSuccess) {
                            mHttpModifyPasswordListener.success();
                        } else {
                            mHttpModifyPasswordListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHttpModifyPasswordListener.fail(e.getMessage());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpModifyPasswordListener.fail(errorMsg);
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取设备的最后位置
     *
     * @param devids
     * @param httpQueryCarLastPosition
     */

    public void queryCarLastPosition(String[] devids, final HttpResultListener.HttpQueryCarLastPosition httpQueryCarLastPosition) {
        // Fetches the latest fix for each id in devids. devids must not be null: the loop runs
        // before the try block, so a null array throws out of the method.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (String str : devids) {
            jsonArray.put(str);
        }
        try {
            object.put("nums", jsonArray);
            object.put("dataType", "定位数据");

            // Picks connect type 1 when getTCPServer() returns 1 and 0 for any other value.
            // queryVehicleTrack, searchTripTrack and remoteControl choose their connect type the
            // same way.
            int connecttype = 0;
            mHttpLink.setMediaType(0);
            if (mApplication.getTCPServer() == 1) {
                connecttype = 1;
            }
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/IOTService/Last", 1, object.toString(), null, connecttype, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONArray jsonArray = object.optJSONArray("Result");
                        int code = object.optInt("Code");
                        // Code 4 or 5 means the session was refused. A re-login starts in the
                        // background, when credentials exist, and the caller gets a retry message
                        // instead of data.
                        if(code == 5 || code == 4){
                            if(!TextUtils.isEmpty(mApplication.mUserInfo.userName)
                                    && !TextUtils.isEmpty(mApplication.mUserInfo.password)){
                                loginPassword(mApplication.mUserInfo.userName,mApplication.mUserInfo.password,1,null);
                            }
                            if (httpQueryCarLastPosition != null) {
                                httpQueryCarLastPosition.fail("再试一次");
                            }
                            return ;
                        }
                        // Success here is Code == 0 plus a Result array. An empty array still
                        // calls success with an empty list.
                        if (code == 0 && jsonArray != null) {
                            List<GPSData> gpsDataList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjects = jsonArray.getJSONObject(i);
                                String Mileage = jsonObjects.optString("Mileage");
                                String Battery = jsonObjects.optString("Battery");
                                double Speed = jsonObjects.optDouble("Speed");
                                String LocateTime = jsonObjects.optString("LocateTime");
                                // The T between date and time in LocateTime is replaced with a
                                // space, so date and time read as two words.
                                if (!TextUtils.isEmpty(LocateTime)) {
                                    LocateTime = LocateTime.replace("T", " ");
                                }
                                // optDouble returns NaN for a missing Lon, Lat or Speed, and
                                // optBoolean returns false, so a sparse entry still yields a
                                // GPSData without an error.
                                double Lon = jsonObjects.optDouble("Lon");
                                double Lat = jsonObjects.optDouble("Lat");
                                boolean ACC = jsonObjects.optBoolean("ACC");
                                boolean DoorLock = jsonObjects.optBoolean("DoorLock");
                                boolean IsOnline = jsonObjects.optBoolean("IsOnline");
                                gpsDataList.add(new GPSData(Mileage, Battery, Speed, LocateTime,
                                        Lon, Lat, ACC, DoorLock, IsOnline));
                            }
                            httpQueryCarLastPosition.success(gpsDataList);
                        } else {
                            httpQueryCarLastPosition.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReqFailed(String s, int connect_type) {
                    httpQueryCarLastPosition.fail(s);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车辆实时状态查询
     *
     * @param devids
     * @param gpsTransType
     * @param listener
     */
    public void getDeviceStatus(String[] devids, int gpsTransType, final HttpResultListener.HttpGetDeviceStatus listener) {
        // Fetches live status for the given ids, sent under uppercase NUMS together with
        // gpsTransType; queryCarLastPosition uses lowercase nums. As in that method, devids must
        // not be null.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (String str : devids) {
            jsonArray.put(str);
        }
        try {
            object.put("NUMS", jsonArray);
            object.put("gpsTransType", gpsTransType);
            LogUtils.i(TAG, "getDeviceStatus: " + object.toString());
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/LbsInfoApiBaseApi/LastBatch", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONArray jsonArray = object.optJSONArray("Result");
                        // Only the Success flag and a Result array are tested; Code is not read
                        // here.
                        if (isSuccess && jsonArray != null) {
                            List<DeviceStatus> deviceStatusList = new ArrayList<>();
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jobect = jsonArray.getJSONObject(k);
                                // Strict getters are used, so an entry missing Mileage, Battery,
                                // LocateTime, SenseSpeed, Lon or Lat throws JSONException. That
                                // sends the whole batch to fail with the parser's message.
                                String Mileage = jobect.getString("Mileage");
                                String Battery = jobect.getString("Battery");
                                String LocateTime = jobect.getString("LocateTime");
                                int SenseSpeed = jobect.getInt("SenseSpeed");
                                double Lon = jobect.getDouble("Lon");
                                double Lat = jobect.getDouble("Lat");
                                JSONObject object1 = jobect.optJSONObject("ExtendData");

                                // The status text is read from ExtendData under a fixed field name
                                // and passed to DeviceStatus as its third argument.
                                String deviceStatus = object1.optString("设备状态");

                                DeviceStatus deviceStatus1 = new DeviceStatus(Mileage, Battery, deviceStatus, SenseSpeed,
                                        LocateTime, Lon, Lat);
                                deviceStatusList.add(deviceStatus1);
                            }

                            listener.success(deviceStatusList);

                        } else {
                            listener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------getQrCode---erorr--" + e.getMessage());
                        listener.fail(e.getMessage());
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    listener.fail(errorMsg);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----VehicleLastPositionQuery----" + e.getMessage());
        }
    }


    /**
     * 解绑设备
     *
     * @param WxUser
     * @param TerminalId
     * @param mHttpUnBindingDeviceListener
     */
    public void unBindingDevice(final int WxUser, final String TerminalId, final int connect_type, final HttpResultListener.HttpUnBindingDeviceListener mHttpUnBindingDeviceListener) {
        // Unbinds a terminal from a WxUser. The request always goes out on connect type 0; the
        // connect_type argument only decides how much local state is cleared on success.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", WxUser);
            object.putOpt("Terminal", TerminalId);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/unBindTerminal", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String Message = object.optString("Message");
                        boolean isSuccess = object.optBoolean("Success");
                        if (isSuccess) {
                            // For any connect_type other than 1, success clears mac and isBind and
                            // resets the stored registration id to "-1". The next bindingDevice
                            // then sees a mismatch and re-logs in. If BLE is connected, the unbind
                            // state is also sent to the device. With connect_type 1 only the
                            // listener is notified.
                            if (connect_type != 1) {
                                mApplication.mUserInfo.mac = "";
                                mApplication.mUserInfo.isBind = false;
                                mApplication.getSpHelper().setParameter("sp_jg_registerid","-1");
                                mHttpUnBindingDeviceListener.success();
                                if(mApplication.getBleCTools().isBleConnect()){
                                    mApplication.getBleCTools().sendUnBindSate(mApplication.mUserInfo.userName, 0);
                                }
                            } else {
                                mHttpUnBindingDeviceListener.success();
                            }
                        } else {
                            mHttpUnBindingDeviceListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------unBindingDevice---erorr--" + e.getMessage());
                        mHttpUnBindingDeviceListener.fail(e.getMessage());
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpUnBindingDeviceListener.fail(errorMsg);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----unBindingDevice----" + e.getMessage());
        }
    }

    /**
     * 解绑设备
     *
     * @param WxUser
     * @param TerminalId
     * @param mHttpUnBindingDeviceListener
     */
    public void unBindingDevice_fxft(final int WxUser, final String TerminalId, final HttpResultListener.HttpUnBindingDeviceListener mHttpUnBindingDeviceListener) {
        // Unbinds on connect type 1 and keeps only a local flag. The reply body is not parsed, and
        // failures are only logged.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", WxUser);
            object.putOpt("Terminal", TerminalId);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/unBindTerminal", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        // Any successful HTTP reply, whatever its Success flag, sets fxft_bind_
                        // plus the session's btSn to 0. This mirrors the 1 stored by
                        // bindingDevice_fxft.
                        mApplication.getSpHelper().setParameter("fxft_bind_"+mApplication.mUserInfo.btSn,0);
                        LogUtils.e(TAG, "----unBindingDevice_fxft  onReqSuccess----");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------unBindingDevice_fxft---erorr--" + e.getMessage());
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    LogUtils.e(TAG, "------unBindingDevice_fxft222---erorr--" + errorMsg);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----unBindingDevice_fxft 333----" + e.getMessage());
        }
    }

    /**
     * Lists the WxUser's terminals ten at a time from offset skip. Each one is synced into
     * mUserInfo and the database before the listener gets the list.
     */
    public void searchDevice(final int WxUser, final int skip, final HttpResultListener.HttpSearchDeviceListener mHttpSearchDeviceListener) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", WxUser);
            object.putOpt("Skip", skip);
            object.putOpt("Limit", 10);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/SearchUserTerminals", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpSearchDeviceListener.fail(errorMsg);
                }

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONArray jsonArray = object.optJSONArray("Result");
                        int code = object.optInt("Code");
                        // Code 4 or 5 re-logs in with stored credentials. If the re-login succeeds
                        // and a device is bound, the caller is told to retry; if it fails, the
                        // caller is told to log in again. When either credential is empty, or
                        // loginPassword's throttle drops the call, the listener is never called.
                        if(code == 5 || code == 4){
                            if(!TextUtils.isEmpty(mApplication.mUserInfo.userName)
                                    && !TextUtils.isEmpty(mApplication.mUserInfo.password)){
                                loginPassword(mApplication.mUserInfo.userName,mApplication.mUserInfo.password,1,new HttpResultListener.HttpLoginListener() {
                                    @Override
                                    public void success() {
                                        if(mHttpSearchDeviceListener != null && mApplication.mUserInfo.isBind){
                                            mHttpSearchDeviceListener.fail("再试一次");
                                        }
                                    }

                                    @Override
                                    public void fail(String erroe) {
                                        if(mHttpSearchDeviceListener != null){
                                            mHttpSearchDeviceListener.fail("用户错误，请退出登录重新登录");
                                        }
                                    }
                                });
                            }

                            return ;
                        }
                        // From here on the reply must carry Success true and a Result array.
                        // Strict getString calls make a missing TerminalId, TerminalName,
                        // TerminalType, BindTime or ICCID in any entry fail the whole list.
                        if (isSuccess && jsonArray != null) {
                            List<DeviceMsg> deviceMsgs = new ArrayList<DeviceMsg>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobect = jsonArray.getJSONObject(i);
                                String TerminalId = jobect.getString("TerminalId");

                                String TerminalName = jobect.getString("TerminalName");

                                String Terminal = jobect.optString("Terminal");

                                String TerminalType = jobect.getString("TerminalType");

                                String BindTime = jobect.getString("BindTime");

                                // The key mConnectType is read with optInt, so an entry without it
                                // gives 0. That value satisfies the 0-or-2 test below.
                                int connetctype = jobect.optInt("mConnectType");

                                DeviceMsg deviceMsg = new DeviceMsg(TerminalId, TerminalName, Terminal, TerminalType, BindTime);
                                String TerminalTypeName = jobect.optString("TerminalTypeName");
                                String ICCID = jobect.getString("ICCID");
                                // For the session's own terminal, terminal and bindTime are
                                // refreshed. The ICCID is replaced only when the server value is
                                // non-empty and the stored one is empty or at least 25 characters
                                // long; for example, a stored value of 20 characters is kept.
                                if (TerminalId.equals(mApplication.mUserInfo.btSn)) {
                                    mApplication.mUserInfo.terminal = Terminal;
                                    mApplication.mUserInfo.bindTime = BindTime;
                                    if (!TextUtils.isEmpty(ICCID) &&
                                            (TextUtils.isEmpty(mApplication.mUserInfo.device_iccid)
                                                    || mApplication.mUserInfo.device_iccid.length() >= 25)) {
                                        mApplication.mUserInfo.device_iccid = ICCID;
                                    }
                                }

                                // Every listed terminal is written to the database with null imei
                                // and mac and the trailing flags 0 and 0, whereas the bind paths
                                // pass 0 and 1.
                                DBManager.getIntence(mContext).rigsteraddUserDB(mApplication.mUserInfo.userName, String.valueOf(WxUser),
                                        TerminalId, null, null, Terminal, false, 0, 0);

                                // The session's own terminal is marked device_type 20 and saved
                                // with 10000 in that UpdateUser slot when it is bound and
                                // GetVersionNewstype is not 1, and either checkHttp4G accepts its
                                // name and type name or its mConnectType is 0 or 2.
                                if (mApplication.mUserInfo.isBind
                                        && !TextUtils.isEmpty(mApplication.mUserInfo.btSn)
                                        && !TextUtils.isEmpty(TerminalId)
                                        && mApplication.mUserInfo.btSn.equalsIgnoreCase(TerminalId) && mApplication.checkHttp4G(TerminalName, TerminalTypeName)
                                        && mApplication.GetVersionNewstype() != 1) {
                                    mApplication.mUserInfo.device_type = 20;
                                    DBManager.getIntence(mApplication).UpdateUser(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, null, null,
                                            null, null, false, 0, mApplication.mUserInfo.btSn, 10000, null, null, null, String.valueOf(mApplication.mUserInfo.device_type), null, null);
                                } else if (mApplication.mUserInfo.isBind && mApplication.mUserInfo.btSn.equalsIgnoreCase(TerminalId)
                                        && (connetctype == 0 || connetctype == 2) && mApplication.GetVersionNewstype() != 1) {
                                    // Second route to the same device_type 20 update. It is taken
                                    // when the 4G check fails but mConnectType is 0 or 2, with the
                                    // same bound, matching-terminal and version conditions.
                                    mApplication.mUserInfo.device_type = 20;
                                    DBManager.getIntence(mApplication).UpdateUser(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, null, null,
                                            null, null, false, 0, mApplication.mUserInfo.btSn, 10000, null, null, null, String.valueOf(mApplication.mUserInfo.device_type), null, null);

                                }

                                deviceMsgs.add(deviceMsg);
                            }
                            //没有绑定过设备
                            if (deviceMsgs.size() == 0 && mApplication.mUserInfo.isLogin_web && !mApplication.IsLocationBind()) {
                                // With no terminals returned, a web-logged-in account and no local
                                // binding, the session is reset. device_type becomes 0, the user's
                                // database rows with _id above 1 are deleted, and the remaining
                                // row is rewritten with default values.
                                mApplication.mUserInfo.device_type = 0;
                                DBManager.getIntence(mApplication).deleteDBKey("user_message", "_id>1 and user_name=?", new String[]{mApplication.mUserInfo.userName});
                                DBManager.getIntence(mContext).UpdateUser(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId,
                                        "", mApplication.mUserInfo.imei, mApplication.mUserInfo.mac, mApplication.mUserInfo.terminal, true, 2, null, 10000, null, null, "我的爱车", null, null, null);
                            }
                            // The full list is reported even when it is empty. The callback comes
                            // after the database and mUserInfo updates above, so listeners see the
                            // synced state.
                            mHttpSearchDeviceListener.success(deviceMsgs);
                        } else {
                            mHttpSearchDeviceListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHttpSearchDeviceListener.fail(e.getMessage());
                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /***
     * 查询设备是否已开启开发者模式
     * @param TerminalId
     * @param mHttpRemoteControlListener
     */
    public void SearchTerminals_fxft(final String TerminalId, final HttpResultListener.HttpRemoteControlListener mHttpRemoteControlListener) {
        // Reads whether developer mode is on for a terminal, on connect type 1. Code 0 with a
        // Result whose DeveloperMode is 1 gives success; any other DeveloperMode gives fail with a
        // fixed not-activated message.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("TerminalId", TerminalId);
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/SearchTerminals", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        LogUtils.i(TAG, "SearchTerminals_fxft  onReqSuccess---->" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.optJSONObject("Result");
                        String Message = object.optString("Message");
                        boolean isSuccess = object.optBoolean("Success");
                        int code = object.optInt("Code");

                        if (code == 0 && jsonObject != null) {
                            int isDeveloperMode = jsonObject.optInt("DeveloperMode");
                            if (mHttpRemoteControlListener != null) {
                                if (isDeveloperMode == 1) {
                                    if (mHttpRemoteControlListener != null) {
                                        mHttpRemoteControlListener.success();
                                    }
                                } else {
                                    if (mHttpRemoteControlListener != null) {
                                        mHttpRemoteControlListener.fail("未激活");
                                    }
                                }
                            }
                        } else {
                            if (mHttpRemoteControlListener != null) {
                                mHttpRemoteControlListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------SearchTerminals_fxft---erorr--" + e.getMessage());
                        if (mHttpRemoteControlListener != null) {
                            mHttpRemoteControlListener.fail(e.getMessage());
                        }
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpRemoteControlListener != null) {
                        mHttpRemoteControlListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----SearchTerminals_fxft----" + e.getMessage());
        }
    }


    /***
     * 获取设备名称、ICCID、车牌和SIM卡号
     * @param TerminalId
     * @param mHttpDeviceInfoListener
     */
    public void SearchTerminals_info_fxft(final String TerminalId, final HttpResultListener.HttpDeviceInfoListener mHttpDeviceInfoListener) {
        // Queries the same endpoint as SearchTerminals_fxft but returns TerminalName, ICCID, Plate
        // and Sim as strings in a map. Missing fields become empty strings through optString.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("TerminalId", TerminalId);
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/SearchTerminals", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        LogUtils.i(TAG, "SearchTerminals_fxft  onReqSuccess---->" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.optJSONObject("Result");
                        String Message = object.optString("Message");
                        boolean isSuccess = object.optBoolean("Success");
                        int code = object.optInt("Code");

                        if (code == 0 && jsonObject != null) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("TerminalName", jsonObject.optString("TerminalName"));
                            map.put("ICCID", jsonObject.optString("ICCID"));
                            map.put("Plate", jsonObject.optString("Plate"));
                            map.put("Sim", jsonObject.optString("Sim"));
                            if (mHttpDeviceInfoListener != null) {
                                mHttpDeviceInfoListener.successInfo(map);
                            }
                        } else {
                            if (mHttpDeviceInfoListener != null) {
                                mHttpDeviceInfoListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------SearchTerminals_fxft---erorr--" + e.getMessage());
                        if (mHttpDeviceInfoListener != null) {
                            mHttpDeviceInfoListener.fail(e.getMessage());
                        }
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpDeviceInfoListener != null) {
                        mHttpDeviceInfoListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----SearchTerminals_fxft----" + e.getMessage());
        }
    }

    /***
     * 设置设备名称
     * @param terminalId
     * @param gpsTransType
     * @param mHttpRemoteControlListener
     */
    public void SetNameTerminals_fxft(final String terminalId, final String gpsTransType, final HttpResultListener.HttpRemoteControlListener mHttpRemoteControlListener) {
        // Renames a terminal on connect type 1. The second argument is what is sent as
        // TerminalName, and Code == 0 means success.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("TerminalId", terminalId);
            object.putOpt("TerminalName", gpsTransType);
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/UpdataTerminalName", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        LogUtils.i(TAG, "SetNameTerminals_fxft  onReqSuccess---->" + result);
                        JSONObject object = new JSONObject(result);
                        String Message = object.optString("Message");
                        int code = object.optInt("Code");

                        if (code == 0) {
                            if (mHttpRemoteControlListener != null) {
                                mHttpRemoteControlListener.success();
                            }
                        } else {
                            if (mHttpRemoteControlListener != null) {
                                mHttpRemoteControlListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "------SetNameTerminals_fxft---erorr--" + e.getMessage());
                        if (mHttpRemoteControlListener != null) {
                            mHttpRemoteControlListener.fail(e.getMessage());
                        }
                    }

                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpRemoteControlListener != null) {
                        mHttpRemoteControlListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "----SearchTerminals_fxft----" + e.getMessage());
        }
    }

    /***
     * 是否绑定分享码
     * @param wxUser
     * @param skip
     * @param mHttpSearchFXFTDeviceListener
     */
    public void searchDevice_fxft(int wxUser, int skip, HttpResultListener.HttpSearchFXFTDeviceListener mHttpSearchFXFTDeviceListener) {
        // Looks up the WxUser's terminals on connect type 1, ten from offset skip, and reports
        // only the session's own terminal. Its integer Terminal value is stored under fxft_bind_
        // plus btSn and passed to success_code. When no listed id equals btSn, the listener is not
        // called at all.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("WxUser", wxUser);
            object.putOpt("Skip", skip);
            object.putOpt("Limit", 10);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/SearchUserTerminals", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONArray jsonArray = object.optJSONArray("Result");
                        int code = object.optInt("Code");
                        if (code == 0 && jsonArray != null) {

                            List<DeviceMsg> deviceMsgs = new ArrayList<DeviceMsg>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobect = jsonArray.getJSONObject(i);
                                String TerminalId = jobect.getString("TerminalId");

                                String TerminalName = jobect.getString("TerminalName");

                                // optInt turns a missing or non-numeric Terminal into 0. That is
                                // the same value unBindingDevice_fxft stores for an unbound
                                // device.
                                int Terminal = jobect.optInt("Terminal");

                                String TerminalType = jobect.getString("TerminalType");

                                String BindTime = jobect.getString("BindTime");

                                if (TerminalId.equals(mApplication.mUserInfo.btSn)) {
                                    mApplication.getSpHelper().setParameter("fxft_bind_" + mApplication.mUserInfo.btSn, Terminal);
                                    if (mHttpSearchFXFTDeviceListener != null) {
                                        mHttpSearchFXFTDeviceListener.success_code(Terminal);
                                    }
                                }

                            }
                        } else {
                            if (mHttpSearchFXFTDeviceListener != null) {
                                mHttpSearchFXFTDeviceListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mHttpSearchFXFTDeviceListener != null) {
                            mHttpSearchFXFTDeviceListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpSearchFXFTDeviceListener != null) {
                        mHttpSearchFXFTDeviceListener.fail(errorMsg);
                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取指定设备已经绑定的用户
     *
     * @param TerminalId
     * @param mHttpSearchDeviceListener
     */
    public void searchDeviceBindUser(String TerminalId, final HttpResultListener.HttpSearchDeviceListener mHttpSearchDeviceListener) {
        // Lists the accounts bound to one terminal. Each entry becomes a DeviceMsg with only
        // UserName set; an entry without UserName fails the whole call through getString.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("TerminalId", TerminalId);
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxUserApi/BindTerminalUserInfo", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONArray jsonArray = object.optJSONArray("Result");
                        if (isSuccess && jsonArray != null) {
                            List<DeviceMsg> deviceMsgs = new ArrayList<DeviceMsg>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobect = jsonArray.getJSONObject(i);
                                String UserName = jobect.getString("UserName");
                                DeviceMsg deviceMsg = new DeviceMsg();
                                deviceMsg.UserName = UserName;

                                deviceMsgs.add(deviceMsg);
                            }
                            mHttpSearchDeviceListener.success(deviceMsgs);
                        } else {
                            mHttpSearchDeviceListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHttpSearchDeviceListener.fail(e.getMessage());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    mHttpSearchDeviceListener.fail(errorMsg);
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Fetches one page of stored fixes for a device between begintime and endtime, with skip and
     * limit as sent. Only moving points are returned, together with the server's TotalCount.
     */
    public void queryVehicleTrack(String num, String begintime, String endtime, int skip, int limit, final HttpResultListener.HttpQueryVehicleTrackListener httpQueryVehicleTrackListener) {

        try {
            JSONObject object = new JSONObject();
            object.putOpt("num", num);
            object.putOpt("begintime", begintime);
            object.putOpt("endtime", endtime);
            object.putOpt("dataType", "定位数据");
            object.putOpt("skip", skip);
            object.putOpt("limit", limit);
            int connecttype = 0;
            mHttpLink.setMediaType(0);
            if (mApplication.getTCPServer() == 1) {
                connecttype = 1;
            }
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/IOTService/ListPage", 1, object.toString(), null, connecttype,
                    new HttpLink.ReqCallBack<String>() {

                        @Override
                        public void onReqSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                boolean Success = jsonObject.optBoolean("Success");
                                String Message = jsonObject.optString("Message");
                                JSONObject mResult = jsonObject.optJSONObject("Result");
                                // TotalCount is read from the top level of the reply, not from
                                // Result. It is 0 when absent.
                                int totalCount = jsonObject.optInt("TotalCount");
                                if (Success && mResult != null) {
                                    List<GPSData> list = new ArrayList<>();
                                    JSONArray jsonArray = mResult.optJSONArray("Items");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                        double lat = jsonObject1.optDouble("Lat");
                                        double lon = jsonObject1.optDouble("Lon");
                                        String time = jsonObject1.optString("LocateTime");
                                        time = time.replace("T", " ");
                                        double speed = jsonObject1.optDouble("Speed");
                                        // Points with speed 0 or below are dropped, and NaN from a
                                        // missing Speed also fails the test. For example, items
                                        // with speeds 0, 12.5 and none yield one GPSData. The list
                                        // can therefore be shorter than the page while totalCount
                                        // still counts all items.
                                        if (speed > 0) {
                                            list.add(new GPSData(time, speed, lon, lat));
                                        }
                                    }
                                    httpQueryVehicleTrackListener.success(list, totalCount);
                                } else {
                                    LogUtils.e(TAG, "queryVehicleTrack onReqFailed--->" + Message);
                                    httpQueryVehicleTrackListener.fail(Message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReqFailed(String s, int connect_type) {
                            LogUtils.e(TAG, "queryVehicleTrack onReqFailed--->" + s);
                            httpQueryVehicleTrackListener.fail(s);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fence in one request. The body holds userType 1, the terminal list and a datas
     * array with one fence definition that contains its shape in FenceData and its alert rules in
     * RuleDatas.
     */
    public void addFence(FenceData fenceData, final HttpResultListener.HttpAddFenceListener httpAddFenceListener) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("userType", 1);
            JSONArray terminalsArray = new JSONArray();
            String[] terminals = fenceData.getTerminals();
            for (String str : terminals) {
                terminalsArray.put(str);
            }
            object.putOpt("terminals", terminalsArray);
            JSONArray datas = new JSONArray();
            JSONObject object2 = new JSONObject();

            object2.putOpt("AlarmType", fenceData.getAlarmType());
            object2.putOpt("Type", fenceData.getType());
            object2.putOpt("Name", fenceData.getName());
            object2.putOpt("CoordinateType", fenceData.getCoordinateType());
            object2.putOpt("IsValid", fenceData.isValid());
            object2.putOpt("ID", fenceData.getId());

            JSONObject FenceData = new JSONObject();
            JSONArray adcodesArray = new JSONArray();
            // getFence() must return an object with non-null adcodes and points. Each adcode
            // string and each point as an object with lng and lat are copied in order.
            String[] adcodes = fenceData.getFence().getAdcodes();
            for (String adcode : adcodes) {
                adcodesArray.put(adcode);
            }
            FenceData.putOpt("adcodes", adcodesArray);
            JSONArray pointsArray = new JSONArray();
            for (FencePoints points : fenceData.getFence().getPoints()) {
                JSONObject object3 = new JSONObject();
                object3.putOpt("lng", points.getLng());
                object3.putOpt("lat", points.getLat());
                pointsArray.put(object3);
            }
            FenceData.putOpt("points", pointsArray);
            // radius is sent alongside the points. The shape that Type describes decides which of
            // adcodes, points and radius the server uses.
            FenceData.putOpt("radius", fenceData.getFence().getRadius());

            object2.putOpt("FenceData", FenceData);

            JSONArray RuleDatas = new JSONArray();
            // Each rule contributes its type and condition. Its plates array is filled from the
            // fence's terminal ids, so every rule lists the same terminals as the top-level
            // terminals array.
            for (RuleData ruleData : fenceData.getRuleData()) {
                JSONObject object3 = new JSONObject();
                object3.putOpt("type", ruleData.getType());
                object3.putOpt("condition", ruleData.getCondition());
                String[] plates = ruleData.getPlates();
                JSONArray plateArray = new JSONArray();
                for (String str : terminals) {
                    plateArray.put(str);
                }
                object3.putOpt("plates", plateArray);

                RuleDatas.put(object3);
            }
            object2.putOpt("RuleDatas", RuleDatas);
            datas.put(object2);
            object.putOpt("datas", datas);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/FenceManagementApi/AppInsert", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        if (isSuccess) {
                            httpAddFenceListener.success();
                        } else {
                            httpAddFenceListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    httpAddFenceListener.fail(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one fence by its Fence number. deleteId and createTime are not sent; they are copied
     * into each FenceDetail so the caller can later delete or label the entry.
     */
    public void getFenceDetails(int FenceWxUser, int deleteId, String createTime, final HttpResultListener.HttpgetFenceDetailsListener httpgetFenceDetailsListener) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("Fence", FenceWxUser);

            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/FenceManagementApi/GetFenceWxUserFence", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONObject jsonObject = object.optJSONObject("Result");
                        if (isSuccess && jsonObject != null) {
                            String Type = jsonObject.optString("Type");
                            String Name = jsonObject.optString("Name");
                            int ID = jsonObject.optInt("ID");
                            String AlarmType = jsonObject.optString("AlarmType");
                            boolean IsValid = jsonObject.optBoolean("IsValid");
                            JSONObject FenceData = jsonObject.optJSONObject("FenceData");
                            JSONArray jsonArray = FenceData.optJSONArray("points");
                            // One FenceDetail is built and reported per point. For example, a
                            // fence with three points calls success three times with the same
                            // name, radius and ID and a different centre each time. A reply
                            // without FenceData or points is not guarded.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                double lng = jsonObject1.optDouble("lng");
                                double lat = jsonObject1.optDouble("lat");
                                double radius = FenceData.optDouble("radius");

                                FenceDetail fenceDetail = new FenceDetail(Name, AlarmType, radius, IsValid,
                                        new LatLonPoint(lat, lng), ID, Type, deleteId, createTime);
                                httpgetFenceDetailsListener.success(fenceDetail);
                            }
                        } else {
                            httpgetFenceDetailsListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Transport failures are ignored, so the listener hears nothing when the request
                // cannot be sent.
                @Override
                public void onReqFailed(String errorMsg, int connect_type) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the fences owned for a terminal, one page at a time. An empty result calls emptyData
     * instead of success.
     */
    public void searchFence(int Page, int PageSize, int Terminal, final HttpResultListener.HttpSearchFenceListener httpSearchFenceListener) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("Page", Page);
            object.putOpt("PageSize", PageSize);
            object.putOpt("Terminal", Terminal);
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/FenceManagementApi/GetFenceOnwer", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONArray jsonArray = object.optJSONArray("Result");
                        if (isSuccess && jsonArray != null) {
                            if (jsonArray.length() == 0) {
                                httpSearchFenceListener.emptyData();
                            } else {
                                // Three parallel arrays share index i. fenceWxUser[i] is the
                                // number getFenceDetails expects as its first argument, and
                                // deleteIds[i] with createTimes[i] belong to the same entry. For
                                // example, two entries give arrays of length 2 each.
                                int[] fenceWxUser = new int[jsonArray.length()];
                                int[] deleteIds = new int[jsonArray.length()];
                                String[] createTimes = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    int Fence = jsonObject.optInt("Fence");
                                    int ID = jsonObject.optInt("ID");
                                    String CreateTime = jsonObject.optString("CreateTime");
                                    fenceWxUser[i] = Fence;
                                    deleteIds[i] = ID;
                                    createTimes[i] = CreateTime;
                                }

                                httpSearchFenceListener.success(fenceWxUser, deleteIds, createTimes);
                            }
                        } else {
                            httpSearchFenceListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Transport failures are ignored here as well; the listener is only called when a
                // reply arrives and parses.
                @Override
                public void onReqFailed(String s, int connect_type) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a fence link by its FenceWxUser value, which searchFence returns in fenceWxUser.
     * Success follows the Success flag.
     */
    public void deleteFence(int fenceWxUser, final HttpResultListener.HttpDeleteFenceListener httpDeleteFenceListener) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("FenceWxUser", fenceWxUser);
            mHttpLink.setMediaType(0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/FenceManagementApi/DeleteFenceWxUser", 1, object.toString(), null, 0,
                    new HttpLink.ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String s) {
                            try {
                                JSONObject object = new JSONObject(s);
                                boolean isSuccess = object.optBoolean("Success");
                                String Message = object.optString("Message");
                                if (isSuccess) {
                                    httpDeleteFenceListener.success();
                                } else {
                                    httpDeleteFenceListener.fail(Message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReqFailed(String s, int connect_type) {
                            httpDeleteFenceListener.fail(s);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists completed trips for a terminal key with Skip and Limit. Code 0 with an empty array
     * calls emptyData, and code 0 with entries calls success.
     */
    public void searchTripTrack(String TerminalKey, int Skip, int Limit, final HttpResultListener.HttpSearchTripTrackListener httpSearchTripTrackListener) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("TerminalKey", TerminalKey);
            object.putOpt("Skip", Skip);
            object.putOpt("Limit", Limit);
            mHttpLink.setMediaType(0);
            int connecttype = 0;
            if (mApplication.getTCPServer() == 1) {
                connecttype = 1;
            }
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/WxTerminalApi/SearchTripTrack", 1, object.toString(),
                    null, connecttype, new HttpLink.ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String s) {
                            try {
                                JSONObject object = new JSONObject(s);
                                boolean isSuccess = object.optBoolean("Success");
                                String Message = object.optString("Message");
                                JSONArray jsonArray = object.optJSONArray("Result");
                                int code = object.optInt("Code");
                                if (code == 0 && jsonArray != null) {
                                    if (jsonArray.length() == 0) {
                                        httpSearchTripTrackListener.emptyData();
                                    } else {
                                        List<ItineraryData> list = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object1 = jsonArray.optJSONObject(i);
                                            String Start_Address = object1.optString("Start_Address");
                                            String End_Address = object1.optString("End_Address");
                                            // Start and end times get the same T-to-space change
                                            // as the position calls. optString returns an empty
                                            // string for a missing time, so replace never sees
                                            // null.
                                            String Start_Time = object1.optString("Start_Time").replace("T", " ");
                                            String End_Time = object1.optString("End_Time").replace("T", " ");
                                            double Start_Lat = object1.optDouble("Start_Lat");
                                            double Start_Lon = object1.optDouble("Start_Lon");
                                            double End_Lon = object1.optDouble("End_Lon");
                                            double End_Lat = object1.optDouble("End_Lat");
                                            double Speed = object1.optDouble("Speed");
                                            double Mileage = object1.optDouble("Mileage");

                                            ItineraryData itineraryData = new ItineraryData(Start_Address, End_Address, Start_Time,
                                                    End_Time, Start_Lon, Start_Lat, End_Lon, End_Lat, Speed, Mileage);
                                            list.add(itineraryData);
                                        }
                                        httpSearchTripTrackListener.success(list);
                                    }
                                } else {
                                    httpSearchTripTrackListener.fail(Message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReqFailed(String s, int connect_type) {
                            httpSearchTripTrackListener.fail(s);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends one command with a single named argument and waits for the device's result. For
     * example, argName "lock" with argValue 1 sends CommandArg {"lock":1} with the given Timeout.
     */
    public void remoteControl(String Key, String CommandType, String argName, int argValue,
                              int Timeout, final HttpResultListener.HttpRemoteControlListener mHttpRemoteControlListener) {
        try {
            JSONObject object = new JSONObject();
            object.putOpt("Key", Key);
            object.putOpt("CommandType", CommandType);

            JSONObject CommandArg = new JSONObject();
            CommandArg.putOpt(argName, argValue);
            object.putOpt("CommandArg", CommandArg);
            object.putOpt("Timeout", Timeout);

            int connecttype = 0;
            if (mApplication.getTCPServer() == 1) {
                connecttype = 1;
            }
            // Unlike most methods here, no setMediaType(0) call precedes this request.
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/CommandServer/SendDownMessageWithRet", 1, object.toString(), null, connecttype, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONObject jsonObject = object.optJSONObject("Result");
                        int code = object.optInt("Code");
                        if (code == 0 && jsonObject != null) {
                            String CommandState = jsonObject.optString("CommandState");
                            // Only the fixed success text in CommandState counts as success. Any
                            // other state, including an empty one, goes to fail with that state
                            // text.
                            if ("执行成功".equals(CommandState)) {
                                mHttpRemoteControlListener.success();
                            } else {
                                mHttpRemoteControlListener.fail(CommandState);
                            }
                        } else {
                            mHttpRemoteControlListener.fail(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReqFailed(String s, int connect_type) {
                    mHttpRemoteControlListener.fail(s);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置设备自定义参数
     *
     * @param TerminalIdList
     * @param RespondImmediate
     * @param CustomContent
     * @param mHttpRemoteControlListener
     */
    public void remoteControlSetting(String[] TerminalIdList, int RespondImmediate, final String CustomContent, final HttpResultListener.HttpRemoteControlListener mHttpRemoteControlListener) {
        // TerminalIdList must hold at least one id. Index 0 is read by the log line before the try
        // block, so an empty array throws to the caller, and only that first id is sent.
        LogUtils.i(TAG, "---remoteControlSetting----" + TerminalIdList[0] + "," + CustomContent);
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(TerminalIdList[0]);
            object.putOpt("TerminalIdList", jsonArray);
            // SendWay and SendDirectly are fixed at 1. The custom text goes out as a single Param
            // entry whose name is CustomContent.
            object.putOpt("SendWay", 1);
            //立即响应
            object.putOpt("RespondImmediate", RespondImmediate);
            object.putOpt("SendDirectly", 1);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.putOpt("name", "CustomContent");
            jsonObject1.putOpt("value", CustomContent);
            JSONArray jsonArray2 = new JSONArray();
            jsonArray2.put(jsonObject1);
            object.putOpt("Param", jsonArray2);

            // Sent on connect type 1 without a setMediaType call. Success requires Code 0 together
            // with a Result object.
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/TerminalApi/SettingParam", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONObject jsonObject = object.optJSONObject("Result");
                        int code = object.optInt("Code");
                        if (code == 0 && jsonObject != null) {
                            if (mHttpRemoteControlListener != null) {
                                mHttpRemoteControlListener.success();
                            }
                        } else {
                            if (mHttpRemoteControlListener != null) {
                                mHttpRemoteControlListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mHttpRemoteControlListener != null) {
                            mHttpRemoteControlListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpRemoteControlListener != null) {
                        mHttpRemoteControlListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr----" + e.getMessage());
            if (mHttpRemoteControlListener != null) {
                mHttpRemoteControlListener.fail(e.getMessage());
            }
        }
    }

    /**
     * 获取配置密码
     *
     * @param mHttpNetConfigListener
     */
    public void get_setting_password(final HttpResultListener.HttpNetConfigListener mHttpNetConfigListener) {
        // Fetches a configuration password from a separate host. Mode 3 is used with no body, no
        // headers and connect type 1, and the reply must be a JSON object.
        LogUtils.i(TAG, "---get_setting_password----");
        try {

            mHttpLink.requestAsyn("http://gps.device-config.example:8099/data-ao/password.txt", 3, null, null, 1, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The fallback null makes a missing key fail the isEmpty test, so
                        // success_password is only called with a non-empty value.
                        String mPassCode = object.optString("zhimai", null);
                        if (!TextUtils.isEmpty(mPassCode)) {
                            if (mHttpNetConfigListener != null) {
                                mHttpNetConfigListener.success_password(mPassCode);
                            }
                        } else {
                            if (mHttpNetConfigListener != null) {
                                mHttpNetConfigListener.fail("erorr");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mHttpNetConfigListener != null) {
                            mHttpNetConfigListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpNetConfigListener != null) {
                        mHttpNetConfigListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr----" + e.getMessage());
            if (mHttpNetConfigListener != null) {
                mHttpNetConfigListener.fail(e.getMessage());
            }
        }
    }

    /**
     * 远程控制获取设备自定义参数
     *
     * @param terminalKey
     * @param mHttpDeviceInfoListener
     */
    public void remoteControlGETSetting(String terminalKey, final HttpResultListener.HttpDeviceInfoListener mHttpDeviceInfoListener) {
        // Reads a terminal's settings and returns the CustomContent entry that
        // remoteControlSetting writes, as a map with FieldName and Value. terminalType is fixed at
        // 0.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("terminalKey", terminalKey);
            object.putOpt("terminalType", 0);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/TerminalApi/GetSettingParam", 1, object.toString(), null, 0, new HttpLink.ReqCallBack<String>() {

                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        JSONArray jsonArray = object.optJSONArray("Result");
                        String Message = object.optString("Message");
                        int code = object.optInt("Code");
                        if (code == 0 && jsonArray != null) {
                            HashMap<String, Object> map = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                if (object1 != null) {
                                    // The match ignores case, and the loop stops at the first hit,
                                    // so with duplicate entries the earliest one wins.
                                    if (object1.optString("FieldName").equalsIgnoreCase("CustomContent")) {
                                        map = new HashMap<>();
                                        map.put("FieldName", object1.optString("FieldName"));
                                        map.put("Value", object1.optString("Value"));
                                        break;
                                    }
                                }
                            }

                            // Code 0 with no matching entry is reported as fail with a fixed
                            // empty-data message rather than as success.
                            if (mHttpDeviceInfoListener != null) {
                                if (map != null) {
                                    mHttpDeviceInfoListener.successInfo(map);
                                } else {
                                    mHttpDeviceInfoListener.fail("数据为空");
                                }
                            }
                        } else {
                            if (mHttpDeviceInfoListener != null) {
                                mHttpDeviceInfoListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mHttpDeviceInfoListener != null) {
                            mHttpDeviceInfoListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpDeviceInfoListener != null) {
                        mHttpDeviceInfoListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr----" + e.getMessage());
            if (mHttpDeviceInfoListener != null) {
                mHttpDeviceInfoListener.fail(e.getMessage());
            }
        }
    }

    /**
     * 获取所有分类
     *
     * @param mHttpShoppingListener
     */
    public void shop_getShopType(final int isshowback, final HttpResultListener.HttpShoppingListener mHttpShoppingListener) {
        // Loads up to 200 store items filtered by StatusSearch equal to isshowback. It refills the
        // application's shop lists by Commoditytype before telling the listener.
        LogUtils.i(TAG, "---shop_getShopType----");
        JSONObject object = new JSONObject();
        try {

            JSONObject filter = new JSONObject();
            filter.putOpt("action", "0");
            filter.putOpt("name", "StatusSearch");
            filter.putOpt("value", isshowback);
            JSONArray filter_array = new JSONArray();
            filter_array.put(filter);
            object.putOpt("filters", filter_array);
            object.putOpt("skip", 0);
            object.putOpt("limit", 200);
            object.putOpt("trigger", "查询");
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/NodeStoreApi/Search", 1, object.toString(),
                    null, 1, new HttpLink.ReqCallBack<String>() {

                        @Override
                        public void onReqSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                boolean isSuccess = object.optBoolean("Success");
                                String Message = object.optString("Message");
                                JSONObject jsonObject = object.optJSONObject("Result");
                                int code = object.optInt("Code");
                                if (code == 0 && jsonObject != null) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("Items");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        // The six lists are cleared only when the reply has items.
                                        // An empty or failed reply keeps the previous contents.
                                        mApplication.shopdata_top.clear();
                                        mApplication.shopdata_car.clear();
                                        mApplication.shopdata_peijian.clear();
                                        mApplication.shopdata_adv.clear();
                                        mApplication.shopdata_adv_new.clear();
                                        mApplication.shopdata_carType.clear();

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            ShopInfo mInfo = new ShopInfo();
                                            // A missing Commoditytype gives -1, and so does any
                                            // value other than 2, 3, 4, 6, 7 or 8. Such items are
                                            // built but not added to any list.
                                            int shop_type = mInfo.shop_type = jsonArray.optJSONObject(i).optInt("Commoditytype", -1);
                                            mInfo.shop_id = jsonArray.optJSONObject(i).optInt("Id", -1);
                                            mInfo.price = jsonArray.optJSONObject(i).optString("Present");
                                            mInfo.name = jsonArray.optJSONObject(i).optString("Name");
                                            mInfo.img_url = jsonArray.optJSONObject(i).optString("StoreCover");
                                            String details = jsonArray.optJSONObject(i).optString("Details");
                                            if (!TextUtils.isEmpty(details)) {
                                                // Details is passed through Uri.parse and toString
                                                // before it is stored as shop_msg. It stays unset
                                                // when the field is empty.
                                                mInfo.shop_msg = Uri.parse(details).toString();
                                            }
                                            mInfo.web_shop = jsonArray.optJSONObject(i).optString("WebAddress");
                                            mInfo.shop_adress = jsonArray.optJSONObject(i).optString("StoreAddress");
                                            jsonArray.optJSONObject(i).optInt("Hot", -1);
                                            if (shop_type == 2) {
                                                mApplication.shopdata_car.add(mInfo);
                                            } else if (shop_type == 3) {
                                                mApplication.shopdata_peijian.add(mInfo);
                                            } else if (shop_type == 4) {
                                                mApplication.shopdata_top.add(mInfo);
                                            } else if (shop_type == 7) {
                                                mApplication.shopdata_adv.add(mInfo);
                                            } else if (shop_type == 6) {
                                                mApplication.shopdata_carType.add(mInfo);
                                            } else if (shop_type == 8) {
                                                mApplication.shopdata_adv_new.add(mInfo);
                                            }

                                        }
                                        if (mHttpShoppingListener != null) {
                                            // success(1) means the lists were refilled and
                                            // success(0) means the reply had no items; callers
                                            // read the lists from the application afterwards.
                                            mHttpShoppingListener.success(1);
                                        }
                                    } else {
                                        if (mHttpShoppingListener != null) {
                                            mHttpShoppingListener.success(0);
                                        }
                                    }
                                } else {
                                    // As in the other calls, Code 4 or 5 triggers a re-login with
                                    // stored credentials and a retry message. Any other non-zero
                                    // code passes the server Message to fail.
                                    if(code==5 || code==4){
                                        if(!TextUtils.isEmpty(mApplication.mUserInfo.userName)
                                                && !TextUtils.isEmpty(mApplication.mUserInfo.password)){
                                            loginPassword(mApplication.mUserInfo.userName,mApplication.mUserInfo.password,1,null);
                                        }
                                        if (mHttpShoppingListener != null) {
                                            mHttpShoppingListener.fail("再试一次");
                                        }
                                    }
                                    else if (mHttpShoppingListener != null) {
                                        mHttpShoppingListener.fail(Message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mHttpShoppingListener != null) {
                                    mHttpShoppingListener.fail(e.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onReqFailed(String errorMsg, int connect_type) {
                            if (mHttpShoppingListener != null) {
                                mHttpShoppingListener.fail(errorMsg);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr----" + e.getMessage());
            if (mHttpShoppingListener != null) {
                mHttpShoppingListener.fail(e.getMessage());
            }
        }
    }

    /***
     * 获取商品详情
     * @param store_id
     * @param mHttpShoppingListener
     */
    public void shop_getShopInfo(final int store_id, final HttpResultListener.HttpShoppingListener mHttpShoppingListener) {
        // Loads one store item. The item's first photo URL goes into img_xiangqing_url and, when
        // it is non-empty, the whole ShopInfo goes to successInfo.
        LogUtils.i(TAG, "---shop_getShopInfo----");
        JSONObject object = new JSONObject();
        try {

            object.putOpt("Id", store_id);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/NodeStoreApi/getStoreInfo", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isSuccess = object.optBoolean("Success");
                        String Message = object.optString("Message");
                        JSONObject jsonObject = object.optJSONObject("Result");

                        int code = object.optInt("Code");
                        if (code == 0 && jsonObject != null) {
                            JSONObject object_item = jsonObject.optJSONObject("Items");
                            if (object_item != null) {
                                ShopInfo mInfo = new ShopInfo();
                                mInfo.shop_type = object_item.optInt("Commoditytype", -1);
                                mInfo.shop_id = object_item.optInt("Id", -1);
                                mInfo.price = object_item.optString("Present");
                                mInfo.name = object_item.optString("Name");
                                mInfo.img_url = object_item.optString("CoverSrc");

                                String details = object_item.optString("Details");
                                if (!TextUtils.isEmpty(details)) {
                                    try {
                                        // Details is URL-decoded as UTF-8 here, whereas
                                        // shop_getShopType only re-parses it as a Uri. An
                                        // unsupported encoding leaves shop_msg unset.
                                        mInfo.shop_msg = URLDecoder.decode(details, "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        LogUtils.e(TAG, "---erorr--URLDecoder--" + e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                                mInfo.web_shop = object_item.optString("WebAddress");
                                mInfo.shop_adress = object_item.optString("StoreAddress");
                                String Photos = object_item.optString("Photos");
                                Photos.replace(' ', '\\');
                                // Photos must be a JSON array in string form. An unparsable value
                                // throws JSONException, which the catch below turns into fail.
                                JSONArray mPhotoArray = new JSONArray(Photos);
                                if (mPhotoArray.length() > 0) {
                                    JSONObject itemobj = mPhotoArray.optJSONObject(0);
                                    if (itemobj != null) {
                                        mInfo.img_xiangqing_url = itemobj.optString("url");
                                    }
                                    // When the first photo has no url, or is not an object, no
                                    // listener method is called at all.
                                    if (mHttpShoppingListener != null && !TextUtils.isEmpty(mInfo.img_xiangqing_url)) {
                                        mHttpShoppingListener.successInfo(mInfo);
                                    }
                                } else {
                                    // An empty photo array reports success(0) and carries no
                                    // ShopInfo.
                                    if (mHttpShoppingListener != null) {
                                        mHttpShoppingListener.success(0);
                                    }
                                }
                            } else {
                                // A reply without Items only logs, so the listener gets no
                                // callback.
                                LogUtils.e(TAG, "---erorr--object_item is null--");
                            }
                        } else {
                            if (mHttpShoppingListener != null) {
                                mHttpShoppingListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mHttpShoppingListener != null) {
                            mHttpShoppingListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpShoppingListener != null) {
                        mHttpShoppingListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr----" + e.getMessage());
            if (mHttpShoppingListener != null) {
                mHttpShoppingListener.fail(e.getMessage());
            }
        }
    }

    public void GetDeviceCarType(final String terminalId, final HttpResultListener.HttpShoppingListener mHttpShoppingListener) {
        LogUtils.i(TAG, "---GetDeviceCarType:" + terminalId);
        // An empty or null terminalId returns before any request is made, and the listener is
        // never called.
        if (TextUtils.isEmpty(terminalId)) return;
        JSONObject object = new JSONObject();
        try {

            object.putOpt("TerminalId", terminalId);
            mHttpLink.requestAsyn("https://www.fleet-server.example/apis/NodeTerminalApi/GetVehicelType", 1, object.toString(), null, 1, new HttpLink.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String Message = object.optString("Message");
                        JSONObject jsonObject = object.optJSONObject("Result");

                        int code = object.optInt("Code");
                        if (code == 0 && jsonObject != null) {
                            {
                                // The model list is cleared and holds at most this one entry after
                                // the call.
                                mApplication.shopdata_carType_xinhao.clear();
                                ShopInfo mInfo = new ShopInfo();
                                mInfo.name = jsonObject.optString("VehicleTypeName");
                                String VehicleTypeImg = jsonObject.optString("VehicleTypeImg");
                                // An image path of 10 characters or fewer is treated as absent,
                                // and then nothing is added. For example, "a/b.png" (7 characters)
                                // is skipped.
                                if (!TextUtils.isEmpty(VehicleTypeImg) && VehicleTypeImg.length() > 10) {
                                    mInfo.img_url = "http://www.fleet-server.example/apis/" + VehicleTypeImg;
                                    mApplication.shopdata_carType_xinhao.add(mInfo);
                                }
                                // success(1) is sent even when no image was added, so callers must
                                // check whether shopdata_carType_xinhao is empty.
                                if (mHttpShoppingListener != null) {
                                    mHttpShoppingListener.success(1);
                                }
                            }
                        } else {
                            if (mHttpShoppingListener != null) {
                                mHttpShoppingListener.fail(Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mHttpShoppingListener != null) {
                            mHttpShoppingListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpShoppingListener != null) {
                        mHttpShoppingListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr----" + e.getMessage());
            if (mHttpShoppingListener != null) {
                mHttpShoppingListener.fail(e.getMessage());
            }
        }
    }

    /**
     * Lists the purchasable plans for a SIM on a separate service. Mode 0 sends the card number
     * and token as request headers with no body.
     */
    public void get_sim_taocan(String token, String iccid, final HttpResultListener.HttpSimInfoListener mHttpSimInfoListener) {

        try {
            HashMap<String, String> header = new HashMap<>();
            header.put("cNo", iccid);
            header.put("token", token);
            header.put("business", "false");
            header.put("current", "false");
            String url = "https://api.simcard-server.example//v1/purchase";
            mHttpLink.requestAsyn(url, 0, null, header, 0, new HttpLink.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                        JSONObject object1 = new JSONObject(result);
                        // Strict getInt and getJSONObject throw when code or result is missing.
                        // The catch below handles any Exception, so the listener gets fail with
                        // the parser's message.
                        int code = object1.getInt("code");
                        JSONObject result_object = object1.getJSONObject("result");
                        // Plans are read from the array stored under the key "1" inside result. A
                        // missing key leads to fail with the code in the message.
                        JSONArray list_array = result_object.optJSONArray("1");
                        if (list_array != null && code == 0) {
                            if (list_array.length() == 0) {
                                if (mHttpSimInfoListener != null) {
                                    mHttpSimInfoListener.success(list);
                                }
                            } else {
                                for (int i = 0; i < list_array.length(); i++) {
                                    JSONObject object2 = list_array.optJSONObject(i);
                                    if (object2 != null) {
                                        long pkgNo = object2.optLong("pkgNo");
                                        String name = object2.optString("name");
                                        int pType = object2.optInt("pType");
                                        int bType = object2.optInt("bType");
                                        double price = object2.optDouble("price");
                                        // Entries without a name are skipped. The list can
                                        // therefore be shorter than the array, and success may
                                        // receive an empty list.
                                        if (!TextUtils.isEmpty(name)) {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("pkgNo", pkgNo);
                                            map.put("name", name);
                                            map.put("pType", pType);
                                            map.put("price", price);
                                            map.put("bType", bType);
                                            list.add(map);
                                        }
                                    }
                                }
                                if (mHttpSimInfoListener != null) {
                                    mHttpSimInfoListener.success(list);
                                }
                            }
                        } else {
                            if (mHttpSimInfoListener != null) {
                                mHttpSimInfoListener.fail("数据错误 code = " + code);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "---erorr---get_sim_taocan---" + e.getMessage());
                        if (mHttpSimInfoListener != null) {
                            mHttpSimInfoListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpSimInfoListener != null) {
                        mHttpSimInfoListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr---get_sim_taocan---" + e.getMessage());
            if (mHttpSimInfoListener != null) {
                mHttpSimInfoListener.fail(e.getMessage());
            }
        }
    }

    /**
     * Reads one SIM's status. The six fields are copied into a map with their reply names; missing
     * numbers become 0 or NaN and missing strings become empty.
     */
    public void get_sim_info(String token, String CNo, final HttpResultListener.HttpSimInfoListener mHttpSimInfoListener) {
        try {
            HashMap<String, String> header = new HashMap<>();
            header.put("cNo", CNo);
            header.put("token", token);
            String url = "https://api.simcard-server.example//v1/card";
            mHttpLink.requestAsyn(url, 0, null, header, 0, new HttpLink.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        JSONObject object1 = new JSONObject(result);
                        int code = object1.getInt("code");
                        // getJSONObject throws rather than returning null, so a missing result
                        // ends up in the catch and reaches fail through it.
                        JSONObject result_object = object1.getJSONObject("result");
                        if (result_object != null && code == 0) {
                            int opState = result_object.optInt("opState");
                            String aDate = result_object.optString("aDate");
                            String invDate = result_object.optString("invDate");
                            String cState = result_object.optString("cState");
                            double lPFlow = result_object.optDouble("lPFlow");
                            int sdState = result_object.optInt("sdState");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("opState", opState);
                            map.put("aDate", aDate);
                            map.put("cState", cState);
                            map.put("sdState", sdState);
                            map.put("lPFlow", lPFlow);
                            map.put("invDate", invDate);
                            if (mHttpSimInfoListener != null) {
                                mHttpSimInfoListener.success_Siminfo(map);
                            }
                        } else {
                            if (mHttpSimInfoListener != null) {
                                mHttpSimInfoListener.fail("数据错误 code = " + code);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "---erorr---get_sim_info---" + e.getMessage());
                        if (mHttpSimInfoListener != null) {
                            mHttpSimInfoListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpSimInfoListener != null) {
                        mHttpSimInfoListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr---get_sim_info---" + e.getMessage());
            if (mHttpSimInfoListener != null) {
                mHttpSimInfoListener.fail(e.getMessage());
            }
        }
    }

    public void get_sim_taocan_xufei(String CNo, long package_id, int value, int type_month, final HttpResultListener.HttpSimInfoListener mHttpSimInfoListener) {

        try {
            HashMap<String, String> header = new HashMap<>();
            // The plan number, quantity and effImm are sent as headers. Each number is converted
            // with String.valueOf, for example a package_id of 12 becomes "12".
            header.put("pkgNo", String.valueOf(package_id));
            header.put("count", String.valueOf(value));
            header.put("effImm", String.valueOf(type_month));

            // The card number becomes the last path segment of the order URL, so it must not
            // contain characters that change the path.
            String url = "https://m.simcard-server.example/renew/order/" + CNo;

            mHttpLink.requestAsyn(url, 0, null, header, 0, new HttpLink.ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                        JSONObject object1 = new JSONObject(result);
                        int code = object1.getInt("code");
                        // result is an array of arrays, flattened into one list. For example,
                        // [[p1,p2],[p3]] with all names present gives three maps.
                        JSONArray result_object = object1.optJSONArray("result");
                        if (result_object != null && code == 0) {
                            if (result_object.length() == 0) {
                                if (mHttpSimInfoListener != null) {
                                    mHttpSimInfoListener.success(list);
                                }
                            } else {
                                for (int i = 0; i < result_object.length(); i++) {
                                    // Each inner element must itself be an array of objects. A
                                    // non-array element makes array null and stops the loop with
                                    // an exception, and only JSONException is caught in this
                                    // method.
                                    JSONArray array = result_object.optJSONArray(i);
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject object2 = array.optJSONObject(j);
                                        if (object2.length() > 0) {
                                            long pkgNo = object2.optLong("pkgNo");
                                            String name = object2.optString("name");
                                            int pType = object2.optInt("pType");
                                            int bType = object2.optInt("bType");
                                            double price = object2.optDouble("price");
                                            if (!TextUtils.isEmpty(name)) {
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("pkgNo", pkgNo);
                                                map.put("name", name);
                                                map.put("pType", pType);
                                                map.put("price", price);
                                                map.put("bType", bType);
                                                list.add(map);
                                            }
                                        }
                                    }
                                }
                                if (mHttpSimInfoListener != null) {
                                    mHttpSimInfoListener.success(list);
                                }
                            }
                        } else {
                            if (mHttpSimInfoListener != null) {
                                mHttpSimInfoListener.fail("数据错误 code = " + code);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "---erorr---get_sim_taocan---" + e.getMessage());
                        if (mHttpSimInfoListener != null) {
                            mHttpSimInfoListener.fail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg, int connect_type) {
                    if (mHttpSimInfoListener != null) {
                        mHttpSimInfoListener.fail(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr---get_sim_taocan_xufei---" + e.getMessage());
            if (mHttpSimInfoListener != null) {
                mHttpSimInfoListener.fail(e.getMessage());
            }
        }
    }

}

/*
 * Holds one user's session, car binding, device, SIM and location state in public mutable fields
 * that callers read and write directly, with no synchronisation. clear() resets only the login
 * portion and leaves everything else as it was.
 */
package com.jaltato.lexingcar.common;

import com.jaltato.lexingcar.bean.GPSData;

import java.util.ArrayList;

public class UserInfo {
    public String userName;
    public String loginId;
    public String token;
    public String password;
    public boolean isLogin;
    public boolean isBind;
    public boolean isLogin_web = false;
    public int binduserType = 0;
    public String terminal;
    public long loginTime;

    public String onLineMsg;
    public String mileage;
    public String mac;
    public String btSn;
    public String imei;
    public String carNumber;
    public String bindTime;
    public String token_fxft;
    /**
     * Starts at -1, not 0; clear() leaves both this and car_sim_opState untouched.
     */
    public double car_sim_lPFlow = -1;
    public String car_sim_date;
    public String car_sim_state;
    public int car_sim_opState = -1;

    public String device_version;
    public String device_imei;
    public String device_iccid;
    public String device_mac_temp;
    public long fxft_userid_time = 0;
    public int device_type = 0;

    public String device_nike = "我的爱车";

    /**
     * Created empty along with the object and never replaced or emptied by clear().
     */
    public ArrayList<String> device_mac_temp_list = new ArrayList<>();
    public GPSData mGPSData;
    public long GPSData_reshTime = 0;

    public int CarState = -1;

    public int is_mac_reset = 0;
    public String auto_ota_path;

    /**
     * Nulls or zeroes userName through mileage, including binduserType and loginTime; isLogin_web,
     * terminal, token_fxft, device, SIM, GPS and CarState fields keep their values.
     */
    public void clear() {
        userName = null;
        loginId = null;
        token = null;
        password = null;
        isLogin = false;
        isBind = false;
        binduserType = 0;
        loginTime = 0;
        onLineMsg = null;
        mileage = null;


    }
}

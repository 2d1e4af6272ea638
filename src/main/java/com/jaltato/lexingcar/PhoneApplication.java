/*
 * Acts as the app-wide Application object, so screens share one set of public fields rather than
 * passing state between them. onCreate builds the preferences helper, the BLE tool, the database
 * manager and empty user, itinerary and cycling objects, then seeds two BLE settings from saved
 * preferences. The stored version string under "sp_t_version" drives most capability checks (4G,
 * one-key, rear-mounted, web path, record type). That string is written by isBinding from the
 * bound device row, so until then those checks see the default "default". Device type and lock
 * bits are read from the BLE EBA2 buffer and written back to the user database and preferences;
 * ECU configuration bits are packed to and from a BCD byte array.
 */
package com.jaltato.lexingcar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.jaltato.lexingcar.bean.CyclingStatisticsBean;
import com.jaltato.lexingcar.bean.ItineraryDetailData;
import com.jaltato.lexingcar.bean.ShopInfo;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.ftp.FTPContants;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.log.SystemCrashLog;
import com.jaltato.lexingcar.utils.ByteTools;
import com.jaltato.lexingcar.utils.FileUtils;
import com.jaltato.lexingcar.utils.ProtocolTool;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.unistepnet.main.LinkService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Every field is public and is read and written directly by other code, with no synchronization in
 * this class, so callers on different threads see whatever was last assigned.
 */
public class PhoneApplication extends Application {

    public static final String TAG = "PhoneApplication";
    public static final String TAG_navi = "navi";
    public DBManager mManager;
    public UserInfo mUserInfo;
    public BleCTools mBleCTools;
    public static boolean IsTestUser=false;
    public boolean IsshowBtHinidialog=false;
    /**
     * Replaced by a fresh object in onCreate, so it is only null before the Application has been
     * created.
     */
    public ItineraryDetailData mDetailData = null;
    public CyclingStatisticsBean cyclingStatistics = null;
    public AudioRecord mAudioRecord;
    public int ecu_cmd_mode=1;
    public boolean Issuppout4GSet=true;
    /**
     * These shop lists start empty and are never filled or cleared in this class; callers own
     * their contents.
     */
    public ArrayList<ShopInfo> shopdata_top = new ArrayList<>();
    public ArrayList<ShopInfo> shopdata_peijian = new ArrayList<>();
    public ArrayList<ShopInfo> shopdata_car = new ArrayList<>();
    public ArrayList<ShopInfo> shopdata_adv = new ArrayList<>();
    public ArrayList<ShopInfo> shopdata_carType = new ArrayList<>();
    public ArrayList<ShopInfo> shopdata_adv_new = new ArrayList<>();
    public ArrayList<ShopInfo> shopdata_carType_xinhao = new ArrayList<>();

    public SpHelper mSpHelper;
    /**
     * Distinct request codes 1 to 5, so a permission result callback can tell which request came
     * back; keep them unique if more are added.
     */
    public static final int MAIN_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;
    public static final int NAVI_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 2;
    public static final int WINDOW_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 3;
    public static final int RECORD_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 4;
    public static final int BLUETOOTH_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 5;
    /**
     * Request code for the Bluetooth-enable activity, kept apart from the permission codes 1 to 5.
     */
    public final static int BLUETOOTH_ACtivity_REQUEST_OOPEN=0xa1;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        SystemCrashLog.init(this);
        // SpHelper must exist before the last two lines of onCreate, because those lines read the
        // saved battery type and voice lock switch from it.
        mSpHelper=new SpHelper(this);
        mBleCTools= BleCTools.getIntence(PhoneApplication.this);
        mManager = DBManager.getIntence(this);
        mUserInfo=new UserInfo();
        mDetailData = new ItineraryDetailData();
        cyclingStatistics = new CyclingStatisticsBean();
        // With nothing saved, the battery type defaults to 0 and the voice lock switch to 1;
        // getVotageNumber later picks its threshold table from beterry_number.
        mBleCTools.beterry_number=mSpHelper.getIntParameter("sp_beterry_type",0);
        mBleCTools.BT_voice_loack_switch=mSpHelper.getIntParameter("sp_jingyingshefang_switch",1);
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //固定字体缩放比例，不跟随系统字体大小
    @Override
    public Resources getResources() {
        // Runs on every getResources call, so system font-size changes never enlarge the app's
        // text.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // updateConfiguration is only called when the scale differs, so repeated calls cost
        // nothing once the scale is 1.0.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public DBManager getmDBManager() {
        return mManager;
    }

    public boolean IsDisPaly(){
        return false;
    }
    /**
     * Takes byte index of the BLE EBA2 read buffer and returns bit number bit of it as 0 or 1; the
     * index must lie inside that buffer.
     */
    public int getYiBiaoDeviceMsg(int index,int bit ){
        byte value =mBleCTools.read_BleEBA2_date[index];
        return getBit(value,bit);
    }

    public int getBit(int value, int index) {

        // The shift binds before &, so this is value & (1 << index), moved down to bit 0. Example:
        // value 0x12 with index 4 gives 0x10 >> 4 = 1. A negative byte is sign-extended first, so
        // bit 7 of (byte)0x80 still yields 1.
        return (value & 1 << index) >> index;

    }

    //从仪表数据同步桶锁状态和设备类型
    public int updateYiBiaoDeviceMsg(){
        // Bit 0 of EBA2 byte 10 is copied every call and can switch back to 0.
        card_carKeyStarType=getYiBiaoDeviceMsg(10,0);
        // The lock flag only ever moves from 0 to 1 here: once set, later reads of bit 4 of byte
        // 11 are ignored.
        if(card_carBarrellock==0)
            card_carBarrellock=getYiBiaoDeviceMsg(11,4);
        int savedBarrellock=0;
        // The saved lock state is kept in preferences under the device serial as key; a serial
        // shorter than 10 characters is treated as saved 0.
        if(!TextUtils.isEmpty(mUserInfo.btSn)&&mUserInfo.btSn.length()>=10)
            savedBarrellock=getSpHelper().getIntParameter(mUserInfo.btSn,0);
        // Preferences are written only when the live flag and the saved value disagree, which
        // avoids a write on every sync.
        if(card_carBarrellock==1){
            if(savedBarrellock==0)
                getSpHelper().setParameter(mUserInfo.btSn,card_carBarrellock);
        }else if(savedBarrellock==1)
            getSpHelper().setParameter(mUserInfo.btSn,card_carBarrellock);
        // Masked with 0xFF so type bytes above 127 compare as positive values against the stored
        // int.
        int deviceType=mBleCTools.read_BleEBA2_date[0]&0xFF;
        if(deviceType!=mUserInfo.device_type){
            mUserInfo.device_type=deviceType;
            // The changed type is persisted to the user table only for a bound user; unbound users
            // keep it in memory alone.
            if(mUserInfo.isBind)
                DBManager.getIntence(this).UpdateUser(mUserInfo.userName, mUserInfo.loginId, null,null, null,null, false,0,mUserInfo.btSn,10000,null,null,null,String.valueOf(mUserInfo.device_type),null,null);
        }
        // Always returns 0; callers learn the outcome from the updated fields.
        return 0;
    }

    public boolean IsHIDDevice(){
        return false;
    }
    public boolean IsOnelyBle(){
        return false;
    }
    public boolean IsOnelyNavi(){
        return false;
    }
    public boolean isSupportOneKey(){
        // Starts true and turns false only for the listed version prefixes, so an unset version
        // ("default") counts as supporting one-key.
        boolean isZYZMType=true;
        if(GetDevices().startsWith("A1-002")||GetDevices().startsWith("A2-002")
                ||GetDevices().startsWith("A2-005")||GetDevices().startsWith("A5-001")||GetDevices().startsWith("A8-001")
                ||GetDevices().startsWith("HB-513")||GetDevices().startsWith("B2-001")
                ||GetDevices().startsWith("AA-001"))
            isZYZMType=false;
        return  isZYZMType;
    }
    /**
     * Of these card_ flags, only card_carKeyStarType and card_carBarrellock are written in this
     * class, by updateYiBiaoDeviceMsg; the rest keep their defaults unless other code sets them.
     */
    public int  card_jsonversion=0;
    public int card_autoFlame=1;//自动点火
    public int card_warnType=1;//报警器
    public int card_carFindType=1;//寻车
    public int card_carKeyStarType=0;//遥控启动
    public int card_carBarrellock=0;//桶锁
    public int card_startType=1;//启动模式
    public int card_carbtConnect=0;//蓝牙连接
    public int card_carspeedWarnSwitch=1;//限速报警

    /// /////////一表机/////////
    public int BT_system_reset=1;//车机恢复
    public int device_trun_switch=1;//车机开关机
    /**
     * None of these yb_ fields is read or written elsewhere in this class; they only carry the
     * defaults shown.
     */
    public int yb_card_autoFlame=0;//自动点火
    public int yb_card_warnType=1;//报警器
    public int yb_card_carFindType=0;//寻车
    public int yb_card_carKeyStarType=0;//遥控启动
    public int yb_card_startType=0;//启动模式
    public int yb_card_carbtConnect=0;
    public int yb_card_carbtConnectState=0;

    public int yb_card_carspeedWarnSwitch=1;//限速报警

    public int yb_card_cartimeSwitch=1;//时间校准
    public int yb_card_carnaviSwitch=1;//导航
    public int yb_card_cardaymodeSwitch=1;//昼夜模式

    public int yb_card_oneKeyState=0;//一键设防状态
    public int yb_card_PKEState=0;//PKE状态
    public int yb_card_DCFState=0;
    public int yb_card_carSpk_box=0;//车机音频
    public int yb_card_beenp=0;

    public int yb_card_car_hid_swit=0;//hid开关
    /// /////////一表机/////////

    public boolean IsbindBox=false;//是否绑定盒子
    public int HB_Device_Mode=0;
    public boolean Is_User_bind=false;
    /**
     * Maps a pack voltage to a level 0 to 5 using the threshold table chosen by beterry_number (0
     * to 5); each threshold is an inclusive upper bound. Any other battery type returns 5.
     */
    public  int getVotageNumber( float votage){
        int level_softage=0;
        // Example for type 0: 45.5 V is above 45.0 and at most 46, so the level is 2; exactly 43.5
        // V gives 0, and 48.1 V gives 5.
        if( mBleCTools.beterry_number==0){
            if(votage<=43.5)
                level_softage=0;
            else if(votage<=45.0)
                level_softage=1;
            else if(votage<=46)
                level_softage=2;
            else if(votage<=47)
                level_softage=3;
            else if(votage<=48)
                level_softage=4;
            else
                level_softage=5;
        }else if( mBleCTools.beterry_number==1){
            if(votage<=44)
                level_softage=0;
            else if(votage<=47.0)
                level_softage=1;
            else if(votage<=48)
                level_softage=2;
            else if(votage<=49)
                level_softage=3;
            else if(votage<=50.5)
                level_softage=4;
            else
                level_softage=5;
        }else if( mBleCTools.beterry_number==2) {
            if (votage <= 53.5)
                level_softage = 0;
            else if (votage <= 55.5)
                level_softage = 1;
            else if (votage <= 57.5)
                level_softage = 2;
            else if (votage <= 58.5)
                level_softage = 3;
            else if (votage <= 61)
                level_softage = 4;
            else
                level_softage = 5;
        }else if( mBleCTools.beterry_number==3) {
            if (votage <= 54.5)
                level_softage = 0;
            else if (votage <= 57)
                level_softage = 1;
            else if (votage <= 59.5)
                level_softage = 2;
            else if (votage <= 62)
                level_softage = 3;
            else if (votage <= 65)
                level_softage = 4;
            else
                level_softage = 5;
        }else if(  mBleCTools.beterry_number==4) {
            if (votage <= 64)
                level_softage = 0;
            else if (votage <= 66)
                level_softage = 1;
            else if (votage <= 68)
                level_softage = 2;
            else if (votage <= 70)
                level_softage = 3;
            else if (votage <= 73)
                level_softage = 4;
            else
                level_softage = 5;
        }else if(  mBleCTools.beterry_number==5) {
            if (votage <= 66.5)
                level_softage = 0;
            else if (votage <= 69)
                level_softage = 1;
            else if (votage <= 72)
                level_softage = 2;
            else if (votage <= 74)
                level_softage = 3;
            else if (votage <= 76)
                level_softage = 4;
            else
                level_softage = 5;
        }else
            level_softage = 5;
        return  level_softage ;
    }
    /**
     * Returns 1, 0 or 2 from the bound serial, the live BLE device-type byte, or the stored type
     * when disconnected, falling back to GetVersionIS4G. It can also write the device type to the
     * user table as a side effect.
     */
    public int GetVersionNewstype(){
        int ddevide=mBleCTools.read_BleEBA2_date[0]&0xFF;
        // A bound serial starting with "FCE4" returns 1 at once, before any BLE or database check.
        if(mUserInfo.isBind&&!TextUtils.isEmpty(mUserInfo.btSn)&& mUserInfo.btSn.startsWith("FCE4"))
            return 1;
        //蓝牙连接
        if(mBleCTools.isBleConnect()&&mBleCTools.read_BleEBA2_date_ok){
            // While connected with a complete EBA2 read, the in-memory type follows the live byte;
            // the database is updated only if its stored type is empty or different, so a matching
            // row is not rewritten.
            if(mUserInfo.isBind&&mUserInfo.device_type!=ddevide) {
                mUserInfo.device_type=ddevide;
                String device_type= (String) mManager.getDBValue("user_message","login_id",mUserInfo.loginId,"device_type",mUserInfo.btSn);
                if(TextUtils.isEmpty(device_type)||(!TextUtils.isEmpty(device_type)&&Integer.valueOf(device_type)!= mUserInfo.device_type))
                    DBManager.getIntence(this).UpdateUser(mUserInfo.userName, mUserInfo.loginId, null,null, null,null, false,0,mUserInfo.btSn,10000,null,null,null,String.valueOf(mUserInfo.device_type),null,null);
            }
        // Example: connected with type byte 10 and a stored version starting "HB-509" returns 1;
        // the same byte with a non-4G version returns 2. Types 0 or 1 return 1 or 0 by the same 4G
        // check.
        if(ddevide==0||ddevide==1){
            if(GetVersionIS4G())
                return 1;//4G
            else
                return 0;
        }else if(ddevide==10){
                if(GetVersionIS4G())
                    return 1;//4G
                else
                    return 2;
          }else if(ddevide==20||ddevide==21){
            // Types 20 and 21 return 1 whatever the version. Any other connected type falls
            // through to the 4G check at the end.
            return 1;
          }
        }else{
            //未连接蓝牙
            if(mUserInfo.isBind) {
                // While disconnected, the database is queried only when its last-read type
                // (DB_de_type) differs from the in-memory type, so repeated calls reuse the cached
                // value.
                if(DB_de_type!=mUserInfo.device_type){
                String device_type= (String) mManager.getDBValue("user_message","login_id",mUserInfo.loginId,"device_type",mUserInfo.btSn);

                if(!TextUtils.isEmpty(device_type)) {
                   mUserInfo.device_type = Integer.valueOf(device_type);
                   DB_de_type=mUserInfo.device_type;
                }
                }

           if(mUserInfo.device_type==20||mUserInfo.device_type==21)
               return 1;
            }
        }
         // Reached when no branch above returned: 1 for a 4G version string, else 0.
         if(GetVersionIS4G())
             return 1;
    return  0;
    }
    public void clearAllLogo(){
        // The logo folder sits beside the external cache directory, under its parent; after
        // deletion both logo preference keys go back to "default".
        File file=new File(getExternalCacheDir().getParent()+"/"+FTPContants.Logo_dir+"/");
        PhoneApplication.deleteDir(file);
        mSpHelper.setParameter("sp_update_app_logo","default");
        mSpHelper.setParameter("sp_json_type","default");
    }
    public boolean IsSupportYunBoxVersion(){
        String v=GetDevices();
        if(TextUtils.isEmpty(v))
            return  false;
        boolean b=false;
        // Requires at least 8 characters and 'Y' at index 6; "default" has 7 characters and so
        // returns false.
        if(v.length()>=8
                &&v.charAt(6)=='Y')
            b=true;
        else
            b=false;
        return b;
    }
    /**
     * Deletes children depth-first, because File.delete only removes an empty directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir!=null &&dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                //递归删除目录中的子目录下
                for (int i=0; i<children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    // Stops at the first child that fails to delete and returns false, leaving the
                    // remaining entries in place.
                    if (!success) {
                        return false;
                    }
                }
            }
            // 目录此时为空，可以删除
            return dir.delete();
        }
        // A null or missing path counts as success, so callers can clear a folder that was never
        // created.
        return true;
    }

    public int isBinding_number=0;

    public boolean setLogo(String str, ImageView Logo_main,  Context context) {
        // Returns false without touching the view when the bitmap can't be loaded, so the view
        // keeps its current image.
        Bitmap mLogo=FileUtils.getFileBitMap(str, context);
        if(mLogo!=null) {
            Logo_main.setImageBitmap(mLogo);
            return true;
        }
        return false;
    }

    public boolean userIsLogin() {
        boolean b = false;
        // An in-memory login wins; otherwise the logged-in row is restored from the database and
        // the HTTP headers are re-armed with its token.
        if (mUserInfo.isLogin)
            b = true;
        else {
            HashMap<String, String> hashMap = mManager.GetIsLoginUser();
            if (hashMap != null) {
                mUserInfo.loginId = hashMap.get("login_id");
                if (TextUtils.isEmpty(mUserInfo.loginId))
                    b = false;
                else {
                    mUserInfo.token = hashMap.get("token");
                    mUserInfo.userName = hashMap.get("user_name");
                    mUserInfo.password = hashMap.get("user_password");
                    // A restored row with no "time" value throws NullPointerException through
                    // requireNonNull, and a non-numeric one throws NumberFormatException.
                    mUserInfo.loginTime = Long.parseLong(Objects.requireNonNull(hashMap.get("time")));
                    mUserInfo.isLogin = true;
                    b = true;
                    // Headers are set only after isLogin is true, so requests sent after a
                    // successful restore carry the saved token.
                    HttpLink.getInstance(this).setHeaders(mUserInfo.token,0);
                }
            } else
                b = false;
        }
        return b;
    }
    public String getUserId_2(){
        return mUserInfo.loginId;
    }
    public boolean IsLocationBind() {
        boolean hzbind = false;
        // GetVersionNewstype runs up to twice here, and each run may query or update the database.
        if ((GetVersionNewstype() == 0 ||GetVersionNewstype() == 2)&&!GetVersionIS4G())
            hzbind = true;
        return hzbind;
    }
    public boolean isBinding(String loginId) {
        if (mUserInfo.isBind)
            return true;
        else {
            // Reset before counting, so the value reflects only this query and not earlier calls.
            isBinding_number=0;
            boolean isb = false;
            ArrayList<HashMap<String, String>> hashList = DBManager.getIntence(this).QueryDBValue("user_message", "login_id", loginId, "bind_device_number",null);
            LogUtils.i(TAG, "hashList = " + hashList.size() + ",loginId = " + loginId);
            String my_devive = null, my_devive_save = null;
            int index = 0;
            for (int i = 0; i < hashList.size(); i++) {
                my_devive = hashList.get(i).get("bind_device_number");
                String my_selector=hashList.get(i).get("device_selector");
                LogUtils.i(TAG, "my_device = " + my_devive + ",my_selector = " + my_selector);
                // Counts rows with a device serial, but the loop breaks at the selected row, so
                // rows after it are not counted. Example: rows A (selector 0), empty, B (selector
                // 1), C gives 2.
                if(!TextUtils.isEmpty(my_devive))
                    isBinding_number++;
                    // Remembers the first row that has a serial, with its index, as the fallback
                    // when no row is selected.
                    if (TextUtils.isEmpty(my_devive_save) && !TextUtils.isEmpty(my_devive)) {
                        my_devive_save = my_devive;
                        index = i;
                    }
                // A row is chosen only when it has a serial and device_selector parses to 1; a
                // non-numeric selector throws NumberFormatException.
                if (!TextUtils.isEmpty(my_devive) && !TextUtils.isEmpty(my_selector)&& Integer.valueOf(my_selector) == 1) {
                    isb = true;
                    mUserInfo.isBind = true;
                    mUserInfo.btSn = my_devive;
                    mUserInfo.imei=hashList.get(i).get("bt_imei");
                    mUserInfo.mac=hashList.get(i).get("bt_mac");
                    mUserInfo.binduserType=0;
                    mUserInfo.device_nike=hashList.get(i).get("device_nike");
                    if(!TextUtils.isEmpty(hashList.get(i).get("device_type")))
                        mUserInfo.device_type=Integer.valueOf(hashList.get(i).get("device_type"));
                    else
                         mUserInfo.device_type=0;
                    mUserInfo.device_version=hashList.get(i).get("device_version");
                    String device_type= hashList.get(i).get("device_type");
                    if(!TextUtils.isEmpty(device_type))
                        mUserInfo.device_type=Integer.valueOf(device_type);
                    mUserInfo.device_imei=hashList.get(i).get("device_imei");
                    mUserInfo.device_iccid=hashList.get(i).get("device_iccid");
                    break;
                }
            }
            //没有选中的设备时，使用第一个已绑定的设备
            if(!isb)
                my_devive=null;

            // Runs when no row was selected: the first bound row fills the user info instead.
            // Example: rows empty, A, B, all with selector 0, bind to A at index 1.
            if(TextUtils.isEmpty(my_devive)&&!TextUtils.isEmpty(my_devive_save)){
                my_devive=my_devive_save;
                isb = true;
                mUserInfo.isBind = true;
                mUserInfo.btSn = my_devive;
                mUserInfo.imei=hashList.get(index).get("bt_imei");
                mUserInfo.mac=hashList.get(index).get("bt_mac");
                mUserInfo.binduserType=0;
                mUserInfo.device_nike=hashList.get(index).get("device_nike");
                mUserInfo.device_version=hashList.get(index).get("device_version");
                if(!TextUtils.isEmpty(hashList.get(index).get("device_type")))
                    mUserInfo.device_type=Integer.valueOf(hashList.get(index).get("device_type"));
                else
                    mUserInfo.device_type=0;
                String device_type= hashList.get(index).get("device_type");
                if(!TextUtils.isEmpty(device_type))
                    mUserInfo.device_type=Integer.valueOf(device_type);
                mUserInfo.device_imei=hashList.get(index).get("device_imei");
                mUserInfo.device_iccid=hashList.get(index).get("device_iccid");
            }

            // With no serial at all the user is marked unbound; otherwise the bound device's
            // version is saved to "sp_t_version", which every version-string check in this class
            // reads.
            if (TextUtils.isEmpty(my_devive)) {
                mUserInfo.isBind = false;
                isb = mUserInfo.isBind;
            } else {
                isb = mUserInfo.isBind;
                if(!TextUtils.isEmpty(mUserInfo.device_version)){
                  getSpHelper().setParameter("sp_t_version",mUserInfo.device_version);}
            }
            return isb;
        }
    }
    /**
     * Caches the device type last read from the database while disconnected; starting at -1 forces
     * the first disconnected GetVersionNewstype call to query.
     */
    public int DB_de_type=-1;
    public void startRecord(){
        //检索权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without RECORD_AUDIO permission, recording is skipped silently; no permission
            // request is made here.
            return;
        } else {
            initAudioRecord();
             // Recording starts only when the recorder reports STOPPED, so a second call while
             // recording does nothing.
             if(mAudioRecord.getRecordingState()== AudioRecord.RECORDSTATE_STOPPED) {
                 mAudioRecord.startRecording();
             }
        }
    }
   public final void initAudioRecord(){

   }
    public void stopRecord(){
        // Stops only an active recording, then releases and clears the field so the native
        // recorder is not used after release.
        if(mAudioRecord!=null){
            if(mAudioRecord.getRecordingState()==AudioRecord.RECORDSTATE_RECORDING)
                mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord=null;
        }

    }

    @SuppressLint("MissingPermission")
    public String GetBtName(){
        // Builds the name from the connected BLE device name or, failing that, from the bound
        // serial after its first 8 characters; the default is "EM-BT".
        String name="EM-BT";
        if(mBleCTools.mCureentdevice!=null&&mBleCTools.mCureentdevice.getName()!=null&&!TextUtils.isEmpty(mBleCTools.mCureentdevice.getName())){
            // An 8-character device name keeps its first 4 characters; a name of 12 or more drops
            // the first 8 and last 4. Example: "ABCDEFGH1234WXYZ" gives "EM-BT2-1234". Names of 9
            // to 11 characters return "EM-BT".
            if(mBleCTools.mCureentdevice. getName().length()==8)
                name="EM-BT2-"+mBleCTools.mCureentdevice.getName().substring(0,4);
            else  if( mBleCTools.mCureentdevice. getName().length()>=12)
                name="EM-BT2-"+mBleCTools.mCureentdevice.getName().substring(8,  mBleCTools.mCureentdevice. getName().length()-4);
            return name;
        }else if(!TextUtils.isEmpty(mUserInfo.btSn) && mUserInfo.btSn.length() > 8)
            return "EM-BT2-"+mUserInfo.btSn.substring(8);
        else
          return name;
    }
    @SuppressLint("MissingPermission")
    public String GetHIDName(){
        // A connected device name of 8 or more characters is returned unchanged; shorter names and
        // a missing device use the serial after index 8 plus "-ble"; otherwise "xxxx-ble".
        String name="xxxx-ble";
        if(mBleCTools.mCureentdevice!=null&&mBleCTools.mCureentdevice.getName()!=null&&!TextUtils.isEmpty(mBleCTools.mCureentdevice.getName())){
            if(mBleCTools.mCureentdevice. getName().length()==8)
                name=mBleCTools.mCureentdevice.getName();
            else  if( mBleCTools.mCureentdevice. getName().length()>8){
                name= mBleCTools.mCureentdevice.getName();}
            else if(!TextUtils.isEmpty(mUserInfo.btSn) && mUserInfo.btSn.length() > 8)
                name= mUserInfo.btSn.substring(8)+"-ble";}
        else if(!TextUtils.isEmpty(mUserInfo.btSn) && mUserInfo.btSn.length() > 8)
            name= mUserInfo.btSn.substring(8)+"-ble";
        return name;
    }
    public String GetAutoOtaPath(){
        // The default "0" and any value of 8 characters or fewer yield null, so callers treat only
        // longer strings as a path.
        String path=mSpHelper.getStringParameter("sp_location_ota_path","0");
        if(!TextUtils.isEmpty(path)&&path.length()>8)
        return path;
        else  return null;
    }
    public void openImage(Context context, int fileResources){
        // 拼接得到Uri
        Uri uri = getResourceUri(context, fileResources);
        // 发送Intent打开图片
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // 设置intent的data和Type属性
        intent.setDataAndType(uri, "image/*");
        // resolveActivity checks that some app can handle the intent before starting it, since
        // startActivity would throw ActivityNotFoundException otherwise.
        if (intent.resolveActivity(getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有可以打开此图片的应用,请截图保存", Toast.LENGTH_SHORT).show();
        }
    }
    public final Uri getResourceUri(Context context, int fileResources) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getResources().getResourcePackageName(fileResources)
                + "/" + context.getResources().getResourceTypeName(fileResources)
                + "/" + context.getResources().getResourceEntryName(fileResources));
    }
    public String query_addressName=null;
    public double query_gpsData_Lat=0,query_gpsData_Lont=0;
    public SpHelper getSpHelper(){
        return mSpHelper;
    }
    public BleCTools getBleCTools(){
        return mBleCTools;
    }

    public final static boolean IsAndroid12=true;

    public boolean IsBTScan(Context activity){
        boolean  res=false;
        // On API 31 and above, all three Bluetooth runtime permissions must be granted; older
        // versions return true because those permissions do not exist there.
        if(Build.VERSION.SDK_INT>=31){
            res=ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    &&ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                    &&ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;

        }else
            res=true;


        return res;
    }

    public boolean IsBtLocation(Activity activity){
        boolean is1=false,isbt=false;
        if(Build.VERSION.SDK_INT>=31){
             isbt= (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    &&ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                    &&ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
             is1= (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    &&(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }else{
             is1= (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    &&(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }

        // Either a full set of Bluetooth permissions (API 31+) or both location permissions is
        // enough for true; below API 31 only the location pair counts.
        return isbt||is1;
    }
    public String GetDevices(){

        // Returns "default" until isBinding has saved a device version.
        String str=mSpHelper.getStringParameter("sp_t_version","default");
        return str;
    }
    public String getWebPath(){
        String result="";
        String str=GetDevices();
        // Needs at least 13 characters; example "HB-509" followed by 7 more characters gives
        // "hb_509". Shorter strings, including "default", give an empty string.
        if(str.length()>=13){
            String names=str.substring(0,2);
            String aa=str.substring(3,6);
            result=names.toLowerCase()+"_"+aa;
        }
        return result;
    }
    public int GetVersionUItype(){
        int result=0;
        // The stored string is read but not used; the result is 0 for every version.
        String str=mSpHelper.getStringParameter("sp_t_version","default");
        return result;
    }
    public boolean IsBTota(){
        boolean isbt=true;
        // isbt is never changed, so the result is true for every stored string; an exception from
        // the index read is caught and ignored.
        String str=mSpHelper.getStringParameter("sp_t_version","default");
        try{
            str.charAt(10);
        }catch (Exception e){

        }
        return isbt;
    }
    public boolean IsHouZhuang(){
        boolean isbt=false;
        String str=mSpHelper.getStringParameter("sp_t_version","default");
        try{
            // True only when index 10 is '2'; strings shorter than 11 characters throw, are
            // caught, and give false.
            char c=str.charAt(10);
            if(c=='2')
                isbt=true;
        }catch (Exception e){

        }
        return isbt;
    }
    public int GetVersionNuber(){
        int nunber=-1;
        String str=mSpHelper.getStringParameter("sp_t_version","default");

        try{
            // Parses the last three characters. Example: a version ending "123" gives 123;
            // "default" ends in "ult", fails to parse and returns -1.
            nunber=Integer.valueOf(str.substring(str.length()-3));
        }catch (Exception e){
            LogUtils.e(TAG,"--GetVersionChar---"+e.getMessage());
        }
        return nunber;
    }
    public boolean GetVersionIS4G(){
        String str=mSpHelper.getStringParameter("sp_t_version","default");
        boolean is4g=false;
        try{
            // A prefix match on the stored version decides 4G support; "default" matches none and
            // returns false.
            if(str.startsWith("HB-509")){
                is4g=true;
            }else if(str.startsWith("ZH-518")){
                is4g=true;
            }else if(str.startsWith("HB-51B")){
                is4g=true;
            }else if(str.startsWith("ZH-521")){
                is4g=true;
            }else if(str.startsWith("ZH-522")){
                is4g=true;
            }else if(str.startsWith("HB-513")){
                is4g=true;
            }else if(str.startsWith("ZH-52S")){
                is4g=true;
            }
        }catch (Exception e){
            LogUtils.e(TAG,"--GetVersionIS4G---"+e.getMessage());
        }
         return is4g;
    }

    public int GetVersionChar(int cha){
        int w_type=-1;
        String str=mSpHelper.getStringParameter("sp_t_version","default");

        try{
            // Example: with "HB-509…" and cha 3 the result is 5; a non-digit or an index past the
            // end is logged and returns -1.
            String bb=""+str.charAt(cha);
            w_type=Integer.valueOf(bb);
        }catch (Exception e){
            LogUtils.e(TAG,"--GetVersionChar---"+e.getMessage());
        }
        return w_type;
    }

    public boolean hasTerminal(String myterminalId){
        return false;
    }
    //设备串号不存在时需要绑定
    public boolean IsNeedBind(String String){
        // Matches the server error text exactly; a null argument throws NullPointerException.
        if(String.equals("设备串号不存在")){
            return true;
        }
        return false;
    }
 public  static final  boolean  Is_User_support=true;

    public String qureyLocationNameAsyn(Context context, double lat, double lon, GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener) {
        // The address is delivered later to the listener through the asynchronous query; the
        // returned value is always the string "null".
        String addressName="null";
        LatLonPoint p=new  LatLonPoint(lat, lon);
        // Reverse-geocode query at the given point with a search radius of 500 and GPS
        // coordinates.
        RegeocodeQuery query = new RegeocodeQuery(p, 500f, "gps");
        try {
            GeocodeSearch address_gps = new GeocodeSearch(context);
            if(geocodeSearchListener!=null)
                address_gps.setOnGeocodeSearchListener(geocodeSearchListener);
            address_gps.getFromLocationAsyn(query);
        }catch (Exception e){
            LogUtils.e("xhd", "--qureyLocation-erorr---"+e.getMessage());
        }

        return addressName;
    }
    public byte[] settine4GParam(int mqtt,int set14g) {
        // Builds a 20-byte frame with every other byte zero: bits of hb_ecubyte_date are packed
        // into bytes 1, 3 and 4, byte 5 holds mqtt and byte 6 set14g. The byte-0 bit positions
        // mirror those read back by syn4g_ecubyte_date.
        byte bcd[]=new byte[20];
        bcd[1]|=(byte) (((mBleCTools.hb_ecubyte_date[0]>>2)&0x01)<<3);
        bcd[1]|=(byte) ((mBleCTools.hb_ecubyte_date[2]&0x01)<<2);
        bcd[1]|=(byte) (((mBleCTools.hb_ecubyte_date[0]>>7)&0x01)<<1);
        bcd[1]|=(byte) (((mBleCTools.hb_ecubyte_date[0]>>4)&0x01)<<5);
        bcd[1]|=(byte) (((mBleCTools.hb_ecubyte_date[0]>>6)&0x01)<<6);
        bcd[1]|=(byte) (((mBleCTools.hb_ecubyte_date[0]>>5)&0x01)<<7);
        bcd[3]|=(byte) (((mBleCTools.hb_ecubyte_date[0]>>3)&0x01)<<5);
        // Copies the low four bits of hb_ecubyte_date[1] into bits 1 to 4 of byte 4.
        bcd[4]|=(byte) ((mBleCTools.hb_ecubyte_date[1]&0x0F)<<1);
        bcd[5]=(byte)mqtt;
        bcd[6]=(byte)set14g;
        LogUtils.i("xhd","settine4GParam bcd byte[]:"+ ByteTools.ByteToStr(bcd));
        return bcd;
    }

    public boolean getRecordType(){
        String str=mSpHelper.getStringParameter("sp_t_version","default");
        boolean is4g=true;
        try{
             // True only when characters 3 to 5 equal "528"; "default" gives "aul" and false,
             // while a string shorter than 6 characters throws and keeps the initial true.
             String bb=str.substring(3,6);
            if(bb.equalsIgnoreCase("528")){
                is4g=true;
            }else
                is4g=false;
        }catch (Exception e){
            LogUtils.e(TAG,"--GetVersionIS4G---"+e.getMessage());
        }
        return is4g;
    }
    //ecu配置信息
    public void syn4g_ecubyte_date(String para){
        // Input shorter than 10 characters is ignored; the converted array is then read up to
        // index 4.
        if(!TextUtils.isEmpty(para)&& para.length()>=10){
        byte[] kuozhanDataBCD = ProtocolTool.str2Bcd(para);
        LogUtils.i("xhd","syn4g_ecubyte_date kuozhanDataBCD:"+para+",strBcdbyte :"+ByteTools.ByteToStr(kuozhanDataBCD)+" ;hb_ecubyte_date_bt = "+mBleCTools.hb_ecubyte_date_bt);
        // When hb_ecubyte_date_bt is 1, the 4G data is logged but not applied, so the existing
        // hb_ecubyte_date is left unchanged.
        if(mBleCTools.hb_ecubyte_date_bt ==1){
            return;
        }
        // Bits are only ORed in, so a bit already set in hb_ecubyte_date stays set even if the 4G
        // data has it clear.
        mBleCTools.hb_ecubyte_date[0]|=(byte)(((kuozhanDataBCD[1]>>3)&0x01)<<2);
        mBleCTools.hb_ecubyte_date[2]|=(byte)(((kuozhanDataBCD[1]>>2)&0x01));
        mBleCTools.hb_ecubyte_date[0]|=(byte)(((kuozhanDataBCD[1]>>7)&0x01)<<5);
        mBleCTools.hb_ecubyte_date[0]|=(byte)(((kuozhanDataBCD[1]>>1)&0x01)<<7);
        mBleCTools.hb_ecubyte_date[0]|=(byte)(((kuozhanDataBCD[1]>>5)&0x01)<<4);
        mBleCTools.hb_ecubyte_date[0]|=(byte)(((kuozhanDataBCD[1]>>6)&0x01)<<6);
        mBleCTools.hb_ecubyte_date[0]|=(byte) (((kuozhanDataBCD[3]>>5)&0x01)<<3);
        mBleCTools.hb_ecubyte_date[1]|=(byte) ((kuozhanDataBCD[4]>>1)&0x07);
        mBleCTools.hb_ecubyte_date[2]|=(byte) (((kuozhanDataBCD[4]>>5)&0x07)<<1);
        LogUtils.i("xhd","syn4g_ecubyte_date ecu byte[]:"+ ByteTools.ByteToStr(mBleCTools.hb_ecubyte_date));
        }
    }
    public boolean checkHttp4G(String jsonstr,String DeviceType){
        boolean Is4G=false;
        // Either a matching jsonstr or a DeviceType of HB521 or HB522 (ignoring case) sets the
        // result; null or empty inputs leave it false.
        if(!TextUtils.isEmpty(jsonstr)&&jsonstr.equalsIgnoreCase("中控盒子"))
            Is4G=true;
        if(!TextUtils.isEmpty(DeviceType))
            if(DeviceType.equalsIgnoreCase("HB521")||DeviceType.equalsIgnoreCase("HB522"))
                Is4G=true;
        return Is4G;
    }
    public int getTCPServer(){
        int tcp_number=0;

        return tcp_number;
    }

    public void starTCPLink(){
        // Opens channel 0 only when it is absent, null or in link state 0, so a live link is not
        // recreated; the serial is set before the socket is created.
        if(LinkService.connectStateMap!=null)
            if(!LinkService.connectStateMap.containsKey(0) || LinkService.connectStateMap.get(0)==null || LinkService.connectStateMap.get(0).linkState==0)
            {
                LinkService._SN_808 = mUserInfo.btSn;
                LinkService.platformLinkManage.setTcpParams(0, "tcp.gateway.example", 5051, "",0);
                LinkService.platformLinkManage.createSocket(0);
            }
    }
    public void stopTCPLink(){
        // Closes channel 0 only in link state 1; in any other state the call does nothing.
        if(LinkService.connectStateMap!=null)
            if(LinkService.connectStateMap.containsKey(0) && LinkService.connectStateMap.get(0)!=null && LinkService.connectStateMap.get(0).linkState==1)
                LinkService.platformLinkManage.closeSocket(0);
    }

}

/*
 * Wraps a native RideSafe library handle and an NvpStabProc handle behind one singleton, and turns
 * each native call's JSON reply into a ResultBean. Most device methods first call checkPerAndInit,
 * which checks permission and the static stateOfApi. init sets stateOfApi to State_2_HasInit, and
 * a successful type-1 jniCall (UnBind) sets it back to State_1_NotInit, so init must succeed
 * before the gated calls work. Device methods catch Exception and map it to
 * RESULT_CODE_ERR_EXCEPTION (-107) rather than throwing. The file-copy helpers at the end use
 * plain java.io and do not touch the native state.
 */
package com.ralranix.ride.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.jaltato.lexingcar.log.LogUtils;
import com.ralranix.ridesafe.NvpStabProc;
import com.ralranix.ridesafe.RideSafe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 底层封装操作调用类
 */
public class RideSafeAPIUtil {
    /**
     * Singleton created lazily by getInstance and shared by all callers.
     */
    private static RideSafeAPIUtil instance;
    /**
     * Single static native library object; every device call in this class goes through it.
     */
    private static RideSafe mylib = new RideSafe();

    private static String TAG = "RideSafeAPIUtil";

    /**
     * Saved only on the first getInstance call. It is used for permission checks and to build
     * paths under the app's external files directory.
     */
    private static Context mContext;

    /**
     * Cached permission result; once true, checkPerAndInit stops re-checking.
     */
    private static boolean permissionGrant = false;
    /**
     * Public and static, so every caller sees the same state. Only init and a successful UnBind
     * (type 1) change it here.
     */
    public static StateOfApi stateOfApi = StateOfApi.State_1_NotInit;
    /**
     * Message from the last failing checkPerAndInit, handed back to callers inside the error
     * ResultBean.
     */
    public static String checkMsg = "";
    /**
     * Text summary of missing permissions, rewritten by each checkPer call.
     */
    public static String permissionResult = "";

    // RideSafe API 操作类型  调用 总类型划分
    public int jniCallType = -1;
    /**
     * Converts the native JSON reply strings into ResultBean objects in jsonToBean.
     */
    Gson gson;
    /**
     * Native handle of the stabilisation processor; 0 means none has been created or it has been
     * destroyed.
     */
    public long nvpStabProc = 0;

    /**
     * Private, so instances come only from getInstance.
     */
    private RideSafeAPIUtil() {
        gson = new Gson();

    }

    /**
     * Set by copyFile(File, File) to the destination of the last non-empty copy.
     */
    private String lastFilePath = "";

    /**
     * Only State_1_NotInit and State_2_HasInit are assigned in this class, and checkPerAndInit
     * tests only for State_1_NotInit.
     */
    public enum StateOfApi {
        State_1_NotInit, // 未初始化、反初始化之后kit 状态
        State_2_HasInit, // 初始化 kit之后kit 状态
        State_3_, // kit 状态
    }

    // 错误类型编号
    // 成功
    public static final int RESULT_CODE_OK = 0;
    // 权限错误
    public static final int RESULT_CODE_PERMISSION = -101;
    // 未初始化操作
    public static final int RESULT_CODE_NOT_INIT = -102;
    // 资源为空
    public static final int RESULT_CODE_LIB_NULL = -103;
    // 已经初始化
    public static final int RESULT_CODE_HAS_INIT = -104;
    // 返回是json格式错误
    public static final int RESULT_CODE_JSON_FORMAT = -105;
    // 返回为空
    public static final int RESULT_CODE_RETURN_NULL = -106;
    // 代码错误
    public static final int RESULT_CODE_ERR_EXCEPTION = -107;
    public static final int RESULT_CODE_NOT_GET_VERSION = -108;
    // 当前是新版本可以升级
    public static final int RESULT_CODE_NEW_VERSION = -109;

    /**
     * Creates a processor only while the handle is 0, so repeated calls reuse the same native
     * processor. If Create returns 0, the handle stays 0 and the next call tries again.
     */
    public void nvpStabProcCreate() {
        XLogUtil.d(TAG, "nvpStabProcCreate: nvpStabProc:" + nvpStabProc);
        if (nvpStabProc == 0) {
            nvpStabProc = NvpStabProc.Create();
            XLogUtil.d(TAG, "nvpStabProcCreate after nvpStabProc:" + nvpStabProc);
        }
    }

    public void nvpStabProcDestroy() {
        XLogUtil.d(TAG, "nvpStabProcDestroy:" + nvpStabProc);
        if (nvpStabProc != 0) {
            NvpStabProc.Destroy(nvpStabProc);
            // Resetting to 0 lets the next nvpStabProcCreate build a fresh processor, and makes
            // Stop skip the freed handle.
            nvpStabProc = 0;
        }
    }

    /**
     * Creates the processor lazily before starting. Code 1 with "fail" is returned only when the
     * handle is still 0 after creation; the outcome of NvpStabProc.Start is not inspected, so a
     * nonzero handle always yields code 0.
     */
    public ResultBean nvpStabProcStart(String srcMediaPath, String outMediaPath, String configString) {
        XLogUtil.d(TAG, "nvpStabProcStart: nvpStabProc:" + nvpStabProc);
        ResultBean resultBean = new ResultBean(RESULT_CODE_OK, "success", "success");
        nvpStabProcCreate();
        if (nvpStabProc != 0) {
            NvpStabProc.Start(nvpStabProc, srcMediaPath, outMediaPath, configString);
        } else {
            resultBean.setCode(1);
            resultBean.setMsg("fail");
        }
        return resultBean;
    }

    /**
     * Stops without destroying, so the handle stays allocated until nvpStabProcDestroy. The method
     * returns code 0 even when no processor exists.
     */
    public ResultBean nvpStabProcStop() {
        ResultBean resultBean = new ResultBean(RESULT_CODE_OK, "success", "success");
        if (nvpStabProc != 0) {
            NvpStabProc.Stop(nvpStabProc);
        }
        return resultBean;
    }

    /**
     * The context is stored only when the singleton is first built; contexts passed on later calls
     * are ignored.
     */
    public static RideSafeAPIUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RideSafeAPIUtil();
            mContext = context;
        }
        return instance;
    }

    /**
     * 检查权限和是否初始化，并给出提示
     */
    public int checkPerAndInit() {
        // Skips the permission check once a previous check succeeded.
        if (!permissionGrant) {// 如果没有权限 重新检查权限
            XLogUtil.d(TAG, "checkPermissionsAndInit: permissions are not granted 1");
            // checkPer returns false only for a null context, so -101 here means mContext is null.
            permissionGrant = checkPer(mContext);
            if (!permissionGrant) {
                checkMsg = "checkPermissionsAndInit: permissions are not granted 2";
                XLogUtil.d(TAG, "checkPermissionsAndInit: permissions are not granted 2");
                return RESULT_CODE_PERMISSION;
            }
        }
        // jniCallType holds whatever the last jniCall, jniCallSet or Upgrade stored. fileList,
        // DownloadFile, DeletFiles, getHeader and SetWifi do not set it, so they inherit that
        // value. For example, after jniCall(18, ...) these calls also skip the init check.
        XLogUtil.d(TAG, "checkPerAndInit jniCallType:" + jniCallType);
        // Android 测试例子和 RideSafe.java 测试例子的 操作不一样，如果是Android 测试例子就需要 判断是否 初始化了kit
        // 如果是ride 测试不需要判断此条件
        if (( jniCallType >= 17 && jniCallType <= 20 ) || 70 == jniCallType ) {
            // Types 17–20 and 70 pass without an initialised kit.
            checkMsg = "checkPermissionsAndInit: init Pass" + jniCallType;
            XLogUtil.d(TAG, checkMsg);
        } else {
            // 当前未初始化，需要初始化
            if (stateOfApi == StateOfApi.State_1_NotInit) {
                // For example, jniCall(6, ...) before a successful init stops here and returns
                // -102.
                checkMsg = "checkPermissionsAndInit: not init";
                XLogUtil.d(TAG, "checkPermissionsAndInit: not init");
                return RESULT_CODE_NOT_INIT;
            }
        }

        // API 资源为空
        if (mylib == null) {
            // Reached only after the permission and init checks pass.
            checkMsg = "checkPermissionsAndInit: mylib==null";
            XLogUtil.d(TAG, "checkPermissionsAndInit: mylib==null");
            return RESULT_CODE_LIB_NULL;
        }
        return RESULT_CODE_OK;
    }


    /**
     * 初始化kit Demo
     */
    public ResultBean init() {
        // init checks permission directly instead of using checkPerAndInit, because the init-state
        // gate would reject it before the kit is initialised.
        ResultBean resultBean = new ResultBean();
        try {
            boolean permission = checkPer(mContext);
            if (!permission) { // 没有权限就返回提示，具体查看权限错误code
                XLogUtil.d(TAG, "init permissions err:");
                return new ResultBean(RESULT_CODE_PERMISSION, "", "init permissions err,please allow app permissions:");
            }
            // The key directory is "key" under the app-specific external files directory.
            // getExternalFilesDir can return null when that storage is unavailable; the resulting
            // exception is caught below and reported as -107.
            String mPath = mContext.getExternalFilesDir(null).getAbsolutePath().toString() + "/key";
            LogUtils.i(TAG, "keyPath :" + mPath);
            // 初始化kit API
            String result = mylib.Initialize(mPath);
            // The raw reply is logged before parsing so malformed JSON can still be seen.
            LogUtils.i(TAG, "init Result string:" + result);

            resultBean = jsonToBean(result); // 解析 json 到实体类
            LogUtils.i(TAG, "init Result json:" + resultBean.toString());
            // Only code 0 moves the state to HasInit. A failed init leaves the state unchanged, so
            // a failed re-init after an earlier success still counts as initialised.
            if (resultBean.code == 0) {
                stateOfApi = StateOfApi.State_2_HasInit;
            }

        } catch (Exception e) {
            XLogUtil.e(TAG, "init err:" + e.getMessage());
            // Any exception, including one thrown by the native call, becomes
            // RESULT_CODE_ERR_EXCEPTION with the exception message.
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 文件列表查询，SD卡中的文件列表
     */
    public ResultBean fileList( String assetDir ) {
        XLogUtil.d(TAG, "fileList path:" + assetDir);

        ResultBean resultBean = new ResultBean();
        try {
            // On failure, returns the code from the check together with checkMsg, which the same
            // check just set.
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, "fileList permissions err:");
                return new ResultBean(code, "", checkMsg);
            }
            String mPath = assetDir; // 文件夹 目标路径

            // 文件夹列表json
            String result = mylib.GetFileList(mPath);

            // Empty replies become -106 and unparsable ones -105 (see jsonToBean).
            resultBean = jsonToBean(result);
        } catch (Exception e) {
            XLogUtil.e(TAG, "fileList err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 文件下载、文件夹下载（以文件的形式）
     * @param assetDir 目录地址
     */
    public ResultBean DownloadFile( String assetDir ) {
        XLogUtil.d(TAG, "fileList path:" + assetDir);

        ResultBean resultBean = new ResultBean();
        try {
            // Uses the same gate; jniCallType is not changed here, so the previous call's type
            // decides whether the init check is skipped.
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, "fileList permissions err:");
                return new ResultBean(code, "", checkMsg);
            }
            String mPath = assetDir;

            String result = mylib.DownloadFile(mPath);

            // The native reply is mapped like every other call; this method does not inspect its
            // contents.
            resultBean = jsonToBean(result);
        } catch (Exception e) {
            XLogUtil.e(TAG, "fileList err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 设备升级 demo
     */
    public ResultBean Upgrade(int jniCallType, String assetDir ) {
        // Stored before the gate, so the type passed here decides the init check now and for later
        // calls that inherit jniCallType.
        this.jniCallType = jniCallType;
        XLogUtil.d(TAG, "Upgrade path:" + assetDir);

        ResultBean resultBean = new ResultBean();
        try {
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, "Upgrade permissions err:");
                return new ResultBean(code, "", checkMsg);
            }
            // 升级文件固定取应用外部文件目录下的 nvp_fw.bin
            String mLibFwPath = mContext.getExternalFilesDir(null).getAbsolutePath() +"/nvp_fw.bin";
            // The firmware image is always nvp_fw.bin in the app's external files directory, so it
            // must be placed there before calling.
            String result = mylib.Upgrade(mLibFwPath);
            XLogUtil.d(TAG, "Upgrade response:" + result);
            resultBean = jsonToBean(result);
        } catch (Exception e) {
            XLogUtil.e(TAG, "Upgrade err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 删除文件、目录
     */
    public ResultBean DeletFiles(String assetDir ) {
        XLogUtil.d(TAG, "DeletFiles path:" + assetDir);

        ResultBean resultBean = new ResultBean();
        try {
            // Gated like the other file operations by the stored jniCallType and stateOfApi.
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, "DeletFiles permissions err:");
                return new ResultBean(code, "", checkMsg);
            }
            // assetDir is passed to the library unchanged.
            String result = mylib.DeleteFiles(assetDir);
            XLogUtil.d(TAG, "DeletFiles response:" + result);
            resultBean = jsonToBean(result);
        } catch (Exception e) {
            XLogUtil.e(TAG, "DeletFiles err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 获取下载所需要的认证头
     */
    public ResultBean getHeader( String assetDir ) {
        XLogUtil.d(TAG, "getHeader url:" + assetDir);

        ResultBean resultBean;
        try {
            // Same permission and init gate as the other device calls.
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, "getHeader permissions err:");
                return new ResultBean(code, "", checkMsg);
            }
            String mPath = assetDir;
            // The URL is passed unchanged, and the library's JSON reply is returned as a
            // ResultBean.
            String result = mylib.GetDownloadAuthHeader(mPath);
            XLogUtil.d(TAG, "getHeader response:" + result);
            resultBean = jsonToBean(result);
        } catch (Exception e) {
            XLogUtil.e(TAG, "getHeader err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 设置Wifi 接口 Demo
     * @param wifi_name wifi 名称
     * @param wifi_pwd wifi 密码
     */
    public ResultBean SetWifi( String wifi_name,String wifi_pwd ) {
        // Only the network name is logged; the password goes into the JSON payload alone.
        XLogUtil.d(TAG, String.format("SetWifi name: %s",wifi_name));
        ResultBean resultBean = new ResultBean();
        try {
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, "SetWifi permissions err:");
                return new ResultBean(code, "", checkMsg);
            }

            // The library receives a JSON object with keys "name" and "passwd".
            JSONObject wifi_obj = new JSONObject();
            try {
                wifi_obj.put("name", wifi_name);
                wifi_obj.put("passwd", wifi_pwd);
            } catch (Exception e) {
                // A failed put is only logged; the call still proceeds with whatever keys were
                // added.
                XLogUtil.e(TAG, "SetWifi json err:" + e.getMessage());
            }

            // Library reply is logged via android.util.Log and then mapped.
            String result = mylib.SetWifi(wifi_obj.toString());
            Log.i(TAG, String.format("SetWifi Result: %s", result));

            resultBean = jsonToBean(result);
        } catch (Exception e) {
            XLogUtil.e(TAG, "SetWifi err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 根据 jniType 设置 jni 参数方法
     */
    public ResultBean jniCallSet(int jniType, String typeInfo, int value ) {
        // The type is stored before the gate, so 70 skips the init check for this call and for
        // later calls that inherit jniCallType.
        XLogUtil.d(TAG, "jniCallSet type:" + jniType+",info:"+typeInfo+",value:"+value);
        this.jniCallType = jniType;
        ResultBean resultBean = new ResultBean();
        try {
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, typeInfo + ", permissions err:");
                return new ResultBean(code, "", checkMsg);
            }

            String result = "";
            // The FPS range is inclusive: 5 and 30 are accepted, while 4 or 31 is rejected and
            // SetFPS is not called.
            if (this.jniCallType == 50) {//50
                if (value < 5 || value > 30) { // 设置帧率
                    resultBean.setCode(-1);
                    resultBean.setInfo("please set FPS value 5-30");
                } else {
                    result = mylib.SetFPS(value);
                }
            } else if (this.jniCallType == 51) {
                // 设置分段录像的时间间隔值为 value（60-3600 s）
                if (value < 60 || value > 60 * 60) {
                    resultBean.setCode(-1);
                    resultBean.setInfo("please set interval value 60-3600");
                } else {
                    // The interval is in seconds, inclusive from 60 to 3600: 3600 is accepted and
                    // 3601 is rejected.
                    result = mylib.SetRecordInterval(value);
                }
            } else if (this.jniCallType == 52) {
                // 打开或者关闭camera的AHD模式
                if (value == 0) {
                    // Any nonzero value turns AHD on; for example, 7 is sent as 1.
                    result = mylib.SetAHDEnabled(0);
                } else {
                    result = mylib.SetAHDEnabled(1);
                }
            } else if (this.jniCallType == 53) {
                // 打开或者关闭camera的AI功能
                if (value == 0) {
                    // Same normalisation for AI: 0 switches it off, and any other value is sent as
                    // 1.
                    result = mylib.SetAIEnabled(0);
                } else {
                    result = mylib.SetAIEnabled(1);
                }
            } else if (this.jniCallType == 54) {
                // 设置实时码率value(bps)
                if (value <= 10000) {
                    resultBean.setCode(-1);
                    resultBean.setInfo("please set interval value 60-3600");
                } else {
                    // The bitrate must be strictly above 10000 bps: 10000 is rejected and 10001 is
                    // passed on.
                    result = mylib.SetBitRate(value);
                }
            } else if (this.jniCallType == 70){
                // 设置 0-2
                if (value < 0 || value > 2) {
                    resultBean.setCode(-1);
                    resultBean.setInfo("please set value 0-2");
                } else {
                    // Accepted values are 0, 1 and 2; anything else skips the library call.
                    result = mylib.DoExtrinsicCalibBlocking(value);
                }
            }

            // Runs after every branch, including rejected values and types with no branch. Its
            // return value is discarded.
            mylib.UpdateCameraInfo(); // 更新相机信息
            Log.i(TAG, String.format(typeInfo + ", Result: %s", result));

            // result holds only the reply of the branch that ran; it stays empty when no library
            // call was made.
            resultBean = jsonToBean(result);
            if (resultBean != null) {
                XLogUtil.d(TAG, typeInfo + ", result!=null:type:" + jniType);
                if (this.jniCallType == 1 &&
                        resultBean.code == RESULT_CODE_OK) {
                    // 设置 为 未初始化状态
                    stateOfApi = StateOfApi.State_1_NotInit;
                    XLogUtil.d(TAG, typeInfo + ", result!=null:stateOfApi:" + stateOfApi);
                }
            } else {
                XLogUtil.d(TAG, typeInfo + ", result==null:");
            }

        } catch (Exception e) {
            XLogUtil.e(TAG, typeInfo + ", err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 根据 jniType 调用对应的 jni 方法
     */
    public ResultBean jniCall(int jniType, String typeInfo ) {
        // The type is stored before the gate, so 17–20 bypass the init check for this call.
        this.jniCallType = jniType;
        XLogUtil.d(TAG, typeInfo+",start");
        ResultBean resultBean = new ResultBean();
        try {
            int code = checkPerAndInit(); // 检查权限，并检查是否初始化kit
            if (code != RESULT_CODE_OK) {
                XLogUtil.d(TAG, typeInfo + ", permissions err:");
                return new ResultBean(code, "", checkMsg);
            }
            // Stays empty for type 3 and for any type without a branch; jsonToBean then reports
            // RESULT_CODE_RETURN_NULL (-106).
            String result = "";
            if (jniType == 1) { // 1
                // kit 反初始化
                result = mylib.UnBind();
            } else if (jniType == 2) { // 2
                // 检查固件版本，判断是否需要升级
                result = mylib.UpgradeAvailable();
            } else if (jniType == 3) {// 3
                // 不调用任何接口，返回空结果
            } else if (jniType == 4) { // 4
                // 重启 Soc
                result = mylib.Reboot();
            } else if (jniType == 5) { // 5
                // 关机
                result = mylib.Shutdown();
            } else if (jniType == 6) { // 6
                // 获得剩余容量
                result = mylib.GetFreeSpace();
            } else if (jniType == 7) { //7
                // 格式化
                result = mylib.FormatDisk();
            } else if (jniType == 8) {//8
                // Types 8–16 call getter or one-shot library methods with no arguments and no
                // client-side checks.
                result = mylib.GetVersion();
            } else if (jniType == 9) {//9
                result = mylib.GetCameraInfo();
            } else if (jniType == 10) { //10
                result = mylib.GetFPS();
            } else if (jniType == 11) { //11
                // 获得分段录像的时间间隔
                result = mylib.GetRecordInterval();
            } else if (jniType == 12) {//12
                // 获得camera的AHD模式现状
                result = mylib.GetAHDStatus();
            } else if (jniType == 13) {//13
                // 获得camera的AI功能状况
                result = mylib.GetAIStatus();
            } else if (jniType == 14) {//14
                //获取实时码率值(bps)
                result = mylib.GetBitRate();
            } else if (jniType == 15) {//15
                //获取设备SKU
                result = mylib.GetSKU();
            } else if (jniType == 16) {//16
                //打开 telnet功能，
                result = mylib.StartTelnet();
            } else if (jniType == 17) {//17
                //检查Camera内参是否已存在
                result = mylib.CheckIntrinsicExistance();
            } else if (jniType == 18) {//18
                //获取Camera内参
                String assatDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/foo";
                // Intrinsic data uses the "foo" folder under the external files directory; type 19
                // uses the same folder for setting.
                result = mylib.GetIntrinsic(assatDir);
            } else if (jniType == 19) {//19
                //设置Camera内参
                String assatDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/foo";
                // Reads from the same folder that type 18 writes to, so the two types exchange
                // data through one path.
                result = mylib.SetIntrinsic(assatDir);
            } else if (jniType == 20) {//20
                //获取产品SN
                result = mylib.GetSn();
            } else if (jniType == 21) {//21
                //获取产品PN
                result = mylib.GetPn();
            } else if (jniType == 22) {//22
                //恢复出厂设置
                result = mylib.RestoreToFactory();
            } else if (jniType == 23) {//23
                //获取IMU外参
                String assatDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/imu";
                // IMU extrinsics use the "imu" folder, which types 23 and 24 share.
                result = mylib.GetIMUExtrinsic(assatDir);
            } else if (jniType == 24) {//24
                //设置IMU外参
                String assatDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/imu";
                result = mylib.SetIMUExtrinsic(assatDir);
            } else if (jniType == 25) {//25
                String assatDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/cam";
                // Camera extrinsics use the "cam" folder, which types 25 and 26 share.
                result = mylib.GetCameraExtrinsic(assatDir);
            } else if (jniType == 26) {//26
                String assatDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/cam";
                result = mylib.SetCameraExtrinsic(assatDir);
            } else if (jniType == 27) {//27
                result = mylib.UpdateCameraInfo();
            } else if (jniType == 28) {//28
                String assatDir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/720p";
                // Same SetIntrinsic call as type 19, but reads from the "720p" folder.
                result = mylib.SetIntrinsic(assatDir);
            } else if (jniType == 100) {//100
                // Type 100 calls Destroy on the shared library object.
                result = mylib.Destroy();
            }

            Log.i(TAG, String.format(typeInfo + ", Result: %s", result));

            resultBean = jsonToBean(result);

            if (resultBean != null) {
                XLogUtil.d(TAG, typeInfo + ", result!=null:type:" + jniType);
                // A successful UnBind resets the state, so later calls other than types 17–20 and
                // 70 return -102 until init succeeds again.
                if (jniType == 1 &&
                        resultBean.code == RESULT_CODE_OK) {
                    // 设置 为 未初始化状态
                    stateOfApi = StateOfApi.State_1_NotInit;
                    XLogUtil.d(TAG, typeInfo + ", result!=null:stateOfApi:" + stateOfApi);
                }
            } else {
                XLogUtil.d(TAG, typeInfo + ", result==null:");
            }

        } catch (Exception e) {
            XLogUtil.e(TAG, typeInfo + ", err:" + e.getMessage());
            resultBean = new ResultBean(RESULT_CODE_ERR_EXCEPTION, "", e.getMessage());
        }
        return resultBean;
    }

    /**
     * 把 json 转换为 ResultBean 实体类
     */
    public ResultBean jsonToBean(String resultStr) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                LogUtils.i(TAG, "jsonToBean:" + resultStr);
                // Gson maps JSON fields onto ResultBean fields by name; fields missing from the
                // reply keep their default values.
                return gson.fromJson(resultStr, ResultBean.class);
            } catch (Exception e) {
                // Malformed JSON becomes RESULT_CODE_JSON_FORMAT (-105) carrying the parser's
                // message.
                ResultBean resultBean = new ResultBean(RESULT_CODE_JSON_FORMAT, "", e.getMessage());
                XLogUtil.e(TAG, "jsonToBean err:" + e.getMessage());
                return resultBean;
            }
        }
        // Reached for any empty reply, for example from jniCall type 3 or from a rejected
        // jniCallSet value.
        ResultBean resultBean = new ResultBean(RESULT_CODE_RETURN_NULL, "", "返回空");
        return resultBean;
    }

    /**
     * 手机权限检查方法
     */
    public static boolean checkPer(Context mcontext) {
        // Static, so it can be called without the singleton.
        XLogUtil.d(TAG, "checkPer :");
        if (mcontext == null) {
            XLogUtil.d(TAG, "checkPer context==null:");
            return false;
        }

        // Each flag is true only when ContextCompat reports PERMISSION_GRANTED for that
        // permission.
        boolean write = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean read = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean internet = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
        boolean wifi = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean fin = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean wake = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
        boolean change = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean changeWIFI = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
        // Fixed true; it appears only in the log line below.
        boolean personWifi = true;

        boolean camera= ContextCompat.checkSelfPermission(mcontext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        StringBuffer permissions = new StringBuffer();
        permissions.append("Permissions:");
        // Appends an entry only for each missing permission; for example, missing write and wake
        // lock gives "Permissions:write:false,wakeLock:false,".
        if (!write || !read || !internet || !wifi
                || !fin || !wake || !change || !changeWIFI || !camera) {// 记录缺少的权限
            if (!write) {
                permissions.append("write:" + write + ",");
            }
            if (!read) {
                permissions.append("read:" + read + ",");
            }
            if (!internet) {
                permissions.append("interNet:" + internet + ",");
            }
            if (!wifi) {
                permissions.append("wifiState:" + wifi + ",");
            }

            if (!fin) {
                permissions.append("fineLocation:" + fin + ",");
            }
            if (!wake) {
                permissions.append("wakeLock:" + wake + ",");
            }

            if (!change) {
                permissions.append("changeNet:" + change + ",");
            }
            if (!changeWIFI) {
                permissions.append("changeWifi:" + changeWIFI + ",");
            }
            if (!camera) {
                permissions.append("camera:" + true + ",");
            }
        }

        // The "all granted." suffix needs these eight permissions; camera is not part of this
        // test.
        if (write && read && internet && wifi
                && fin && wake && change && changeWIFI) {
            permissions.append("all granted.");
        }

        // Static, so the last caller's summary is visible to everyone.
        permissionResult = permissions.toString();

        String ss = "Permission " +
                "write:" + write +
                ",read" + read +
                ",internet:" + internet +
                ",wifiState" + wifi +
                ",fineLoc" + fin +
                ",wakeLock:" + wake +
                ",changeNet" + change +
                ",changeWifi:" + changeWIFI +
                ",neerByWifi" + personWifi;

        XLogUtil.d(TAG, ss);
        // Returns true for any non-null context whatever the checks found, so the flags feed only
        // permissionResult and the log.
        return true;
    }

    /**
     * 复制文件夹
     */
    public boolean copyFolder(File srcDir, File desDir) {
        // isok becomes false only when an exception escapes; the boolean returned by copyFile is
        // not inspected.
        boolean isok = true;

        try {
            if (srcDir.isDirectory()) {
                String name = srcDir.getName();
                // The source directory is recreated by name inside desDir; for example, copying
                // /sd/a into /out yields /out/a, and its children are copied into /out/a
                // recursively.
                File file = new File(desDir, name);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // listFiles returns null on an I/O error or when the path is not a readable
                // directory; the loop is then skipped.
                File[] files = srcDir.listFiles();
                if (files != null) {
                    for (File file1 : files) {
                        //循环遍历  文件夹的读写
                        copyFolder(file1, file);
                    }
                }
            } else {
                //不是文件夹直接复制文件
                File destFile = new File(desDir, srcDir.getName());
                // Files keep their own name inside desDir.
                copyFile(srcDir, destFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isok = false;
        }

        return isok;
    }

    /**
     * 复制文件
     */
    public boolean copyFile(String srcFile, String desFile) {
        // Converts both paths to File and delegates to copyFile(File, File).
        File file1 = new File(srcFile);
        File file2 = new File(desFile);
        return copyFile(file1, file2);
    }

    /**
     * 复制文件
     */
    public boolean copyFile(String originPath, String targetFolder, String fileName) {
        XLogUtil.d(TAG, "debugFileMgrUtil AppFileUtil copyFile originPath:" + originPath + " ===targetFolder:" + targetFolder + " ===fileName:" + fileName);
        // The source is fileName inside originPath, and the target is the same name inside
        // targetFolder.
        File file = new File(originPath, fileName);
        if (!file.exists()) {
            return false;
        }

        // Directories and unreadable files are refused before any stream is opened.
        if (!file.isFile()) {
            return false;
        } else if (!file.canRead()) {
            return false;
        }
        // targetFolder must already exist; otherwise FileOutputStream throws
        // FileNotFoundException, an IOException, and false is returned.
        File file2 = new File(targetFolder, fileName);
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            // false means overwrite, so an existing target is truncated rather than appended to.
            FileOutputStream fileOutputStream = new FileOutputStream(file2, false);
            // Copies in 8 KB chunks until read returns -1 at end of file.
            byte[] bytes = new byte[8192];
            int length;
            while ((length = fileInputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, length);
            }
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制文件
     */
    public boolean copyFile(File srcFile, File destFile) {

        // 警告 srcFile 不能是 assets 目录下文件或文件夹
        boolean result = false;
        // Parent directories are created before the source is checked, so they can exist even when
        // the method then returns false.
        destFile.getParentFile().mkdirs();
        XLogUtil.d(TAG, "debugFileMgrUtil AppFileUtil copyFile srcFile.absolutePath:" + srcFile.getAbsolutePath() + "=== destFile.absolutePath:" + destFile.getAbsolutePath());
        // A missing source or a directory source is refused here.
        if (!srcFile.exists() || srcFile.isDirectory()) {// true 退出
            XLogUtil.d(TAG, "debugFileMgrUtil AppFileUtil copyFile !srcFile.exists() || srcFile.isDirectory===");
            return false;
        }

        // A zero-length source only creates the destination if it is absent, and returns true
        // without opening streams.
        if (srcFile.length() == 0) {//空文件直接创建
            XLogUtil.d(TAG, "debugFileMgrUtil AppFileUtil copyFile srcFile.length()==0L");
            if (!destFile.exists()) {
                try {
                    destFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else {
            // Recorded before copying starts, so it points at the destination even if the copy
            // then fails.
            lastFilePath = destFile.getAbsolutePath();
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(srcFile);
                // false means overwrite, so existing destination content is replaced.
                outputStream = new FileOutputStream(destFile, false);// false 不追加 ，覆盖写

                byte[] buffer = new byte[8 * 1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) > 0) {//读取
                    outputStream.write(buffer, 0, len);
                    outputStream.flush();
                }
                // sync forces the written bytes to the storage device before success is reported.
                outputStream.getFD().sync();
                result = true;
            } catch (Exception e) {
                XLogUtil.d(TAG, "debugFileMgrUtil AppFileUtil copyFile err:" + e.getMessage());
            } finally {
                // Both streams are closed in finally, whether the copy succeeded or threw.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

}

/*
 * Holds the constants shared by the FTP code: JSON key names, server folder and file names, and
 * the step texts and numeric codes FTP passes to its listeners.
 */
package com.jaltato.lexingcar.ftp;

/**
 * <B>Function</B>公共参数<br>
 */
public class FTPContants {
    /**
     * Key names for reading fields out of a JSON object such as the one updatechek returns.
     */
    public interface Json_key {
        public static final String Json_key_ota_version = "ota_version";
        public static final String Json_key_yunbox_ota_version = "yunbox_ota_version";
        public static final String Json_key_logo_version = "logo_version";
        public static final String Json_key_logo_car = "logo_car";
        public static final String Json_key_logo_icon = "logo_icon";
        public static final String Json_key_logo_welcome = "logo_welcome";
        public static final String Json_key_logo_bg = "logo_bind_bg";
        public static final String Json_key_apk_hini = "apk_version_hini";
        public static final String Json_key_update_ota_name_hini = "update_ota_name";
        public static final String Json_key_apkName = "apkName";
        public static final String Json_key_versionCode = "versionCode";
        public static final String Json_key_versionName = "versionName";



        //设置界面卡片开关
        public static final String Json_key_setting_card_jsonversion = "card_jsonversion";
        public static final String Json_key_setting_card_carBarrellock = "card_carBarrellock";
        public static final String Json_key_setting_card_carspeedWarnSwitch = "card_carspeedWarnSwitch";
        public static final String Json_key_setting_card_warnType = "card_warnType";
        public static final String Json_key_setting_card_startType = "card_startType";
        public static final String Json_key_setting_card_carKeyStarType = "card_carKeyStarType";
        public static final String Json_key_setting_card_carFindType = "card_carFindType";
        public static final String Json_key_setting_card_carbtConnect = "card_carbtConnect";
        public static final String Json_key_setting_card_autoFlame = "card_autoFlame";
        public static final String Json_key_setting_card_carSystemReset = "card_car_sys_reset";

    }

    /**
     * LOGO源文件夹
     */
    public static  String Logo_dir = "Logo";
    /**
     * ftp第一次链接和断开链接
     */
    public static final String FTP_CONNECT_SUCCESSS = "FTP连接成功";
    public static final String FTP_CONNECT_FAIL = "FTP连接失败";
    public static final String FTP_DISCONNECT_SUCCESS = "FTP断开连接";
    /**
     * Each code pairs with a text: downloadFile sends Code_CONNECT_SUCCESSS together with
     * FTP_CONNECT_SUCCESSS, and likewise for the others.
     */
    public static final int Code_CONNECT_SUCCESSS = 0;
    public static final int Code_CONNECT_FAIL = -1;
    public static final int Code_DISCONNECT_SUCCESS = 1;

    /**
     * 单个文件下载
     */
    public static final String FTP_DOWN_LOADING = "FTP文件正在下载";// 下载过程中
    /**
     * Paired with Code_DOWN_SUCCESS; the download codes follow the connection codes, so -1 to 5
     * each name one step.
     */
    public static final String FTP_DOWN_SUCCESS = "FTP文件下载成功";// 下载成功
    public static final String FTP_DOWN_FAIL = "FTP文件下载失败";// 下载失败
    public static final String FTP_FILE_NOTEXISTS = "FTP上文件不存在";
    public static final int Code_FILE_NOTEXISTS = 2;
    public static final int Code_DOWN_LOADING = 3;
    public static final int Code_DOWN_SUCCESS = 4;
    public static final int Code_DOWN_FAIL = 5;

    /**
     * ftp上传文件
     */
    public static final String FTP_UPLOAD_SUCCESS = "FTP文件上传成功";
    /**
     * Upload texts have no codes, since UploadProgressListener takes only text.
     */
    public static final String FTP_UPLOAD_FAIL = "FTP文件上传失败";
    public static final String FTP_UPLOAD_LOADING = "FTP文件正在上传";

    /**
     * 删除文件
     */
    public static final String FTP_DELETEFILE_SUCCESS = "FTP文件删除成功";
    /**
     * Delete texts have no codes, matching DeleteFileProgressListener's single text argument.
     */
    public static final String FTP_DELETEFILE_FAIL = "FTP文件删除失败";

    /**
     * Ends with '/' because updatechek and downloadFile append file names straight onto the server
     * path; file_Json below is appended this way to locate the update JSON.
     */
    public static  String FTPServerPath = "/home/ftp/app_update/";
    /**
     * json文件名 更新跳转页面的json文件
     */
   public static String file_Json = "zhimaiupdate.json";
}

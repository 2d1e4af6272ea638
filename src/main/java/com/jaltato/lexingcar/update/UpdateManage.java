/*
 * Checks a server manifest for a newer app build or OTA package and downloads it, through one
 * shared instance obtained with getInstence. updateCheck fetches the manifest on a new thread and
 * keeps it in jsonObject; updateApk later reads that same object to pick the file, so a check must
 * have fetched a manifest before an update can start. When a check ends without a new version,
 * including when the fetch fails, it starts UpdateService, which runs the logo check. isupdate is
 * true while updateApk's thread works and makes updateCheck answer 2 at once. updateCheck's other
 * results are delivered on its worker thread, not the main thread.
 */
package com.jaltato.lexingcar.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.ftp.FTP;
import com.jaltato.lexingcar.ftp.FTPContants;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.service.UpdateService;
import com.jaltato.lexingcar.utils.SDCardUtils;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

public class UpdateManage {
    public static final String TAG = "update";

    /**
     * Created lazily without locking, and it keeps whichever context came first; later contexts
     * passed to getInstence are ignored.
     */
    public static UpdateManage instence;
    public FTP mFtp;
    public JSONObject jsonObject;
    public Context mContext;
    public String updateDir = "";
    public PhoneApplication mApp;
    public boolean isupdate = false;

    public UpdateManage(Context context) {

        if (mFtp == null)
            mFtp = new FTP();
        mContext = context;
        mApp = (PhoneApplication) context.getApplicationContext();
        // APK and OTA downloads land in an Update folder beside the external cache directory.
        updateDir = context.getExternalCacheDir().getParent() + "/Update/";
    }

    public static UpdateManage getInstence(Context context) {

        if (instence == null)
            instence = new UpdateManage(context);
        return instence;
    }

    /**
     * 检查更新，app版本，或者ota包版本
     *
     * @param lissenner 结果回调
     * @param type      0 ：检查app版本，1、2：检查ota包版本
     */
    public void updateCheck(final UPdateChekLissenner lissenner, final int type) {
        // Result 2 is reported on the caller's thread, before any network work.
        if (isupdate) {
            if (lissenner != null) {
                lissenner.updateChekResult(2, null);
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mFtp == null) {
                    mFtp = new FTP();
                }
                // Type 0 reads the shared top-level manifest; every other type reads the
                // per-device one from getFTPServicePath.
                if (type == 0)
                    jsonObject = mFtp.updatechek(FTPContants.FTPServerPath, mContext);
                else if (type == 2)
                    jsonObject = mFtp.updatechek(getFTPServicePath(mContext, null), mContext);
                else
                    jsonObject = mFtp.updatechek(getFTPServicePath(mContext, null), mContext);
                LogUtils.i(TAG, "---updateChek--" + (jsonObject == null ? "--chek is null--" : jsonObject.toString()));
                String lastAppName = null;
                if (jsonObject != null) {
                    String newAppVersion = jsonObject.optString("versionName");
                    String otaVersion;
                    if (type == 2)
                        otaVersion = jsonObject.optString("yunbox_ota_version");
                    else
                        otaVersion = jsonObject.optString("ota_version");
                    // optInt gives 0 when apk_version_hini is missing, which selects the result-6
                    // path below.
                    int apk_version = jsonObject.optInt("apk_version_hini");
                    if (type == 0) {
                        String locVersion = SDCardUtils.getVersionName(mContext.getPackageName(), mContext);
                        // Example: server "1.10" against installed "1.9" compares 10 with 9 and
                        // counts as newer. An empty versionName splits to one empty part, which
                        // fails to parse and sorts before any non-empty part as text, so it is
                        // never newer.
                        if (compareVersion(newAppVersion, locVersion) > 0) {
                            lastAppName = newAppVersion;
                        }
                        //apk_version_hini 为 0 且有新版本时以结果 6 回调
                        if (apk_version == 0) {
                            if (!TextUtils.isEmpty(lastAppName)) {
                                if (lissenner != null) {
                                    lissenner.updateChekResult(6, lastAppName);
                                }
                                // Returning here skips both result 1 and the UpdateService start.
                                return;
                            }
                        }
                    } else if (type == 1 || type == 2) {
                        PhoneApplication application = (PhoneApplication) mContext.getApplicationContext();
                        if (!TextUtils.isEmpty(otaVersion)) {
                            // The part before the last dot is compared with the device id,
                            // ignoring case; for example, "ABC.2.bin" is compared as "ABC.2".
                            String temp = otaVersion.substring(0, otaVersion.lastIndexOf("."));
                            LogUtils.i(TAG, "---updateChek--ota= " + otaVersion + ",temp = " + temp + ",loactVersion = " + application.GetDevices());
                            if (!temp.equalsIgnoreCase(application.GetDevices())) {
                                lastAppName = otaVersion;
                            }
                        }
                    } else {
                        // Any type other than 0, 1 or 2 treats the manifest's versionName as new
                        // whenever it is non-empty.
                        lastAppName = newAppVersion;
                    }
                }

                // lastAppName stays null when the fetch failed, so a failed fetch also starts
                // UpdateService and reports 0.
                if (!TextUtils.isEmpty(lastAppName)) {
                    if (lissenner != null) {
                        lissenner.updateChekResult(1, lastAppName);
                    }
                } else {
                    Intent it = new Intent(mContext, UpdateService.class);
                    mContext.startService(it);
                    if (lissenner != null) {
                        lissenner.updateChekResult(0, lastAppName);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取service path
     *
     * @param mContext 上下文
     * @param devices  设备号，为空时使用本机设备号
     * @return 服务器路径
     */
    public String getFTPServicePath(Context mContext, String devices) {
        String serverPath = FTPContants.FTPServerPath;

        PhoneApplication application = (PhoneApplication) mContext.getApplicationContext();
        if (TextUtils.isEmpty(devices)) {
            devices = application.GetDevices();
        }
        String series = "";
        String model = "";
        // Only ids of at least 13 characters are split: series is characters 0–1 and model is
        // characters 3–5, with character 2 skipped. Example: "ABxCDE1234567" gives FTPServerPath +
        // "/AB/CDE/", and a shorter id gives FTPServerPath + "///".
        if (devices.length() >= 13) {
            series = devices.substring(0, 2);
            model = devices.substring(3, 3 + 3);
        }
        return serverPath + "/" + series + "/" + model + "/";
    }

    /**
     * 更新apk
     *
     * @param lissenner 状态回调
     * @param type      0 ：app更新，1、2：ota更新
     */
    public void updateApk(final UPdateLissenner lissenner, final int type) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (jsonObject == null) {
                    if (lissenner != null) {
                        lissenner.updateState(0, null);
                    }
                    return;
                }
                try {
                    // Set before any download and cleared after the try block even on error, so
                    // updateCheck answers 2 while this thread is between those points.
                    isupdate = true;
                    if (mFtp == null)
                        mFtp = new FTP();
                    String updateDirr = "";
                    // getString throws when a key is missing, which lands in the catch and reports
                    // -1. Any type other than 0, 1 or 2 keeps apkName with an empty server path.
                    String fileName = jsonObject.getString("apkName");
                    if (type == 0) {
                        updateDirr = FTPContants.FTPServerPath;
                        fileName = jsonObject.getString("apkName");
                    } else if (type == 1) {
                        updateDirr = getFTPServicePath(mContext, null);
                        fileName = jsonObject.getString("ota_version");
                    } else if (type == 2) {
                        updateDirr = getFTPServicePath(mContext, null);
                        fileName = jsonObject.getString("yunbox_ota_version");
                    }
                    FTP.DownLoadProgressListener downLoadProgressListener = new FTP.DownLoadProgressListener() {

                        @Override
                        public void onDownLoadProgress(int code, String curentStep, long totalSize, File localfile) {
                            LogUtils.i(TAG, "--code--*=" + code + ",currentStep = " + curentStep + ",file = " + (localfile == null ? "" : localfile.getAbsolutePath()) + ",downProcess = " + totalSize);
                            // Listener values: a missing file gives 0, progress gives 3 with
                            // totalSize as text, and success depends on the type.
                            if (code == FTPContants.Code_FILE_NOTEXISTS) {
                                if (lissenner != null) {
                                    lissenner.updateState(0, null);
                                }
                            } else if (code == FTPContants.Code_DOWN_LOADING) {
                                if (lissenner != null) {
                                    lissenner.updateState(3, totalSize + "");
                                }
                            } else if (code == FTPContants.Code_DOWN_SUCCESS) {
                                // For app updates, success is not reported through the listener.
                                // The file is handed to SDCardUtils.updateAPK only when its
                                // signature matches the installed app; otherwise -1 is reported.
                                if (type == 0) {
                                    //下载成功：校验签名后安装apk
                                    if (isSignedLikeInstalledApp(localfile.getAbsolutePath())) {
                                        SDCardUtils.updateAPK(localfile.getAbsolutePath(), mContext);
                                    } else {
                                        LogUtils.i(TAG, "--apk signature mismatch---" + localfile.getAbsolutePath());
                                        if (lissenner != null) {
                                            lissenner.updateState(-1, null);
                                        }
                                    }
                                } else if (type == 1 || type == 2) {
                                    if (lissenner != null) {
                                        lissenner.updateState(1, localfile.getAbsolutePath());
                                    }
                                }


                            }
                        }
                    };
                    mFtp.downloadFile(updateDirr, fileName, updateDir,
                            null, downLoadProgressListener);
                } catch (Exception e) {
                    LogUtils.i(TAG, "--erorr---" + e.getMessage());
                    if (lissenner != null) {
                        lissenner.updateState(-1, null);
                    }
                }
                isupdate = false;
            }
        }).start();
    }


    /**
     * Compares dotted versions part by part: missing parts count as "0", numeric parts compare as
     * longs, and any pair that fails to parse falls back to string order. Example: "1.2" equals
     * "1.2.0", and "1.2a" against "1.2b" compares "2a" with "2b" as text and returns a negative
     * value.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Accepts the archive only if it declares this app's package name and its non-empty signer
     * array equals the installed one element by element, in order. An archive the package manager
     * cannot parse, or a missing installed package, yields false.
     */
    private boolean isSignedLikeInstalledApp(String apkPath) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Value 2 comes only from the early isupdate check and 6 only for type 0; the other values are
     * sent from updateCheck's worker thread.
     */
    public interface UPdateChekLissenner {
        /**
         * 检查更新结果回调
         *
         * @param value  1:有新的版本升级，0：无新版本升级，2:正在更新中，6：有新版本且apk_version_hini为0
         * @param result 新版本号
         */
        void updateChekResult(int value, String result);

    }

    /**
     * 软件更新状态回调接口
     *
     */
    public interface UPdateLissenner {
        /**
         * @param progress 3下载进度,1下载完成,-1出错,0其他
         * @param msg      下载进度或文件路径
         */
        void updateState(int progress, String msg);
    }
}

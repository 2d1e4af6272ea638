/*
 * Keeps the app's logo images in step with a per-device server manifest. Each start of the service
 * either runs a check at once, or, while GetDevices still returns "default" and the user is bound,
 * re-tests every 3 seconds through the main-thread handler until another id appears. The check is
 * an AsyncTask that fetches the manifest over FTP. When the manifest's logo_version differs from
 * the stored one, the task clears the logos, downloads each named image into logo_dir, and stores
 * the new version only if every download reported success. ChekLogo reads the isRunning flag,
 * which the task sets and clears, to decide whether to start a task.
 */
package com.jaltato.lexingcar.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.activitys.LogoActivity;
import com.jaltato.lexingcar.ftp.FTP;
import com.jaltato.lexingcar.ftp.FTPContants;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.FileUtils;
import com.jaltato.lexingcar.utils.NetUtils;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.views.LogoDialogView;

import java.io.File;

import org.json.JSONObject;

public class UpdateService extends Service {


    /**
     * Re-runs the device-id test and, once the id is no longer "default", starts a logo check.
     */
    public static final int HANDLER_MSG_CHECK = 10;
    public static final int MSG_DISS_DIALOG = 1;
    public static final String TAG = "update";

    public PhoneApplication mApp;
    public Context mContext;
    public FTP mFTP;
    public JSONObject updateJson;
    public SpHelper mSpHelper;

    public LogoDialogView mLogoDialogView;
    /**
     * Bound to the main looper, so checks and dialog dismissal run on the UI thread whoever posts.
     * Removing pending checks before posting keeps at most one delayed check queued. When the user
     * is not bound nothing is rescheduled, so polling stops until the service is started again.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if(msg.what == HANDLER_MSG_CHECK){
                if(mApp.GetDevices().equals("default")){
                    if(mApp.mUserInfo.isBind) {
                        mHandler.removeMessages(HANDLER_MSG_CHECK);
                        mHandler.sendEmptyMessageDelayed(HANDLER_MSG_CHECK,3000);
                    }
                }else{
                    ChekLogo();
                }

            }else if(msg.what == MSG_DISS_DIALOG){
                if(mLogoDialogView != null && mLogoDialogView.isShowing()){
                    mLogoDialogView.dismiss();
                }
            }
        }
    };
    public String logo_dir;
    /**
     * Receives only connectivity changes (see registerReceiver), and the value
     * NetUtils.isConnected returns is not used.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.i(TAG,"---broadcast---action = "+action);
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                NetUtils.isConnected(mContext);
            }

        }
    };
    /**
     * Set when the service object is created; onPostExecute leaves the dialog open if a task ends
     * within 1000 ms of it.
     */
    public long showDialogTime = System.currentTimeMillis();
    /**
     * True from a task's onPreExecute until its onPostExecute, and read by ChekLogo.
     */
    public boolean isRunning = false;
    /**
     * Shared by the four downloads: each success callback sets it, and the task resets it before
     * each later download.
     */
    public boolean isUpdatelogoOk = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // A sibling folder of the external cache directory; onProgressUpdate builds the welcome
        // image path from it.
        logo_dir = mContext.getExternalCacheDir().getParent()+"/"+FTPContants.Logo_dir+"/";
        mApp = (PhoneApplication) getApplication();
        mSpHelper = new SpHelper(mContext);
        registerReceiver();
    }

    public MYBuild mMyBuild;
    @Override
    public IBinder onBind(Intent intent) {
        if(mMyBuild == null){
            mMyBuild = new MYBuild();
        }
        return mMyBuild;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No check runs while GetDevices returns "default" unless the user is bound, in which case
        // one is scheduled 3 seconds later. START_NOT_STICKY keeps the system from restarting the
        // service by itself after killing it.
        if(mApp.GetDevices().equals("default")){
            if(mApp.mUserInfo.isBind) {
                mHandler.removeMessages(HANDLER_MSG_CHECK);
                mHandler.sendEmptyMessageDelayed(HANDLER_MSG_CHECK,3000);
            }
        }else{
            ChekLogo();
        }


        return START_NOT_STICKY;
    }

    /**
     * Local binder: getService hands clients the service object itself, for direct calls in the
     * same process.
     */
    public class MYBuild extends Binder{
        public UpdateService getService(){
            return UpdateService.this;
        }
    }




    /**
     * 检查是否有logo需要更新
     */
    public void ChekLogo() {
        LogUtils.i(TAG,"---ChekLogo = " + mApp.isBinding(mApp.mUserInfo.loginId) );
        // A call made while isRunning is true starts nothing and clears the flag, so the call
        // after it starts a new task even if the first one is still running.
        if(isRunning){
            isRunning = false;
            return;
        }
        ChekUpdateThread chekUpdateThread = new ChekUpdateThread();
        // executeOnExecutor with the thread pool runs the task alongside other AsyncTasks rather
        // than queuing it on the default serial executor.
        mChekUpdateThread = chekUpdateThread;
        chekUpdateThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    public ChekUpdateThread mChekUpdateThread;
    /**
     * doInBackground returns 1 when the new logos were all downloaded and the version stored, -1
     * when an exception was thrown, and 0 in every other case.
     */
    public class ChekUpdateThread extends AsyncTask{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            LogUtils.i(TAG,"---ChekUpdateThread-----onPreExecute---");
            isRunning = true;
        }

        @Override
        public Integer doInBackground(Object[] objects) {
            LogUtils.i(TAG,"---ChekUpdateThread-----doInBackground---");
            mApp.GetDevices();
            try {
                if(mFTP == null){
                    mFTP = new FTP();
                }
                // Fetched from the per-device folder built by getFTPServicePath; a null manifest
                // returns 0.
                updateJson = mFTP.updatechek(UpdateManage.getInstence(mContext).getFTPServicePath(mContext,null), mContext);
                LogUtils.i(TAG,"---doInBackground--"+(updateJson == null ? "--chek is null--" :updateJson.toString()));
                if(null != updateJson){
                    mApp.getSpHelper().setParameter("sp_json_type", updateJson.toString());
                    final String logoVersion = updateJson.optString("logo_version");
                    final String logoWelcome = updateJson.optString("logo_welcome");
                    final String logoBindBg = updateJson.optString("logo_bind_bg");
                    final String logoIcon = updateJson.optString("logo_icon");
                    final String logoCar = updateJson.optString("logo_car");

                    String storeLogoVersion = mSpHelper.getStringParameter("sp_update_app_logo", "default");
                    // Example: logo_version "5" against stored "4" enters this branch, while an
                    // empty logo_version, or "4" again, returns 0. The stored value defaults to
                    // "default", so the first non-empty version other than that enters too.
                    if(!TextUtils.isEmpty(logoVersion) && !storeLogoVersion.equals(logoVersion)){
                        // Logos are cleared before any download, and the version is stored only on
                        // full success, so a failed update clears and downloads again on the next
                        // check.
                        mApp.clearAllLogo();
                        boolean downloadFailed = false;
                        isUpdatelogoOk = false;
                        mApp.getSpHelper().setParameter("sp_json_type", updateJson.toString());
                        if(!TextUtils.isEmpty(logoWelcome)){
                            // Progress 1 makes onProgressUpdate open LogoActivity with the new
                            // welcome image.
                            FTP.DownLoadProgressListener downLoadProgressListener = new FTP.DownLoadProgressListener() {
                                @Override
                                public void onDownLoadProgress(int code, String curentStep, long totalSize, File localfile) {
                                    if(code == FTPContants.Code_DOWN_SUCCESS){
                                        publishProgress(1);
                                        isUpdatelogoOk = true;
                                    }
                                }
                            };
                            String ftpServicePath = UpdateManage.getInstence(mContext).getFTPServicePath(mContext, null);
                            mFTP.downloadFile( ftpServicePath,logoWelcome,logo_dir,null,
                                    downLoadProgressListener);
                            // Read right after downloadFile returns, so the file counts only if
                            // its success callback ran before that return; once true,
                            // downloadFailed stays true.
                            downloadFailed |= !isUpdatelogoOk;
                        }
                        if(!TextUtils.isEmpty(logoBindBg)){
                            isUpdatelogoOk = false;
                            FTP.DownLoadProgressListener downLoadProgressListener = new FTP.DownLoadProgressListener() {
                                @Override
                                public void onDownLoadProgress(int code, String curentStep, long totalSize, File localfile) {
                                    if(code == FTPContants.Code_DOWN_SUCCESS){
                                        publishProgress(2);
                                        isUpdatelogoOk = true;
                                    }
                                }
                            };
                            String ftpServicePath = UpdateManage.getInstence(mContext).getFTPServicePath(mContext, null);
                            mFTP.downloadFile( ftpServicePath,logoBindBg,logo_dir,null,
                                    downLoadProgressListener);
                            downloadFailed |= !isUpdatelogoOk;
                        }
                        if(!TextUtils.isEmpty(logoIcon)){
                            isUpdatelogoOk = false;
                            FTP.DownLoadProgressListener downLoadProgressListener = new FTP.DownLoadProgressListener() {
                                @Override
                                public void onDownLoadProgress(int code, String curentStep, long totalSize, File localfile) {
                                    if(code == FTPContants.Code_DOWN_SUCCESS){
                                        publishProgress(3);
                                        isUpdatelogoOk = true;
                                    }
                                }
                            };
                            String ftpServicePath = UpdateManage.getInstence(mContext).getFTPServicePath(mContext, null);
                            mFTP.downloadFile( ftpServicePath,logoIcon,logo_dir,null,
                                    downLoadProgressListener);
                            downloadFailed |= !isUpdatelogoOk;
                        }
                        if(!TextUtils.isEmpty(logoCar)){
                            isUpdatelogoOk = false;
                            FTP.DownLoadProgressListener downLoadProgressListener = new FTP.DownLoadProgressListener() {
                                @Override
                                public void onDownLoadProgress(int code, String curentStep, long totalSize, File localfile) {
                                    if(code == FTPContants.Code_DOWN_SUCCESS){
                                        // The car logo publishes 3 like the icon, so
                                        // onProgressUpdate cannot tell them apart, and both are
                                        // only logged.
                                        publishProgress(3);
                                        isUpdatelogoOk = true;
                                    }
                                }
                            };
                            String ftpServicePath = UpdateManage.getInstence(mContext).getFTPServicePath(mContext, null);
                            mFTP.downloadFile( ftpServicePath,logoCar,logo_dir,null,
                                    downLoadProgressListener);
                            downloadFailed |= !isUpdatelogoOk;
                        }
                        // Both tests are needed: the flag is still false from the reset above when
                        // all four names were empty, and downloadFailed catches an early failure
                        // hidden by a later success. Example: welcome fails and icon succeeds, so
                        // the flag is true but downloadFailed is true and 0 is returned.
                        if(isUpdatelogoOk && !downloadFailed){
                            isUpdatelogoOk = false;
                            mSpHelper.setParameter("sp_update_app_logo",logoVersion);
                            return 1;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG,"---ChekUpdateThread-----doInBackground--eorr-"+e.getMessage());
                // The stored version is untouched on any exception, so a later check retries.
                return -1;
            }
            return 0;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
            LogUtils.i(TAG,"---ChekUpdateThread-----onProgressUpdate---values = "+values[0]);
            // Runs on the main thread, and only value 1 opens a screen. FLAG_ACTIVITY_NEW_TASK is
            // required because a service, not an activity, starts it.
            if((int )values[0] == 1){
                Intent it = new Intent(mContext,LogoActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("path",logo_dir+FileUtils.welcome_bg_name);
                mContext.startActivity(it);
            }
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            LogUtils.i(TAG,"---ChekUpdateThread-----onPostExecute---resulte = "+o);
            isRunning = false;
            // Empty branch: within 1000 ms of showDialogTime the dialog is left as it is; later it
            // is dismissed when set and showing.
            if(System.currentTimeMillis() - showDialogTime < 1000){
            }else{
                if(mLogoDialogView != null){
                    if(mLogoDialogView.isShowing()){
                        mLogoDialogView.dismiss();
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public final void registerReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mBroadcastReceiver, localIntentFilter);
    }

    public final void unregisterReceiver() {
        unregisterReceiver(mBroadcastReceiver);
    }
}

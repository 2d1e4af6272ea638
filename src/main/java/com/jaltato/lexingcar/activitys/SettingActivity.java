/*
 * Builds the settings screen and wires each row to an action: signing out or deregistering the
 * current account, checking for and downloading an app update, clearing the cache, opening web
 * pages and other screens, and a hidden tap sequence that turns on file logging. onCreate must
 * fill the update manager, database manager and preferences helper before initView and initEvent
 * run, because the dialogs and click handlers set up there read those fields. The signed-in state
 * lives in mApplication.mUserInfo, and both sign-out paths clear it, the stored login flag, the
 * stored database key and the HTTP headers before finishing the activity. Update results arrive
 * through callbacks and are posted to the UI thread. The update dialog reports the user's choice
 * back through onConfirm and onCancel, because the activity registers itself as the dialog's
 * listener.
 */
package com.jaltato.lexingcar.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.DataCleanManager;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.CustomPromissDialog;
import com.jaltato.lexingcar.views.LoadingView;
import com.jaltato.lexingcar.views.ProgressDialogView;
import com.jaltato.lexingcar.views.UpdateDialog;

/**
 * Implements UpdateDialog.onUpdateListener so that mDialog, which initView creates, calls
 * onConfirm or onCancel on this activity.
 */
public class SettingActivity extends BaseActivity implements UpdateDialog.onUpdateListener {

    public Button mUnLogin;
    public TextView mVersionCode;
    /**
     * mLogSwitch is a plain row rather than a toggle; each tap on it feeds the tap counter set up
     * in initEvent.
     */
    public RelativeLayout mModifyPassword, mOnlineUpdate, mClearCache, mLogSwitch;
    public ImageView mGoBack;
    public Switch mPushSwitch;
    public LoadingView mLoadView;
    /**
     * Created once in initView and reused for every update check; it is shown only when it is not
     * already added to the fragment manager.
     */
    public UpdateDialog mDialog;
    public UpdateManage mUpdateManage;
    public ProgressDialogView mProgressDialogView;
    public RelativeLayout lin_color, lin_wx_tuisong, lin_ota_update, lin_permiss_set;
    public TextView mCacheSiz;
    /**
     * Stays null until initPermission creates it, and onRequestPermissionsResult reports grant
     * results into it.
     */
    public CustomPromissDialog mCustomPromissDialog;
    /**
     * Filled in onCreate from the application object; onCancel and the update callbacks use it.
     */
    public SpHelper mSpHelper = null;
    public TextView mLogTip;
    public DBManager mManage;
    /**
     * Created lazily by showUserHiniDialog and kept, so later calls reuse the same dialog and
     * replace only its text.
     */
    public CustomDialog mDialogUserHini;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON keeps the display on while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_setting);
        ImmersionBar.with(this).init();
        // These three fields must be set before initView and initEvent, because the listeners and
        // dialogs registered there use them.
        mUpdateManage = UpdateManage.getInstence(getApplicationContext());
        mManage = DBManager.getIntence(this);
        mSpHelper = mApplication.getSpHelper();
        // initView has to run first, because initEvent attaches listeners to views that initView
        // looks up; if the order were swapped, those fields would still be null.
        initView();
        initEvent();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On the first call this builds the dialog and sets its title, buttons and listener once;
     * later calls change only the content text. The dialog is shown only when it is not already
     * showing, and an exception thrown while showing it is logged rather than passed on.
     */
    public final void showUserHiniDialog(String str) {
        if (mDialogUserHini == null) {
            mDialogUserHini = new CustomDialog(this);
            mDialogUserHini.setDialogTitle("\u63d0\u793a");
            mDialogUserHini.setDialogContent(str);
            mDialogUserHini.setDialogconfirmbtn("\u786e\u5b9a");
            mDialogUserHini.setDialogcancel("\u53d6\u6d88");
            mDialogUserHini.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onTextTitleClick() {

                }

                @Override
                public void onConfirmClick() {
                    // Confirming deregisters the account: it saves the user name under
                    // sp_phone_user_register, writes a sign-out record, blanks the stored key,
                    // clears the login flag and the user info, resets the HTTP headers and
                    // finishes. An exception ends the sequence at that step and is ignored, so the
                    // steps after it do not run.
                    try {
                        mApplication.getSpHelper().setParameter("sp_phone_user_register", mApplication.mUserInfo.userName);//sp_phone_user_register保存的是上一个注销的用户数据
                        Toast.makeText(SettingActivity.this, "\u6ce8\u9500\u8d26\u6237", Toast.LENGTH_SHORT).show();
                        // The record and the key update both read userName and loginId, so they
                        // must stay ahead of mUserInfo.clear(), which comes later.
                        mManage.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "\u9000\u51fa\u767b\u5f55", System.currentTimeMillis()), 1);
                        DBManager.getIntence(SettingActivity.this).updateKey(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "", null);
                        mApplication.getSpHelper().setParameter("key_is_login", false);
                        mApplication.mUserInfo.clear();
                        HttpLink.getInstance(SettingActivity.this).setHeaders("", 0x00);
                        SettingActivity.this.finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else {
            // When the dialog is reused, only its message changes; the listener attached on the
            // first call stays in place.
            mDialogUserHini.setDialogContent(str);
        }
        try {
            if (!mDialogUserHini.isShowing()) {
                mDialogUserHini.show();
            }
        } catch (Exception e) {
            LogUtils.e("mDialogUserHini", "---bt dialog erorr---" + e.getMessage());
        }
    }

    private void initEvent() {
        // Sign-out runs only while mUserInfo.isLogin is true. Unlike deregistration, it resets the
        // per-user fxft_login_ counter and does not record the user under sp_phone_user_register.
        mUnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApplication.mUserInfo.isLogin) {
                    mManage.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "\u9000\u51fa\u767b\u5f55", System.currentTimeMillis()), 1);
                    Toast.makeText(SettingActivity.this, "\u9000\u51fa\u767b\u5f55", Toast.LENGTH_SHORT).show();
                    // The key is built from the user name; for example, user "abc" gives
                    // "fxft_login_abc", which is set to 0.
                    mApplication.getSpHelper().setParameter("fxft_login_" + mApplication.mUserInfo.userName, 0);
                    DBManager.getIntence(SettingActivity.this).updateKey(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "", null);
                    mApplication.getSpHelper().setParameter("key_is_login", false);
                    mApplication.mUserInfo.clear();
                    HttpLink.getInstance(SettingActivity.this).setHeaders("", 0x00);
                    SettingActivity.this.finish();
                } else {
                    Toast.makeText(SettingActivity.this, "\u5f53\u524d\u6ca1\u6709\u767b\u5f55", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.app_pro_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("web_url", "http://portal.example:8099/userfile.html");
                startActivity(intent);
            }
        });

        // The visibility of the deregister entry is decided once, here, from the login state at
        // creation. The click handler below checks the login state again at the time of the tap.
        if (mApplication.mUserInfo.isLogin) {
            findViewById(R.id.un_rigste_access).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.un_rigste_access).setVisibility(View.GONE);
        }

        findViewById(R.id.un_rigste_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked again at tap time, so the confirmation dialog opens
                // only for a user who is signed in.
                if (mApplication.mUserInfo.isLogin) {
                    showUserHiniDialog("\u6ce8\u9500\u7528\u6237\u4f1a\u5220\u9664\u6240\u6709\u4fe1\u606f\uff0c\u786e\u5b9a\u6ce8\u9500\uff1f");
                } else {
                    Toast.makeText(SettingActivity.this, "\u5f53\u524d\u6ca1\u6709\u767b\u5f55", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only signed-in users can reach RegisterActivity from this row, and it is started
                // with the extra "modify" set to "modify".
                if (mApplication.mUserInfo.isLogin) {
                    Intent intent = new Intent(SettingActivity.this, RegisterActivity.class);
                    intent.putExtra("modify", "modify");
                    startActivity(intent);
                } else {
                    Toast.makeText(SettingActivity.this, "\u60a8\u5f53\u524d\u8fd8\u6ca1\u6709\u767b\u5f55\u8d26\u53f7", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        mOnlineUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view stays visible until a callback branch hides it.
                // mUpdateManage.jsonObject is set to null before every check, so whatever it held
                // from an earlier check is dropped first.
                mLoadView.setVisibility(View.VISIBLE);
                mUpdateManage.jsonObject = null;
                mUpdateManage.updateCheck(new UpdateManage.UPdateChekLissenner() {
                    @Override
                    public void updateChekResult(int what, final String newVersion) {
                        // Codes 1 and 6 open the update dialog with the new version, 0 shows the
                        // up-to-date toast and 2 shows the update-in-progress toast. No branch
                        // handles any other code, so for those codes the loading view is not
                        // hidden here.
                        switch (what) {
                            case 6:
                            case 1:
                                // Each branch changes views, so the work is posted with
                                // runOnUiThread, which runs it at once if the callback is already
                                // on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadView.setVisibility(View.GONE);
                                        mDialog.setDialogContent("\u7248\u672c\u53f7\uff1a" + newVersion);
                                        // The isAdded check keeps the DialogFragment from being
                                        // shown while it is already attached. Showing an added
                                        // fragment again would throw IllegalStateException.
                                        if (!mDialog.isAdded())
                                            mDialog.show(getSupportFragmentManager(), "update_dialog");
                                    }
                                });
                                break;
                            case 0:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadView.setVisibility(View.GONE);
                                        Toast.makeText(mApplication, "\u5df2\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                break;

                            case 2:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadView.setVisibility(View.GONE);
                                        Toast.makeText(mApplication, "\u6b63\u5728\u66f4\u65b0\u4e2d", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;

                        }
                    }
                }, 0x00);
            }
        });
        mClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navi_message table is deleted first, whatever happens next; the toast
                // reports only the result of clearAllCache.
                DBManager.getIntence(mApplication).deleteDB("navi_message");
                if (DataCleanManager.clearAllCache(SettingActivity.this)) {
                    Toast.makeText(SettingActivity.this, "\u6e05\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SettingActivity.this, "\u6e05\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
                try {
                    // The size label is recomputed after clearing. If getTotalCacheSize throws,
                    // the label keeps its old text.
                    mCacheSiz.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Ten quick taps (under 500 ms apart) turn on file logging
        mLogSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap records a start time and sets the count to 0. Each later tap
                // within 500 ms of the one before adds 1, and a slower tap resets the count to 0.
                // For example, tap 1 starts the count, and taps 2 to 11, each under 500 ms apart,
                // bring it from 1 to 10, so logging starts on tap 11. After the first tap, time is
                // never set back to 0 here, so a slow tap resets the count through the inner else
                // branch.
                if (!LogUtils.isSaveFile) {
                    if (time == 0) {
                        time = System.currentTimeMillis();
                        clickCounts = 0;
                    } else {
                        if (System.currentTimeMillis() - time < 500) {
                            clickCounts++;
                            if (clickCounts >= 10) {
                                mLogTip.setVisibility(View.VISIBLE);
                                LogUtils.initFileLog(SettingActivity.this);
                            }
                            time = System.currentTimeMillis();
                        } else {
                            time = System.currentTimeMillis();
                            clickCounts = 0;
                        }
                    }
                } else {
                    // Once LogUtils.isSaveFile is true, taps only show a toast and the counter is
                    // left alone.
                    Toast.makeText(SettingActivity.this, "\u65e5\u5fd7\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Used only by the tap counter. A time of 0 means no tap has been seen yet on this activity
     * instance.
     */
    public long time = 0;
    public int clickCounts = 0;


    /**
     * Acts only when the storage permission is not granted. It reuses the dialog, clears its
     * permission list and adds a single storage entry with request code 33 before showing it.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (mCustomPromissDialog == null)
                mCustomPromissDialog = new CustomPromissDialog(SettingActivity.this);
            mCustomPromissDialog.cleandatelist();
            mCustomPromissDialog.setDialogTitle("\u50a8\u5b58\u6743\u9650\u7533\u8bf7");
            mCustomPromissDialog.setCancelable(true);
            mCustomPromissDialog.setDialogPrimiss_mode(1);
            mCustomPromissDialog.setDialogContent(getString(R.string.app_name) + "\u9700\u8981\u50a8\u5b58\u6743\u9650\u624d\u80fd\u4f7f\u7528\u76f8\u5173\u529f\u80fd");
            mCustomPromissDialog.addPermiss("\u50a8\u5b58\u6743\u9650", "\u7528\u4e8e\u66f4\u65b0\u548c\u5347\u7ea7--\u59cb\u7ec8\u5141\u8bb8", Manifest.permission.WRITE_EXTERNAL_STORAGE, 33);
            mCustomPromissDialog.showDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request codes 32 to 35, the first grant result is passed to mCustomPromissDialog as
        // 1 for granted or 0 for denied. An empty grantResults array counts as denied. These
        // branches need the dialog that initPermission creates, and any other code goes to super.
        if (requestCode == 32) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog.setPermissState(32, 1);
            } else {
                mCustomPromissDialog.setPermissState(32, 0);
            }
        } else if (requestCode == 35) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog.setPermissState(35, 1);
            } else {
                mCustomPromissDialog.setPermissState(35, 0);
            }
        } else if (requestCode == 34) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog.setPermissState(34, 1);
            } else {
                mCustomPromissDialog.setPermissState(34, 0);
            }
        } else if (requestCode == 33) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog.setPermissState(33, 1);
            } else {
                mCustomPromissDialog.setPermissState(33, 0);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Looks up the views and attaches click listeners for the lamp, push, permission and OTA rows.
     * It also sets the title, fills the version label and sets up the update dialog; initEvent
     * attaches the listeners for the remaining rows.
     */
    private void initView() {
        lin_color = findViewById(R.id.lin_color);
        lin_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, LampActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        lin_wx_tuisong = findViewById(R.id.lin_wx_tuisong);
        // The push row is made visible only when GetVersionNewstype() returns 1; otherwise it
        // keeps the visibility set in the layout.
        if (mApplication.GetVersionNewstype() == 1)
            lin_wx_tuisong.setVisibility(View.VISIBLE);
        lin_wx_tuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("web_url", "http://portal.example:8099/wxpush.html");
                intent.putExtra("web_title", "\u5fae\u4fe1\u63a8\u9001");
                startActivity(intent);
            }
        });
        lin_permiss_set = findViewById(R.id.lin_permiss_set);
        lin_permiss_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PermissActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        lin_ota_update = findViewById(R.id.lin_ota_update);
        lin_ota_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, OTAToolsActivity.class);
                startActivity(intent);
            }
        });

        ((TextView) findViewById(R.id.title_black_bar)).setText("\u8bbe\u7f6e");
        mUnLogin = findViewById(R.id.un_login);
        mVersionCode = findViewById(R.id.version_code);
        mModifyPassword = findViewById(R.id.modify_password);
        mGoBack = findViewById(R.id.black_title_bar_goback);
        mOnlineUpdate = findViewById(R.id.online_update);
        mPushSwitch = (Switch) findViewById(R.id.push_switch);
        if (mApplication.GetVersionNewstype() == 1)
            mPushSwitch.setVisibility(View.VISIBLE);
        else mPushSwitch.setVisibility(View.VISIBLE);
        mLoadView = (LoadingView) findViewById(R.id.load_view);
        mCacheSiz = (TextView) findViewById(R.id.cache_file_size);
        mClearCache = (RelativeLayout) findViewById(R.id.clear_cache);
        mLogTip = (TextView) findViewById(R.id.log);
        mLogSwitch = (RelativeLayout) findViewById(R.id.log_switch);
        // getAppVersionName returns null when the package lookup fails, so that null is what gets
        // passed to setText.
        mVersionCode.setText(getAppVersionName());
        // The dialog is created only once per activity instance, and its title and listener are
        // set on it after that check.
        if (mDialog == null) {
            mDialog = new UpdateDialog();
        }
        mDialog.setDialogTitle("\u7248\u672c\u5347\u7ea7\u786e\u8ba4");
        mDialog.setOnUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the log tip appears once file logging is on, even after
        // returning from another screen.
        if (LogUtils.isSaveFile) {
            mLogTip.setVisibility(View.VISIBLE);
        } else {
            mLogTip.setVisibility(View.GONE);
        }
        try {
            // A size string ending in "GB" triggers an automatic clear. The label still shows the
            // size measured before clearing, for example "1.2GB".
            String cache = DataCleanManager.getTotalCacheSize(this);
            if (cache != null && cache.endsWith("GB")) {
                DataCleanManager.clearAllCache(this);
            }
            mCacheSiz.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the versionName from the package info, or null when the package lookup throws
     * NameNotFoundException.
     */
    public final String getAppVersionName() {
        String versionName = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 16384);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismissing the dialog stores the current time under sp_update_app_time. A successful update
     * in onConfirm writes the same key.
     */
    @Override
    public void onCancel() {
        mDialog.dismiss();
        mSpHelper.setParameter("sp_update_app_time", System.currentTimeMillis());
    }

    @Override
    public void onConfirm() {
        Toast.makeText(SettingActivity.this, "\u5f00\u59cb\u66f4\u65b0", Toast.LENGTH_SHORT).show();
        // Code 1 is success: the time is stored, a toast is shown and the version label is
        // refreshed. Code 3 reports download progress, with msg carrying an integer, and code -1
        // shows a failure toast. Any other code is ignored.
        mUpdateManage.updateApk(new UpdateManage.UPdateLissenner() {
            @Override
            public void updateState(int what, final String msg) {
                switch (what) {
                    case 1:
                        // The preference is written on the callback's own thread, before the UI
                        // work is posted.
                        mSpHelper.setParameter("sp_update_app_time", System.currentTimeMillis());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SettingActivity.this, "\u66f4\u65b0\u6210\u529f", Toast.LENGTH_SHORT).show();
                                mVersionCode.setText(getAppVersionName());
                            }
                        });

                        break;
                    case 3:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialogView == null) {
                                    // The progress dialog is built on the first progress report
                                    // and reused after that. Passing null to setBtn is done only
                                    // at creation.
                                    mProgressDialogView = new ProgressDialogView(SettingActivity.this);
                                    mProgressDialogView.setTitile("\u4e0b\u8f7d\u66f4\u65b0\u4e2d");
                                    mProgressDialogView.setBtn(null);
                                }
                                // msg must be a decimal integer string, such as "42"; anything
                                // else makes Integer.valueOf throw NumberFormatException inside
                                // this runnable.
                                mProgressDialogView.setProgress(Integer.valueOf(msg), "apk");
                                if (!mProgressDialogView.isShowing())
                                    mProgressDialogView.show();
                            }
                        });
                        break;
                    case -1:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SettingActivity.this, "\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            }
        }, 0x00);
    }
}

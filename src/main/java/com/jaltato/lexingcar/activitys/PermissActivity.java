/*
 * Shows a settings screen where the user checks and grants the permissions that keep the app
 * running in the background: battery-optimization exemption, drawing over other apps, auto-start,
 * and power usage. Each button opens a system or manufacturer settings screen through an Intent.
 * When that target cannot be started, most buttons fall back to the app's details page in system
 * settings. The battery and overlay button labels are recomputed in init and onResume, and the
 * battery label also in onActivityResult, so they match the state after the user comes back.
 * onCreate binds views in initView before init sets text and listeners on them.
 */
package com.jaltato.lexingcar.activitys;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.log.LogUtils;

public class PermissActivity extends BaseActivity {
    /**
     * Paired hint texts and buttons, bound in initView; init fills every hint and wires every
     * button.
     */
    public TextView power_hini,power_btn,window_hini,window_btn, backapp_hini,backapp_btn, other_btn,power_low__hini,power_low_btn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permiss);
        ImmersionBar.with(this).init();
        initView();
        init();
    }

    private void initView() {
        findViewById(R.id.black_title_bar_goback).setOnClickListener(v -> finish());
        // A long press replaces the title with the value of getMobileType, the same string used to
        // choose the auto-start screen.
        findViewById(R.id.title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TextView title =findViewById(R.id.title);
                title.setText("当前手机型号："+getMobileType());
                return true;
            }
        });



        power_hini = findViewById(R.id.power_hini);
        power_btn=findViewById(R.id.power_btn);
        window_hini=findViewById(R.id.window_hini);
        window_btn=findViewById(R.id.window_btn);
        backapp_hini=findViewById(R.id.backapp_hini);
        backapp_btn=findViewById(R.id.backapp_btn);
        other_btn=findViewById(R.id.other_btn);
        power_low__hini=findViewById(R.id.power_low__hini);
        power_low_btn=findViewById(R.id.power_low_btn);
    }

    /**
     * The labels are refreshed here because the overlay request uses code 300, which
     * onActivityResult does not handle; coming back from settings resumes the activity and updates
     * both labels.
     */
    @Override
    public void onResume() {
        super.onResume();
        PowerManager powerManager= (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean ignoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        if (ignoring) {
            // The Off label is shown when the exemption is already granted, and the On label when
            // it is not.
            power_btn.setText(getResources().getString(R.string.permiss_power_btnOff));
        }else {
            power_btn.setText(getResources().getString(R.string.permiss_power_btnOn));
        }
        if (Settings.canDrawOverlays(this)){
            window_btn.setText(getResources().getString(R.string.permiss_widow_btnOff));
        }else {
            window_btn.setText(getResources().getString(R.string.permiss_widow_btnOn));
        }
    }

    private void init() {
        ((TextView) findViewById(R.id.title_black_bar)).setText("权限设置");
        // Each hint is a format string that gets the app name inserted.
        power_hini.setText(getResources().getString(R.string.permiss_power_hini, getResources().getString(R.string.app_name)));
        window_hini.setText(getResources().getString(R.string.permiss_widow_hini, getResources().getString(R.string.app_name)));
        backapp_hini.setText(getResources().getString(R.string.permiss_backapp_hini, getResources().getString(R.string.app_name)));
        power_low__hini.setText(getResources().getString(R.string.power_low_hini, getResources().getString(R.string.app_name)));


        // This repeats the onResume check, so the labels are already correct before the first
        // resume.
        PowerManager powerManager= (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean ignoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        if (ignoring) {
            power_btn.setText(getResources().getString(R.string.permiss_power_btnOff));
        }else {
            power_btn.setText(getResources().getString(R.string.permiss_power_btnOn));
        }
        if (Settings.canDrawOverlays(this)){
            window_btn.setText(getResources().getString(R.string.permiss_widow_btnOff));
        }else {
            window_btn.setText(getResources().getString(R.string.permiss_widow_btnOn));
        }


            power_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initKeepLive();
                }
            });

        window_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay settings page opens only when the permission is missing; otherwise a
                // toast with the already-granted text is shown.
                if (!Settings.canDrawOverlays(PermissActivity.this)){
                    Intent intent =new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mApplication.getPackageName()));
                    startActivityForResult(intent,300);
                }else {
                    Toast.makeText(PermissActivity.this, getResources().getString(R.string.permiss_widow_btnOff), Toast.LENGTH_SHORT).show();
                }
            }
        });
        backapp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpStartInterface(mApplication);
            }
        });
        other_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the app's details page in system settings through an explicit component;
                // if it cannot start, the failure is only printed.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setComponent(new ComponentName("com.android.settings","com.android.settings.applications.InstalledAppDetails"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:"+ getPackageName()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        power_low_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // The intent is declared outside the try so the catch can reuse it. The
                   // fallback replaces the action, component and data but keeps the launcher
                   // category added earlier.
                   final Intent intent = new Intent();
                try {
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);

                    // unflattenFromString expands the leading dot into the package name, giving
                    // the power-usage screen inside the system settings app.
                    ComponentName cn = ComponentName.unflattenFromString("com.android.settings/.Settings$PowerUsageSummaryActivity");
                    intent.setComponent(cn);
                    startActivity(intent);
                }catch (Exception e){
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setComponent(new ComponentName("com.android.settings","com.android.settings.applications.InstalledAppDetails"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:"+ getPackageName()));
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });

    }



    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Requests the exemption only when it is not held. resolveActivity stops
     * startActivityForResult from being called when nothing handles the request, in which case the
     * tap does nothing. Request code 111 is the one onActivityResult checks.
     */
    private void initKeepLive(){
        try {
            String packageName = getPackageName();
            PowerManager powerManager= (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean ignoring = powerManager.isIgnoringBatteryOptimizations(packageName);
            if (!ignoring) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent,111);
                }
            }else {
                Toast.makeText(this, getResources().getString(R.string.permiss_power_btnOff), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the exemption state is read again from PowerManager to set
        // the label.
        if (requestCode==111){
            PowerManager powerManager= (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean ignoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            if (ignoring) {
                power_btn.setText(getResources().getString(R.string.permiss_power_btnOff));
            }else {
                power_btn.setText(getResources().getString(R.string.permiss_power_btnOn));
            }
        }
    }

    /**
     * Static and given any Context, so FLAG_ACTIVITY_NEW_TASK is added for contexts that are not
     * activities. The manufacturer string is compared without case to pick a settings screen. One
     * branch sets only an action; with no match the intent has neither action nor component. If
     * starting it throws, the catch retries with the app details page and only logs a second
     * failure.
     */
    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        try {
            ComponentName componentName = null;
            if (getMobileType().equalsIgnoreCase("Xiaomi")) {
                 componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            }else if (getMobileType().equalsIgnoreCase("Letv")) {//乐视

                intent.setAction("com.letv.android.permissionautoboot");

            }else if (getMobileType().equalsIgnoreCase("samsung")) {//三星
                componentName = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
            }else if (getMobileType().equalsIgnoreCase("HUAWEI") || getMobileType().equalsIgnoreCase("honor")) {//华为
                componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
            }else if (getMobileType().equalsIgnoreCase("vivo")) {//VIVO
                componentName = ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
            }else if (getMobileType().equalsIgnoreCase("Meizu")) {//魅族
                componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity");
            }else if (getMobileType().equalsIgnoreCase("OPPO")) {//OPPO
                componentName = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
            }else if (getMobileType().equalsIgnoreCase("ulong")) {//酷派
                componentName = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
            }
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("permiss","--start eorror--"+e.getMessage());
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setComponent(new ComponentName("com.android.settings","com.android.settings.applications.InstalledAppDetails"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:"+ context.getPackageName()));
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                LogUtils.e("permiss","--start eorror--"+ex.getMessage());
            }
        }
    }

    /**
     * Returns Build.MANUFACTURER, the string every branch of jumpStartInterface compares against.
     */
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }

    /**
     * 跳转到华为的权限管理
     */
    public final void gotoHuaweiPermission() {
        // Opens one fixed manufacturer permission screen with a new-task flag; if it cannot start,
        // the exception is only printed.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}

/*
 * Shows a guide screen with two ways to start binding a device: one button opens
 * BindingDeviceActivity directly, and the scan button runs a chain of checks before launching a
 * barcode scanner. The scan path checks in turn whether Bluetooth is on, the application's
 * location check and whether GPS is on. It stops at the first failing check and shows a prompt:
 * the Bluetooth enable request, the permission dialog or the GPS dialog. Nothing here resumes the
 * scan after a prompt is handled. A scanner result comes back through onActivityResult, which
 * checks the code's length, stores a derived Bluetooth name in the application's shared BleCTools
 * and opens BindingDeviceActivity with bindMode 2.
 */
package com.jaltato.lexingcar.fragments;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.activitys.QRcodeSanActivity;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.utils.CommonUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomPromissDialog;

/**
 * 引导绑定界面
 */
public class GuideBindingFragment extends Fragment {

    public Context mContext;
    public View mRootView;
    public PhoneApplication mApplication;
    public ImageView image_view_logo;
    public ImageView ic_bind_bg;
    public CustomPromissDialog mCustomPromissDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast expects the host activity to be a BaseActivity; attaching to any other host
        // throws ClassCastException.
        mApplication = (PhoneApplication) ((BaseActivity) context).getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated root is kept in a field and returned again on later calls, but initView
        // still runs each time and sets the click listeners on it again.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_guide_binding, container, false);
        }
        ImmersionBar.with(this).init();

        initView();

        return mRootView;
    }

    private void initView() {
        Button btnBind = mRootView.findViewById(R.id.bind_btn);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BindingDeviceActivity.class));
            }
        });

        mRootView.findViewById(R.id.bind_btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnQrScan();
            }
        });
    }

    /**
     * Creates the dialog once and reuses it on later calls. At most one permission row is added:
     * location if neither location permission is held, otherwise BLUETOOTH_SCAN on API 31 and
     * above if it is missing. The dialog is shown even when no row was added.
     */
    private void initPermission() {
        if (mCustomPromissDialog == null) {
            mCustomPromissDialog = new CustomPromissDialog(getActivity());
        }
        mCustomPromissDialog.setTitle("权限申请");
        mCustomPromissDialog.setCancelable(true);
        String content = getResources().getString(R.string.app_name) + "需要允许以下权限才能正常使用部分功能";
        mCustomPromissDialog.setDialogContent(content);

        // Location counts as granted when either the fine or the coarse permission is held, so the
        // location row appears only when both are missing.
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            // 位置
            String permissStr = "位置信息--始终允许";
            mCustomPromissDialog.addPermiss("位置权限", "用于导航和蓝牙连接--" + permissStr, Manifest.permission.ACCESS_FINE_LOCATION, 32);
        } else {
            // API 31 is Android 12, the first level where BLUETOOTH_SCAN is a runtime permission.
            if (Build.VERSION.SDK_INT >= 31) {
                //  蓝牙扫描写死
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PERMISSION_GRANTED) {
                    // 蓝牙
                    String permissStr = "获取附近设备--允许";
                    mCustomPromissDialog.addPermiss("蓝牙扫描和连接", "用于连接和扫描设备蓝牙--" + permissStr, Manifest.permission.BLUETOOTH_SCAN, 35);
                }
            }
        }
        mCustomPromissDialog.showDialog();
    }

    /**
     * Asks the user to turn on location and opens the system location settings on confirm;
     * choosing cancel just closes the dialog.
     */
    private void openGPS() {

        new AlertDialog.Builder(mContext)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("GPS定位未打开")
                .setMessage("绑定需要打开定位,请开启定位功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 888);
                        dialog.dismiss();
                    }
                }).show();

    }

    // 点击扫码
    private void btnQrScan() {
        //1.判断 蓝牙扫描 权限
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off, the enable request is sent only if the application's IsBTScan
        // check passes; otherwise the method goes on to the location check with Bluetooth still
        // off.
        if (!bluetoothAdapter.isEnabled()) {
            if (mApplication.IsBTScan(getActivity())) {
                /* 蓝牙状况 */
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, PhoneApplication.BLUETOOTH_ACtivity_REQUEST_OOPEN);
                return;
            }
        }
        // This cast needs the fragment to be hosted by MainActivity when scan is tapped; a failed
        // check shows the permission dialog instead of scanning.
        if (!mApplication.IsBtLocation((MainActivity) mContext)) {
            initPermission();
            return;
        }
        // Location services must be on as well, so the binding flow returns here and offers the
        // settings screen.
        if (!CommonUtils.isGPSOPen(mContext)) {
            openGPS();
            return;
        }

        //通过库开启扫描界面
        IntentIntegrator integrator1 = new IntentIntegrator(getActivity())
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt("将二维码/条码放入框内，即可自动扫描")//写那句提示的话
                .setOrientationLocked(false)
                .setCaptureActivity(QRcodeSanActivity.class);
        // The scanner accepts every code type, uses QRcodeSanActivity as its capture screen and
        // does not lock the orientation.
        integrator1.initiateScan();
    }

    /**
     * A result the scanner library does not recognise as its own goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //解析扫描的结果
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            //扫描到有用信息
            if (result.getContents() != null) {
                //就比如获取 结果拿来用
                String attribute = result.getContents();
                // Catches a scan that returns an empty, non-null string.
                if (TextUtils.isEmpty(attribute)) {
                    ToastUtils.Companion.showMsg(mContext, "设备号不能为空", 17);
                    return;
                }
                // The trimmed length must be 5 to 13 inclusive: a 4-character code is rejected,
                // while codes of 5 or 13 characters pass.
                if (attribute.trim().length() < 5 || attribute.trim().length() > 13) {
                    ToastUtils.Companion.showMsg(mContext, "设备号格式不对", 17);
                    return;
                }

                BleCTools bleCTools = mApplication.getBleCTools();
                // Keeps everything from index 8 onward as the BLE name to look for. A 13-character
                // code gives its last 5 characters plus "-ble"; a code of 8 or fewer gives "-ble".
                bleCTools.BLE_NAME_Scan = attribute.substring(Math.min(8, attribute.length())) + "-ble";
                //          连接蓝牙
                Intent intent = new Intent(mContext, BindingDeviceActivity.class)
                        .putExtra("bindMode", 2);
                // The derived name is stored in the shared tools before BindingDeviceActivity is
                // started.
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = mApplication.mUserInfo.isLogin;
    }
}

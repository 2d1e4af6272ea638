/*
 * Builds two `CustomDialog` prompts through a lazily created shared instance.
 * `showCostomDialog_hid` asks the user to pair with a named Bluetooth device and, on confirm,
 * sends a BLE event, opens the system Bluetooth settings and finishes the calling activity.
 * `showDialog_hidspp` offers a radio choice whose starting selection comes from `PhoneApplication`
 * state; any change closes the dialog and passes the choice on to the caller's listener.
 */
package com.jaltato.lexingcar.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.views.CustomDialog;

public class HBDialogUtils {

    public static HBDialogUtils intance =null;

    public static HBDialogUtils getIntance() {
        if(intance == null) {
            intance = new HBDialogUtils();
        }
        return intance;
    }

    /**
     * Cancel and title taps are handled as no-ops here; only confirm acts. It sends event 14 with
     * value 1 before opening Bluetooth settings.
     */
    public void showCostomDialog_hid(final Activity activity, String device) {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onTextTitleClick() {
            }

            @Override
            public void onConfirmClick() {
                BleCTools.getIntence(activity).sendEventSate(14,1);

                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                // `FLAG_ACTIVITY_NEW_TASK` starts settings in its own task, and the calling
                // activity is finished right after.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();

            }

        });
        dialog.setDialogTitle("HID感应连接");
        dialog.setDialogContent("HID感应连接打开后,打开手机蓝牙设置,请在30秒内配对名称为："+device+" 的蓝牙即可，解除绑定后，需取消HID蓝牙配对");
        dialog.setDialogconfirmbtn("确定");
        dialog.setDialogcancel("取消");

        // Any exception thrown while showing is logged rather than passed to the caller.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.e("costom_dialog", "---bt dialog erorr---"+e.getMessage());
        }
    }

    public void showDialog_hidspp(Activity activity, RadioGroup.OnCheckedChangeListener listener, PhoneApplication app) {
        final CustomDialog mDialogCustom=new CustomDialog(activity);
        mDialogCustom.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
            @Override
            public void onCancelClick() {
                if (mDialogCustom.isShowing()){
                    mDialogCustom.dismiss();
                }
            }

            @Override
            public void onConfirmClick() {
                if (mDialogCustom.isShowing()) {
                    mDialogCustom.dismiss();
                }
            }
            @Override
            public void onTextTitleClick() {

            }
        });
        mDialogCustom.setDialogTitle("感应控车");
        mDialogCustom.setDialogContent("对应耳机声音有冲突的可以选择：HID感应,默认建议选择：音频感应");
        mDialogCustom.setDialogContentSize(12);
        mDialogCustom.setDialogconfirmbtn("知道了");
        mDialogCustom.setDialogcancelShow(false);
        // The check is cleared first, so neither option is selected unless the state below picks
        // one; the HID switch value 1 wins over connect state 0.
        mDialogCustom.setDialogRadioGroupCheck(View.NO_ID);
        mDialogCustom.setradioGropView(true);
        if (app.yb_card_car_hid_swit == 1) {
            mDialogCustom.setDialogRadioGroupCheck(R.id.car_set_radiobtn_hid);
        } else if (app.yb_card_carbtConnectState == 0) {
            mDialogCustom.setDialogRadioGroupCheck(R.id.car_set_radiobtn_spp);
        }

        // A change dismisses the dialog before the caller's listener runs; with a null listener
        // the choice is only closed, not acted on.
        mDialogCustom.setmRadioGroupOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (mDialogCustom.isShowing()){
                    mDialogCustom.dismiss();
                }
                if (listener != null) {
                    listener.onCheckedChanged(radioGroup, i);
                }
            }
        });

        try {
            if(!mDialogCustom.isShowing()) {
                mDialogCustom.show();
            }
        } catch (Exception e) {
            LogUtils.e("costom_dialog", "---bt dialog erorr---"+e.getMessage());
        }
    }
}

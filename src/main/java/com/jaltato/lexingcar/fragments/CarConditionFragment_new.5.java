package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.CarSetActivity;
import com.jaltato.lexingcar.activitys.ItineraryReportActivity;
import com.jaltato.lexingcar.activitys.LocusActivity;
import com.jaltato.lexingcar.activitys.MoreActivity;
import com.jaltato.lexingcar.activitys.WebViewActivity;
import com.jaltato.lexingcar.activitys.YunBoxActivity;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;
import com.ralranix.ride.test.RecordMainActivity;

import java.util.ArrayList;

/**
 * Grid menu of car functions built from device capabilities, with click handling per info_id and a
 * state refresh on resume.
 */
@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    public int app_config = 6;
    public Context mContext;
    public PhoneApplication mApplication;
    public TextureMapView mapView;
    public BleCTools mBleCTools;
    public SlideCarViewDragHelper mSlideCarViewDragHelper;
    public ArrayList<GradViewInfo> gridView_datas;
    public MenuRecyclerViewAdapter mMenuRecyclerViewAdapter;
    public CustomImageView carImg_find;
    public CustomImageView carImg_power_on_off;
    public CustomImageView carImg_power_zuotong;
    public CustomImageView carImg_lockSwitch;
    public CustomImageView carImg_jingyinshefang;

    private void init() {
        gridView_datas = new ArrayList<>();
        gridView_datas.add(new GradViewInfo("车辆设置", 1, R.drawable.selector_icon_setting, R.mipmap.grid_item_carset_icon, null, -1, 1));
        gridView_datas.add(new GradViewInfo("解防", 13, R.drawable.selector_lock_new, R.mipmap.grid_item_shiyong_icon, null, -1, 1));

        // Bit 0 of app_config decides the last GradViewInfo argument for the seat lock; with the
        // default value 6 the bit is clear and the variant with 2 is used.
        if (((app_config) & 1) == 1) {
            gridView_datas.add(new GradViewInfo("鞍座锁", 3, R.drawable.selector_zuodian_new, R.mipmap.grid_item_jiesuo_icon_p, null, -1, 1));
        } else {
            gridView_datas.add(new GradViewInfo("鞍座锁", 3, R.drawable.selector_zuodian_new, R.mipmap.grid_item_jiesuo_icon_p, null, -1, 2));
        }
        GradViewInfo gradViewInfo = new GradViewInfo("静音设防", 2, R.drawable.selector_jingyin, R.mipmap.grid_item_jinying_icon, null, 0, 1);

        gridView_datas.add(gradViewInfo);
        gridView_datas.add(new GradViewInfo("寻车鸣笛", 15, R.drawable.selector_find_new, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        mApplication.GetVersionNewstype();
        // BT_voice_loack_switch == 0 is shown as selected, and the grid entry gets the opposite
        // value (1) in setMySelected; the click handler for info_id 2 keeps this inverse pairing.
        if (mBleCTools.BT_voice_loack_switch == 0) {
            carImg_jingyinshefang.setMySelected(true, "静音设防");
            gradViewInfo.setMySelected = 1;
        } else {
            carImg_jingyinshefang.setMySelected(false, "静音设防");
            gradViewInfo.setMySelected = 0;
        }
        if (mApplication.GetVersionNewstype() == 1) {
            gridView_datas.add(new GradViewInfo("我的行程", 7, R.drawable.selector_icon_xingcheng, R.mipmap.grid_item_xingcheng_icon, null, -1, 1));
        }
        gridView_datas.add(new GradViewInfo("使用指南", 4, R.drawable.selector_icon_shiyong, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        mApplication.GetVersionNewstype();
        if (mApplication.mUserInfo.device_type != 20) {
            gridView_datas.add(new GradViewInfo("智能升级", 10, R.drawable.selector_icon_yunbox, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        }
        gridView_datas.add(new GradViewInfo("声光调节", 14, R.drawable.selector_icon_lamp, R.mipmap.grid_item_shiyong_icon, null, -1, 1));

        // Both calls come after the whole list is built, so the adapter sees the final set of
        // entries.
        updateDeviceUI();

        initRecyclerViewData();
    }

    /**
     * Updates one grid entry by its info_id rather than its position, because which entries exist
     * depends on app_config, the device type and the version type.
     */
    public final void updata_gridView_datasSwitch(int info_id, int mSwitchBtn, int setMySelected, String titile) {
        if (gridView_datas == null)
            return;
        // 100 is a "not found" sentinel; the size check below treats it as absent, so an unknown
        // info_id changes nothing as long as the list holds no more than 100 entries.
        int item_pos = 100;
        for (int i = 0; i < gridView_datas.size(); i++) {
            if (gridView_datas.get(i).info_id == info_id) {
                item_pos = i;
                break;
            }
        }

        if (gridView_datas != null && item_pos < gridView_datas.size()) {
            boolean ret = false;
            // An argument of -1 means "leave this field as it is"; only fields that actually
            // differ set ret, so the adapter is notified only on a real change.
            if (mSwitchBtn != -1 && gridView_datas.get(item_pos).mSwitchBtn != mSwitchBtn) {
                gridView_datas.get(item_pos).mSwitchBtn = mSwitchBtn;
                ret = true;
            }
            if (setMySelected != -1 && gridView_datas.get(item_pos).setMySelected != setMySelected) {
                gridView_datas.get(item_pos).setMySelected = setMySelected;
                ret = true;
            }
            // A null or empty title leaves the current title untouched; the comparison ignores
            // case, so a change of case alone is not applied.
            if (!TextUtils.isEmpty(titile) && !gridView_datas.get(item_pos).titile.equalsIgnoreCase(titile)) {
                gridView_datas.get(item_pos).titile = titile;
                ret = true;
            }

            // Only the one row is refreshed, using the position found above, so the list order
            // must not change between the search and this call.
            if (mMenuRecyclerViewAdapter != null && ret)
                mMenuRecyclerViewAdapter.notifyItemChanged(item_pos);
        }
    }


    public final void onItemClick_carInfo(int pos) {
        // pos indexes gridView_datas directly, so it must be a position inside the current list.
        int InfoID = gridView_datas.get(pos).info_id;
        Log.i("xhd", "infoid:" + InfoID + ",pos:" + pos);
        switch (InfoID) {
            case 1: {//车辆设置
                if (mBleCTools.isBleConnect()) {
                    if (mApplication.mUserInfo.binduserType == 1) { //子用户
                        Toast.makeText(mContext, "子用户不支持设置", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (mApplication.mUserInfo.isBind) {
                        Intent intent1 = new Intent(mContext, CarSetActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        break;
                    }
                    Toast.makeText(mContext, "请先绑定设备", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (mApplication.Issuppout4GSet) {
                    if (mApplication.mUserInfo.isBind) {
                        Intent intent1 = new Intent(mContext, CarSetActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        break;
                    }
                    Toast.makeText(mContext, "请先绑定设备2", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(mContext, "请先连接蓝牙设备", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {//使用说明
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                String isuseguid_url = "http://manual.example:8099/userbook.html";//在线使用指南
                intent2.putExtra("web_url", isuseguid_url);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            }
            case 5: {//常见问题
                Intent intentFaq = new Intent(mContext, WebViewActivity.class);
                intentFaq.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentFaq.putExtra("web_url", "http://manual.example:8099/common_problem_index.html");
                startActivity(intentFaq);
                break;
            }
            case 6:
                if (!mBleCTools.isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    // return and break have the same effect here, because nothing follows the
                    // switch.
                    return;
                }
                mBleCTools.sendEventSate(26, 0);
                break;
            case 10: {//智能升级
                if (!mBleCTools.isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent5 = new Intent(mContext, YunBoxActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent5);
                break;
            }

            case 13: {//设防
                // In the version-type-1 (4g) case the Bluetooth check is skipped, and lock or
                // unlock goes ahead without a connection.
                if (mApplication.GetVersionNewstype() == 1) {//4g
                } else {
                    if (!mBleCTools.isBleConnect()) {
                        ToastUtils.Companion.showMsg(mContext, "蓝牙未连接", Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                        return;
                    }
                }
                // CarState 2 leads to unlock; 1 and 4 are refused with a "switch off first"
                // message; any other value leads to lock.
                int CarStater = mApplication.mUserInfo.CarState;
                if (CarStater == 2) {
                    BtnUnLock();
                } else {
                    if (CarStater == 1 || CarStater == 4) {
                        ToastUtils.Companion.showMsg(mContext, "请先熄火", Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                    } else {
                        BtnLock();
                    }
                }
                break;
            }
            case 2: //静音设防
                if (!mBleCTools.isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Character 9 of the version decides whether silent arming is supported; a value
                // of 0 or less only shows "not supported".
                int ble_zns_version = mApplication.GetVersionChar(9);   //是否支持静音设防
                if (ble_zns_version > 0) {
                    // The stored preference gets the value from before the toggle, then the
                    // command goes out and the local flag is flipped, so the setMySelected sent to
                    // the grid matches the new state under the inverse pairing used in init.
                    if (mBleCTools.BT_voice_loack_switch == 0) {
                        gridView_datas.get(pos).imag_swtch = 0;
                        mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
                        mBleCTools.sendDistanceAuto(12);
                        mBleCTools.BT_voice_loack_switch = 1;
                        updata_gridView_datasSwitch(2, -1, 0, null);
                    } else {
                        gridView_datas.get(pos).imag_swtch = 1;
                        mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
                        mBleCTools.sendDistanceAuto(13);
                        mBleCTools.BT_voice_loack_switch = 0;
                        updata_gridView_datasSwitch(2, -1, 1, null);
                    }
                } else {
                    Toast.makeText(mApplication, "暂不支持", Toast.LENGTH_SHORT).show();
                }
                break;
            case 14: {//声光调节
                Intent intent9 = new Intent(mContext, MoreActivity.class);
                intent9.putExtra("type", 1);
                startActivity(intent9);
                break;
            }
            case 3: //鞍座锁

                // Without Bluetooth, only the version-type-1 case may go on; in that case the
                // disconnected branch below opens dialog 5 instead of sending the command.
                if (!mBleCTools.isBleConnect()) {
                    if (mApplication.GetVersionNewstype() == 1) {
                    } else {
                        Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // With the default app_config of 6, bit 0 is clear and this always shows "not
                // supported".
                if ((app_config & 1) == 1) {
                    if (mBleCTools.isBleConnect()) {
                        mBleCTools.sendDistanceAuto(9);
                        Toast.makeText(mApplication, "开座桶锁", Toast.LENGTH_SHORT).show();
                    } else {
                        showMyDialog(5);
                    }
                } else {
                    Toast.makeText(mApplication, "暂不支持", Toast.LENGTH_SHORT).show();
                }
                break;
            case 16: {//行车记录仪
                Intent intent4 = new Intent(mContext, RecordMainActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent4);
                break;
            }
            case 15: {//寻车
                // The same pattern as the seat lock: when disconnected in the version-type-1 case,
                // dialog 6 is shown in place of the Bluetooth find command.
                if (!mBleCTools.isBleConnect()) {//不是4g模块时需要检测蓝牙连接状态
                    if (mApplication.GetVersionNewstype() == 1) {
                    } else {
                        Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (mBleCTools.isBleConnect()) {
                    mBleCTools.sendEventSate(1, mApplication.yb_card_carFindType);
                } else {
                    showMyDialog(6);
                }
                break;
            }

            case 7: {//我的行程
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent6 = new Intent(mContext, ItineraryReportActivity.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent6);
                break;
            }
            case 12: {//更多
                Intent intent7 = new Intent(getActivity(), MoreActivity.class);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent7);
                break;
            }
            case 8: {//轨迹回放
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mContext, LocusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            }

            case 9: {//本地轨迹回放
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent3 = new Intent(mContext, LocusActivity.class);
                intent3.putExtra("type", 1);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent3);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("CarConditionFragment_new", "-----onStart---- ");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("CarConditionFragment_new", "-----onResume---- ");
        if (mapView != null)
            mapView.onResume();

        // Every switch button and the lock entry are reset to 0 and the car state is set to -1
        // before the fresh state is applied below, so values from before the pause are not shown.
        this.carImg_lockSwitch.SwitchBtn(0);
        updata_gridView_datasSwitch(13, 0, -1, null);
        this.carImg_find.SwitchBtn(0);
        this.carImg_power_on_off.SwitchBtn(0);
        this.carImg_power_zuotong.SwitchBtn(0);
        this.carImg_jingyinshefang.SwitchBtn(0);
        this.mSlideCarViewDragHelper.setCarState(-1);
        this.updateListState();

        // The listener is registered on every resume, keyed by the activity's class name;
        // getActivity() must not be null at this point.
        mBleCTools.registBleLissenner(mBleLisernner, getActivity().getLocalClassName());

        // When there is no GPS data yet, a state request is made by version type. When the data is
        // at most 3 minutes old (180000 ms) it is shown as is. When it is older, a reload happens
        // if no address name is known, or once the data is 10 minutes old (600000 ms).
        if (mApplication.mUserInfo.mGPSData == null) {
            if (mApplication.GetVersionNewstype() == 1) {
                getDeviceState(1);//4g
            } else {
                getDeviceState(0);
            }
        } else {
            long sub = System.currentTimeMillis() - mApplication.mUserInfo.GPSData_reshTime;
            if (sub <= 3 * 60 * 1000) {
                updateInfo(mApplication.mUserInfo.mGPSData, 0);
            } else if (TextUtils.isEmpty(this.mApplication.query_addressName)) {
                getDeviceState(1);
            } else if ((System.currentTimeMillis() - this.mApplication.mUserInfo.GPSData_reshTime) >= 10 * 60 * 1000) {
                getDeviceState(1);
            }
        }

        // CarState is derived from Bluetooth data only after authentication: ACC 1 gives 1;
        // otherwise lock state 1 gives 2 and lock state 0 gives 3; any other lock state keeps the
        // previous value.
        if (mBleCTools.IsAuthentication == 1) {
            if (mBleCTools.ble_accState == 1) {
                this.mApplication.mUserInfo.CarState = 1;
            } else {
                if (this.mBleCTools.ble_lockState == 1) {
                    this.mApplication.mUserInfo.CarState = 2;
                } else if (this.mBleCTools.ble_lockState == 0) {
                    this.mApplication.mUserInfo.CarState = 3;
                }
            }
        }

        boolean isLogin = this.mApplication.mUserInfo.isLogin;

        // In navigation-only mode, -1 is passed so the view shows no car state.
        if (mApplication.IsOnelyNavi()) {
            updateView(-1);
        } else {
            updateView(this.mApplication.mUserInfo.CarState);
        }

        // Any pending message 2 is removed first, so repeated resumes leave a single message due 2
        // seconds later.
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 2000L);
    }
}

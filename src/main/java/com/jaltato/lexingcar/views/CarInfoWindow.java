/*
 * Shows a popup listing the vehicles bound to the logged-in user, as read from the local database.
 * From it the user can switch the active vehicle, start adding a new one through a dialog, or
 * unbind one through the server. The constructor inflates the layout, then initView fills
 * mListCarInfoDate and attaches CarListAdapter, then initEvent wires item clicks. Most actions
 * write into the shared mApp.mUserInfo, the local database and the BLE tool, then report an
 * integer code to the registered PopWindowClikeLisenner. updataDate reloads the rows from the
 * database, and addImageDevice appends the "add vehicle" entry.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onDismiss only hides the loading spinner when it is invoked; the other state is left untouched
 * on dismissal.
 */
public class CarInfoWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    public Context mContext;
    public final View mPopView;

    /**
     * Backs CarListAdapter directly: entries with msg_type 1 are bound devices and entries with
     * msg_type 0 are the "add vehicle" entry. Any change must be followed by notifyDataSetChanged
     * before the list shows it.
     */
    public ArrayList<CarInfoMsg> mListCarInfoDate = new ArrayList<>();
    public ListView listView_devices;
    /**
     * Created at field initialisation, so the null checks in initView and updataDate normally find
     * it already set.
     */
    public CarListAdapter mCarListAdapter = new CarListAdapter();
    public PopWindowClikeLisenner lisenner;

    public PhoneApplication mApp;
    public LoadingView load_view;
    /**
     * Read inside getView, so a change only shows once rows are bound again.
     */
    public boolean showAddress = true;
    /**
     * Holds the id of the last device added while the list is rebuilt; it is used to drop adjacent
     * duplicate rows. updataDate resets it to null, but initView does not and depends on the field
     * starting as null.
     */
    public String ADDtempSn = null;
    public CustomDialog mDialogCustomBind;
    /**
     * The item id is not examined; every click forwards mApp.getBleCTools().beterry_number to the
     * listener and returns false.
     */
    public PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                default:
                    break;
            }
            if (lisenner != null) {
                lisenner.onWindowClike(mApp.getBleCTools().beterry_number);
            }
            return false;
        }
    };

    /**
     * The width and height go straight to PopupWindow; the view setup and click wiring follow in
     * this order.
     */
    public CarInfoWindow(Context context, int width, int height) {
        super(width, height);
        mContext = context;
        mApp = (PhoneApplication) mContext.getApplicationContext();
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.car_popwindow_layout,
                null);
        load_view = (LoadingView) mPopView.findViewById(R.id.load_view);
        // A fully transparent color is used, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        setOutsideTouchable(false);
        setContentView(mPopView);
        setFocusable(true);
        // initView must run before initEvent, because initEvent attaches its listener to
        // listView_devices, which initView looks up.
        initView();
        initEvent();
    }

    public final void initEvent() {
        listView_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the add entry (type 0) opens the binding dialog, while tapping a device
                // entry (type 1) switches the active device to it.
                if (mListCarInfoDate.get(position).msg_type == 0) {
                    showCostomDialog();
                } else if (mListCarInfoDate.get(position).msg_type == 1) {
                    // Tapping the device that is already active does nothing and leaves the popup
                    // open.
                    if (mListCarInfoDate.get(position).device_id.equals(mApp.mUserInfo.btSn)) {
                        return;
                    }
                    // The previous device's row is written with the final argument "0" while btSn
                    // still holds the old id. This must happen before btSn is overwritten below.
                    mApp.getSpHelper().setParameter("sp_location_carbt_bind", 0);
                    DBManager.getIntence(mContext).UpdateUser(mApp.mUserInfo.userName,
                            String.valueOf(mApp.mUserInfo.loginId), null, null, null, null, false, 0, mApp.mUserInfo.btSn, 10000, null, null, null, null, null, "0");


                    mApp.mUserInfo.btSn = mListCarInfoDate.get(position).device_id;
                    mApp.mUserInfo.imei = mListCarInfoDate.get(position).device_id;
                    mApp.mUserInfo.device_imei = mListCarInfoDate.get(position).device_imei;
                    mApp.mUserInfo.device_iccid = mListCarInfoDate.get(position).device_iccid;
                    mApp.mUserInfo.device_nike = mListCarInfoDate.get(position).device_nike;
                    mApp.mUserInfo.device_type = mListCarInfoDate.get(position).device_car_type;
                    mApp.mUserInfo.device_version = mListCarInfoDate.get(position).device_version;

                    // If the chosen device has no MAC, the current MAC is kept in device_mac_temp
                    // before mac is replaced; otherwise device_mac_temp is cleared.
                    if (TextUtils.isEmpty(mListCarInfoDate.get(position).device_mac)) {
                        mApp.mUserInfo.device_mac_temp = mApp.mUserInfo.mac;
                    } else {
                        mApp.mUserInfo.device_mac_temp = null;
                    }

                    mApp.mUserInfo.mac = mListCarInfoDate.get(position).device_mac;

                    // Only versions longer than five characters are stored. For example, "V1.2.3"
                    // is saved as is, while "1.0" or an empty value stores "default".
                    if (!TextUtils.isEmpty(mApp.mUserInfo.device_version) && mApp.mUserInfo.device_version.length() > 5) {
                        mApp.getSpHelper().setParameter("sp_t_version", mApp.mUserInfo.device_version);
                    } else {
                        mApp.getSpHelper().setParameter("sp_t_version", "default");
                    }

                    // Written again with the new btSn and "1". Together with the first call, the
                    // old and new device rows get opposite final flags.
                    DBManager.getIntence(mContext).UpdateUser(mApp.mUserInfo.userName,
                            String.valueOf(mApp.mUserInfo.loginId), null, null, null, null, false, 0, mApp.mUserInfo.btSn, 10000, null, null, null, null, null, "1");
                    // A live BLE link is pointed at the new device's MAC and then closed. The
                    // closing is done only when a connection exists.
                    if (mApp.getBleCTools().isBleConnect()) {
                        mApp.getBleCTools().BT_adrees = mApp.mUserInfo.mac;
                        mApp.getBleCTools().close(false);
                    }
                    // The cached GPS data belongs to the previous device, so it is cleared.
                    mApp.mUserInfo.mGPSData = null;
                    // Code 1 tells the listener the active device changed, before the popup
                    // closes.
                    if (lisenner != null) {
                        lisenner.onWindowClike(1);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Its texts are set again on every call, so they stay
     * correct even if other code changes them.
     */
    public final void showCostomDialog() {
        if (mDialogCustomBind == null) {
            mDialogCustomBind = new CustomDialog(mContext);
            mDialogCustomBind
                    .setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {

                        @Override
                        public void onCancelClick() {
                            if (lisenner != null) {
                                // Code 2 reports the cancel button; the popup closes without
                                // changing any user state.
                                lisenner.onWindowClike(2);
                            }
                            dismiss();
                        }

                        @Override
                        public void onConfirmClick() {
                            // Confirm puts the user into the unbound state: the old MAC is moved
                            // to device_mac_temp, and the device identifiers are cleared or set to
                            // the default nickname.
                            mApp.getSpHelper().setParameter("sp_location_carbt_bind", 0);
                            mApp.mUserInfo.device_mac_temp = mApp.mUserInfo.mac;
                            mApp.Is_User_bind = true;
                            mApp.mUserInfo.isBind = false;
                            mApp.mUserInfo.mac = null;
                            mApp.mUserInfo.device_imei = null;
                            mApp.mUserInfo.device_iccid = null;
                            mApp.mUserInfo.device_nike = "我的爱车";
                            mApp.mUserInfo.mGPSData = null;

                            if (mApp.getBleCTools().isBleConnect()) {
                                mApp.getBleCTools().BT_adrees = null;
                                mApp.getBleCTools().close(false);
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Code 0 reports the confirm path. The listener is told before the
                            // popup closes and BindingDeviceActivity starts.
                            if (lisenner != null) {
                                lisenner.onWindowClike(0);
                            }
                            dismiss();
                            Intent intent = new Intent(mContext, BindingDeviceActivity.class);
                            // Starting an activity from a Context that is not an Activity requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onTextTitleClick() {
                        }

                    });
        }
        mDialogCustomBind.setDialogTitle("新加车辆");
        mDialogCustomBind.setDialogContent("是否新加绑定车辆");
        mDialogCustomBind.setDialogconfirmbtn("自动绑定");
        mDialogCustomBind.setDialogcancel("扫码绑定");

        // Any exception from isShowing or show is caught and ignored, so a failed show leaves the
        // popup as it was.
        try {
            if (!mDialogCustomBind.isShowing()) {
                mDialogCustomBind.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null listener is allowed, because every notification checks for null first.
     */
    public void SetOnClikLisennr(PopWindowClikeLisenner lisenner) {
        this.lisenner = lisenner;
    }

    public final void initView() {
        listView_devices = (ListView) mPopView.findViewById(R.id.list_devices);
        // Each returned row is read as a column-name-to-value map for the current user name. The
        // keys used below must match the table's columns.
        ArrayList<HashMap<String, String>> list = DBManager.getIntence(mContext).QueryDBValue("user_message", "user_name", mApp.mUserInfo.userName, "bind_device_number", null);
        mListCarInfoDate.clear();
        // Every non-empty MAC is added here, including MACs of rows later skipped as duplicates.
        mApp.mUserInfo.device_mac_temp_list.clear();
        for (int i = 0; i < list.size(); i++) {
            String device_num = list.get(i).get("bind_device_number");
            // Rows without a device number are ignored entirely.
            if (!TextUtils.isEmpty(device_num)) {
                CarInfoMsg mCarInfoMsg = new CarInfoMsg();
                mCarInfoMsg.device_id = device_num;
                String device_type = list.get(i).get("device_type");
                if (!TextUtils.isEmpty(device_type)) {
                    mCarInfoMsg.device_car_type = Integer.valueOf(device_type);
                }
                mCarInfoMsg.device_iccid = list.get(i).get("device_iccid");
                mCarInfoMsg.device_imei = list.get(i).get("device_imei");
                mCarInfoMsg.device_mac = list.get(i).get("bt_mac");
                mCarInfoMsg.device_nike = list.get(i).get("device_nike");
                mCarInfoMsg.device_version = list.get(i).get("device_version");
                if (!TextUtils.isEmpty(mCarInfoMsg.device_mac)) {
                    mApp.mUserInfo.device_mac_temp_list.add(mCarInfoMsg.device_mac);
                }
                // skip a row repeating the previous device number
                if (ADDtempSn == null || !ADDtempSn.equalsIgnoreCase(mCarInfoMsg.device_id)) {
                    // Only adjacent rows are compared, ignoring case. For example, ids A, a, B, A
                    // produce the list A, B, A.
                    mListCarInfoDate.add(mCarInfoMsg);
                    ADDtempSn = mCarInfoMsg.device_id;
                }
            }
        }

        if (mCarListAdapter == null) {
            mCarListAdapter = new CarListAdapter();
        }
        // The adapter is attached here; updataDate only notifies it afterwards.
        listView_devices.setAdapter(mCarListAdapter);
    }

    /**
     * The entry is added at the end, and the adapter is not notified, so it shows on the next
     * refresh. updataDate clears the list, so this must be called again after each reload for the
     * entry to remain.
     */
    public void addImageDevice() {
        CarInfoMsg msg = new CarInfoMsg();
        msg.device_msg = "新加";
        msg.msg_type = 0;
        if (mListCarInfoDate != null) {
            mListCarInfoDate.add(msg);
        }
    }

    public void setShowAddress(boolean show) {
        showAddress = show;
    }

    @Override
    public void onDismiss() {
        load_view.setVisibility(View.GONE);
    }

    /**
     * Codes used in this class: 0 means confirm in the add dialog, 1 means the device was
     * switched, 2 means cancel in the add dialog. The menu listener passes beterry_number instead.
     */
    public interface PopWindowClikeLisenner {
        void onWindowClike(int position);
    }

    /**
     * Defaults describe a device row: msg_type 1 and car type 1, with the default nickname.
     * addImageDevice overrides msg_type to 0.
     */
    public class CarInfoMsg {
        public String device_name;
        public String device_id;
        public String device_msg;
        public String device_imei;
        public String device_iccid;//sim卡ICCID
        /**
         * Replaced only when the database row holds a non-empty device_type, which is parsed with
         * Integer.valueOf.
         */
        public int device_car_type = 1;
        public String device_mac;
        public String device_version;
        public int msg_type = 1;
        public String device_nike = "我的爱车";
        public String userName;
        public String loginId;
    }

    /**
     * Repeats initView's rebuild, but resets ADDtempSn first, also fills loginId and userName, and
     * notifies the existing adapter instead of attaching it.
     */
    public void updataDate() {
        ArrayList<HashMap<String, String>> list = DBManager.getIntence(mContext).QueryDBValue("user_message", "user_name", mApp.mUserInfo.userName, "bind_device_number", null);
        mListCarInfoDate.clear();
        ADDtempSn = null;
        mApp.mUserInfo.device_mac_temp_list.clear();
        for (int i = 0; i < list.size(); i++) {
            String device_num = list.get(i).get("bind_device_number");
            if (!TextUtils.isEmpty(device_num)) {
                CarInfoMsg mCarInfoMsg = new CarInfoMsg();
                mCarInfoMsg.device_id = device_num;
                String device_type = list.get(i).get("device_type");
                if (!TextUtils.isEmpty(device_type)) {
                    mCarInfoMsg.device_car_type = Integer.valueOf(device_type);
                }
                mCarInfoMsg.device_iccid = list.get(i).get("device_iccid");
                mCarInfoMsg.device_imei = list.get(i).get("device_imei");
                mCarInfoMsg.device_mac = list.get(i).get("bt_mac");
                mCarInfoMsg.device_nike = list.get(i).get("device_nike");
                mCarInfoMsg.device_version = list.get(i).get("device_version");
                mCarInfoMsg.loginId = list.get(i).get("login_id");
                mCarInfoMsg.userName = list.get(i).get("user_name");
                if (!TextUtils.isEmpty(mCarInfoMsg.device_mac)) {
                    mApp.mUserInfo.device_mac_temp_list.add(mCarInfoMsg.device_mac);
                }
                if (ADDtempSn == null || !ADDtempSn.equalsIgnoreCase(mCarInfoMsg.device_id)) {
                    mListCarInfoDate.add(mCarInfoMsg);
                    ADDtempSn = mCarInfoMsg.device_id;
                }
            }
        }

        if (mCarListAdapter == null) {
            mCarListAdapter = new CarListAdapter();
        }
        mCarListAdapter.notifyDataSetChanged();
    }

    public final void unBindingDeviceSing(final CarInfoMsg unBinddeviceMsg) {
        // The spinner stays visible until one of the callbacks below hides it.
        load_view.setVisibility(View.VISIBLE);
        // The server's device list for the user is fetched first, to decide whether a server-side
        // unbind is needed.
        HttpManage.getInstance(mApp).searchDevice(Integer.valueOf(mApp.mUserInfo.loginId), 0,
                new HttpResultListener.HttpSearchDeviceListener() {

                    @Override
                    public void fail(String error) {
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        load_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(List<DeviceMsg> list) {
                        DeviceMsg msg = null;
                        boolean findFlage = false;
                        // The loop does not stop at a match, so if several terminal ids match, the
                        // last one is used.
                        for (DeviceMsg data : list) {
                            if (data.getTerminalId().equalsIgnoreCase(unBinddeviceMsg.device_id)) {
                                findFlage = true;
                                msg = data;
                                continue;
                            }
                        }

                        if (list.size() > 0 && findFlage) {
                            // Without a loginId the server unbind cannot be sent, so only a
                            // failure toast is shown and nothing is removed.
                            if (!TextUtils.isEmpty(mApp.mUserInfo.loginId)) {
                                final DeviceMsg finalBinddeviceMsg = msg;
                                // The unbind is sent with the matched entry's terminal field; the
                                // local row is later keyed by its terminal id.
                                HttpManage.getInstance(mApp).unBindingDevice(Integer.valueOf(mApp.mUserInfo.loginId), msg.terminal, 1,
                                        new HttpResultListener.HttpUnBindingDeviceListener() {
                                            @Override
                                            public void success() {
                                                Toast.makeText(mContext, "删除设备成功", Toast.LENGTH_SHORT).show();
                                                load_view.setVisibility(View.GONE);
                                                // The entry is removed by reference. This works
                                                // because the same CarInfoMsg object held by the
                                                // list was passed in.
                                                mListCarInfoDate.remove(unBinddeviceMsg);
                                                mCarListAdapter.notifyDataSetChanged();
                                                // The local row is reset to empty strings and the
                                                // default nickname, with the bind flag true and the
                                                // final argument "0".
                                                DBManager.getIntence(mContext).UpdateUser(mApp.mUserInfo.userName, mApp.mUserInfo.loginId, "",
                                                        "", "", "", true, 0,
                                                        finalBinddeviceMsg.getTerminalId(), 10000, "", "", "我的爱车"
                                                        , "", "", "0");
                                            }

                                            @Override
                                            public void fail(String error) {
                                                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                                load_view.setVisibility(View.GONE);
                                            }
                                        });
                            } else {
                                load_view.setVisibility(View.GONE);
                                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // not bound on the server any more: remove it locally only
                            load_view.setVisibility(View.GONE);
                            // Unlike the success path above, the database row here is keyed by the
                            // local device_id, because there is no server entry.
                            Toast.makeText(mContext, "删除设备成功", Toast.LENGTH_SHORT).show();
                            load_view.setVisibility(View.GONE);
                            mListCarInfoDate.remove(unBinddeviceMsg);
                            mCarListAdapter.notifyDataSetChanged();
                            DBManager.getIntence(mContext).UpdateUser(mApp.mUserInfo.userName, mApp.mUserInfo.loginId, "",
                                    "", "", "", true, 0,
                                    unBinddeviceMsg.device_id, 10000, "", "", "我的爱车"
                                    , "", "", "0");
                        }
                    }
                });
    }

    /**
     * Reads mListCarInfoDate directly; item ids are plain positions.
     */
    public class CarListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mListCarInfoDate.size();
        }

        @Override
        public Object getItem(int position) {
            return mListCarInfoDate.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated once and recycled through a ViewHolder stored in the tag. Every
            // branch below must therefore set the visibility of every child view, or a recycled
            // row keeps the state of its previous row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.list_carinfo_item, parent, false);
                holder.car_name = (TextView) convertView
                        .findViewById(R.id.carinfo_name);
                holder.car_adress = (TextView) convertView.findViewById(R.id.carinfo_adress);
                holder.car_imge = (ImageView) convertView.findViewById(R.id.carinfo_imag);
                holder.car_imge_seltc = (ImageView) convertView.findViewById(R.id.carinfo_imag_selct);
                holder.carinfo_imag_del = (ImageView) convertView.findViewById(R.id.carinfo_imag_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String sn = mListCarInfoDate.get(position).device_id;
            String liecien = mListCarInfoDate.get(position).device_msg;
            String name = mListCarInfoDate.get(position).device_nike;
            if (mListCarInfoDate.get(position).msg_type == 1) {
                // With no custom nickname, the title is the default nickname plus the id after its
                // eighth character. For example, "ABCDEFGH1234" gives the default nickname
                // followed by "1234", and ids of eight characters or fewer give just the default
                // nickname.
                if (TextUtils.isEmpty(name) || name.equals("我的爱车")) {
                    if (!TextUtils.isEmpty(sn) && sn.length() > 8) {
                        liecien = "我的爱车" + sn.substring(8);
                    } else {
                        liecien = "我的爱车";
                    }
                    holder.car_name.setText(liecien);
                } else {
                    holder.car_name.setText(name);
                }
                // For an empty id the address text is not set, so a recycled row may keep the
                // previous row's text.
                if (!TextUtils.isEmpty(sn)) {
                    holder.car_adress.setText(sn);
                }
                holder.car_name.setVisibility(View.VISIBLE);
                if (showAddress) {
                    holder.car_adress.setVisibility(View.VISIBLE);
                } else {
                    holder.car_adress.setVisibility(View.GONE);
                }
                holder.car_imge.setVisibility(View.GONE);
                // The active device shows the selection mark and cannot be deleted from here.
                // Every other device row gets a delete button.
                if (mListCarInfoDate.get(position).device_id.equals(mApp.mUserInfo.btSn)) {
                    holder.car_imge_seltc.setVisibility(View.VISIBLE);
                    holder.carinfo_imag_del.setVisibility(View.GONE);
                } else {
                    holder.car_imge_seltc.setVisibility(View.GONE);
                    holder.carinfo_imag_del.setVisibility(View.VISIBLE);
                    // The click listener is set again on each bind, so a recycled view captures
                    // the current position rather than an old one.
                    holder.carinfo_imag_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindingDeviceSing(mListCarInfoDate.get(position));
                        }
                    });
                }
            } else if (mListCarInfoDate.get(position).msg_type == 0) {
                // The add entry hides the texts but keeps their space (INVISIBLE), shows only the
                // image, and hides both action icons.
                holder.car_name.setVisibility(View.INVISIBLE);
                holder.car_adress.setVisibility(View.INVISIBLE);
                holder.car_imge.setVisibility(View.VISIBLE);
                holder.car_imge_seltc.setVisibility(View.GONE);
                holder.carinfo_imag_del.setVisibility(View.GONE);
                if (TextUtils.isEmpty(liecien)) {

                }
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView car_name;
            public TextView car_adress;
            public ImageView car_imge;
            public ImageView car_imge_seltc;
            public ImageView carinfo_imag_del;
        }
    }
}

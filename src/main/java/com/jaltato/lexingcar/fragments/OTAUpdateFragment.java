/*
 * Lists the update files found in an "otaupdate" folder beside the app's external cache directory.
 * The user taps a row to pick a file, long-presses a row to delete its file, and presses the
 * button to start an update over Bluetooth LE. onAttach works out the folder path and keeps the
 * host activity and application. onCreateView builds the views, wires the listeners, fills the
 * list through init and registers a BLE listener, which onDestroy removes. The chosen file lives
 * in cur_ota_file_path, and the adapter compares each row against it to pick the row's icon.
 */
package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.OTAToolsActivity;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.utils.FileUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomDialog;

import java.io.File;
import java.util.ArrayList;

public class OTAUpdateFragment extends Fragment {
    /**
     * Absolute folder path ending in "/otaupdate/"; init appends bare file names to it, so the
     * trailing slash is required.
     */
    public String ota_file_dir_path;
    public BTListAdapter adapter = null;
    public Context mContext;
    public Button up_date_btn;
    public ListView list_devices;
    /**
     * Rows shown by the list view, rebuilt by init; list positions index straight into it, so
     * every change must be followed by adapter.notifyDataSetChanged.
     */
    public ArrayList<FileInfo> mList = new ArrayList<FileInfo>();
    public View mRootView;
    public OTAToolsActivity mOTAToolsActivity;
    public PhoneApplication mApplication;
    /**
     * Full path of the last tapped row, or null until a row is tapped; init does not clear it when
     * it reloads the list.
     */
    public String cur_ota_file_path;
    public TextView ble_name;

    /**
     * On every BLE state change while connected, re-initialises OTA in the activity and turns on
     * OTA notification if it is off; the other callbacks ignore their data.
     */
    public BleCTools.BleLissenner mBleListener = new BleCTools.BleLissenner() {

        @Override
        public void onBleState(int state, int status) {
            // state and status are not examined; only the current connection decides what happens.
            if (BleCTools.getIntence(mApplication).isBleConnect()) {
                mOTAToolsActivity.init_ota();
            }
            if (!BleCTools.getIntence(mContext).isOTANotiy()) {
                if (BleCTools.getIntence(mApplication).isBleConnect()) {
                    BleCTools.getIntence(mContext).OtaNotiy(true);
                }
            }


        }

        @Override
        public void onBleMsg(int cmd, String msg) {


        }

        @Override
        public void onBleHealderMsg() {

        }

        @Override
        public void onBleCommonMsg(int cmd) {

        }

        @Override
        public void getdate(byte[] bytes, int i) {

        }
    };

    public OTAUpdateFragment() {
//构造函数为空
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // For a cache dir of /x/pkg/cache, getParent gives /x/pkg, so the folder becomes
        // /x/pkg/otaupdate/.
        ota_file_dir_path = mContext.getExternalCacheDir().getParent() + "/otaupdate/";
        // Both casts throw ClassCastException unless the host is an OTAToolsActivity whose
        // application is a PhoneApplication.
        mApplication = (PhoneApplication) getActivity().getApplication();
        mOTAToolsActivity = (OTAToolsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is kept across view recreation, while the setup calls below still run on
        // every call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ota_update_fragment, container, false);
        }
        // initView must come first, because initEvent and init use the views and the adapter it
        // assigns.
        initView();
        initEvent();
        init();
        // The tag passed here must match the one passed to unregistBleLissenner in onDestroy.
        BleCTools.getIntence(mContext).registBleLissenner(mBleListener, "OTAUpdateFragment");
        if (TextUtils.isEmpty(mApplication.mUserInfo.userName)) {
            if (BleCTools.getIntence(mApplication).isBleConnect()) {
            }
        }
        return mRootView;
    }

    public CustomDialog mCustomDialog = null;

    /**
     * id is the list position of file. The dialog is built once and reused, and only its content
     * text is updated for later files.
     */
    public final void showMyDialog(final File file, final int id) {
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(getActivity());
            mCustomDialog.setDialogTitle("删除");
            mCustomDialog.setDialogContent("是否删除：" + file.getName());
            mCustomDialog.setDialogconfirmbtn("确定");
            mCustomDialog.setDialogcancel("取消");
        } else {
            mCustomDialog.setDialogContent("是否删除：" + file.getName());
        }
        // A fresh listener is set on each call, so confirm acts on the file and position of the
        // latest long press.
        mCustomDialog.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
            @Override
            public void onTextTitleClick() {
                //标题

            }

            @Override
            public void onConfirmClick() {
                //确定
                if (file.exists()) {
                    if (file.delete()) {
                        // The row is removed by the position captured at long press, and only
                        // after the file is actually deleted.
                        mList.remove(id);
                        ToastUtils.Companion.showMsg(mContext, "删除成功", 17);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onCancelClick() {
                //取消

            }
        });

        // Any exception thrown while showing the dialog is ignored.
        try {
            if (!mCustomDialog.isShowing()) {
                mCustomDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BleCTools.getIntence(mContext).unregistBleLissenner(mBleListener, "OTAUpdateFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list only when the activity has set isupdate_file; init clears that flag
        // again.
        if (mOTAToolsActivity.isupdate_file) {
            init();
        }
    }

    @SuppressLint("MissingPermission")
    private void init() {
        if (BleCTools.getIntence(mContext).mCureentdevice != null && !TextUtils.isEmpty(BleCTools.getIntence(mContext).mCureentdevice.getName())) {
            ble_name.setText("当前设备:  " + BleCTools.getIntence(mContext).mCureentdevice.getName());
        } else {
            ble_name.setText("当前设备: 未连接 ");
        }
        mOTAToolsActivity.isupdate_file = false;
        mList.clear();
        // A null result leaves mList empty, so the list shows no rows.
        String[] filelists = FileUtils.getDirFilePath(new File(ota_file_dir_path));

        if (filelists != null) {
            // The loop walks the array backwards, so names returned as [a, b, c] are shown as rows
            // c, b, a.
            for (int ii = filelists.length - 1; ii >= 0; ii--) {
                File file = new File(ota_file_dir_path + filelists[ii]);
                mList.add(new FileInfo(file.getName(), file.getAbsolutePath()));
            }
        }
        // 初始化OTA
        mOTAToolsActivity.init_ota();
        // When init is called from onCreateView, the adapter already exists, because initView has
        // run first.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        list_devices = mRootView.findViewById(R.id.list_devices);
        up_date_btn = mRootView.findViewById(R.id.up_date_btn);
        ble_name = mRootView.findViewById(R.id.ble_name);
        // The adapter is kept when the view is recreated, and is re-attached to each new list
        // view.
        if (adapter == null) {
            adapter = new BTListAdapter();
        }
        list_devices.setAdapter(adapter);
        up_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BleCTools.getIntence(mContext).isBleConnect()) {
                    ToastUtils.Companion.showMsg(mContext, "蓝牙未连接请先连接蓝牙", 17);
                    return;
                }
                int isStarter = 1;
                if (TextUtils.isEmpty(cur_ota_file_path)) {
                    ToastUtils.Companion.showMsg(mContext, "请选择升级文件", 17);
                    return;
                }


// 如果文件不是.ufw结尾，需要提示不支持的文件
                if (!TextUtils.isEmpty(cur_ota_file_path) && !cur_ota_file_path.endsWith(".ufw")) {
                    ToastUtils.Companion.showMsg(mContext, "请选择正确的OTA升级文件", 17);
                    return;
                }

                isStarter = BleCTools.getIntence(mApplication).ble_accState;
                File file = new File(cur_ota_file_path);
                if (!file.exists()) {
                    ToastUtils.Companion.showMsg(mContext, "当前文件不存在:" + cur_ota_file_path, 17);
                    return;
                }
                // When notification is off, the first press only enables it and shows a wait
                // message, and a second press starts the update.
                if (!BleCTools.getIntence(mContext).isOTANotiy()) {
                    BleCTools.getIntence(mContext).OtaNotiy(true);
                    ToastUtils.Companion.showMsg(mContext, "初始化中...", 17);
                } else {
                    mOTAToolsActivity.starOta(file.getAbsolutePath());
                }
            }
        });
    }

    private void initEvent() {
        list_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped path, and the redraw moves the selected icon to that row.
                cur_ota_file_path = mList.get(i).file_path;
                adapter.notifyDataSetChanged();

            }
        });
        list_devices.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                File file = new File(mList.get(i).file_path);
                showMyDialog(file, i);
                // Returns false, so the long press is not consumed.
                return false;
            }
        });
    }

    /**
     * Draws mList rows, marking the one whose path equals cur_ota_file_path.
     */
    public class BTListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position doubles as the item id.
            return arg0;
        }

        public class ViewHolder {
            public TextView file_name;
            public ImageView mImageView;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // 复用convertView
            ViewHolder viewHolder;
            View view = arg1;
            // A new row view is inflated only when there is no recycled one; its child views are
            // cached in a ViewHolder tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.list_file_item, arg2, false);
                viewHolder.file_name = (TextView) view.findViewById(R.id.file_name);
                viewHolder.mImageView = view.findViewById(R.id.file_img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) arg1.getTag();
            }

            // Compares full paths, so two files with the same name in different folders are told
            // apart.
            if (cur_ota_file_path != null && cur_ota_file_path.equals(mList.get(arg0).file_path)) {
                viewHolder.mImageView.setImageResource(R.mipmap.icon_xuanzhong);
            } else {
                viewHolder.mImageView.setImageResource(R.mipmap.icon_weixuanzhong);
            }
            viewHolder.file_name.setText(mList.get(arg0).file_name);
            return view;
        }
    }

    /**
     * Pairs a display name with the absolute path used for selection, deletion and the update.
     */
    public class FileInfo {
        public FileInfo(String file_name, String file_path) {
            this.file_name = file_name;
            this.file_path = file_path;
        }

        public String file_name;
        public String file_path;
    }
}

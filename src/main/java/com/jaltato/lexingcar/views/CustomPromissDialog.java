/*
 * Shows a list of runtime permissions and asks for them one at a time. Rows come from addPermiss,
 * which skips a repeated request code. showDialog reloads each row's real grant state before
 * showing. Confirm, or a row's button, asks the system through ActivityCompat.requestPermissions.
 * The list, the row states and the adapter are shared by every path, and each change ends with
 * notifyDataSetChanged so the rows redraw.
 */
package com.jaltato.lexingcar.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.databinding.ListPrimissItemBinding;
import com.jaltato.lexingcar.databinding.PrimissDialogBinding;

import java.util.ArrayList;

/**
 * Permission request dialog: one row a permission with its purpose and state; a row's button asks
 * the system for that permission with the row's request code, and the activity hands the answer
 * back through setPermissState. Mode 0 asks at start-up (no cancel); mode 1 asks for one feature.
 */
public class CustomPromissDialog extends Dialog {

    /**
     * state is 1 when granted and treated as not granted for any other value; it starts at 0 and
     * requestCode is the key rows are matched on.
     */
    public static class PermissItem {
        public String title;
        public String content;
        public String permission;
        public int requestCode;
        public int state;

        public PermissItem(String title, String content, String permission, int requestCode) {
            this.title = title;
            this.content = content;
            this.permission = permission;
            this.requestCode = requestCode;
        }
    }

    public Activity mActivity;
    public PrimissDialogBinding mBinding;
    public ArrayList<PermissItem> mPermissList = new ArrayList<>();
    /**
     * Read only by showDialog: 1 shows the cancel button, any other value hides it so the user
     * cannot leave without granting.
     */
    public int primiss_mode = 0;
    /**
     * Built in the field initializer, so it already exists when the constructor attaches it to the
     * list view.
     */
    public PermissAdapter mAdapter = new PermissAdapter();

    public CustomPromissDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
        // Inflated in the constructor, so the title, content and list setters work before the
        // dialog is shown.
        mBinding = PrimissDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.primissListView.setAdapter(mAdapter);
        mBinding.dialogCancelBtn.setOnClickListener(v -> dismiss());
        // Each press asks for the first row not yet granted; with no such row (including an empty
        // list) it just closes.
        mBinding.dialogConfirmBtn.setOnClickListener(v -> {
            PermissItem item = firstDenied();
            if (item == null) {
                dismiss();
            } else {
                request(item);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mBinding.primissDialogTitle.setText(title);
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    public void setDialogContent(String content) {
        mBinding.primissDialogContent.setText(content);
    }

    public void setDialogPrimiss_mode(int mode) {
        primiss_mode = mode;
    }

    public void cleandatelist() {
        mPermissList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Duplicates are found by request code only, so a second call with the same code is ignored
     * even for another permission; setDefPermiss can therefore run more than once.
     */
    public void addPermiss(String title, String content, String permission, int requestCode) {
        for (PermissItem item : mPermissList) {
            if (item.requestCode == requestCode) {
                return;
            }
        }
        mPermissList.add(new PermissItem(title, content, permission, requestCode));
        mAdapter.notifyDataSetChanged();
    }

    //启动时默认申请的权限
    public void setDefPermiss() {
        addPermiss("位置权限", "用于导航和蓝牙连接--位置信息--始终允许", Manifest.permission.ACCESS_FINE_LOCATION, 32);
        addPermiss("存储权限", "用于更新和升级--始终允许", Manifest.permission.WRITE_EXTERNAL_STORAGE, 33);
        addPermiss("相机权限", "用于扫描二维码绑定车辆--允许", Manifest.permission.CAMERA, 34);
        // BLUETOOTH_SCAN is a runtime permission only from API 31, so on older systems this row is
        // not added.
        if (Build.VERSION.SDK_INT >= 31) {
            addPermiss("蓝牙扫描和连接", "用于连接和扫描设备蓝牙--获取附近设备--允许", Manifest.permission.BLUETOOTH_SCAN, 35);
        }
    }

    /**
     * Every row with the code takes the new state; a code not in the list changes nothing.
     */
    public void setPermissState(int requestCode, int state) {
        for (PermissItem item : mPermissList) {
            if (item.requestCode == requestCode) {
                item.state = state;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Closes only on a grant and only when no row is left ungranted; a refusal (state 0) keeps
        // the dialog open.
        if (state == 1 && firstDenied() == null && isShowing()) {
            dismiss();
        }
    }

    /**
     * Asks the system again for each row, overwriting any state set through setPermissState.
     */
    public void updateState() {
        for (PermissItem item : mPermissList) {
            item.state = ContextCompat.checkSelfPermission(mActivity, item.permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The refresh comes first so permissions granted elsewhere, for example in settings, already
     * show as granted.
     */
    public void showDialog() {
        updateState();
        mBinding.dialogCancelBtn.setVisibility(primiss_mode == 1 ? View.VISIBLE : View.GONE);
        // Not shown again while open, and not shown on an activity that is finishing.
        if (!isShowing() && !mActivity.isFinishing()) {
            show();
        }
    }

    /**
     * Rows are checked in the order they were added, so setDefPermiss's order is the order of the
     * requests.
     */
    public PermissItem firstDenied() {
        for (PermissItem item : mPermissList) {
            if (item.state != 1) {
                return item;
            }
        }
        return null;
    }

    public void request(PermissItem item) {
        String[] permissions = new String[]{item.permission};
        // From API 31 the Bluetooth row also asks for BLUETOOTH_CONNECT in the same request and
        // under the same code, though only BLUETOOTH_SCAN is checked when states are reloaded.
        if (Build.VERSION.SDK_INT >= 31 && Manifest.permission.BLUETOOTH_SCAN.equals(item.permission)) {
            permissions = new String[]{item.permission, Manifest.permission.BLUETOOTH_CONNECT};
        }
        ActivityCompat.requestPermissions(mActivity, permissions, item.requestCode);
    }

    public class PermissAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPermissList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPermissList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is rebound rather than inflated again.
            ListPrimissItemBinding binding = convertView == null
                    ? ListPrimissItemBinding.inflate(getLayoutInflater(), parent, false)
                    : ListPrimissItemBinding.bind(convertView);
            PermissItem item = mPermissList.get(position);
            binding.primissTitle.setText(item.title);
            binding.primissContent.setText(item.content);
            binding.primissSwitch.setChecked(item.state == 1);
            // The switch only shows the state; requesting is done by the text button.
            binding.primissSwitch.setEnabled(false);
            binding.primissBtnTxt.setText(item.state == 1 ? "已允许" : "去允许");
            // Set again on every bind because row views are reused; the listener captures the item
            // of this position.
            binding.primissBtnTxt.setOnClickListener(v -> {
                if (item.state != 1) {
                    request(item);
                }
            });
            return binding.getRoot();
        }
    }
}

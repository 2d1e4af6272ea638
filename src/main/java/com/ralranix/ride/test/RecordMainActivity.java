/*
 * Lists the driving recorder's root folder in the background and opens the file browser with the
 * result. A worker thread first initialises the RideSafe API singleton if it is still
 * uninitialised, then asks it for the listing of ".", then parses the "files" array of the
 * result's info JSON into FileBean objects. Back on the UI thread, it either hands that list to
 * FileListActivity and opens it, or shows the result code and info in a centred TextView.
 */
package com.ralranix.ride.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralranix.ride.util.FileBean;
import com.ralranix.ride.util.ResultBean;
import com.ralranix.ride.util.RideSafeAPIUtil;
import com.ralranix.ride.util.XLogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 行车记录仪：初始化 kit，读取设备根目录文件列表，填入 FileListActivity 后打开；失败时显示结果
 */
public class RecordMainActivity extends AppCompatActivity {

    final String TAG = "RecordMainActivity";

    private TextView tvInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvInfo = new TextView(this);
        tvInfo.setGravity(Gravity.CENTER);
        setContentView(tvInfo);
        // The API calls block, so they run off the main thread, and openFileList posts its outcome
        // back with runOnUiThread.
        new Thread(this::openFileList).start();
    }

    private void openFileList() {
        RideSafeAPIUtil api = RideSafeAPIUtil.getInstance(getApplication());
        // Starts as an OK result so that an API that is already initialised skips init and goes
        // straight to the listing; any non-OK code from init skips the listing and is shown as it
        // is.
        ResultBean bean = new ResultBean(RideSafeAPIUtil.RESULT_CODE_OK, "", "");
        if (RideSafeAPIUtil.stateOfApi == RideSafeAPIUtil.StateOfApi.State_1_NotInit) {
            bean = api.init();
        }
        if (bean.getCode() == RideSafeAPIUtil.RESULT_CODE_OK) {
            bean = api.fileList(".");
        }
        XLogUtil.d(TAG, "fileList bean:" + bean);
        ArrayList<FileBean> list = null;
        if (bean.getCode() == RideSafeAPIUtil.RESULT_CODE_OK) {
            try {
                // Any failure here, such as info that is not JSON or has no "files" key, is only
                // logged and leaves list null, which leads to the text display below.
                list = new Gson().fromJson(new JSONObject(bean.getInfo()).get("files").toString(),
                        new TypeToken<ArrayList<FileBean>>() {
                        }.getType());
            } catch (Exception e) {
                XLogUtil.e(TAG, "fileList info:" + e.getMessage());
            }
        }
        // list is reassigned above, so the lambda captures this copy instead.
        ArrayList<FileBean> files = list;
        String info = "code:" + bean.getCode() + "\n" + bean.getInfo();
        runOnUiThread(() -> {
            if (files == null) {
                tvInfo.setText(info);
                return;
            }
            // The list reaches the next screen through FileListActivity's static field, set before
            // the start; this screen then finishes, so Back does not return to it.
            FileListActivity.fileBeans = files;
            startActivity(new Intent(RecordMainActivity.this, FileListActivity.class));
            finish();
        });
    }
}

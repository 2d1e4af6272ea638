/*
 * An Android screen for browsing a remote file listing fetched through RideSafeAPIUtil, with
 * per-row actions in a RecyclerView: open a directory, delete, play, download, make a stabilized
 * "EIS" copy, and compare the original with the stabilized copy. The current remote location lives
 * in `path`, which row clicks extend and the up button trims. openDir fetches the listing on a
 * worker thread, replaces the static fileBeans, and posts updateList to refresh the adapter.
 * openDir and the two EIS/download jobs raise the static isBusy flag, which every row click
 * handler checks before starting new work. Worker threads reach the UI only through showToast,
 * showInfo and updateList, which post to the UI thread.
 */
package com.ralranix.ride.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.databinding.ActivityFileListBinding;
import com.ralranix.ride.util.FileBean;
import com.ralranix.ride.util.ResultBean;
import com.ralranix.ride.util.RideSafeAPIUtil;
import com.ralranix.ride.util.XLogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FileListActivity extends AppCompatActivity {

    final String TAG = "FileListActivity";

    private ActivityFileListBinding binding;
    FileListAdapter adapter;

    /**
     * Static, so it is shared by every instance of this screen. openDir either replaces it with a
     * newly parsed list or clears it in place. The adapter copies from it, so changes show only
     * after setData and a notify.
     */
    static ArrayList<FileBean> fileBeans;
    /**
     * The remote directory as a slash-joined relative path. Opening "DCIM" from "." gives
     * "./DCIM", then "Front" gives "./DCIM/Front"; going up from there gives "./DCIM".
     */
    String path = ".";
    /**
     * Size threshold in bytes. Entries whose getBytes is below 1024 are refused for play, download
     * and EIS as possibly damaged.
     */
    long minLengthOfFile = 1024;
    /**
     * Written from worker threads and read on the UI thread by the row click handlers, which
     * refuse new work while it is true.
     */
    static boolean isBusy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is static and could still be true from an earlier instance of this screen, so
        // it is reset before any click can read it.
        isBusy = false;

        XLogUtil.d(TAG, "onCreate:");
        binding = ActivityFileListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new FileListAdapter(this);

        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);

        // No remote fetch starts here. The first list shown is whatever the static fileBeans
        // holds, and the toast below reads its size as well.
        ArrayList<FileBean> list = getWifiList("");

        XLogUtil.d(TAG, "list.size:" + list.size());
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        binding.tvTop.setText("path: " + path);
        Toast.makeText(this, "文件：" + fileBeans.size() + "个", Toast.LENGTH_SHORT).show();

    }

    /**
     * Handles clicks from the bt_up and bt_close views, using the view id to tell them apart.
     * Unlike the row buttons, neither branch checks isBusy.
     */
    public void onclick(View view) {
        XLogUtil.d(TAG, "onclick:");
        if (view.getId() == R.id.bt_up) {
            // up
            if (path.length() <= 2) {
                XLogUtil.d(TAG, "onclick: root path");
                Toast.makeText(this, "已经是根目录了", Toast.LENGTH_SHORT).show();
            } else {
                // Cuts the path at the last slash to drop the final segment. "./DCIM/Front"
                // becomes "./DCIM", and openDir then lists that directory.
                path = path.substring(0, path.lastIndexOf("/"));
                XLogUtil.d(TAG, "onclick:  path:" + path);
                openDir();
            }
        } else if (view.getId() == R.id.bt_close) {
            finish();
        }
    }

    /**
     * Ignores dir and returns the static fileBeans reference itself, not a copy.
     */
    private ArrayList<FileBean> getWifiList(String dir) {
        return fileBeans;
    }

    /**
     * Reduces a remote name to its last path component with File.getName, so only that component
     * is appended to the local download directory. For example, "a/b.mp4" gives "b.mp4". Returns
     * null for null, empty, "." or ".." results, and every caller treats null as an invalid name
     * and stops.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        String baseName = new File(name).getName();
        if (baseName.isEmpty() || baseName.equals(".") || baseName.equals("..")) {
            return null;
        }
        return baseName;
    }

    /**
     * Posts the toast through runOnUiThread so the worker threads can call it.
     */
    private void showToast(String info) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(FileListActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on the UI thread because the adapter and the header text view may only be touched
     * there. setData copies fileBeans into the adapter's own list before the notify.
     */
    private void updateList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setData(fileBeans);
                adapter.notifyDataSetChanged();
                binding.tvTop.setText("path: " + path);
                Toast.makeText(FileListActivity.this, "文件：" + fileBeans.size() + "个", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Updates the status text view from any thread by posting to the UI thread.
     */
    private void showInfo(String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvInfo.setText(info);
            }
        });

    }

    /**
     * Lists `path` on a new thread and parses the reply's info string as JSON. A non-empty "files"
     * array replaces fileBeans. An empty or null array, empty info, a null result or any exception
     * clears fileBeans. A reply without a "files" key leaves fileBeans unchanged. The finally
     * block always clears isBusy and posts updateList, even on failure.
     */
    private void openDir() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before the remote call, so row clicks made while the listing loads are
                    // refused.
                    isBusy = true;

                    ResultBean bean = RideSafeAPIUtil.getInstance(getApplication()).fileList(path);
                    if (bean != null) {
                        String info = bean.getInfo();
                        XLogUtil.d(TAG, "openDir info:" + info);
                        if (!TextUtils.isEmpty(info)) {
                            JSONObject strJson = new JSONObject(info);
                            if (strJson.has("files")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<FileBean>>() {
                                }.getType(); //数据集合类型typetoken
                                // The org.json value is turned back into text so Gson can map the
                                // array into FileBean objects using the TypeToken above.
                                ArrayList<FileBean> list = gson.fromJson(strJson.get("files").toString(), type);
                                if (list != null && list.size() > 0) {
                                    // Swaps in the new list object, not a copy. The adapter holds
                                    // its own copy, so rows change only when updateList runs.
                                    fileBeans = list;
                                } else {
                                    // Empties the existing list in place instead of swapping it.
                                    fileBeans.clear();
                                    XLogUtil.d(TAG, "openDir beans size 0:");
                                }
                            }
                        } else {
                            fileBeans.clear();
                            XLogUtil.d(TAG, "openDir info(null)? beans size 0:");
                        }
                    } else {
                        XLogUtil.d(TAG, "openDir bean==null:");
                        fileBeans.clear();
                    }

                } catch (Exception e) {
                    XLogUtil.e(TAG, "openDir info:" + e.getMessage());
                    fileBeans.clear();
                } finally {
                    isBusy = false;
                    updateList();
                }

            }
        }).start();

    }

    /**
     * Sends {"pathes":["<path>/<name>"]} to DeletFiles on a worker thread, then calls openDir to
     * refresh. openDir starts its own thread. isBusy is not set here.
     */
    private void deleteVideo(FileBean fileBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileName = fileBean.getName();

                // The remote path is built from the current `path` when the thread runs, not when
                // the row was bound.
                String filePath = path + "/" + fileName;
                XLogUtil.d(TAG, "DeletFiles filePath:" + filePath);
                JsonObject config_obj = new JsonObject();
                try {
                    JsonArray deleteList = new JsonArray();
                    deleteList.add(filePath);
                    config_obj.add("pathes", deleteList);
                } catch (Exception e) {
                    XLogUtil.e(TAG, "DeletFiles json err:" + e.getMessage());
                }
                ResultBean bean = RideSafeAPIUtil.getInstance(getApplication()).DeletFiles(config_obj.toString());
                XLogUtil.d(TAG, "DeletFiles bean:" + bean.toString());
                openDir();
            }
        }).start();

    }

    /**
     * Builds the same request as deleteVideo and calls the same DeletFiles method. Only the log
     * text differs.
     */
    private void deleteDir(FileBean fileBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileName = fileBean.getName();

                String filePath = path + "/" + fileName;
                XLogUtil.d(TAG, "deleteDir filePath:" + filePath);
                JsonObject config_obj = new JsonObject();
                try {
                    JsonArray deleteList = new JsonArray();
                    deleteList.add(filePath);
                    config_obj.add("pathes", deleteList);
                } catch (Exception e) {
                    XLogUtil.e(TAG, "deleteDir json err:" + e.getMessage());
                }
                ResultBean bean = RideSafeAPIUtil.getInstance(getApplication()).DeletFiles(config_obj.toString());
                XLogUtil.d(TAG, "deleteDir bean:" + bean.toString());
                openDir();
            }
        }).start();

    }

    /**
     * Downloads one entry into the app's external files dir, then copies it to
     * Downloads/nvpdownload. For path "./DCIM" and name "a.mp4", req_path is "./DCIM/a.mp4",
     * store_path is "<files>/a.mp4" and the public copy is ".../Download/nvpdownload/a.mp4". The
     * early return for an invalid name still passes through the finally block, which clears
     * isBusy.
     */
    private void downloadFile(FileBean fileBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //DownloadFile
                try {
                    XLogUtil.d(TAG, "downloadFile:isBusy" + isBusy);
                    // Set inside the worker thread, so a click between the thread starting and
                    // this line is not yet blocked.
                    isBusy = true;
                    String fileName = fileBean.getName();
                    String reqPath = path + "/" + fileName;
                    String localName = localFileName(fileName);
                    if (localName == null) {
                        showToast("文件名无效：" + fileName);
                        return;
                    }
                    showToast("正在下载：" + fileName);
                    showInfo("正在下载：" + fileName);
                    JSONObject config_obj = new JSONObject();
                    // The private copy uses the bare local name. compare later looks for the
                    // original at exactly this location.
                    String downPath = getExternalFilesDir(null).getAbsolutePath();
                    XLogUtil.d(TAG, "downPath:" + downPath);

                    try {
                        config_obj.put("store_path", downPath + "/" + localName);
                        config_obj.put("req_path", reqPath);
                    } catch (Exception e) {
                        XLogUtil.e(TAG, "downPath json err:" + e.getMessage());
                    }
                    ResultBean bean = RideSafeAPIUtil.getInstance(getApplication()).DownloadFile(config_obj.toString());
                    XLogUtil.d(TAG, "down bean:" + bean.toString());

                    String publicDownlaodPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/nvpdownload";
                    // Only a code of 0 leads to the copy and the success message. Other codes end
                    // silently, with only the log line above.
                    if (bean.getCode() == 0) {
                        //成功，拷贝到公共下载目录
                        File file = new File(downPath + "/" + localName);
                        if (file.exists()) {
                            // The copy happens only if the private file exists, but the success
                            // toast and info below are shown either way.
                            RideSafeAPIUtil.getInstance(FileListActivity.this).copyFile(downPath + "/" + localName, publicDownlaodPath + "/" + localName);
                        }
                        showToast("下载成功：" + publicDownlaodPath + "/" + localName);
                        showInfo("下载成功：" + publicDownlaodPath + "/" + localName);
                    }
                } catch (Exception e) {
                    XLogUtil.e(TAG, "downPath  err:" + e.getMessage());
                } finally {
                    isBusy = false;
                }


            }
        }).start();

    }

    /**
     * Fetches a header string for the remote file, then opens VideoActivity with the entry's
     * remote URL. If the header call or its JSON fails, header stays "" and playback still starts.
     * isBusy is neither set nor cleared here.
     */
    private void play(FileBean fileBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String header = "";
                try {
                    //getHeader
                    ResultBean bean_header = RideSafeAPIUtil.getInstance(getApplication()).getHeader(path + "/" + fileBean.getName());
                    JSONObject strJson_header = new JSONObject(bean_header.getInfo());
                    // Reads the "header" key from the JSON in the reply's info string. A missing
                    // key throws and is caught below.
                    header = strJson_header.getString("header");
                    XLogUtil.d(TAG, "play url:" + ",header:" + header);
                } catch (Exception e) {
                    XLogUtil.d(TAG, "play err:" + e.getMessage());
                }
                String url = fileBean.getRemote_url();
                String fileName = fileBean.getName();
                XLogUtil.d(TAG, "play url:" + url + ",name:" + fileName);
                VideoActivity.intentTo(FileListActivity.this, url, fileName, header);

            }
        }).start();

    }

    /**
     * Builds a stabilized copy straight from the entry's remote URL with nvpStabProcStart, writing
     * "<files>/<localName>EIS.mp4". For example, "a.mp4" becomes "a.mp4EIS.mp4", the name compare
     * expects. On code 0 the result is copied to the public nvpdownload folder, and the private
     * file is kept so compare can still find it.
     */
    private void downEisFile2(FileBean fileBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XLogUtil.d(TAG, "downEisFile2:isBusy" + isBusy);
                    isBusy = true;
                    String fileName = fileBean.getName();
                    String reqPath = path;
                    String localName = localFileName(fileName);
                    if (localName == null) {
                        showToast("文件名无效：" + fileName);
                        return;
                    }
                    showToast("正在下载EIS：" + fileName);
                    String fileUrl = fileBean.getRemote_url();
                    String downPathMP4 = getExternalFilesDir(null).getAbsolutePath() + "/" + localName + "EIS.mp4";
                    XLogUtil.d(TAG, "start downPathMP4:" + downPathMP4);

                    showInfo("正在下载EIS：" + fileName);
                    String header = "";
                    try {
                        //getHeader
                        ResultBean bean_header = RideSafeAPIUtil.getInstance(getApplication()).getHeader(path + "/" + fileBean.getName());
                        JSONObject strJson_header = new JSONObject(bean_header.getInfo());
                        header = strJson_header.getString("header");
                        XLogUtil.d(TAG, "play url:" + ",header:" + header);
                    } catch (Exception e) {
                        XLogUtil.d(TAG, "play err:" + e.getMessage());
                    }

                    // Settings passed to the stabilizer. They match downEisFile's settings key for
                    // key, except for the optional "header".
                    JSONObject config_obj = new JSONObject();
                    try {
                        config_obj.put("width", 1920);
                        config_obj.put("height", 1080);
                        config_obj.put("pix_fmt", "yuv420p");
                        config_obj.put("verbose", true);
                        config_obj.put("step", 1);
                        config_obj.put("contrast_thr", 0.25);
                        config_obj.put("smooth_method", "gaussian");
                        config_obj.put("window_size", 30);
                        config_obj.put("border_mode", "reflect");
                        config_obj.put("zoom", 10);
                        config_obj.put("zoom_speed", 0.1);
                        config_obj.put("zoom_method", "fixed");
                        config_obj.put("interp_alg", "bicubic");

                        config_obj.put("relative", true);
                        config_obj.put("step_size", 6);
                        config_obj.put("stream_mode", true);
                        config_obj.put("max_shift", -1);

                        if (!TextUtils.isEmpty(header)) {
                            config_obj.put("header", header);
                            XLogUtil.e(TAG, "config_obj.put:" + header);
                        }
                    } catch (Exception e) {
                        XLogUtil.e(TAG, "downPath err:" + e.getMessage());
                    }
                    XLogUtil.d(TAG, "starr nvpStabProcStart downPath :" + fileUrl + ",downPathMP4:" + downPathMP4);
                    // Start is called with the settings, the source URL and the output path, and
                    // its result is checked below. Stop is called right after start returns, in
                    // that order.
                    ResultBean bean = RideSafeAPIUtil.getInstance(getApplication()).nvpStabProcStart(config_obj.toString(), fileUrl, downPathMP4);
                    RideSafeAPIUtil.getInstance(getApplication()).nvpStabProcStop();
                    XLogUtil.d(TAG, "down bean:" + bean.toString());

                    // A code of 0 is required before the public copy. The "download finished" info
                    // is shown even if the output file is missing.
                    if (bean.getCode() == 0) {
                        File file = new File(downPathMP4);
                        String publicDownlaodPath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/nvpdownload";
                        String pthMP4 = publicDownlaodPath + "/" + localName + "EIS.mp4";
                        if (file.exists()) {
                            //成功，拷贝到公共下载目录
                            RideSafeAPIUtil.getInstance(FileListActivity.this).copyFile(file.getAbsolutePath(), pthMP4);
                        }
                        showInfo("下载结束：" + pthMP4);
                    }
                } catch (Exception e) {
                    XLogUtil.e(TAG, "downPath err:" + e.getMessage());
                } finally {
                    isBusy = false;
                }

            }
        }).start();

    }

    /**
     * Runs on the UI thread and only checks the local files. The original must be at
     * "<files>/<localName>" (written by downloadFile) and the stabilized copy at
     * "<files>/<localName>EIS.mp4" (written by downEisFile2). The first missing file is reported
     * and nothing opens.
     */
    private void compare(FileBean fileBean) {
        // 检测文件是否下载，没有则弹窗提示
        String fileName = fileBean.getName();
        String downPath = getExternalFilesDir(null).getAbsolutePath();

        String localName = localFileName(fileName);
        if (localName == null) {
            showToast("文件名无效：" + fileName);
            return;
        }
        String downPathEIS = downPath + "/" + localName + "EIS.mp4";
        String downPathORI = downPath + "/" + localName;
        File fileORI = new File(downPathORI);
        File fileEIS = new File(downPathEIS);
        if (!fileORI.exists()) {
            // 弹窗
            showToast("未下载源文件：" + fileName);
            showInfo("未下载源文件：" + fileName);
            return;
        } else if (!fileEIS.exists()) {
            showToast("未下载EIS文件：" + fileName);
            showInfo("未下载EIS文件：" + fileName);
            return;
        }

        // Passes the original path and name, an empty string, then the EIS path. The EIS label
        // uses the raw fileName, not localName.
        TwoVideoActivity.intentTo(this, downPathORI, fileName, "", downPathEIS, fileName + "EIS.mp4");
    }

    /**
     * Two-step job on one thread. It downloads the remote file to "<files>/<localName>", then
     * stabilizes that local file into the fixed "<files>/test.mp4". On code 0 it copies the result
     * to nvpdownload as "<localName>.mp4" (so "a.mp4" becomes "a.mp4.mp4") and deletes test.mp4.
     * isBusy is not touched.
     */
    private void downEisFile(FileBean fileBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileName = fileBean.getName();
                String reqPath = path + "/" + fileName;
                showToast("正在下载：" + fileName);
                showInfo("正在下载：" + fileName);
                JSONObject config_obj = new JSONObject();
                // The invalid-name check comes after the "downloading" toast and info, so those
                // messages can appear before the job stops.
                String localName = localFileName(fileName);
                if (localName == null) {
                    showToast("文件名无效：" + fileName);
                    return;
                }
                String downPath = getExternalFilesDir(null).getAbsolutePath() + "/" + localName;
                XLogUtil.d(TAG, "downPath:" + downPath);

                try {
                    config_obj.put("store_path", downPath);
                    config_obj.put("req_path", reqPath);
                } catch (Exception e) {
                    XLogUtil.e(TAG, "downPath json err:" + e.getMessage());
                }
                ResultBean bean = RideSafeAPIUtil.getInstance(getApplication()).DownloadFile(config_obj.toString());
                XLogUtil.d(TAG, "down bean:" + bean.toString());
                XLogUtil.d(TAG, "down success:" + downPath);

                // Every run writes to this same file name, so it is removed once copied.
                String downPathMP4 = getExternalFilesDir(null).getAbsolutePath() + "/test.mp4";
                XLogUtil.d(TAG, "start downPathMP4:" + downPathMP4);

                showInfo("正在下载：" + fileName);

                JSONObject config_obj2 = new JSONObject();
                try {
                    config_obj2.put("width", 1920);
                    config_obj2.put("height", 1080);
                    config_obj2.put("pix_fmt", "yuv420p");
                    config_obj2.put("verbose", true);
                    config_obj2.put("step", 1);
                    config_obj2.put("contrast_thr", 0.25);
                    config_obj2.put("smooth_method", "gaussian");
                    config_obj2.put("window_size", 30);
                    config_obj2.put("border_mode", "reflect");
                    config_obj2.put("zoom", 10);
                    config_obj2.put("zoom_speed", 0.1);
                    config_obj2.put("zoom_method", "fixed");
                    config_obj2.put("interp_alg", "bicubic");

                    config_obj2.put("relative", true);
                    config_obj2.put("step_size", 6);
                    config_obj2.put("stream_mode", true);
                    config_obj2.put("max_shift", -1);
                } catch (Exception e) {
                    XLogUtil.e(TAG, "downPath err:" + e.getMessage());
                }
                XLogUtil.d(TAG, "starr nvpStabProcStart downPath :" + downPath + ",downPathMP4:" + downPathMP4);

                ResultBean bean2 = RideSafeAPIUtil.getInstance(getApplication()).nvpStabProcStart(config_obj2.toString(), downPath, downPathMP4);
                // Same start-then-stop order as in downEisFile2. Here the source is the local
                // downloaded file, not the remote URL.
                RideSafeAPIUtil.getInstance(getApplication()).nvpStabProcStop();
                XLogUtil.d(TAG, "down bean:" + bean2.toString());

                if (bean2.getCode() == 0) {
                    File file = new File(downPathMP4);
                    String publicDownlaodPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/nvpdownload";
                    String pthMP4 = publicDownlaodPath + "/" + localName + ".mp4";
                    if (file.exists()) {
                        //成功，拷贝到公共下载目录
                        RideSafeAPIUtil.getInstance(FileListActivity.this).copyFile(file.getAbsolutePath(), pthMP4);
                        // Deleted only after the copy returns, and only when the file exists.
                        file.delete();
                    }
                    showInfo("下载结束：" + pthMP4);
                }
            }
        }).start();

    }

    /**
     * Keeps its own list (mItemList), filled by setData. Callers must call notifyDataSetChanged
     * afterwards, as onCreate and updateList do. Each row's click handlers capture that row's
     * FileBean at bind time.
     */
    public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private ArrayList<FileBean> mItemList = new ArrayList<>();

        public FileListAdapter(Context context) {
            XLogUtil.d(TAG, "FileListAdapter():");
            this.inflater = LayoutInflater.from(context);
            XLogUtil.d(TAG, "FileListAdapter()2:");

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            XLogUtil.d(TAG, "onCreateViewHolder() viewType:" + viewType);
            // The parent is passed with attachToRoot false, so the layout params of item_file_list
            // apply while RecyclerView attaches the row itself.
            View inflate = inflater.inflate(R.layout.item_file_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            XLogUtil.d(TAG, "onBindViewHolder position:" + position);
            FileBean fileBean = mItemList.get(position);
            final String name = fileBean.getName();
            ViewHolder my_holder = (ViewHolder) holder;
            my_holder.name.setText(name);
            my_holder.size.setText("文件大小：" + fileBean.getBytes() + "B");
            // Any positive getIs_dir counts as a directory. It shows the ll_dir buttons (open,
            // delete dir) and hides the ll_file buttons (play, download, EIS, delete, compare).
            if (fileBean.getIs_dir() > 0) {
                my_holder.ll_file.setVisibility(View.GONE);
                my_holder.ll_dir.setVisibility(View.VISIBLE);
                my_holder.type.setText("文件类型：dir");
            } else {
                my_holder.ll_dir.setVisibility(View.GONE);
                my_holder.ll_file.setVisibility(View.VISIBLE);
                my_holder.type.setText("文件类型：file");
            }
            XLogUtil.d("onBindViewHolder", "set click:");

            my_holder.bt_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBusy) {
                        XLogUtil.d(TAG, "bt_open isBusy true");
                        FileListActivity.this.showToast("isBusy");
                        return;
                    }
                    // Appends the name captured at bind time to the current path. From ".",
                    // opening "DCIM" gives "./DCIM". The listing then comes from openDir.
                    path = path + "/" + name;
                    openDir();
                }
            });

            my_holder.bt_delete_dir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBusy) {
                        XLogUtil.d(TAG, "bt_delete_dir isBusy true");
                        FileListActivity.this.showToast("isBusy");
                        return;
                    }
                    deleteDir(fileBean);
                }
            });

            my_holder.bt_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XLogUtil.d(TAG, "bt_play onClick ");
                    if (isBusy) {
                        XLogUtil.d(TAG, "bt_play isBusy true");
                        FileListActivity.this.showToast("isBusy");
                        return;
                    }
                    // With the 1024-byte threshold, a 500-byte entry is refused here and a
                    // 2048-byte entry passes.
                    if (fileBean.getBytes() < minLengthOfFile) {
                        XLogUtil.d(TAG, "bt_play file may be damaged");
                        FileListActivity.this.showToast("file may be damaged");
                        return;
                    }
                    // The suffix match is case-sensitive, so "x.JPG" is not caught by this check.
                    if (fileBean.getName().endsWith(".jpg")) {
                        XLogUtil.d(TAG, "this file is jpg,can't play");
                        FileListActivity.this.showToast("this file is jpg,can't play");
                        return;
                    }
                    FileListActivity.this.play(fileBean);
                }
            });

            my_holder.bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XLogUtil.d(TAG, "bt_delete onClick ");
                    if (isBusy) {
                        XLogUtil.d(TAG, "bt_delete isBusy true");
                        FileListActivity.this.showToast("isBusy");
                        return;
                    }
                    FileListActivity.this.deleteVideo(fileBean);
                }
            });

            my_holder.bt_down_load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBusy) {
                        XLogUtil.d(TAG, "bt_down_load isBusy true");
                        FileListActivity.this.showToast("isBusy! please wait");
                        return;
                    }
                    if (fileBean.getBytes() < minLengthOfFile) {
                        XLogUtil.d(TAG, "bt_down_load file may be damaged");
                        FileListActivity.this.showToast("file may be damaged");
                        return;
                    }
                    if (fileBean.getName().endsWith(".jpg")) {
                        XLogUtil.d(TAG, "this file is jpg,can't download");
                        FileListActivity.this.showToast("this file is jpg,can't download");
                        return;
                    }
                    FileListActivity.this.downloadFile(fileBean);
                }
            });

            my_holder.bt_load_eis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBusy) {
                        XLogUtil.d(TAG, "bt_load_eis isBusy true");
                        FileListActivity.this.showToast("isBusy! please wait");
                        return;
                    }
                    if (fileBean.getBytes() < minLengthOfFile) {
                        XLogUtil.d(TAG, "bt_load_eis file may be damaged");
                        FileListActivity.this.showToast("file may be damaged");
                        return;
                    }
                    if (fileBean.getName().endsWith(".jpg")) {
                        XLogUtil.d(TAG, "this file is jpg,can't download eis");
                        FileListActivity.this.showToast("this file is jpg,can't download eis");
                        return;
                    }
                    // This button runs downEisFile2, which stabilizes straight from the remote
                    // URL, not downEisFile.
                    FileListActivity.this.downEisFile2(fileBean);
                }
            });

            my_holder.bt_compare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBusy) {
                        XLogUtil.d(TAG, "bt_load_eis isBusy true");
                        FileListActivity.this.showToast("isBusy! please wait");
                        return;
                    }
                    // Has no size or .jpg checks. compare itself refuses when either local file is
                    // missing.
                    FileListActivity.this.compare(fileBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        /**
         * Copies the given list's elements, so later in-place changes to fileBeans don't affect
         * the shown rows. A null list makes addAll throw NullPointerException.
         */
        public void setData(List<FileBean> list) {
            mItemList.clear();
            mItemList.addAll(list);
        }

        /**
         * Finds each row's views once per inflated layout. The bt_load_eis field is bound to the
         * view id bt_down_eis.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView type, name, tv_check,size;
            Button bt_open, bt_delete_dir;
            LinearLayout ll_file, ll_dir;
            Button bt_play, bt_down_load, bt_delete, bt_load_eis, bt_compare;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.tv_file_type);
                name = itemView.findViewById(R.id.tv_file_name);
                size = itemView.findViewById(R.id.tv_file_size);
                tv_check = itemView.findViewById(R.id.tv_check);

                bt_open = itemView.findViewById(R.id.bt_open);
                bt_delete_dir = itemView.findViewById(R.id.bt_delete_dir);
                ll_file = itemView.findViewById(R.id.ll_file);
                ll_dir = itemView.findViewById(R.id.ll_dir);
                bt_play = itemView.findViewById(R.id.bt_play);
                bt_down_load = itemView.findViewById(R.id.bt_down_load);
                bt_load_eis = itemView.findViewById(R.id.bt_down_eis);
                bt_delete = itemView.findViewById(R.id.bt_delete);
                bt_compare = itemView.findViewById(R.id.bt_compare);
            }
        }
    }
}

// Stand-in for the dashcam's native library (libridesafe_rs), which cannot be had here. Same Java
// API, answering as the library does with {"code","msg","info"} JSON (info itself a JSON string).
// The device's storage is the folder named by the system property "lexingcar.dashcam": its files
// are the dashcam's files. Without that folder no device is connected. Calls this stand-in does
// not serve answer code -1, "unsupported".
package com.ralranix.ridesafe;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class RideSafe {
  private static final int CODE_OK = 0;
  private static final int CODE_FAIL = -1;

  private boolean initialized;

  public String Initialize(String configPath) {
    if (storage() == null) {
      return result(CODE_FAIL, "fail", "no device connected");
    }
    initialized = true;
    return result(CODE_OK, "success", "");
  }

  public String Destroy() {
    initialized = false;
    return result(CODE_OK, "success", "");
  }

  public String UnBind() {
    return Destroy();
  }

  public String GetFileList(String type) {
    try {
      File dir = resolve(type);
      if (dir == null || !dir.isDirectory()) {
        return result(CODE_FAIL, "fail", "no such directory: " + type);
      }
      File[] children = dir.listFiles();
      Arrays.sort(children);
      JSONArray files = new JSONArray();
      for (File child : children) {
        JSONObject file = new JSONObject();
        file.put("name", child.getName());
        file.put("bytes", child.isDirectory() ? 0 : child.length());
        file.put("is_dir", child.isDirectory() ? 1 : 0);
        file.put("remote_url", "file://" + child.getAbsolutePath());
        files.put(file);
      }
      return result(CODE_OK, "success", new JSONObject().put("files", files).toString());
    } catch (Exception e) {
      return result(CODE_FAIL, "fail", e.getMessage());
    }
  }

  /** filepath: {"store_path": local file, "req_path": the device's file}. */
  public String DownloadFile(String filepath) {
    try {
      JSONObject req = new JSONObject(filepath);
      File src = resolve(req.getString("req_path"));
      if (src == null || !src.isFile()) {
        return result(CODE_FAIL, "fail", "no such file: " + req.getString("req_path"));
      }
      File dest = new File(req.getString("store_path"));
      dest.getAbsoluteFile().getParentFile().mkdirs();
      try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) {
          out.write(buffer, 0, len);
        }
      }
      return result(CODE_OK, "success", dest.getAbsolutePath());
    } catch (Exception e) {
      return result(CODE_FAIL, "fail", e.getMessage());
    }
  }

  /** filepaths: {"pathes": [the device's files or folders]}. */
  public String DeleteFiles(String filepaths) {
    try {
      JSONArray pathes = new JSONObject(filepaths).getJSONArray("pathes");
      StringBuilder failed = new StringBuilder();
      for (int i = 0; i < pathes.length(); i++) {
        File file = resolve(pathes.getString(i));
        if (file == null || file.equals(storage().getCanonicalFile()) || !file.exists() || !delete(file)) {
          failed.append(pathes.getString(i)).append(' ');
        }
      }
      if (failed.length() > 0) {
        return result(CODE_FAIL, "fail", "not deleted: " + failed.toString().trim());
      }
      return result(CODE_OK, "success", "");
    } catch (Exception e) {
      return result(CODE_FAIL, "fail", e.getMessage());
    }
  }

  /** The folder's files are read without authentication, so the header is empty. */
  public String GetDownloadAuthHeader(String host) {
    try {
      return result(CODE_OK, "success", new JSONObject().put("header", "").toString());
    } catch (Exception e) {
      return result(CODE_FAIL, "fail", e.getMessage());
    }
  }

  public String Upgrade(String url) { return unsupported("Upgrade"); }
  public String UpgradeAvailable() { return unsupported("UpgradeAvailable"); }
  public String FormatDisk() { return unsupported("FormatDisk"); }
  public String CheckIntrinsicExistance() { return unsupported("CheckIntrinsicExistance"); }
  public String SetIntrinsic(String intrinsic) { return unsupported("SetIntrinsic"); }
  public String GetIntrinsic(String recordId) { return unsupported("GetIntrinsic"); }
  public String SetCameraExtrinsic(String extrinsic) { return unsupported("SetCameraExtrinsic"); }
  public String GetCameraExtrinsic(String recordId) { return unsupported("GetCameraExtrinsic"); }
  public String DoExtrinsicCalib(int camID) { return unsupported("DoExtrinsicCalib"); }
  public String DoExtrinsicCalibBlocking(int camID) { return unsupported("DoExtrinsicCalibBlocking"); }
  public String QueryCalibStatus() { return unsupported("QueryCalibStatus"); }
  public String SetIMUExtrinsic(String extrinsic) { return unsupported("SetIMUExtrinsic"); }
  public String GetIMUExtrinsic(String imuID) { return unsupported("GetIMUExtrinsic"); }
  public String GetCameraInfo() { return unsupported("GetCameraInfo"); }
  public String RestoreToFactory() { return unsupported("RestoreToFactory"); }
  public String SetFPS(int fpsCmd) { return unsupported("SetFPS"); }
  public String GetFPS() { return unsupported("GetFPS"); }
  public String GetBitRate() { return unsupported("GetBitRate"); }
  public String SetBitRate(int bitRate) { return unsupported("SetBitRate"); }
  public String SetWifi(String wifiInfo) { return unsupported("SetWifi"); }
  public String SetAIEnabled(int switchCmd) { return unsupported("SetAIEnabled"); }
  public String GetAIStatus() { return unsupported("GetAIStatus"); }
  public String SetAHDEnabled(int switchCmd) { return unsupported("SetAHDEnabled"); }
  public String GetAHDStatus() { return unsupported("GetAHDStatus"); }
  public String GetSn() { return unsupported("GetSn"); }
  public String GetPn() { return unsupported("GetPn"); }
  public String GetSKU() { return unsupported("GetSKU"); }
  public String GetFreeSpace() { return unsupported("GetFreeSpace"); }
  public String GetVersion() { return unsupported("GetVersion"); }
  public String StartTelnet() { return unsupported("StartTelnet"); }
  public String Reboot() { return unsupported("Reboot"); }
  public String Shutdown() { return unsupported("Shutdown"); }
  public String UpdateCameraInfo() { return unsupported("UpdateCameraInfo"); }
  public String GetRecordInterval() { return unsupported("GetRecordInterval"); }
  public String SetRecordInterval(int interval) { return unsupported("SetRecordInterval"); }

  private static File storage() {
    String dir = System.getProperty("lexingcar.dashcam");
    if (dir == null || dir.isEmpty() || !new File(dir).isDirectory()) {
      return null;
    }
    return new File(dir);
  }

  /** A device path such as "./a/b" inside the storage folder; null when it leaves the folder. */
  private File resolve(String path) throws IOException {
    File root = storage();
    if (!initialized || root == null) {
      throw new IOException(root == null ? "no device connected" : "not initialized");
    }
    root = root.getCanonicalFile();
    File file = new File(root, path).getCanonicalFile();
    return file.toPath().startsWith(root.toPath()) ? file : null;
  }

  private static boolean delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    return file.delete();
  }

  private static String unsupported(String call) {
    return result(CODE_FAIL, "unsupported", call + " is not served by the stand-in device");
  }

  private static String result(int code, String msg, String info) {
    try {
      return new JSONObject().put("code", code).put("msg", msg).put("info", info).toString();
    } catch (Exception e) {
      return "";
    }
  }
}

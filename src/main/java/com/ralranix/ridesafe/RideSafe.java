/*
 * Declares JNI methods on the instance, each returning a String from native code and taking at
 * most one String or int argument. The backing library is loaded once, when the class is first
 * initialized, so it is in place before any of these calls can run.
 */
package com.ralranix.ridesafe;

/**
 * Holds no Java fields, so an instance carries no state of its own between calls.
 */
public class RideSafe {
  public native String Initialize(String configPath);
  public native String Destroy();
  public native String Upgrade(String url);
  public native String UpgradeAvailable();
  public native String FormatDisk();
  public native String CheckIntrinsicExistance();
  public native String SetIntrinsic(String intrinsic);
  public native String GetIntrinsic(String recordId);
  public native String SetCameraExtrinsic(String extrinsic);
  public native String GetCameraExtrinsic(String recordId);
  public native String DoExtrinsicCalib(int camID);
  public native String DoExtrinsicCalibBlocking(int camID);
  public native String QueryCalibStatus();
  public native String SetIMUExtrinsic(String extrinsic);
  public native String GetIMUExtrinsic(String imuID);

  public native String GetCameraInfo();

  public native String RestoreToFactory();
  public native String SetFPS(int fpsCmd);
  public native String GetFPS();
  public native String GetBitRate();
  public native String SetBitRate(int bitRate);

  public native String SetWifi(String wifiInfo);

  public native String SetAIEnabled(int switchCmd);
  public native String GetAIStatus();
  public native String SetAHDEnabled(int switchCmd);
  public native String GetAHDStatus();

  public native String GetSn();
  public native String GetPn();
  public native String GetSKU();
  public native String GetFreeSpace();
  public native String GetVersion();

  public native String StartTelnet();
  public native String Reboot();
  public native String Shutdown();
  public native String UnBind();
  public native String UpdateCameraInfo();

  public native String GetRecordInterval();
  public native String SetRecordInterval(int interval);

  public native String GetFileList(String type);
  public native String DownloadFile(String filepath);
  public native String DeleteFiles(String filepaths);
  public native String GetDownloadAuthHeader(String host);

  static {
    // If this load fails, the resulting UnsatisfiedLinkError is raised during class
    // initialization, and later attempts to use the class fail as well.
    System.loadLibrary("ridesafe_rs");
  }
}

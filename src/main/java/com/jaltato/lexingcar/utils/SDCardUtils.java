/*
 * Reads storage sizes, lists and deletes files, and reads app versions, both for installed
 * packages and for APK files on storage, then hands an APK to the system installer. Most size
 * queries build a StatFs for a path and multiply block size by block count, then either divide by
 * 1024 twice to get whole MB or pass the bytes to Formatter for a readable string. Directory sizes
 * come from getFileOrFilesSize, which recurses through getFileSizes and getFileSize. The public
 * static SDCardPath is shared by getAvailableExternalMemorySize and getSdCardList, so reassigning
 * it redirects both.
 */
package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.format.Formatter;

import androidx.core.content.FileProvider;

import com.jaltato.lexingcar.log.LogUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

    public class SDCardUtils{
        public static final String TAG = "SDCardUtils";

        /**
         * Set once, when the class loads, to the primary external storage directory. It is public
         * and writable, so callers may point it elsewhere before using the methods that read it.
         */
        public static String SDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        public SDCardUtils(Context context){

        }

        /*
         * getTotalSDStorage
         * 获取SD卡整体存储空间大小
         */
        @SuppressWarnings("deprecation")
        public static long getSDTotalSize() {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize() ;
            long totalBlocks = stat.getBlockCount() ;
            // The multiplication is done in long, then divided down to whole MB. For example,
            // 4096-byte blocks × 1,000,000 blocks is 4,096,000,000 bytes, which truncates to 3906
            // MB.
            return blockSize*totalBlocks/1024/1024;
        }

        /*
     * getAvailableExternalMemorySize
     * 获取外部存储剩余空间(MB), 0: SDCardPath, 1: 外部存储目录
     */
        public static long getAvailableExternalMemorySize(int strType) {

            StatFs stat = null;

            // Type 0 checks that SDCardPath exists before reading it. Type 1 always reads the
            // system external directory. Any other type leaves stat null and falls through to -1,
            // as a missing path does.
            if(strType == 0){
                File file = new File(SDCardPath);
                if(!file.exists()) return -1;
                stat = new StatFs(SDCardPath);

            }else if(strType == 1){
                File path = Environment.getExternalStorageDirectory();
                stat = new StatFs(path.getPath());
            }
            if(stat == null) return  -1;
            // These are the long variants, so the block counts are not narrowed to int.
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return availableBlocks * blockSize / 1024/1024;
        }


        /**
         * Returns one map for each immediate child of SDCardPath that is at least 100 MB,
         * recursive size included. Each map has the keys "name" and "size", for example "250MB".
         * It returns null when the path is missing or is not a directory.
         */
        public static List<HashMap<String, String>> getSdCardList(){

            long size;
            File file = new File(SDCardPath);
            if(!file.exists()){
                LogUtils.e(TAG,"erorr is null:"+SDCardPath);
                return  null;
            }

            List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

            LogUtils.i(TAG,"sd path:"+SDCardPath);
            if(file.isDirectory()){
                File[] tempList = file.listFiles();

                for(int i=0; i<tempList.length; i++){

                    // The size is whole MB, truncated by getFileOrFilesSize, so a child of 99.9 MB
                    // reports 99 and is skipped.
                    size = getFileOrFilesSize(tempList[i].getAbsolutePath());
                    HashMap<String, String> map = new HashMap<String, String>();
                    if(size < 100){
                        continue;
                    }
                    map.put("name", tempList[i].getName());
                    map.put("size",size+"MB");
                    list.add(map);
                }
            }else{
                LogUtils.e(TAG,"File is not isDirectory:"+SDCardPath);
                return null;
            }
            return list;
        }

        /**
         * Walks the tree depth first and deletes every regular file. Directories are descended
         * into but are not deleted themselves, so the folder structure stays in place. A missing
         * path is logged and ignored.
         */
        public static void deleteDirWihtFile(String vPath){

            File file = new File(vPath);
            if(!file.exists()){
                LogUtils.e(TAG,"erorr is null:"+vPath);
                return ;
            }

            if(file.isFile()){
                file.delete();
            }else if(file.isDirectory()){
                File[] tempList = file.listFiles();
                for(int i = 0; i < tempList.length; i++){
                    deleteDirWihtFile(tempList[i].getAbsolutePath());
                }
            }
        }

        /*
   * availableInternalMemorySize
   * 返回机身内部存储剩余空间
   */
        @SuppressWarnings("deprecation")
        public static String getAvailableInternalMemorySize(Context context) {
            String size = null;
            File path = Environment.getDataDirectory();
            LogUtils.i("zzz",path.getAbsolutePath());
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize() ;
            long availableBlocks = stat.getAvailableBlocks();
            size = Formatter.formatFileSize(context,availableBlocks * blockSize);
            return size;
        }


        /*
           * totalInternalMemorySize
           * 返回机主机内存容量
           */
        @SuppressWarnings("deprecation")
        public static long getTotalInternalMemorySize() {

            long size = 0;
            File path = Environment.getDataDirectory();
            LogUtils.i("zzz",path.getAbsolutePath());
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            // Whole MB, computed the same way as getSDTotalSize but for the data partition.
            size = blockSize*totalBlocks/1024/1024;
            return size;
        }



        /**
         * Calls StorageManager's getVolumePaths through reflection, because it is not part of the
         * public SDK. Any failure, whether the method is missing, access is denied or the invoke
         * throws, is logged and returns null.
         */
        public String[] getPrimaryStoragePath(Context context) {
            try {
                StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                Method method = StorageManager.class.getMethod("getVolumePaths");
                String[] paths = (String[]) method.invoke(sm);
                return paths;
            } catch (Exception e) {
                LogUtils.e(TAG,"getPrimaryStoragePath() failed");
                return null;
            }

        }


        /**
         * Reads the fixed udisk mount point. Element 0 is the formatted total size and element 1
         * the formatted available size. No existence check comes before the StatFs call, unlike in
         * isUSBEnable.
         */
        public  String[] getUSBStorage(Context context){
            String s = "/mnt/media_rw/udisk";
            String[] path = new String[2];
            File file = new File(s);
            StatFs stats = new StatFs(file.getPath());

            long blockSize = stats.getBlockSize();// 每个block的大小
            long totalBolocks = stats.getBlockCount();// 总共的block的个数
            long availaBlock = stats.getAvailableBlocks();// 获取可使用的Block的数量
            path[0] = Formatter.formatFileSize(context,totalBolocks * blockSize);
            path[1] = Formatter.formatFileSize(context,availaBlock * blockSize);

            return path;
        }

        /**
         * Despite the name, returns the total size of the path in whole MB, or -1 when the path
         * does not exist. A mounted 16 GiB volume gives 16384.
         */
        public  static long isUSBEnable(String path){

            long availaBlock = 0;
            File file = new File(path);
            if(!file.exists()){
                return -1;
            }
            StatFs stats = new StatFs(file.getPath());

            long blockSize = stats.getBlockSize();// 每个block的大小
            long totalBolocks = stats.getBlockCount();// 总共的block的个数

            availaBlock = totalBolocks * blockSize/1024/1024;

            return availaBlock;
        }

        /**
         * True only when the fixed extsd mount reports a non-zero total size. A missing path gives
         * false.
         */
        public  static boolean isSDEnable(){

            String s = "/mnt/media_rw/extsd";
            boolean isEnable = false;
            File file = new File(s);
            if(!file.exists()){
                return false;
            }
            StatFs stats = new StatFs(file.getPath());

            long blockSize = stats.getBlockSize();// 每个block的大小
            long totalBolocks = stats.getBlockCount();// 总共的block的个数

            if(totalBolocks * blockSize > 0){
                isEnable = true;
            }
            return isEnable;
        }

        /**
         * Only MEDIA_MOUNTED counts. A read-only mount or an unmounted or removed card gives
         * false.
         */
        public boolean isExternalStorageState(){
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        }

        /**
         * Same layout as getUSBStorage but for any path: [0] is the formatted total and [1] the
         * formatted available space.
         */
        public String[] getSDStorage(String s,Context context){
            String[] path = new String[2];
            File file = new File(s);
            StatFs stats = new StatFs(file.getPath());

            long blockSize = stats.getBlockSize();// 每个block的大小
            long totalBolocks = stats.getBlockCount();// 总共的block的个数
            long availaBlock = stats.getAvailableBlocks();// 获取可使用的Block的数量
            path[0] = Formatter.formatFileSize(context,totalBolocks * blockSize);
            path[1] = Formatter.formatFileSize(context,availaBlock * blockSize);
            return path;
        }

        //获取当前应用的版本号
        public int getPackageNum(Context context){
            PackageManager packageManager = context.getPackageManager();//获取包管理器
            PackageInfo packInfo = null;
            try {
                packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return -1;
            }
            int versionCode = packInfo.versionCode;
            LogUtils.i("Num",versionCode+"");
            return versionCode;
        }
        //获取当前应用程序的版本名
        public String getVersionName(Context context){
            PackageManager packageManager = context.getPackageManager();//获取包管理器
            PackageInfo packInfo = null;
            try {
                packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String versionName = packInfo.versionName;
            LogUtils.i("Num",versionName+"");
            return versionName;
        }

        /**
         * 得到指定包的版本名.
         *
         * @param packName
         *            包名
         * @return 指定应用程序的版本名
         */
        public static String getVersionName(String packName, Context context) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packInfo = null;
            try {
                packInfo = pm.getPackageInfo(packName, 0);
            } catch (Exception exception) {
                exception.printStackTrace();
                // "00" is the sentinel for any lookup failure, including a package that is not
                // installed.
                return "00";
            }

            return packInfo.versionName;
        }

        /**
         * 得到指定包的版本号.
         *
         * @param packName 包名
         * @param context
         * @return 指定应用程序的版本号
         */
        public static int getPackageNum(String packName, Context context) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packInfo = null;
            try {
                packInfo = pm.getPackageInfo(packName, 0);
            } catch (Exception exception) {
                exception.printStackTrace();
                // -1 is returned for any lookup failure, matching the no-argument getPackageNum.
                return -1;
            }

            return packInfo.versionCode;
        }

        /**
         * Picks a recursive sum for directories and File.length for files, then truncates the byte
         * total to whole MB. For example, 1,572,864 bytes gives 1, and anything under 1 MB gives
         * 0. An exception during the walk is logged, and the method returns 0 rather than
         * throwing.
         */
        public static long getFileOrFilesSize(String filePath){
            File file = new File(filePath);
            long blockSize = 0;
            try {
                if(file.isDirectory()){
                    blockSize = getFileSizes(file);
                }else{
                    blockSize = getFileSize(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("获取文件大小","获取失败!");
            }
            return blockSize/1024/1024;
        }
        /**
         * Size in bytes as reported by File.length(). A missing
         * file gives 0.
         */
        public static long getFileSize(File f) throws Exception{
            long size = 0;
            if (f.exists()){
                size = f.length();
            }else {
                LogUtils.e("获取文件大小","文件不存在!");
            }
            return size;
        }
        /**
         * Adds up the lengths of all regular files under f, recursing into subdirectories.
         * Directory entries add nothing themselves.
         */
        public static long getFileSizes(File f) throws Exception{
            long size = 0;
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++)
            {
                if (flist[i].isDirectory()){
                    size = size + getFileSizes(flist[i]);
                }else{
                    size =size + getFileSize(flist[i]);
                }
            }
            return size;
        }



        /**
         * @return 获取卡上Apk的版本号
         */
        public int getSDpackageNum(String sdFilePath,Context context) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(sdFilePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                int verCode = info.versionCode;
                return verCode;
            }
            return 0;
        }

        /**
         * @param sdPath
         * @param context
         * @return 获取卡上Apk的版本名字
         */
        public String getSDVersionName(String sdPath,Context context) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(sdPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String verName = info.versionName;
                return verName;
            }
            return  "";

        }

        /**
         * @param sdPath
         * @param context
         * @return 获取卡上APK的packageName
         */
        public String getSDpackageName(String sdPath,Context context) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(sdPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String packageName = info.packageName;
                return packageName;
            }
            return  null;
        }
        /**
         * Opens the system installer for the APK through a content URI. The authority is the app's
         * package name plus ".fileprovider", which must match a FileProvider the app declares, or
         * getUriForFile throws.
         */
        public static void updateAPK(String sdPath,Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(sdPath);

            // setFlags replaces all flags, so it must come before addFlags. Otherwise the read
            // grant or the new-task flag would be lost.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName()+".fileprovider", file);
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");

            // A new task is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

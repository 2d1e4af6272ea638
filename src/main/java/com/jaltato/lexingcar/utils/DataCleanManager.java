/*
 * Measures and deletes the app's cache and files directories, plus the whole external app
 * directory when external storage is mounted. getTotalCacheSize and getAllSizeMB add up the same
 * three trees through getFolderSize. clearAllCache removes those trees with the recursive
 * deleteDir, which refuses to delete any directory named FTPContants.Logo_dir.
 */
package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.os.Environment;

import com.jaltato.lexingcar.ftp.FTPContants;
import com.jaltato.lexingcar.log.LogUtils;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {
    public final static String TAG = "DataCleanManager";

    public static String getTotalCacheSize(Context context) throws Exception {

        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getFilesDir());
        LogUtils.i(TAG, "cacheSize==" + cacheSize);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Takes the parent of the external cache directory, so everything under the app's
            // external directory is counted, not only its cache.
            cacheSize += getFolderSize(context.getExternalCacheDir().getParentFile());
            LogUtils.i(TAG, "ExternalStorage cacheSize==" + getFolderSize(context.getExternalCacheDir().getParentFile()));
        }
        return getFormatSize(cacheSize);
    }

    public static boolean clearAllCache(Context context) {
        deleteDir(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir().getParentFile());
        }
        deleteDir(context.getFilesDir());
        // Always reports true, whatever deleteDir returned.
        return true;
    }


    /**
     * A null or missing path counts as already deleted. A directory whose name matches
     * FTPContants.Logo_dir, ignoring case, is kept with all its contents and reported as false.
     */
    public static boolean deleteDir( File dir ) {
        boolean b = true;
        if (dir == null || !dir.exists()) {
            return true;
        }
        LogUtils.i("file","--deleteDir---"+dir.getAbsolutePath());
        if ( dir.isDirectory() ) {
            // 删除子项
            if ( dir.getName().equalsIgnoreCase( FTPContants.Logo_dir) ) {
                return false;
            }	
            String[] children = dir.list();
            for (int i = 0; i<children.length; i++) {
                LogUtils.i("file","--children_name---"+children[i]+",length:"+children.length);
                b = deleteDir( new File(dir, children[i]) );
            }
        }
        // 删除自己
        if ( b ){
            return dir.delete();
        }else{
            return false;
        }
    }


    /**
     * 取得文件夹大小
     *
     * */
    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths recursively; any exception, such as listFiles returning null for an
        // unreadable or non-directory path, is caught and the size counted so far is returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns whole mebibytes, truncated, so 3,500,000 bytes gives 3; any exception yields 0.
     */
    public static long getAllSizeMB(Context mContext){
        try {
            long size = getFolderSize(mContext.getCacheDir()) + getFolderSize(mContext.getFilesDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                size += getFolderSize(mContext.getExternalCacheDir().getParentFile());
            }
            LogUtils.i(TAG, "getAllSize==" + size/(1024 * 1024));
            return size/(1024 * 1024);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 格式化单位
     *
     *
     */
    public static String getFormatSize(long size) {
        LogUtils.i(TAG, "FormatSize==" + size);
        // Traced values: 500 bytes gives "0kB", 1536 gives kiloByte 1 and "1.0KB", and 5,242,880
        // gives megaByte 5.0 and "5.0MB". GB and TB results keep two decimals, and the smaller
        // units keep one.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size / 1024 + "kB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}

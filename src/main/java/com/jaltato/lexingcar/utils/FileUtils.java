/*
 * Holds static helpers for image files and for turning a `Uri` into a file path. `getFileFromUri`
 * picks a route by scheme, and content Uris go to `getFilePathFromContentUri`, which queries the
 * resolver. When the provider gives only a display name, that method can copy the content through
 * `getPathFromInputStreamUri` and `createTemporalFileFrom` into an `otaupdate` folder beside the
 * external cache directory, returning the copy's path. The name constants list image files these
 * helpers can be given.
 */
package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.jaltato.lexingcar.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static final String TAG = "file";
    /**
     * 欢迎页面-背景
     */
    public static String welcome_bg_name = "welcome_bg.png";
    /**
     * 欢迎页面-LOGO
     */
    public static String logo_icon_name = "ic_logo.png";
    /**
     * 车型介绍
     */
    public static String car_icon_name = "ic_car.png";
    /**
     * 设备配对背景
     */
    public static String bind_bg_name = "bind_bg.png";


    /**
     * 根据文件路径获取图片
     */
    public static Bitmap getFileBitMap(String path, Context context) {
        File appDir = new File(path);
        // Returns null for a missing path, a directory, or a file under 10 bytes.
        if (appDir.exists() && !appDir.isDirectory() && appDir.length() >= 10) {
            String file_Dir = appDir.getPath();
            Bitmap bit_Map = BitmapFactory.decodeFile(file_Dir);
            // On screens below 480 dpi the image is scaled to 70%, so 1000x500 becomes 700x350. If
            // decodeFile returned null, null is returned.
            if (bit_Map != null && SizeUtils.getScreenDensity(context) < 480) {
                Matrix matrix = new Matrix();
                matrix.setScale(0.7f, 0.7f);
                bit_Map = Bitmap.createBitmap(bit_Map, 0, 0, bit_Map.getWidth(), bit_Map.getHeight(), matrix, true);

            }
            return bit_Map;
        }
        return null;
    }

    /**
     * 遍历某一目录下所有文件
     */
    public static String[] getDirFilePath(File f) {

        if (f != null) {
            if (f.exists()) { // 判断是否存在
                if (f.isDirectory()) { // 判断是否为文件目录
                    // Returns bare entry names, not full paths; the method returns null when `f`
                    // is null, does not exist, or is not a directory.
                    String[] individual = f.list();

                    for (int i = 0; i < individual.length; i++)
                        LogUtils.i(TAG, "===getDirFilePath==" + individual[i]);

                    // 返回文件名数组

                    return individual;


                }
            }
        }
        return null;
    }

    /**
     * @param uri      文件Uri信息
     * @param copyToCache 非0时，若查不到本地路径则把内容复制到缓存目录
     * @return 返回获取到的Uri的真实路径
     */
    public static String getFileFromUri(Context context, Uri uri, int copyToCache) {
        if (uri == null) {
            return null;
        } else {
            // The `file` scheme and any unknown scheme both take the path straight from the Uri,
            // so only `content` goes through the resolver.
            switch (uri.getScheme()) {
                case "file":
                    return new File(uri.getPath()).getAbsolutePath();
                case "content":
                    return getFilePathFromContentUri(context, uri, copyToCache);
                default:
                    return new File(uri.getPath()).getAbsolutePath();
            }
        }
    }

    public static String getFilePathFromContentUri(Context context, Uri uri, int copyToCache) {
        if (uri == null) {
            return null;
        }
        String filePath = null;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // When the provider has no DATA column, the display name is used instead. It is
                // only a file name, not a path, unless copyToCache != 0 copies the content into the
                // cache.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex > -1) {
                    filePath = cursor.getString(columnIndex);
                } else {
                    filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[1]));
                    if (copyToCache != 0) {
                        filePath = getPathFromInputStreamUri(context, uri, filePath);
                    }
                }
            }

            // An empty result leaves `filePath` null, and the cursor is closed either way.
            cursor.close();
        }
        return filePath;
    }


    /**
     * Returns null when the Uri has no authority or when opening or copying throws, since those
     * exceptions are swallowed; the stream is closed in `finally` either way.
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri, String re_name) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File file = createTemporalFileFrom(context, inputStream, re_name);
                filePath = file.getPath();

            } catch (Exception e) {
            } finally {
                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return filePath;
    }

    /**
     * 输入流 写入到某路径
     */
    public static File createTemporalFileFrom(Context context, InputStream inputStream, String re_name) throws IOException {
        OutputStream outputStream = null;
        if (inputStream != null) {
            byte[] buffer = new byte[8 * 1024];
            // The folder sits beside the external cache folder, under the cache folder's parent,
            // and is created if missing.
            String path_dir = context.getExternalCacheDir().getParent() + "/otaupdate/";

            LogUtils.i(TAG, "createTemporalFileFrom---path_dir = " + path_dir);

            File path = new File(path_dir);
            if (!path.exists()) {
                path.mkdirs();
            }
            // 只取文件名，避免写到目录之外
            File targetFile = new File(path_dir, new File(re_name).getName());
            // An existing file of the same name is deleted, so its content is replaced rather than
            // appended to.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            outputStream = new FileOutputStream(targetFile);

            // Copies in 8 KB chunks until `read` returns -1 at end of stream.
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return targetFile;
        }
        return null;
    }

}

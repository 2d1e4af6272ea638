/*
 * Holds one entry of the device file listing. Gson fills it by field name, so the fields must keep
 * the JSON key names; it has getters only.
 */
package com.ralranix.ride.util;

/**
 * 设备文件列表中的一项（GetFileList 返回 info 的 "files" 数组）
 */
public class FileBean {
    private String name;
    private long bytes;
    private int is_dir;
    private String remote_url;

    public String getName() {
        return name;
    }

    public long getBytes() {
        return bytes;
    }

    public int getIs_dir() {
        return is_dir;
    }

    public String getRemote_url() {
        return remote_url;
    }
}

/*
 * Static JNI bindings; the long handle returned by Create is passed back to Start, Stop and
 * Destroy.
 */
package com.ralranix.ridesafe;

public class NvpStabProc {
    public static native long Create();

    public static native void Destroy(long handle);

    public static native void Start(long handle, String input, String output, String calibDir);

    public static native void Stop(long handle);

    static {
        System.loadLibrary("ijkplayer");
    }
}

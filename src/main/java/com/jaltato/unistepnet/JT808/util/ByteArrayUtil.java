package com.jaltato.unistepnet.JT808.util;

public class ByteArrayUtil {

    /**
     * a followed by b; a null part counts as empty.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        if (a == null) {
            a = new byte[0];
        }
        if (b == null) {
            b = new byte[0];
        }
        // A new array is always returned, even when one part is empty.
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}

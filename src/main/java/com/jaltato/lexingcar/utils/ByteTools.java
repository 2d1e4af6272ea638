package com.jaltato.lexingcar.utils;

/**
 * Renders byte arrays as hex text for the logs.
 */
public class ByteTools {

    public static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex, one space between bytes: {0xAA,0x7D,0x01} gives "AA 7D 01". A null array gives "null".
     */
    public static String ByteToStr(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // >> sign-extends a negative byte, and & 0x0F keeps only the nibble: 0xAA gives index
            // 10 twice.
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Lower-case hex with no separator, e.g. "aa7d01". Null or empty input gives null.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            // & 0xFF gives 0..255; without it 0xAA would print as ffffffaa.
            String hv = Integer.toHexString(b & 0xFF);
            // A single-digit value gets a leading zero: 0x07 gives "07".
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * The byte count followed by the bytes as in ByteToStr, e.g. "[3] AA 7D 01".
     */
    public static String logBytes(byte[] data) {
        if (data == null) {
            return "[0] null";
        }
        return "[" + data.length + "] " + ByteToStr(data);
    }
}

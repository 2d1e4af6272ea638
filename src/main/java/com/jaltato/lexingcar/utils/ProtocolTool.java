package com.jaltato.lexingcar.utils;

import java.nio.charset.Charset;

/**
 * Conversions for the BLE and 4G command frames.
 */
public class ProtocolTool {

    /**
     * Decodes bytes in the named charset. Trailing 0x00 bytes (fixed-width padding) are dropped.
     * Null gives "".
     */
    public static String byteToString(byte[] data, String charsetName) {
        if (data == null) {
            return "";
        }
        int end = data.length;
        // Only trailing zeros are cut; a 0x00 in the middle is kept and decoded.
        while (end > 0 && data[end - 1] == 0) {
            end--;
        }
        // Charset.forName throws for an unknown charset name.
        return new String(data, 0, end, Charset.forName(charsetName));
    }

    /**
     * Encodes a string in the named charset. Null gives an empty array.
     */
    public static byte[] stringToByte(String str, String charsetName) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(Charset.forName(charsetName));
    }

    /**
     * Packs a digit string two digits a byte, the first digit in the high nibble: "1234" gives
     * {0x12,0x34}. An odd length gets a leading '0' ("123" gives {0x01,0x23}). Hex letters a-f
     * give 10-15, any other character 0.
     */
    public static byte[] str2Bcd(String asc) {
        if (asc == null) {
            asc = "";
        }
        // Padding on the left keeps the last digit in the low nibble of the last byte.
        if (asc.length() % 2 != 0) {
            asc = "0" + asc;
        }
        // Null or empty input gives an empty array.
        byte[] bcd = new byte[asc.length() / 2];
        for (int i = 0; i < bcd.length; i++) {
            // nibble maps non-hex characters to 0, so "12a4x6" gives {0x12,0xA4,0x06}.
            bcd[i] = (byte) ((nibble(asc.charAt(2 * i)) << 4) | nibble(asc.charAt(2 * i + 1)));
        }
        return bcd;
    }

    /**
     * As str2Bcd(String), but always len bytes: a shorter string is padded on the left with '0'
     * (an 11-digit phone number gives 0x01 then 5 bytes), a longer one keeps its last 2*len digits.
     */
    public static byte[] str2Bcd(String asc, int len) {
        if (asc == null) {
            asc = "";
        }
        int digits = len * 2;
        StringBuilder sb = new StringBuilder(digits);
        // Runs zero times when asc already has at least that many characters.
        for (int i = asc.length(); i < digits; i++) {
            sb.append('0');
        }
        // e.g. len 2 and "123456" keep "3456", giving {0x34,0x56}.
        sb.append(asc.length() > digits ? asc.substring(asc.length() - digits) : asc);
        return str2Bcd(sb.toString());
    }

    /**
     * The first len bytes as two hex digits each, e.g. {0x00,0x2A} with len 2 gives "002A"; bytes
     * missing from a shorter array count as 0x00. str2Bcd(String) turns the text back into bytes.
     */
    public static String bcd3StrToLen(byte[] data, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = 0; i < len; i++) {
            // & 0xFF turns a negative byte into 0..255 before it is split into nibbles.
            int b = (data != null && i < data.length) ? data[i] & 0xFF : 0;
            sb.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
        }
        return sb.toString();
    }

    public static int nibble(char c) {
        int value = Character.digit(c, 16);
        return value < 0 ? 0 : value;
    }
}

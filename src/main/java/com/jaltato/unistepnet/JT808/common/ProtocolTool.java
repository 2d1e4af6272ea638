package com.jaltato.unistepnet.JT808.common;


/**
 * JT808 field conversions: BCD terminal phone numbers and fixed-width GBK strings; the charset
 * conversions are the app's own.
 */
public class ProtocolTool extends com.jaltato.lexingcar.utils.ProtocolTool {

	/**
	 * JT808's phone number field: 6 BCD bytes.
	 */
	public static final int PHONE_BCD_LEN = 6;

	/**
	 * The BCD digits as text with the zeros of the left padding removed (at least one digit stays):
	 * {0x01,0x30,0,0,0,0} gives "13000000000". Nibbles above 9 come out as hex letters.
	 */
	public static String bcd2Str(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder temp = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The 0x0F mask is needed because b >> 4 sign-extends bytes of 0x80 and above.
			temp.append(Character.forDigit((b >> 4) & 0x0F, 16));
			temp.append(Character.forDigit(b & 0x0F, 16));
		}
		int start = 0;
		// The loop stops one digit short of the end, so an all-zero field gives "0", not "".
		while (start < temp.length() - 1 && temp.charAt(start) == '0') {
			start++;
		}
		return temp.substring(start);
	}

	/**
	 * Packs a digit string into BCD, padded on the left with '0' to at least the 12 digits of the
	 * phone number field, so "13000000000" gives {0x01,0x30,0,0,0,0}; a longer string takes as many
	 * bytes as it needs (an odd length gets one leading '0').
	 */
	public static byte[] str2Bcd(String asc) {
		int digits = asc == null ? 0 : asc.length();
		// For example, 11 digits give 6 bytes and 13 digits give 7.
		return str2Bcd(asc, Math.max(PHONE_BCD_LEN, (digits + 1) / 2));
	}

	/**
	 * Encodes into exactly len bytes: a shorter value is padded at the end with 0x00, a longer one
	 * is cut to len bytes.
	 */
	public static byte[] stringToByte(String str, String charsetName, int len) {
		byte[] fixed = new byte[len];
		byte[] data = stringToByte(str, charsetName);
		// The cut is by bytes, so a multi-byte GBK character can be split at len.
		System.arraycopy(data, 0, fixed, 0, Math.min(len, data.length));
		return fixed;
	}
}

/*
 * Pins the byte conversions used by the device protocols: BCD packing, text encoding and hex dumps
 * in the app's ProtocolTool and ByteTools, and the JT808 ProtocolTool's phone field and
 * fixed-width strings.
 */
package com.jaltato.lexingcar.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProtocolToolTest {

    @Test
    public void bcdPacksDigitsAndPadsOnTheLeft() {
        assertArrayEquals(new byte[]{0x12, 0x34}, ProtocolTool.str2Bcd("1234"));
        // An odd digit count gets a leading 0: "123" becomes "0123", packed as 01 23.
        assertArrayEquals(new byte[]{0x01, 0x23}, ProtocolTool.str2Bcd("123"));
        // 11 digits are padded on the left to 12 for the 6-byte width, so the number starts with
        // 01 38.
        assertArrayEquals(new byte[]{0x01, 0x38, 0x00, 0x00, 0x00, 0x00}, ProtocolTool.str2Bcd("13800000000", 6));
        // Asking for 2 bytes from 8 digits keeps the rightmost four, 56 78.
        assertArrayEquals(new byte[]{0x56, 0x78}, ProtocolTool.str2Bcd("12345678", 2));
        // The bytes 00 2A are written out as the hex text "002A".
        assertEquals("002A", ProtocolTool.bcd3StrToLen(new byte[]{0x00, 0x2A}, 2));
    }

    @Test
    public void stringsRoundTripAndDropPadding() {
        byte[] gbk = ProtocolTool.stringToByte("电动车", "GBK");
        // GBK uses 2 bytes per Chinese character, so 3 characters give 6 bytes.
        assertEquals(6, gbk.length);
        // The two trailing zero bytes are dropped, so the padded buffer reads back as the same 3
        // characters.
        assertEquals("电动车", ProtocolTool.byteToString(new byte[]{gbk[0], gbk[1], gbk[2], gbk[3], gbk[4], gbk[5], 0, 0}, "GBK"));
    }

    @Test
    public void jt808PhoneFieldIsSixBcdBytesAndFixedWidthStrings() {
        byte[] phone = com.jaltato.unistepnet.JT808.common.ProtocolTool.str2Bcd("13000000000");
        // An 11-digit phone is left-padded to 12 digits, giving 6 BCD bytes that start 01 30.
        assertArrayEquals(new byte[]{0x01, 0x30, 0, 0, 0, 0}, phone);
        assertEquals("13000000000", com.jaltato.unistepnet.JT808.common.ProtocolTool.bcd2Str(phone));
        // Short text is filled out with zero bytes to the fixed width, and text longer than the
        // width is cut to it.
        assertArrayEquals(new byte[]{'A', 'B', 0, 0}, com.jaltato.unistepnet.JT808.common.ProtocolTool.stringToByte("AB", "GBK", 4));
        assertArrayEquals(new byte[]{'A', 'B'}, com.jaltato.unistepnet.JT808.common.ProtocolTool.stringToByte("ABC", "GBK", 2));
    }

    @Test
    public void bytesAsHex() {
        byte[] data = {(byte) 0xAA, 0x7D, 0x01};
        // ByteToStr gives uppercase pairs joined by spaces, bytesToHexString lowercase without
        // spaces, and logBytes the same as ByteToStr with the length in brackets in front.
        assertEquals("AA 7D 01", ByteTools.ByteToStr(data));
        assertEquals("aa7d01", ByteTools.bytesToHexString(data));
        assertEquals("[3] AA 7D 01", ByteTools.logBytes(data));
    }
}

/*
 * Holds the fields of an audio/video search reply and encodes them as a big-endian message body
 * through getDataBytes, under a fixed message ID. The TCP id, transport id, SMS number and serial
 * number are inherited fields reached through the overridden accessors, and getDataBytes does not
 * write them. Only the four-argument constructor sets the list, so an instance built with the
 * no-argument constructor has a null list and cannot be encoded.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 音视频资料检索应答
 */
public class T_AudioSearchAns extends BaseBean {
    private int audioVideoId;
    private int responseSerialNumber;   //应答流水号
    private int packetSize;             //音视频资料总个数
    private int offset;
    //音视频检索项列表
    private List<Integer> queryResults;

    @Override
    public int getMsgId() {
        return 0x0805;
    }


    public T_AudioSearchAns(int responseSerialNumber, int packetSize, int offset, List<Integer> queryResults) {
        this.responseSerialNumber = responseSerialNumber;
        this.packetSize = packetSize;
        this.offset = offset;
        this.queryResults = queryResults;
    }


    public T_AudioSearchAns() {
    }

    @Override
    public int getTcpId() {
        return tcpId;
    }

    @Override
    public void setTcpId(int tcpId) {
        this.tcpId = tcpId;
    }

    @Override
    public int getTransportId() {
        return transportId;
    }

    @Override
    public void setTransportId(int transportId) {
        this.transportId = transportId;
    }

    @Override
    public String getSmsPhoneNumber() {
        return smsPhonenumber;
    }

    @Override
    public void setSmsPhoneNumber(String smsPhonenumber) {
        this.smsPhonenumber = smsPhonenumber;
    }

    @Override
    public int getSerialNumber() {
        return serialNumber;
    }

    @Override
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public byte[] getDataBytes() {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bo);
        try {
            // The body takes 2 + 4 + 4 + 4n bytes, all written most significant byte first.
            // writeShort keeps only the low 16 bits, so a serial of 0x12345 is written as 0x23
            // 0x45.
            dos.writeShort(responseSerialNumber);
            dos.writeInt(packetSize);
            dos.writeInt(offset);
            // Each entry becomes 4 bytes, in list order. An empty list leaves only the 10-byte
            // header. A null list, or a null element during unboxing, throws a
            // NullPointerException, which the IOException handler does not catch.
            for (Integer queryResult : queryResults) {
                dos.writeInt(queryResult);
            }
            dos.flush();
            // The array is copied out before the finally block closes the streams, so closing them
            // does not change the returned bytes.
            return bo.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bo.close();
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return null;
    }

    @Override
    public Object getDataPacket(byte[] bt) {
        return null;
    }
}

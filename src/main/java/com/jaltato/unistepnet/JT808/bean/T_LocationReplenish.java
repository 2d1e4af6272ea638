/*
 * Builds the body of a batch location upload from one byte array of packed location blocks.
 * getDataBytes cuts the array into T_LocationReport.LENGTH-byte pieces and writes a big-endian
 * header of count and upload type, then each piece after a 2-byte length. The base bean fields are
 * plain accessors for the sender to fill in.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 定位数据批量上传（补报）：location blocks of T_LocationReport.LENGTH bytes each, joined, go
 * out as one 0x0704 message of type 1 (blind-area replenish): count, type, then each block
 * after its length. A trailing part shorter than one block is not sent.
 */
@SuppressWarnings("serial")
public class T_LocationReplenish extends BaseBean {

    private byte[] reports;

    public T_LocationReplenish(byte[] reports) {
        // A null array counts as empty, which encodes as just the 3-byte header with a count of 0.
        this.reports = reports == null ? new byte[0] : reports;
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
    public void setSmsPhoneNumber(String smsPhoneNumber) {
        this.smsPhonenumber = smsPhoneNumber;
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Integer division: 60 bytes give count 2, and the 4 leftover bytes are dropped, so
            // the body is 3 + 2 × (2 + 28) = 63 bytes.
            int count = reports.length / T_LocationReport.LENGTH;
            dos.writeShort(count);
            dos.writeByte(1);
            for (int i = 0; i < count; i++) {
                dos.writeShort(T_LocationReport.LENGTH);
                // Block i is copied from offset i × LENGTH; count bounds the loop so the copy
                // never runs past the array.
                dos.write(reports, i * T_LocationReport.LENGTH, T_LocationReport.LENGTH);
            }
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Object getDataPacket(byte[] data) {
        return null;
    }

    @Override
    public int getMsgId() {
        return 0x0704;
    }

}

/*
 * Encodes a single event ID as a one-byte message body under a fixed message ID. The overridden
 * accessors only read and write inherited routing fields. eventId can be set through the
 * constructor or through setEventId.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 营运事件上报
 */
public class T_EventReport extends BaseBean {

    private int eventId;

    @Override
    public int getMsgId() {
        return 0x0301;
    }

    public T_EventReport(int eventId) {
        this.eventId = eventId;
    }

    public T_EventReport() {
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
            // Only the low 8 bits of eventId are written, so 3 gives the body 0x03 and 259 (0x103)
            // also gives 0x03.
            dos.writeByte(eventId);
            dos.flush();
            // The one-byte array is taken before the finally block closes the streams. Null is
            // returned only if writing throws an IOException.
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

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public Object getDataPacket(byte[] bt) {
        return null;
    }
}

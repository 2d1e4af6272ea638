/*
 * Models a location-query message whose body is empty. getDataBytes sends zero bytes,
 * getDataPacket reads nothing from the body and returns this same bean, and getMsgId reports a
 * fixed id. The accessors read and write fields inherited from BaseBean.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class P_LocationQuery extends BaseBean {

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

    /**数据长度为0*/
    @Override
    public byte[] getDataBytes() {
        return new byte[0];
    }

    @Override
    public Object getDataPacket(byte[] mesBody) {

        // The streams wrap the body only to be closed again, so no bytes are read and any body
        // content is accepted.
        InputStream byteInput = new ByteArrayInputStream(mesBody);
        InputStream in = new DataInputStream(byteInput);

        try {
            byteInput.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The caller gets this instance back, with no field changed.
        return this;
    }

    @Override
    public int getMsgId() {
        // 33281 is 0x8201 in hexadecimal.
        return 33281;
    }
}

/*
 * Message bean for id 0x0003 that carries no body: its accessors read and write the routing fields
 * it inherits, getDataBytes returns null and getDataPacket parses nothing.
 */
package com.jaltato.unistepnet.JT808.bean;

@SuppressWarnings("serial")
public class T_UnRegister extends BaseBean {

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

    /**
     * There is no body to encode, so callers get null rather than an empty array.
     */
    @Override
    public byte[] getDataBytes() {
        return null;
    }

    /**
     * Nothing is decoded from data, and the result is always null.
     */
    @Override
    public Object getDataPacket(byte[] data) {
        return null;
    }

    @Override
    public int getMsgId() {
        return 0x0003;
    }

}

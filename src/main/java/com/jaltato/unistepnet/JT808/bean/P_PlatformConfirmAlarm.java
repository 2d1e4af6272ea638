/*
 * Stands for message 0x8B0A, whose body is neither built nor read here. getDataBytes returns null
 * and getDataPacket returns the object unchanged. The remaining methods pass the routing fields
 * kept in BaseBean (tcpId, transportId, SMS number, serial number) straight through.
 */
package com.jaltato.unistepnet.JT808.bean;

public class P_PlatformConfirmAlarm extends BaseBean {
    @Override
    public byte[] getDataBytes() {
        return null;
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

    /**
     * data is never touched, so any array, null included, is accepted.
     */
    @Override
    public Object getDataPacket(byte[] data) {
        return this;
    }

    @Override
    public int getMsgId() {
        return 0x8B0A;
    }
}

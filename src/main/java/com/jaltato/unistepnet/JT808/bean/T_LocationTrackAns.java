/*
 * Wraps one T_LocationReport as a message to send, so each tracked position goes through the same
 * link, serial-number and framing code as any other bean; only the message id and the body are its
 * own.
 */
package com.jaltato.unistepnet.JT808.bean;

/**
 * 临时位置跟踪汇报：while the platform's temporary tracking (0x8202) runs, each position goes
 * out as a location report (0x0200) whose body is the report's location block.
 */
@SuppressWarnings("serial")
public class T_LocationTrackAns extends BaseBean {

    private T_LocationReport locationReport;

    public T_LocationTrackAns(T_LocationReport locationReport) {
        this.locationReport = locationReport;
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
        // The body is exactly the wrapped block, so locationReport must be non-null by the time
        // the message is packed.
        return locationReport.getDataBytes();
    }

    @Override
    public Object getDataPacket(byte[] data) {
        return null;
    }

    @Override
    public int getMsgId() {
        // Uses the ordinary location report id, so the platform receives tracking points as normal
        // reports.
        return 0x0200;
    }

}

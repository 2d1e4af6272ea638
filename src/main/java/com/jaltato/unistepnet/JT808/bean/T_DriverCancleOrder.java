/*
 * Holds a business ID and a reason code and encodes them as a 5-byte big-endian body under a fixed
 * message ID. The routing details are kept in inherited fields that the overridden accessors read
 * and write. Either constructor works, because both fields have setters and start at 0.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 驾驶员取消订单
 */
public class T_DriverCancleOrder extends BaseBean {
    public T_DriverCancleOrder() {
    }

    public T_DriverCancleOrder(int businessId, int cancleReason) {
        this.businessId = businessId;
        this.cancleReason = cancleReason;
    }

    private int businessId;         //业务ID
    private int cancleReason;       //取消原因

    @Override
    public int getMsgId() {
        return 0x0b08;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getCancleReason() {
        return cancleReason;
    }

    public void setCancleReason(int cancleReason) {
        this.cancleReason = cancleReason;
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
            // The order of the writes sets the layout: bytes 0 to 3 hold the business ID and byte
            // 4 holds the reason.
            dos.writeInt(businessId);
            // writeByte keeps only the low 8 bits, so a reason of 257 (0x101) is sent as 0x01.
            // Values above 255 are cut down, not rejected.
            dos.writeByte(cancleReason);
            dos.flush();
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

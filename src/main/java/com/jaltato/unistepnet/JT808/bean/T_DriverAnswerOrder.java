/*
 * Carries one business ID and encodes it as the 4-byte big-endian body of a message with a fixed
 * ID. The other accessors only read and write inherited routing fields.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 平台应答驾驶员应答请示指令
 */
public class T_DriverAnswerOrder extends BaseBean {

    private int businessId;

    @Override
    public int getMsgId() {
        return 0x0b00;
    }

    public T_DriverAnswerOrder(int businessId) {
        this.businessId = businessId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     * Leaves businessId at 0 until setBusinessId is called, so an instance that was never set
     * encodes as four zero bytes.
     */
    public T_DriverAnswerOrder() {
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
            // The body is exactly 4 bytes, most significant byte first: a business ID of 258
            // (0x102) becomes 00 00 01 02.
            dos.writeInt(businessId);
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


        // This is reached only when an IOException is caught while writing, so null means encoding
        // failed.
        return null;
    }

    @Override
    public Object getDataPacket(byte[] bt) {
        return null;
    }
}

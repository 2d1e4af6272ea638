/*
 * Reply bean for message id 0x0500 that pairs the serial number being answered with a location
 * report. It is built through the two-argument constructor. It serialises by writing the serial
 * number and then appending the location report's own encoded body. Decoding is not supported and
 * returns null.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@SuppressWarnings("serial")
public class T_VehicleControlAns extends BaseBean {

    private int responseSerialNumber;// 应答流水号
    private T_LocationReport locationReport;// 位置信息汇报

    public T_VehicleControlAns() {
    }

    public T_VehicleControlAns(int responseSerialNumber,
                               T_LocationReport locationReport) {
        this.responseSerialNumber = responseSerialNumber;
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        byte[] result = null;
        try {
            // writeShort emits the low 16 bits big-endian, so 0x12345 becomes the bytes 0x23 0x45.
            dos.writeShort(responseSerialNumber);
            // A null locationReport, or a null array returned from it, raises
            // NullPointerException, which the IOException handler below does not catch.
            byte[] locationReportBytes = locationReport.getDataBytes();
            dos.write(locationReportBytes);
            dos.flush();

            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure callers receive null, not a partial body.
            result = null;
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, and the result array has already
                // been copied out.
                baos.close();
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public Object getDataPacket(byte[] data) {
        return null;
    }

    @Override
    public int getMsgId() {
        return 0x0500;
    }

}

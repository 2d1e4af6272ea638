/*
 * Converts the body of message 0x8B11 between a list of ints and bytes, each int stored as four
 * big-endian bytes in list order. A list given to the constructor or setter is encoded by
 * getDataBytes. The byte[] constructor or getDataPacket decodes by appending to that same
 * deviceList, so both directions share one list object.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class P_PlatformCheckDevice extends BaseBean{

    /**
     * Holds only the last value read by getDataPacket; encoding never reads it.
     */
    private int deviceId;
    private List<Integer> deviceList;

    public P_PlatformCheckDevice(){

    }

    /**
     * Decodes data at once, so deviceList starts out holding its values.
     */
    public P_PlatformCheckDevice(byte[] data){
        getDataPacket(data);
    }

    /**
     * Keeps the given list object itself, so later changes to that list show up in getDataBytes.
     */
    public P_PlatformCheckDevice(List<Integer> deviceList){
        this.deviceList=deviceList;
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

    public List<Integer> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Integer> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * deviceList must be non-null. Each element becomes four big-endian bytes, so [1, 258] gives
     * 00 00 00 01 00 00 01 02. An empty list gives an empty array, and null is returned only when
     * writing fails.
     */
    @Override
    public byte[] getDataBytes() {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();//字节数组输出流
        DataOutputStream dos = new DataOutputStream(bao);//将基本数据类型的数据写入字节流(数据输出流)
        try {

            for (int integer : deviceList) {
                dos.writeInt(integer);
            }
            dos.flush();//输出缓冲区的内容
            return bao.toByteArray();//返回此输出流的缓冲区的当前内容

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bao.close();//关闭流并释放与之关联的资源
                dos.close();//关闭流并释放与之关联的资源
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    @Override
    public Object getDataPacket(byte[] data) {
        ByteArrayInputStream bai = new ByteArrayInputStream(data);//创建基本数据类型的数据字节数组输入流
        DataInputStream dis = new DataInputStream(bai);//数据输入流按照输出流的格式进行读取
        try {

            // Values are appended, so a second call on the same object keeps the ones decoded
            // earlier.
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            }
            // Only whole ints are read: a 10-byte body gives 10 / 4 = 2 values, and its last 2
            // bytes are skipped.
            int length=data.length/4;
            for (int i=0;i<length;i++){
                deviceId=dis.readInt();
                deviceList.add(deviceId);//字节流反序列化得到的标识符
            }

        } catch (Exception e) {
            // A failure partway leaves the values already read in the list, and the method still
            // returns this.
            e.printStackTrace();
        } finally {
            try {
                bai.close();//关闭此输入流并释放与此流关联的所有系统资源
                dis.close();//关闭数据输入流并释放与此流关联的所有系统资源
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Fixed message id for this body.
     */
    @Override
    public int getMsgId() {
        return 0x8B11;
    }
}

/*
 * Decodes the reply body for message 0x8100. The body holds a two-byte unsigned serial number of
 * the request being answered and a one-byte result. Only when the result is 0, the remaining bytes
 * follow as a GBK text token. Decoding runs in the constructor, and encoding is not provided. The
 * token lives in a static field, so every instance shares it.
 */
package com.jaltato.unistepnet.JT808.bean;

import com.jaltato.unistepnet.JT808.common.ProtocolTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class P_Register_Answer extends BaseBean {

    private int pSerialNumber;
    /**
     * Each successful decode overwrites this value for all instances, and a non-zero result leaves
     * the earlier token in place.
     */
    public static String token;    //签权码,如果result ==0
    /**
     * Stays -1 when the body is too short to hold the serial number and result byte.
     */
    private int result=-1;        //结果



    public P_Register_Answer(byte[] data){
        getDataPacket(data);
    }


    @Override
    public int getTcpId() {
        return tcpId;
    }

    @Override
    public void setTcpId(int tcpId) {
        this.tcpId=tcpId;
    }

    @Override
    public int getTransportId() {
        return transportId;
    }

    @Override
    public void setTransportId(int transportId) {
        this.transportId=transportId;
    }

    @Override
    public String getSmsPhoneNumber() {
        return smsPhonenumber;
    }

    @Override
    public void setSmsPhoneNumber(String smsPhonenumber) {
        this.smsPhonenumber=smsPhonenumber;
    }

    @Override
    public int getSerialNumber() {
        return this.serialNumber;
    }

    @Override
    public void setSerialNumber(int serialNumber) {
        this.serialNumber=serialNumber;
    }

    @Override
    public P_Register_Answer getDataPacket(byte[] data) {

        ByteArrayInputStream bai=new ByteArrayInputStream(data);
        DataInputStream dis=new DataInputStream(bai);
        try {
            //流水号
            pSerialNumber=dis.readUnsignedShort();
            //注册结果
            result=dis.readUnsignedByte();
            //转换token
            if (result == 0) {
                //去掉流水号和结果共3个字节
                byte[] tokenLength = new byte[data.length - 3];
                // For a 10-byte body the buffer is 10 - 3 = 7 bytes, exactly what is left after
                // the serial number and result.
                dis.read(tokenLength);
                token = ProtocolTool.byteToString(tokenLength, "GBK");
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try{
                bai.close();
                dis.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public byte[] getDataBytes() {
        //这里不需要转字节数组，因为这个类是将字节放在对象里
        return null;
    }

    @Override
    public int getMsgId() {
        return 0x8100;
    }

    public int getpSerialNumber() {
        return pSerialNumber;
    }

    public void setpSerialNumber(int pSerialNumber) {
        this.pSerialNumber = pSerialNumber;
    }

    public String getToken() {
        return token;
    }

    /**
     * Writes the shared static token, so the change is seen by every instance.
     */
    public void setToken(String token) {
        P_Register_Answer.token = token;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "P_Register_Answer{" +
                "pSerialNumber=" + pSerialNumber +
                ", token='" + token + '\'' +
                ", result=" + result +
                '}';
    }
}

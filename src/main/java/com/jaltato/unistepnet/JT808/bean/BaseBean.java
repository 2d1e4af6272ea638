/*
 * Abstract serializable base for message beans that holds the fields every message shares: serial
 * number, connection and transport ids, phone number, and split-package details (subcontract flag,
 * total count, package index). Subclasses supply the message id, encoding to bytes, decoding from
 * bytes, and the accessors for the serial number, ids and SMS number.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.Serializable;

public abstract class BaseBean implements Serializable{
    public static final boolean D=true;
    private static final long serialVersionUID = -1254314580618120065L;
    /**
     * Only subclasses read or write this, through the abstract serial-number accessors.
     */
    protected int serialNumber; /* 消息流水号 */

    public abstract int getTcpId();

    public abstract void setTcpId(int tcpId);

    public abstract int getTransportId();

    public abstract void setTransportId(int transportId);

    /**
     * Both ids stay 0 until a subclass setter assigns them.
     */
    protected int tcpId = 0;
    protected int transportId = 0;
    protected boolean isSubcontract = false;

    public boolean isSubcontract() {
        return isSubcontract;
    }

    public void setSubcontract(boolean isSubcontract) {
        this.isSubcontract = isSubcontract;
    }

    /**
     * Returned as this fixed default until setPhoneNum is called.
     */
    private String phoneNum="13000000000";
    //===为了获取短信地址的时候存储
    protected String smsPhonenumber;
    public abstract int getMsgId();
    public abstract byte[] getDataBytes();
    /**
     * Returns Object, so callers must cast the decoded result to the concrete type.
     */
    public abstract Object getDataPacket(byte[] bs);
    public abstract String getSmsPhoneNumber();
    public abstract void setSmsPhoneNumber(String smsPhoneNumber);
    public abstract int getSerialNumber();
    public abstract void setSerialNumber(int serialNumber);
     public String getPhoneNum() {
        return phoneNum;
    }
        public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Defaults to 0 when the message is not split.
     */
    private int sumPackage;//总包数

    public int getSumPackage() {
        return sumPackage;
    }

    public void setSumPackage(int sumPackage) {
        this.sumPackage = sumPackage;
    }

    private int packageNumber;//分包序号

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

}

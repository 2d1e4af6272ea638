/*
 * Represents platform downlink message 0x8b0b, which has no body: getDataBytes returns null rather
 * than an empty array, and getDataPacket ignores its input and returns this instance unchanged.
 * The other overrides store and return inherited routing fields.
 */
package com.jaltato.unistepnet.JT808.bean;

/**
 * 平台消息下行：解除报警
 */
public class P_PlatformCancleAlarm extends BaseBean{

	@Override
	public int getMsgId() {
		return 0x8b0b;
	}

	public P_PlatformCancleAlarm(){}
	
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
		return serialNumber;
	}

	@Override
	public void setSerialNumber(int serialNumber) {
		this.serialNumber=serialNumber;
	}

	@Override
	public byte[] getDataBytes() {
		// Callers that send this message must accept null as its empty body.
		return null;
	}

	@Override
	public Object getDataPacket(byte[] data) {
		return this;
	}
}

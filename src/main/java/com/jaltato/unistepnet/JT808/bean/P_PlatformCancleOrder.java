/*
 * Encodes and decodes the body of platform downlink message 0x8B08, a single 4-byte big-endian
 * business ID. The byte-array constructor parses through getDataPacket, so an instance can be
 * built straight from received bytes, and getDataBytes writes the same int back out. The
 * getDataPacket override narrows its return type to this class, so callers get a typed result
 * without a cast.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 平台消息下行：撤销预约单
 */
public class P_PlatformCancleOrder extends BaseBean {
	@Override
	public int getMsgId() {
		return 0x8B08;
	}

	/**
	 * 业务Id
	 */
	private int businessId;

	public P_PlatformCancleOrder() {
	}

	/**
	 * A body shorter than 4 bytes leaves businessId at 0, with only a printed stack trace.
	 */
	public P_PlatformCancleOrder(byte[] data) {
		getDataPacket(data);
	}

	public int getBusinessId() {
		return businessId;
	}

	public void setBusinessId(int businessId) {
		this.businessId = businessId;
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
			// Big-endian, so businessId 258 is written as the bytes 00 00 01 02.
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
		return null;
	}

	@Override
	public P_PlatformCancleOrder getDataPacket(byte[] data) {
		// Null data throws NullPointerException here, before the try, so it reaches the caller or
		// the constructor's caller.
		ByteArrayInputStream bi = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bi);
		try {
			// Only the first 4 bytes are read; any bytes after them are ignored.
			businessId = dis.readInt();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bi.close();
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returning this lets new P_PlatformCancleOrder().getDataPacket(bytes) yield the filled
		// instance.
		return this;
	}

}

/*
 * Handles message id 258. getDataBytes encodes the token as GBK bytes through
 * ProtocolTool.stringToByte with no fixed width. getDataPacket reads a received body whose first
 * two bytes are a serial number. Decoding fills this same instance and returns it, so reusing one
 * object overwrites its earlier serial number. The routing accessors pass through inherited
 * fields.
 */
package com.jaltato.unistepnet.JT808.bean;

import com.jaltato.unistepnet.JT808.common.ProtocolTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Sendtoken extends BaseBean {
	private String token;
	/**
	 * This is an unsigned 16-bit value from 0 to 65535. Only getDataPacket or the setter fills it;
	 * encoding never writes it.
	 */
	private int pSerialNumber;

	@Override
	public int getMsgId() {// 发送令牌
		return 258;
	}

	@Override
	public byte[] getDataBytes() {

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		try {
			// The token is the whole body, and no length prefix comes before it.
			dataOutputStream.write((ProtocolTool.stringToByte(token, "GBK")));
			dataOutputStream.flush();
			return outputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				outputStream.close();
				dataOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public T_Sendtoken getDataPacket(byte[] msgBody) {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(msgBody);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		try {
			// The first two bytes are read as an unsigned big-endian number, so 0x01 0x2C gives
			// 300 and 0xFF 0xFF gives 65535. A body shorter than two bytes throws, the error is
			// printed, and the previous value stays.
			this.pSerialNumber = dataInputStream.readUnsignedShort();
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				inputStream.close();
				dataInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// This returns the same object even when reading failed, so a success cannot be told apart
		// from a failure by the return value.
		return this;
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

	public void setToken(String token) {
		this.token = token;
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

}

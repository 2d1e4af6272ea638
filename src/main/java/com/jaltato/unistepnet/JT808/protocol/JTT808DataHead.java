/*
 * Converts a JT808 message header between bytes and fields. The byte-array constructor parses a
 * received header, while the field constructor and encode build one for sending. Both directions
 * pack the body length and two flags into one 16-bit attributes word, and store the phone number
 * as BCD through ProtocolTool. The data field caches the last encoding, and getData re-encodes
 * before returning it.
 */
package com.jaltato.unistepnet.JT808.protocol;

import com.jaltato.unistepnet.JT808.common.ProtocolTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 *
 * Description: T808头协议实体
 *
 */
public class JTT808DataHead {
	public int msgId;
	public int msgLength;
	public boolean isSubcontract;
	public boolean isRsa;
	public String phoneNum;
	/**
	 * Sub-package count and index are written only when isSubcontract is set.
	 */
	public int sumPackage;
	public int packageNumber;
	public int serialNumber;
	/**
	 * Holds the bytes from the last encode call; the parsing constructor leaves it null.
	 */
	public byte[] data;

	public JTT808DataHead(byte[] bs) {
		ByteArrayInputStream bis = new ByteArrayInputStream(bs);
		DataInputStream dis = new DataInputStream(bis);
		try {
			msgId = dis.readUnsignedShort();
			short attributes = dis.readShort();
			// The low 10 bits give the body length, bit 10 (1024) marks RSA and bit 13 (8192)
			// marks sub-packaging; e.g. attributes 0x2414 gives length 20 with both flags set.
			msgLength = attributes & 0x3FF;
			int rsaBit = attributes & 1024;
			if (rsaBit == 0) {
				isRsa = false;
			} else {
				isRsa = true;
			}
			int subcontractBit = attributes & 8192;
			if (subcontractBit == 0) {
				isSubcontract = false;
			} else {
				isSubcontract = true;
			}
			byte[] phoneByte = new byte[ProtocolTool.PHONE_BCD_LEN];
			dis.read(phoneByte);
			phoneNum = ProtocolTool.bcd2Str(phoneByte);
			// readShort is signed, so serial numbers above 32767 come back negative.
			serialNumber = dis.readShort();
		} catch (IOException e) {
			// Input that is too short ends in an EOFException here, leaving later fields at their
			// defaults.
			e.printStackTrace();
		} finally {
			try {
				bis.close();
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public JTT808DataHead(int msgId, int msgLength, boolean isSubcontract, boolean isRsa, String phoneNum,
			int sumPacket, int packetNumber, int serialNumber) {
		super();
		this.msgId = msgId;
		this.msgLength = msgLength;
		this.isSubcontract = isSubcontract;
		this.isRsa = isRsa;
		this.phoneNum = phoneNum;
		this.sumPackage = sumPacket;
		this.packageNumber = packetNumber;
		this.serialNumber = serialNumber;
		// Fills data at once, so the header bytes exist without a call to getData.
		encode();
	}

	public final byte[] encode() {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeShort(msgId);
			// Flags are added rather than OR-ed, so msgLength must stay within 0 to 1023 or it
			// carries into the flag bits; e.g. length 20 with both flags gives 20+1024+8192=9236.
			int attributes = msgLength;

			if (isRsa) {
				attributes += 1024;
			}
			if (isSubcontract) {
				attributes += 8192;
			}
			dos.writeShort(attributes);
			dos.write(ProtocolTool.str2Bcd(phoneNum));
			dos.writeShort(serialNumber);
			// For split messages the two sub-package words follow the serial number, making the
			// header four bytes longer.
			if (isSubcontract) {
				dos.writeShort(sumPackage);
				dos.writeShort(packageNumber);
			}
			dos.flush();
			data = bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bos.close();
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	public byte[] getData() {
		// Re-encodes so values changed through setters since construction are reflected.
		encode();
		return data;
	}
	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getMsgLength() {
		return msgLength;
	}

	public void setMsgLength(int msgLength) {
		this.msgLength = msgLength;
	}

	public boolean isSubcontract() {
		return isSubcontract;
	}

	public void setSubcontract(boolean isSubcontract) {
		this.isSubcontract = isSubcontract;
	}

	public boolean isRsa() {
		return isRsa;
	}

	public void setRsa(boolean isRsa) {
		this.isRsa = isRsa;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public int getSumPackage() {
		return sumPackage;
	}

	public void setSumPackage(int sumPackage) {
		this.sumPackage = sumPackage;
	}

	public int getPackageNumber() {
		return packageNumber;
	}

	public void setPackageNumber(int packageNumber) {
		this.packageNumber = packageNumber;
	}

	public int getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Override
	public String toString() {
		return "JTT808DataHead [msgId=" + msgId + ", msgLength=" + msgLength + ", isSubcontract=" + isSubcontract
				+ ", isRsa=" + isRsa + ", " + (phoneNum != null ? "phoneNum=" + phoneNum + ", " : "") + "sumPackage="
				+ sumPackage + ", packageNumber=" + packageNumber + ", serialNumber=" + serialNumber + ", "
				+ (data != null ? "data=" + Arrays.toString(data) : "") + "]";
	}

}

/*
 * Serializes and parses the body of message 0x8803, which carries a type, a multimedia ID and a
 * start position as a 9-byte big-endian block: one byte, then two 4-byte ints. getDataBytes writes
 * the fields in that order, and getDataPacket reads them back in the same order into this same
 * instance, so the two must stay in step. The other overrides only store and return routing values
 * held in fields inherited from BaseBean.
 */
package com.jaltato.unistepnet.JT808.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * PTS:照片音视频上行
 */
public class P_PictureAudioVideoUpload extends BaseBean{

	@Override
	public int getMsgId() {
		return 0x8803;
	}

	/**
	 * 类型
	 */
	private int type;
	/**
	 * 多媒体ID
	 */
	private int fileId;
	/**
	 * 开始位置
	 */
	private int startOffset;
	
	public P_PictureAudioVideoUpload(){}
	
	public P_PictureAudioVideoUpload(int type,int fileId,int startOffset){
		this.type=type;
		this.fileId=fileId;
		this.startOffset=startOffset;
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
		return serialNumber;
	}

	@Override
	public void setSerialNumber(int serialNumber) {
		this.serialNumber=serialNumber;
	}

	@Override
	public byte[] getDataBytes() {
		ByteArrayOutputStream bo = new ByteArrayOutputStream ();
		DataOutputStream dos = new DataOutputStream (bo);
		try {
			// writeByte keeps only the low 8 bits, so a type of 0x1FF is sent as 0xFF.
			dos.writeByte(type);
			dos.writeInt(fileId);
			dos.writeInt(startOffset);
			dos.flush ();
			return bo.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				bo.close();
				dos.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Reached only when a write throws, so callers may get null instead of a body.
		return null;
	}

	@Override
	public Object getDataPacket(byte[] data) {
		// Null data throws NullPointerException here, outside the try, so it reaches the caller.
		ByteArrayInputStream bi = new ByteArrayInputStream (data);
		DataInputStream dis = new DataInputStream (bi);
		// Input shorter than 9 bytes ends in an EOFException that is only printed; fields read
		// before it keep their new values and the rest keep their old ones.
		try {
			// readByte sign-extends, so a type byte of 0xC8 (200) is stored as -56.
			type=dis.readByte();
			fileId=dis.readInt();
			startOffset=dis.readInt();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				bi.close();
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return this;
	}
}

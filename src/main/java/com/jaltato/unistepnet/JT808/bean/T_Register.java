/*
 * Builds the body of a terminal registration message, id 256, from fields that start with defaults
 * and can be replaced through setters before encoding. getDataBytes writes them in one fixed
 * order: two big-endian shorts for province and city, three fixed-width GBK fields of 5, 20 and 7
 * bytes, one color byte, then the plate. The routing accessors pass through inherited fields, and
 * decoding a received body is not supported here.
 */
package com.jaltato.unistepnet.JT808.bean;

import com.jaltato.unistepnet.JT808.common.ProtocolTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 注册类
 * 
 */
public class T_Register extends BaseBean {
	/**
	 * Encoded as 16 bits, so only the low 16 bits survive; 65537 would go out as 1.
	 */
	private int Provice_ID ; // 省域 ID
	/**
	 * Follows the same 16-bit rule as the province id.
	 */
	private int City_ID ; // 市县域 ID
	private String Factory_ID = "12345" ; // 制造商 ID，5 字节
	// 终端制造商编码
	private String Terminal_Type = "HEBU" ; // 终端型号，20 字节
	// 此终端型号由制造商自行定义，位数不足时，后补“0X00”。
	private String Terminal_ID = "3735387" ; // 终端 ID，7 字节
	// 由大写字母和数字组成，此终端 ID 由制造商自行定义，位数不足时，后补“0X00”。
	private int CarPlan_Color = 1 ; // 车牌颜色
	// 1 蓝色，2 黄色，3 黑色，4 白色，9 其他
	private String Car_Marke = "测-HB008" ; // 车牌

	@Override
	public int getMsgId() {// 终端注册
		return 256;
	}

	@Override
	public byte[] getDataBytes() {

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		try {
			// Big-endian: a province id of 44 becomes the bytes 0x00 0x2C.
			dataOutputStream.writeShort(Provice_ID);
			dataOutputStream.writeShort(City_ID);

			// The width argument keeps each later field at a fixed offset: factory at bytes 4 to
			// 8, type at 9 to 28, terminal id at 29 to 35.
			dataOutputStream.write((ProtocolTool.stringToByte(Factory_ID, "GBK",
					5)));
			dataOutputStream.write((ProtocolTool
					.stringToByte(Terminal_Type, "GBK",
							20)));
			dataOutputStream.write((ProtocolTool
					.stringToByte(Terminal_ID, "GBK",
							7)));
			// Only the low 8 bits are written, so the color lands in the single byte at offset 36,
			// just before the plate.
			dataOutputStream.writeByte(CarPlan_Color);
			// The plate is written as GBK bytes with no length prefix. "测-HB008" adds 8 bytes,
			// making the body 45 bytes. The plate must stay last, since only its end marks its
			// size.
			dataOutputStream.write(Car_Marke.getBytes("GBK"));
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
		// Reached only after an IOException, such as the GBK charset being unavailable, so callers
		// must expect null instead of a body.
		return null;
	}

	public int getProvice_ID() {
		return Provice_ID;
	}

	public void setProvice_ID(int proviceId) {
		Provice_ID = proviceId;
	}

	public int getCity_ID() {
		return City_ID;
	}

	public void setCity_ID(int cityId) {
		City_ID = cityId;
	}

	public String getFactory_ID() {
		return Factory_ID;
	}

	public void setFactory_ID(String factoryId) {
		Factory_ID = factoryId;
	}

	public String getTerminal_Type() {
		return Terminal_Type;
	}

	public void setTerminal_Type(String terminalType) {
		Terminal_Type = terminalType;
	}

	public String getTerminal_ID() {
		return Terminal_ID;
	}

	public void setTerminal_ID(String terminalId) {
		Terminal_ID = terminalId;
	}

	public int getCarPlan_Color() {
		return CarPlan_Color;
	}

	public void setCarPlan_Color(int carPlanColor) {
		CarPlan_Color = carPlanColor;
	}

	public String getCar_Marke() {
		return Car_Marke;
	}

	public void setCar_Marke(String carMarke) {
		Car_Marke = carMarke;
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
	public Object getDataPacket(byte[] b) {
		// Returns null, so this class can encode a registration but gives no decoded result.
		return null;
	}

}

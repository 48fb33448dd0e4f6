/*
 * Decodes a vehicle record from OBU bytes into string fields. The plate comes from GBK bytes 0–11
 * and the colour from bytes 12–13 through BitConverter.toInt. The unsigned byte 14 is a type code
 * that chooses between two layouts for the bytes that follow. Arrays.copyOfRange pads with zeros
 * when a range runs past the end, but it throws when the start is beyond the array, and array[14]
 * needs at least 15 bytes.
 */
package com.rennobex.mobile.dataclass.smartCard;

import com.rennobex.smartcard.util.BitConverter;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class OBUVehicleInfo {
	public String plateNo;
	public String plateColor;
	public String userType;
	public String plateType;
	public String plateLength;
	public String plateWidth;
	public String plateHeight;
	public String wheel;
	public String axle;
	public String wheelbase;
	public String vehLimitPeople;
	public String description;
	public String engineNo;
	public String vehLimitWeight;
	public String equipQuality;
	public String totalQuality;
	public String vehicleCode;

	public OBUVehicleInfo(byte[] array) {
		try {
			plateNo = new String(Arrays.copyOfRange(array, 0, 12), "GBK").trim();
			plateColor = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 12, 14)));
			// The hex round-trip gives the unsigned byte value. For example, (byte)0x0B becomes
			// "b", then 11, and (byte)0xF0 becomes 240.
			int ChinaVehType = Integer.parseInt(Integer.toHexString(array[14] & 0xFF) , 16); // 车型 十六进制字符转化为十进制
			// Codes 0–9 use a layout with dimensions, wheel and axle counts, passenger limit,
			// description (27–42) and engine number (43–58). Reading all of these needs 59 bytes.
			if(ChinaVehType < 10){
				userType ="0";
				plateLength = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 16, 18)));//车长
				plateWidth = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 18, 19)));//车宽
				plateHeight = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 19, 20)));//车高
				wheel = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 20, 21)));//轮胎数量
				axle = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 21,22)));//轮轴数量
				wheelbase = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 22, 24)));//轮轴距离
				vehLimitPeople = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 24, 27)));//限乘人数

				description = new String(Arrays.copyOfRange(array, 27, 43), "GBK").trim();
				engineNo = new String(Arrays.copyOfRange(array, 43, 59), "GBK").trim();
			}else{
				// Read for every code of 10 or more, but used only for codes 10–19. Codes of 20 or
				// more store "0".
				int  userTemp = Integer.parseInt(Integer.toHexString(array[15] & 0xFF) , 16);
				if (ChinaVehType < 20){
					userType = String.valueOf(userTemp);
				}else{
					userType ="0";
				}
				plateLength = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 16, 18)));//车长
				plateWidth = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 18, 20)));//车宽
				plateHeight = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 20, 22)));//车高
				vehLimitWeight = String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 22, 25)));//限重
				equipQuality= String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 25, 28)));//自重
				totalQuality= String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 28, 31)));//总重
				vehLimitPeople= String.valueOf(BitConverter.toInt(Arrays.copyOfRange(array, 31, 32)));//限乘人数

				// Read after vehicleCode although it sits later in the buffer (49–64, after the
				// 17-byte code at 32–48). This layout needs 65 bytes.
				description = new String(Arrays.copyOfRange(array, 49, 65), "GBK").trim();
				vehicleCode = new String(Arrays.copyOfRange(array, 32, 49), "GBK").trim();
			}
			// Stored as decimal text of the type code, e.g. "11".
			plateType = String.valueOf(ChinaVehType);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}

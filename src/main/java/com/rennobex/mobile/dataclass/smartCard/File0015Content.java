/*
 * Parses a raw card file buffer of at least 43 bytes into fixed-offset byte-array fields, then
 * builds a nested File0015Friendly that holds hex and text forms of those fields. The plate bytes
 * are decoded as GBK and checked with FormatUtils.checkVehicleLicense. A plate that fails the
 * check is cleared in both the raw and the friendly form. The no-argument constructor allocates
 * zero-filled arrays at the field sizes. The byte-array constructor ignores the result of init, so
 * a short buffer leaves every array field and file0015Friendly null.
 */
package com.rennobex.mobile.dataclass.smartCard;

import com.rennobex.mobile.utils.FormatUtils;
import com.rennobex.mobile.utils.LogUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class File0015Content implements Serializable {
	private static final long serialVersionUID = 1L;
	public byte[] CardIssuersNo; //*发行者识别码
	public byte[] cardType;//*车型（识别码）
	public byte CardType;//*卡类型
	public byte CardVersionNo; //*卡版本号
	public byte[] CardNet; //*发行运营商ID
	public byte[] CardSerialNo; //*卡序列号
	public byte[] OpenTime;//*有效期
	public byte[] EndTime;
	public byte[] NumOfPlate;//*车牌号
	public byte UserType;// *用户类型
	public byte[] FCIContent; //FCI 用户卡生产记录信息
	public byte[] colorOfPlate;//车牌颜色
	
	public File0015Friendly file0015Friendly;
	
	/**
	 * Reads the outer object's fields at construction time, so it only reflects content already
	 * loaded by init.
	 */
	public static class File0015Friendly  implements Serializable{
		public String cardIssuersNo; //发布者识别码
		public String cardNumber; //卡编号
		public String cardNetNo; //发行运营商ID
		public String cardNo; // 卡序列号
		public String cardType;//车型（识别码）
		public String numOfPlate;//车牌号
		public String openTime; //有效期开始时间
		public String endTime; //有效期结束时间
		public String colorOfPlate;//车牌颜色
		
		public File0015Friendly(File0015Content f0015c) {
			cardIssuersNo = FounctionResource.bytesToHexString(f0015c.CardIssuersNo);
			cardNetNo = FounctionResource.bytesToHexString(f0015c.CardNet);
			cardNo = FounctionResource.bytesToHexString(f0015c.CardSerialNo);
			// Joins the hex of the 2-byte operator ID (4 chars) and the 8-byte serial (16 chars)
			// into a 20-char card number, e.g. "1401" + "0000000000001234".
			cardNumber = cardNetNo + cardNo;
			cardType = FounctionResource.bytesToHexString(f0015c.cardType);
			openTime = FounctionResource.bytesToHexString(f0015c.OpenTime);
			endTime = FounctionResource.bytesToHexString(f0015c.EndTime);
			try {
				// trim() strips characters at or below U+0020 from both ends, which removes NUL
				// padding as well as spaces.
				numOfPlate = new String(f0015c.NumOfPlate, "GBK").trim();
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			if (!FormatUtils.checkVehicleLicense(numOfPlate)) {
	            numOfPlate = "";
	            LogUtils.e("车牌号校验不通过，置空！！！！！");
	        }
			colorOfPlate = FounctionResource.bytesToHexString(f0015c.colorOfPlate);
		}
	}
	
	public File0015Content() {
		CardIssuersNo = new byte[8];
		cardType = new byte[4];
		CardType = 0;
		CardVersionNo = 0;
		CardNet = new byte[2];
		CardSerialNo = new byte[8];
		OpenTime = new byte[4];
		EndTime = new byte[4];
		NumOfPlate = new byte[12];
		UserType = 0;
		FCIContent = new byte[2];
		colorOfPlate = new byte[1];
	}
	public File0015Content(byte[] info) {
		init(info); 
	}
	
	public boolean init(byte[] info){
		
			// The highest byte read is index 42 (FCIContent ends at exclusive 43), so 43 bytes are
			// needed. A shorter buffer returns false before any field is touched.
			if(info.length<= 42){//文件内容小于 43byte 解析错误
				return false;
			}
			CardIssuersNo = Arrays.copyOfRange(info,0,8);//*发行者识别码
			// Takes bytes 0–3, the same bytes as the start of CardIssuersNo.
			cardType = Arrays.copyOfRange(info,0,4);//*车型（识别码）
			CardType =info[8];//*卡类型
			CardVersionNo =info[9]; //*卡版本号
			CardNet = Arrays.copyOfRange(info, 10, 12); //*发行运营商ID
			CardSerialNo = Arrays.copyOfRange(info, 12, 20); //*卡序列号
			OpenTime = Arrays.copyOfRange(info, 20, 24);//*有效期
			EndTime = Arrays.copyOfRange(info, 24, 28);
			NumOfPlate = Arrays.copyOfRange(info, 28, 40);//*车牌号
			try {
				String numOfPlate = new String(NumOfPlate, "GBK").trim();
				if (!FormatUtils.checkVehicleLicense(numOfPlate)) {
					// Zero-fills the array in place so that the friendly form built below decodes
					// an empty plate. If the charset lookup throws, the bytes are kept unchanged.
					Arrays.fill(NumOfPlate, (byte) 0);
					LogUtils.e("车牌号校验不通过，置空！！！！！");
				}
			} catch (UnsupportedEncodingException e) {
				LogUtils.e(e.getMessage());
			}
			
			UserType =info[40];// *用户类型
			FCIContent = Arrays.copyOfRange(info, 41, 43); //FCI 用户卡生产记录信息
			// Byte 41 here is also the first byte of FCIContent.
			colorOfPlate = Arrays.copyOfRange(info, 41, 42);//车牌颜色
			
			// Built last because the constructor reads every field set above.
			file0015Friendly = new File0015Friendly(this);
		
		return true;
	}
}

package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class SdkBindQuickCrd extends BaseModel<SdkBindQuickCrd.Request, SdkBindQuickCrd.Response>{
	public SdkBindQuickCrd(){
		super();
		request = new Request();
		response = new Response();
	}
	/**
	 * All fields go out through toMap; the notes mark cvn2, crdExpDate and codTyp as optional.
	 * chkBeforeBindCrd takes 01 or 02. The response reads nothing.
	 */
	public static class Request {
		public String customId;//	云平台UUID	String	32		是
		public String crdNo;//	卡号	String	32		是
		public String capCrdName;//	持卡人姓名	String	32		是
		public String crdTyp;//	卡类型	String	3		是
		public String idNo;//	证件号码	String	32		是
		public String idTyp;//	证件类型	String	3		是
		public String cvn2;//	cvn2	String	32		否
		public String crdExpDate;//	卡有效期	String	4		否
		public String bnkPhone;//	预留手机号码	String	32		是
		public String smsCode;//	验证码	String	6		是
		public String chkBeforeBindCrd;//	绑卡先查询	String	32		
		//查询:01
		//不查询：02

		public String bnkNo;//	银行编码	String	14		是
		public String codTyp;//	行政区划编码	String	14		否
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}		
	}
	public static class Response{
		public Response(){

		}
		public void parseResponseParams(JSONObject json) {
	
		}
	}
}

/*
 * Request and response pair for a card-signing call: Request is turned into a field-name-to-value
 * string map by BeanUtils.Bean2Map, and Response reads bankName from the JSON reply. Both are
 * inner (non-static) classes, so the constructor creates them through this outer instance.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class AcpDaiShouSign extends BaseModel<AcpDaiShouSign.Request, AcpDaiShouSign.Response>{
	public AcpDaiShouSign(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		public String customId;//云平台UUID	String	32		是
		public String customerNm;//持卡人姓名	String	32		是
		public String certifId;//持卡人身份证号	String	32		是
		public String certifTp;//证件类型	String	2		是
		public String accNo;//绑定银行卡号	String	32		是
		public String phoneNo;
		public String expired;
		public String cvn2;
		public String accType;
		public String capCorg;
		public String smsCode;
		public Request(){

		}

		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}
	}
	public class Response{
		public String bankName;//银行名称 String 32 是
		public Response(){

		}
		public void parseResponseParams(JSONObject json) {
			// optString returns an empty string when bankName is missing.
			bankName=json.optString("bankName");
		}
	}

}

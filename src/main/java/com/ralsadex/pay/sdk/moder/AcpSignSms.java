/*
 * Request and response pair for the card-signing SMS call: Request sends the cardholder, ID, card
 * and phone fields as a string map, and Response reads nothing from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class AcpSignSms extends BaseModel<AcpSignSms.Request, AcpSignSms.Response> {
	public AcpSignSms(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		public String customerNm;//持卡人姓名	String	32		是
		public String certifId;//持卡人身份证号	String	32		是
		public String certifTp;//证件类型	String	2		是
		public String accNo;//绑定银行卡号	String	32		是
		public String phoneNo;
		public Request(){

		}

		/**
		 * Fields left null are passed to Bean2Map as they are.
		 */
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}
	}
	public class Response{
		public Response(){

		}
		public void parseResponseParams(JSONObject json) {
		}
	}
}

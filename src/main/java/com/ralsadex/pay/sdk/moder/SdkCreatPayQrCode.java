/*
 * Request and response pair for creating a payment QR code: Request sends the custom ID and card
 * number, and Response reads token and showToken from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class SdkCreatPayQrCode extends BaseModel<SdkCreatPayQrCode.Request, SdkCreatPayQrCode.Response>{
	public SdkCreatPayQrCode(){
		super();
		request = new Request();
		response = new Response();
	}
	public static class Request {
		public String customId; // 云平台UUID
		public String cardNo;
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}		
	}
	public static class Response{
		public String token;
		public String showToken;
		public void parseResponseParams(JSONObject json) {
			// Both values become empty strings when their keys are missing.
			token=json.optString("token");
			showToken=json.optString("showToken");
		}
		//二维码内容	token	String	256	否	



		public Response(){

		}
	}
}

/*
 * Request and response pair for a cancel-signing call: Request carries the custom ID and agreement
 * number as a string map, and Response reads nothing from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class AcpDaiShouUnSign extends BaseModel<AcpDaiShouUnSign.Request, AcpDaiShouUnSign.Response>{
	public AcpDaiShouUnSign(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		public String customId;//云平台UUID String 32 是
		public String agrNo;//协议号 String 64 是
		public Request(){

		}

		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}
	}
	public class Response{
		public Response(){

		}
		/**
		 * Reads nothing, so a reply changes no state.
		 */
		public void parseResponseParams(JSONObject json) {
		}
	}

}

/*
 * Request and response pair for a random-key query: Request sends only controlTyp, and Response
 * reads nothing from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class QryRandomKey extends BaseModel<QryRandomKey.Request, QryRandomKey.Response>{

	public QryRandomKey(){
		super();
		request = new Request();
		response = new Response();
	}

	public static class Request {
		public String controlTyp;//CONTROLTYP	1	N	‘A’表示支付类接口，，’B’为非支付类接口
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}

	}
	public static class Response{
		/**
		 * Reads nothing, so parsing a reply changes no state.
		 */
		public void parseResponseParams(JSONObject json) {

		}
		public Response(){

		}

	}
}

/*
 * Request and response pair for a password-free registration call: Request holds fixed protocol
 * values and the vehicle, tax, invoice and payment fields, and Response has no fields and no
 * parsing method.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

public class PwdFreeRegister extends BaseModel<PwdFreeRegister.Request, PwdFreeRegister.Response>{

	public PwdFreeRegister(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		/**
		 * These defaults go into every map from toMap unless the caller overwrites them first.
		 */
		public String charset = "00";// 编码
		public String version = "1.0";// 收费协议版本号
		public String service = "PwdFreeRegister";// 数据类型
		public String mblNo;
		public String userTaxCode;
		public String engineNo;
		public String vehplateColor;
		public String requestTime;
		public String sendToEmail;
		public String title;
		public String vehplateNo;
		public String payerType;
		public String vehTypeCode;
		public String payOrder;
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}		
	}
	public class Response{
		
		public Response(){

		}
	}
}

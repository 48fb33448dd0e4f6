/*
 * Request and response pair for a history-cost query: Request carries fixed charset, version and
 * service values plus the phone, time and plate fields, and Response reads the order total and
 * order count from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class GetHistoryCost extends BaseModel<GetHistoryCost.Request, GetHistoryCost.Response>{

	public GetHistoryCost(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		/**
		 * These preset values go into the map from toMap together with the fields the caller sets.
		 */
		public String charset = "00";// 编码
		public String version = "1.0";// 收费协议版本号
		public String service = "GetHistoryCost ";// 数据类型
		public String mblNo ;
		public String requestTime ;
		public String vehplateColor ;
		public String vehplateNo ;
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}
	}
	public class Response{
		//		数据元名称		数据元标识符		数据类型		数据说明
		//		共计订单金额		orderPrice		Number(3,2)	5(精确到分，例如32.70元)
		//		共计订单数		orderCount		Number(5)		5(必选)
		public String orderPrice;
		public String orderCount;
		/**
		 * Both values stay strings; a missing key gives an empty string instead of null.
		 */
		public void parseResponseParams(JSONObject json) {
			orderCount=json.optString("orderCount");
			orderPrice=json.optString("orderPrice");
		}
		public Response(){

		}
	}
}

/*
 * Request and response pair for placing a channel payment order: Request sends the order, coupon,
 * amount, pay type and merchant, and Response reads the merchant ID and payment data from the
 * reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityPayInfoItem;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkChannelPayOrder extends BaseModel<SdkChannelPayOrder.Request, SdkChannelPayOrder.Response> {
	public SdkChannelPayOrder() {
		super();
		request = new Request();
		response = new Response();
	}

	public static class Request {
		public String customId;
		public String orderNo; //<!-- 对应订单 -->
		public String couponId; //数组<!-- 对应优惠 -->
		public String orderAmt; //<!-- 对应价格 -->
		public String payType; //<!-- 支付Type 支付宝，微信-->
		public String merchantId; //<!-- 商户ID -->
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}		
	}

	public static class Response {
		public String merchantId;//商户ID	String	16	非必填		
		public String payInfo;//支付数据	String	非必填		base64字符串
		//-------------------根据不同渠道返回
		//<!-- 支付宝返回客户端交易密钥  非必现-->
		//<!-- 微信返回 https://api.mch.weixin.qq.com/pay/unifiedorder 返回那一组数据 -->
		public ArrayList<EntityPayInfoItem> payInfoList;

		public void parseResponseParams(JSONObject json) {
			merchantId=json.optString("merchantId");
			// payInfo always gets the value's text: a plain string as it is, or the JSON text when
			// the value is an array.
			payInfo=json.optString("payInfo");
			ArrayList<EntityPayInfoItem> payInfoList = new ArrayList<EntityPayInfoItem>();
			// The same key is read a second time as an array; if it holds a string, optJSONArray
			// returns null and payInfoList stays as it was.
			JSONArray arrypayInfo = json.optJSONArray("payInfo");
			if(arrypayInfo!=null){
				for(int i=0;i<arrypayInfo.length();i++){
					try {
						payInfoList.add(new EntityPayInfoItem(arrypayInfo.get(i).toString()));

					} catch (JSONException e) {
						// An element that fails to parse is logged and left out of the list.
						e.printStackTrace();
					}
				}
				// Assigned only when payInfo was an array, so payInfoList is null after a reply
				// that held a plain string.
				this.payInfoList=payInfoList;
			}
		}
		public Response() {

		}
	}
}

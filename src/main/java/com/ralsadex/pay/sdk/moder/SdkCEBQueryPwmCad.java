/*
 * Request and response pair for a card list query: Request sends the custom ID, and Response turns
 * each element of cebQueryPwmCadRspListBOList into an EntityBankItem.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityBankItem;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkCEBQueryPwmCad extends BaseModel<SdkCEBQueryPwmCad.Request, SdkCEBQueryPwmCad.Response>{

	public SdkCEBQueryPwmCad(){
		super();
		request = new Request();
		response = new Response();
	}
	public static class Request {
		public String customId;
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}		

	}
	public static class Response{
		public ArrayList<EntityBankItem> cebQueryPwmCadRspListBOList;//卡信息对象列表
		
		public void parseResponseParams(JSONObject json) {
			// The list is built locally and assigned only when the reply has the array.
			ArrayList<EntityBankItem> CarNoList = new ArrayList<EntityBankItem>();
			JSONArray arryResp = json.optJSONArray("cebQueryPwmCadRspListBOList");
			if(arryResp!=null){
				for(int i=0;i<arryResp.length();i++){
					try {
						CarNoList.add(new EntityBankItem(arryResp.get(i).toString()));

					} catch (JSONException e) {
						// An element that fails to parse is logged and skipped; the others are
						// still added.
						e.printStackTrace();
					}
				}
				// Without the array the field keeps its earlier value, which is null on the first
				// parse.
				this.cebQueryPwmCadRspListBOList=CarNoList;
			}

		}
		public Response(){

		}
	}
}

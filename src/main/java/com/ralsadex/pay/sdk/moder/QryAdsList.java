/*
 * Request and response pair for a paged list query: Request sends the custom ID and card type, and
 * Response reads the paging counters and a list of EntityUserInfo entries from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityUserInfo;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QryAdsList extends BaseModel<QryAdsList.Request, QryAdsList.Response>{
	public QryAdsList(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		public String customId;//钱包账号ID	String 32 是
		public String cardType;//车牌颜色	String	1 是
		public Request(){

		}

		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}
	}
	public class Response{
		public String pageNo;//页码	String	2 是
		public String currentNum;
		public String totalNum;//总单数
		public String totalPage;//总页数
		public ArrayList<EntityUserInfo> adsList;
		public Response(){
			
		}
		public void parseResponseParams(JSONObject json) {
			// Each counter defaults to "0" when the key is missing, so callers never get an empty
			// paging value.
			pageNo=json.optString("pageNo","0");
			currentNum=json.optString("currentNum","0");
			totalNum=json.optString("totalNum","0");
			totalPage=json.optString("totalPage","0");
			JSONArray arry = json.optJSONArray("adsList");
			// The list is rebuilt on every call, so a reply without adsList leaves it empty and
			// not null.
			adsList=new ArrayList<EntityUserInfo>();
			if(arry!=null){
				for(int i = 0 ; i < arry.length() ; i ++){
					try
					{
						EntityUserInfo d = (new EntityUserInfo(arry.get(i).toString()));
						adsList.add(d);
					} 
					catch (JSONException e1) 
					{
						// An element that fails to parse is logged and skipped: with three
						// elements where the second is bad, the list ends up with two entries.
						e1.printStackTrace();
					}
				}
			}
		}
	}
}

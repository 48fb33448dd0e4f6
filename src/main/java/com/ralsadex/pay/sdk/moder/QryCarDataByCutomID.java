/*
 * Request and response pair for a query that looks up vehicles by custom ID: Response reads num
 * and step as strings and builds a list of EntityCarNoItem from getCarDataRspList.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityCarNoItem;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QryCarDataByCutomID extends BaseModel<QryCarDataByCutomID.Request, QryCarDataByCutomID.Response>{

	public QryCarDataByCutomID(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		public String customId;// 用户ID
		public Request(){

		}

		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}
	}
	public class Response{
		//		返回结,15	num		int	Y	成功返回车辆数目，失败返回错误码
		//				getCarDataRspList	CarDataRspBo	N	
		//		车的数据
		//					getCarData	String	Y	车牌号码

		public String num;
		public String step;
		public void parseResponseParams(JSONObject json) {
			num=json.optString("num");
			step=json.optString("step");
			// The list is built in a local variable and assigned only if the array exists.
			ArrayList<EntityCarNoItem> CarNoList = new ArrayList<EntityCarNoItem>();
			JSONArray arryResp = json.optJSONArray("getCarDataRspList");
			if(arryResp!=null){
				for(int i=0;i<arryResp.length();i++){
					try {
						CarNoList.add(new EntityCarNoItem(arryResp.get(i).toString()));

					} catch (JSONException e) {
						// An element that fails to parse is logged and left out of the list.
						e.printStackTrace();
					}
				}
				// Without getCarDataRspList the field keeps its earlier value, which is null on
				// the first parse.
				this.CarNoList=CarNoList;
			}

		}
		public ArrayList<EntityCarNoItem> CarNoList;//车牌号
		/**
		 * Nothing in parseResponseParams sets this field.
		 */
		public String cardType;//车牌颜色Y
		public Response(){

		}
	}
}

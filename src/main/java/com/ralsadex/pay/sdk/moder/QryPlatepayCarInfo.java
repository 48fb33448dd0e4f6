package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

public class QryPlatepayCarInfo extends BaseModel<QryPlatepayCarInfo.Request, QryPlatepayCarInfo.Response>{

	public QryPlatepayCarInfo(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		public String vehplateNo ;
		public String vehplateColorCode ;
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}
		
	}
	public class Response{ 
 
		//返回结果名称	参数名	类型	必填	说明
		//返回结果	vehPayFlag	String	Y	车牌小额免密标志
		//查询结果：10：未上牌照,车牌号码已存在,可以绑定
		//20：已上上海牌照,不可绑定
		//30：已上苏, 浙,鲁,车牌号码已存在,可以绑定
		//40：非上海牌照,车牌号码不存在,不可以绑定,联网联审直接通过
		//50：上海牌照,不可绑定
		//60:查询异常返回该状态码，返回码在errNo,errMessage字段中
		//返回车牌号码	vehplateNo	String	N	系统中存在的车牌，没有则为空
		//返回总限额	limit	String	N

		public String vehPayFlag;
		public String limit;
		/**
		 * vehPayFlag arrives as one of the codes listed above. Missing keys become empty strings,
		 * vehplateNo included when no plate is on record.
		 */
		public void parseResponseParams(JSONObject json) {
			vehPayFlag=json.optString("vehPayFlag");
			vehplateNo=json.optString("vehplateNo");
			limit=json.optString("limit");
		}
		public String vehplateNo;
		public Response(){

		}
	}
}

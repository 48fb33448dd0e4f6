package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityInvoiceinfo;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTitleInf extends BaseModel<GetTitleInf.Request, GetTitleInf.Response>{

	public GetTitleInf(){
		super();
		request = new Request();
		response = new Response();
	}
	public class Request {
		public String charset = "00";// 编码
		public String version = "1.0";// 收费协议版本号
		public String service = "GetTitleInf";// 数据类型
		public String mblNo ;//手机号码
		public String requestTime ;
		public String vehplateColor ;
		public String vehplateNo ;
		public Map<String, String> toMap() {
			return BeanUtils.Bean2Map(this);
		}		
	}
	/**
	 * Invoices are read from the "dataList" key, not from a key named after InvoiceList.
	 */
	public class Response{
		//数据元名称 数据元标识符 数据类型 是否必选
		//发票类型 invoiceType String
		//发票抬头 invoiceTitle String
		//公司地址 companyAddress String 可选
		//公司电话 companyPhone String 可选
		//开户银行 bankName String 可选
		//银行账号 bankAccount String 可选
		//联系人 linkman String 可选
		//联系电话 phone String
		//E-mail mail String
		public ArrayList<EntityInvoiceinfo> InvoiceList;
		/**
		 * InvoiceList is replaced on every call, and it is empty when dataList is absent.
		 */
		public void parseResponseParams(JSONObject json) {
			InvoiceList=new ArrayList<EntityInvoiceinfo>();
			JSONArray arry = json.optJSONArray("dataList");
			if(arry!=null){
				for(int i = 0 ; i < arry.length() ; i ++){
					try
					{
						// An element that fails to build is logged and skipped, so the list can be
						// shorter than dataList.
						EntityInvoiceinfo d = (new EntityInvoiceinfo(arry.get(i).toString()));
						InvoiceList.add(d);
					} 
					catch (JSONException e1) 
					{
						e1.printStackTrace();
					}
				}
			}
		}
		public Response(){

		}
	}
}

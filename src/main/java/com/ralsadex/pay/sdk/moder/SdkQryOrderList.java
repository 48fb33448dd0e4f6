/*
 * Pages through a user's consumption orders: Request carries customId, pageNo and pageNum, and
 * parseResponseParams reads the page counters as strings and turns each element of the reply's
 * List array into an EntityBillItem built from that element's JSON text.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityBillItem;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费订单列表查询
 */

public class SdkQryOrderList extends BaseModel<SdkQryOrderList.Request,SdkQryOrderList.Response> {
    public SdkQryOrderList(){
        request = new SdkQryOrderList.Request();
        response = new SdkQryOrderList.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;           //用户id
        public String pageNo;             //页码
        public String pageNum;            //每页条数

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String pageNo;    //页码
        public String currentNum;  //当前条数
        public String totalNum;  //总条数
        public String totalPage;  //总页数
        public ArrayList<EntityBillItem> BillList;  //账单信息列表

        public void parseResponseParams(JSONObject jsonObject) {
            pageNo = jsonObject.optString("pageNo");    //页码
            currentNum = jsonObject.optString("currentNum");  //当前条数
            totalNum = jsonObject.optString("totalNum");  //总条数
            totalPage = jsonObject.optString("totalPage");  //总页数

            // Built locally and assigned only when the array exists, so BillList keeps its earlier
            // value, null on a new Response, if the reply has no List.
            ArrayList<EntityBillItem> billList = new ArrayList<>();
            // The array is read from the key "List", not "BillList"; org.json keys are case
            // sensitive, so "list" would not match.
            JSONArray billListJson = jsonObject.optJSONArray("List");  //账单信息列表
            if(billListJson!=null){
                for(int i = 0;i<billListJson.length();i++){
                    // A bad element is printed and left out, so BillList can be shorter than
                    // currentNum.
                    try {
                        EntityBillItem item = new EntityBillItem(billListJson.get(i).toString());
                        billList.add(item);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                BillList = billList;
            }
        }
    }
}

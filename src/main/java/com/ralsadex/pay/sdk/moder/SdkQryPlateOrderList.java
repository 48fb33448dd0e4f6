/*
 * Pages through a user's plate orders in the same shape as the consumption order list: Request
 * sends customId, pageNo and pageNum, and parseResponseParams reads pageNo, currentNum, totalNum
 * and totalPage, then converts each element of the List array into an EntitySdkQryPlateOrderList
 * from its JSON text.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntitySdkQryPlateOrderList;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌订单列表查询
 */

public class SdkQryPlateOrderList extends BaseModel<SdkQryPlateOrderList.Request,SdkQryPlateOrderList.Response> {
    public SdkQryPlateOrderList(){
        request = new SdkQryPlateOrderList.Request();
        response = new SdkQryPlateOrderList.Response();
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
        public ArrayList<EntitySdkQryPlateOrderList> BillList;  //账单信息列表

        public void parseResponseParams(JSONObject jsonObject) {
            pageNo = jsonObject.optString("pageNo");    //页码
            currentNum = jsonObject.optString("currentNum");  //当前条数
            totalNum = jsonObject.optString("totalNum");  //总条数
            totalPage = jsonObject.optString("totalPage");  //总页数

            // Filled locally and stored in BillList only when the List array is present; otherwise
            // BillList is left untouched, null for a fresh Response.
            ArrayList<EntitySdkQryPlateOrderList> billList = new ArrayList<>();
            JSONArray billListJson = jsonObject.optJSONArray("List");  //账单信息列表
            if(billListJson!=null){
                for(int i = 0;i<billListJson.length();i++){
                    // An element that fails with JSONException is printed and dropped while the
                    // rest are kept, so ten elements with one bad give nine entries.
                    try {
                        EntitySdkQryPlateOrderList item = new EntitySdkQryPlateOrderList(billListJson.get(i).toString());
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

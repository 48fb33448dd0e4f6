/*
 * Fetches a user's account balance and bound bank cards: Request sends only customId, and
 * parseResponseParams reads bal and num as strings and builds BankCardList from the cardList
 * array, one EntityBankCardItem per element.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityBankCardItem;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户余额及绑卡信息查询
 */

public class SdkQryAccountBal extends BaseModel<SdkQryAccountBal.Request,SdkQryAccountBal.Response>{
    public SdkQryAccountBal(){
        request = new SdkQryAccountBal.Request();
        response = new SdkQryAccountBal.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;         //用户ID

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String bal;  //当前账户余额
        public String num;  //银行卡数量
        public ArrayList<EntityBankCardItem> BankCardList;  //银行卡信息列表
        public void parseResponseParams(JSONObject jsonObject) {
            bal = jsonObject.optString("bal");  //当前账户余额
            num = jsonObject.optString("num");  //银行卡数量

            // Collected in a local list and assigned to BankCardList only once the array exists,
            // so a reply without cardList leaves BankCardList as it was, null on a fresh Response.
            ArrayList<EntityBankCardItem> cardList = new ArrayList<>();
            JSONArray cardListJson = jsonObject.optJSONArray("cardList");  //银行卡信息列表
            if(cardListJson!=null){
                for(int i = 0;i<cardListJson.length();i++){
                    // An element that throws JSONException is printed and skipped, so the list can
                    // hold fewer cards than num states.
                    try {
                        EntityBankCardItem item = new EntityBankCardItem(cardListJson.get(i).toString());
                        cardList.add(item);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                BankCardList = cardList;
            }
        }
    }
}

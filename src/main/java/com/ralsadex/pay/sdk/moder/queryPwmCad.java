/*
 * Models the bound-card list query: the constructor creates the Request and Response held by
 * BaseModel, Request turns its fields into a map through BeanUtils.Bean2Map, and Response turns
 * the returned JSON array into EntityBankItem objects.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityBankItem;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询绑定的卡列表
 *
 */
public class queryPwmCad extends BaseModel<queryPwmCad.Request, queryPwmCad.Response> {
    public queryPwmCad() {
        request = new Request();
        response = new Response();
    }


    public class Response {
        public ArrayList<EntityBankItem> queryPwmCadRspList;

        /**
         * Each array element is turned back into a string and reparsed by EntityBankItem, so a
         * non-object element still adds an item whose fields stay null.
         */
        public void parseResponseParams(JSONObject json) {
            ArrayList<EntityBankItem> data = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("queryPwmCadRspList");
            // When the array key is missing, the list field is left untouched (null on a fresh
            // Response) rather than set to an empty list.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        String item = jsonArray.get(i).toString();
                        EntityBankItem deposit = new EntityBankItem(item);
                        data.add(deposit);
                    } catch (JSONException e) {
                        // An element that cannot be fetched is skipped, and the loop continues
                        // with the next index.
                        e.printStackTrace();
                    }
                }
                this.queryPwmCadRspList = data;
            }
        }
    }

    public class Request {
        public String customId;
        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }
}

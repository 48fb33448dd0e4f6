/*
 * Holds a tag card number and its status parsed from a JSON object string.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityStCardItem {

    //工行标签卡服务接口  卡号
    public String cardNo;

    //工行标签卡服务接口  卡状态
    public String cardStatus;

    public EntityStCardItem (){}

    /**
     * Absent keys give empty strings; invalid JSON is logged and both fields stay null.
     */
    public EntityStCardItem (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.cardNo = obj.optString("cardNo");
            this.cardStatus = obj.optString("cardStatus");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

/*
 * Holds advertisement image data parsed from a JSON object string, despite the class name.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityUserInfo {

    //图片链接
    public String adsUrl;

    //图片名称
    public String adsName;

    //广告链接
    public String adsConnection;

    /**
     * This is the only constructor, so every instance needs a string; invalid input is logged and
     * leaves the three fields null.
     */
    public EntityUserInfo (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.adsUrl = obj.optString("adsUrl");
            this.adsName = obj.optString("adsName");
            this.adsConnection = obj.optString("adsConnection");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

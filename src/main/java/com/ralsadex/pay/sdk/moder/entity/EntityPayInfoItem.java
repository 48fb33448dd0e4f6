/*
 * Holds payment parameters parsed from a JSON object string, all kept as strings.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityPayInfoItem {
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * Named package1 because package is a Java keyword and cannot be used as a field name.
     */
    public String package1;
    public String sign;

    public EntityPayInfoItem (){}

    /**
     * Absent keys give empty strings; invalid JSON is logged and leaves the fields null.
     */
    public EntityPayInfoItem (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.partnerid = obj.optString("partnerid");
            this.prepayid = obj.optString("prepayid");
            this.noncestr = obj.optString("noncestr");
            this.partnerid = obj.optString("partnerid");
            this.timestamp = obj.optString("timestamp");
            // The JSON key is package even though the field is package1.
            this.package1 = obj.optString("package");
            this.sign = obj.optString("sign");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

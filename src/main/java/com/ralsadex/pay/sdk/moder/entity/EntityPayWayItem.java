/*
 * Holds one selectable payment method, made of a type code and its display text, plus a checked
 * flag that records the selection state.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityPayWayItem {
    public String payType;
    public String display;
    /**
     * Never read from JSON, so it starts false with every constructor until setChecked changes it.
     */
    public boolean isChecked;

    public EntityPayWayItem (){}

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean getChecked() {
        return isChecked;
    }


    public EntityPayWayItem (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.payType = obj.optString("payType");
            this.display = obj.optString("display");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an item directly from the given values without any JSON parsing.
     */
    public EntityPayWayItem(String type, String dis) {
        this.payType = type;
        this.display = dis;
    }
}

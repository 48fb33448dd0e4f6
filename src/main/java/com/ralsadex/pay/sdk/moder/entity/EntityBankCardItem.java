/*
 * Holds one bank card entry built from a JSON object string, with each public field copied from
 * the key of the same name.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityBankCardItem {
    //tcl.DEPOSIT_CARD.AGR_NO
    public String agrNo;

    // tcl.DEPOSIT_CARD.BANK_NAME
    public String bankName;

    //tcl.DEPOSIT_CARD.CARD_TYPE
    public String cardType;

    //tcl.DEPOSIT_CARD.CARD_NO
    public String cardNoLast;

    //tcl.DEPOSIT_CARD.IMG_URL
    public String imgUrl;

    //tcl.DEPOSIT_CARD.ORG_COLOR
    public String orgColor;

    public EntityBankCardItem () {

    }

    /**
     * Parses the string and copies six keys; a key missing from the object leaves its field as an
     * empty string.
     */
    public EntityBankCardItem (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.agrNo = obj.optString("agrNo");
            this.bankName = obj.optString("bankName");
            this.cardType = obj.optString("cardType");
            this.cardNoLast = obj.optString("cardNoLast");
            this.imgUrl = obj.optString("imgUrl");
            this.orgColor = obj.optString("orgColor");

        } catch (JSONException e) {
            // Malformed JSON is only logged, so every field stays null and the caller gets a
            // half-empty object rather than an exception.
            e.printStackTrace();
        }

    }

}

/*
 * Holds one invoice title record parsed from a JSON object string.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityInvoiceinfo {
    // 发票编号
    public String titleID;
    // 发票名称(ID),如个人
    public String title;
    // 邮箱地址
    public String sendToEmail;
    // 纳税人识别号（个人客户传”AAAAAAAAAAAAAAA”）
    public String userTaxCode;
    // 付款方类别(ID),如个人：p，单位：u
    public String payerType;
    // 是否为默认发票台头
    public String isDefault;

    public EntityInvoiceinfo (){}

    /**
     * Copies six same-named keys, so isDefault stays a string rather than a boolean and must be
     * compared as text; absent keys become empty strings.
     */
    public EntityInvoiceinfo (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.titleID = obj.optString("titleID");
            this.title = obj.optString("title");
            this.sendToEmail = obj.optString("sendToEmail");
            this.userTaxCode = obj.optString("userTaxCode");
            this.payerType = obj.optString("payerType");
            this.isDefault = obj.optString("isDefault");
        } catch (JSONException e) {
            // Unparsable input is only logged, leaving every field null.
            e.printStackTrace();
        }

    }

}

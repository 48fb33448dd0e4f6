/*
 * Holds one bound-card record parsed from a JSON object string; queryPwmCad builds one of these
 * for each element of its response array.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityBankItem {
    // tcl.PEM_CAR_LMS.CAP_CRD_NO//交易专属银行卡号：for 	绑定卡号
    public String capCrdNo;
    //银行代理协议号
    public String agrNo;
    //预留手机号
    public String mblNo;
    //金融机构代码
    public String capCorg;
    //金融机构名称
    public String capCorgNm;
    //银行卡账户类型
    public String crdAcTyp;

    public EntityBankItem (){}

    /**
     * Copies six keys by name; absent keys give empty strings, and unparsable input leaves all
     * fields null after the stack trace is printed.
     */
    public EntityBankItem (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.capCrdNo = obj.optString("capCrdNo");
            this.agrNo = obj.optString("agrNo");
            this.mblNo = obj.optString("mblNo");
            this.capCorg = obj.optString("capCorg");
            this.capCorgNm = obj.optString("capCorgNm");
            this.crdAcTyp = obj.optString("crdAcTyp");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

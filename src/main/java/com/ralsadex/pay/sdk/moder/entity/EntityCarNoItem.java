/*
 * Holds one vehicle plate record parsed from a JSON object string, with colour, vehicle type,
 * binding and card values kept as raw code strings.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityCarNoItem {

    //车牌号码
    public String vehplateNo;

    //车牌颜色，详见附录：车牌颜色枚举值定义
    public String vehplateColorCode;

    // 限行车牌
    public String limit;

    // 绑定标识
    public String vehPayFlag;

    // 标签卡号
    public String cardNo;

    // 车辆类型，详见附录：车辆类型
    public String vehTypeCode;

    // 绑定状态
    public String bindStatus;



    public EntityCarNoItem (){}

    /**
     * Reads seven same-named keys; a missing key yields an empty string, while a parse failure
     * prints the stack trace and leaves all seven fields null.
     */
    public EntityCarNoItem (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.vehplateNo = obj.optString("vehplateNo");
            this.vehplateColorCode = obj.optString("vehplateColorCode");
            this.limit = obj.optString("limit");
            this.vehPayFlag = obj.optString("vehPayFlag");
            this.cardNo = obj.optString("cardNo");
            this.vehTypeCode = obj.optString("vehTypeCode");
            this.bindStatus = obj.optString("bindStatus");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

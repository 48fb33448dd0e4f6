/*
 * Holds one make-up write result for a card, covering the write number, owner, card amounts before
 * and after, status, times and the signature fields. Every field is public and there are no
 * accessors, so callers read and set the fields directly. Money values use BigDecimal, and the two
 * event times are plain longs.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
* @Description: 卡专用的 补写单录入 功能
*/
public class WriteUpCardResultInfo{

    //补写的结果Id
    public String id;

    //操作单id
    public String gid;

    //操作流水ID
    public String action;

    //补写单号
    public String writingNo;

    //手机号
    public String phoneNo;

    //用户姓名
    public String userName;

    //卡内金额
    public BigDecimal cardAccountAmount;

    //卡号
    public String cardNo;

    //补写状态
    public WritingStatus writingStatus;

    //录入时间
    public long inputTime;

    //补款前金额
    public BigDecimal cardOldAmount;

    //补款后金额
    public BigDecimal cardNewAmount;

    //补写时间
    public long writingTime;

    //时间戳
    public String timestamp;

    //签名方式
    public String signatureMethod;

    //签名
    public String signature;

    //车牌号
    public String plateNo;

    //车牌颜色
    public TJVehicleInfo.VehicleColor plateColor;


    /**
     * Each constant carries a display label in the public name field. That field is separate from
     * the built-in name() method, which still returns the constant identifier, for example
     * "WAIT_LOAD".
     */
    public enum WritingStatus implements Serializable{

        WAIT_LOAD("待圈存"),
        ALREADY_WRITING("已补写"),
        ALREADY_OVERDUE("已过期"),
        NONEED_WRITING("金额一致"),
        FAILURE("补写失败");

        /**
         * The field is not final, so code can overwrite a constant's label and every user of that
         * constant will see the change.
         */
        public String name;

        WritingStatus(String name) {
            this.name = name;
        }
    }

}

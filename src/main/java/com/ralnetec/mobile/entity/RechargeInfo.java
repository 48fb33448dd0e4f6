/*
 * Recharge details for an account or card, plus two local-only limits.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

public class RechargeInfo implements Serializable {

    /**
     * 账户编码
     */
    public String accountNo;
    /**
     * 卡编码
     */
    public String cardNo;

    /**
     * 充值金额
     */
    public double rechargeFee;

    /**
     * 是否使用卡充值
     */
    public boolean byCard;

    /**
     * 客户名称
     */
    public String userName;

    /**
     * Excluded from Jackson reading and writing, as is maxRecharge, so neither value travels in
     * the JSON.
     */
    @JsonIgnore
    public long cardBalance;
    /**
     * 最大充值金额
     */
    @JsonIgnore
    public long maxRecharge;
}

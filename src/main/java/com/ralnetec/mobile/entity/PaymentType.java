package com.ralnetec.mobile.entity;

import java.io.Serializable;

/**
 * 功能描述: 服务器下发的一种支付方式
 */
public class PaymentType implements Serializable {
    //支付方式名称
    public String name;
    //支付方式标识，如 WECHAT
    public String nameKey;
    //支付费率，应付金额 = 订单金额 * 费率
    public String paramValue;
    //是否推荐，"0" 为推荐
    public String isRecommend;
    //说明
    public String remark;
}

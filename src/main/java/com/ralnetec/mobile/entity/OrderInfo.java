/*
 * Base order record that Jackson reads polymorphically: the orderType property selects the
 * concrete class, and "RECHARGE" maps to RechargeOrderInfo.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * 功能描述:订单信息
 *
 */

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "orderType")
@JsonSubTypes({
        //充值
        @JsonSubTypes.Type(value = RechargeOrderInfo.class, name = "RECHARGE")})
public class OrderInfo implements Serializable {
    public int id;
    public String orderNo;
    public String sorce;
    public PayInfo payInfo;
    // Its values match the Jackson type id; RechargeOrderInfo presets it to RECHARGE in its
    // constructor.
    public OrderType orderType;
    public OrderStatus orderStatus;
    public String gid;
    // Boxed, so it is null when absent rather than 0.
    public Integer totalMoney;
    public String createTime;
    public Boolean ext;
}

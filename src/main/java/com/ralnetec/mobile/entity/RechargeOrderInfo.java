/*
 * Recharge subtype of OrderInfo that adds recharge details, channel fields and prize-claim fields.
 */
package com.ralnetec.mobile.entity;

/**
 * 功能描述: 充值订单
 *
 */

public class RechargeOrderInfo extends OrderInfo {

    public RechargeInfo rechargeInfo;

    public String rechargeOrderType;

    public  String channelType;

    // 标签充值
    public String deviceID;
    /**
     * 支付成功后是否领取了奖品
     */
    public boolean receivedPrize;
    /**
     * 领取的奖品：货到付款卡id
     */
    public String receivePrizeActiveIds;

    /**
     * Presets orderType to RECHARGE, so instances made in code carry the type id that Jackson maps
     * to this class.
     */
    public RechargeOrderInfo() {
        orderType = OrderType.RECHARGE;
    }
}

package com.ralnetec.mobile.entity;

/**
 * 功能描述: 充值订单的支付方式
 * The constant's name is the server's pay way key: it goes into the pay-param path as is.
 */
public enum PayWay {
    WECHAT //微信支付
}

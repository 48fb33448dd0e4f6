package com.ralnetec.mobile.entity;

/**
 * 功能描述:    卡片余额查询
 *
 */
public class DebitCardsBalanceData {
    /**
     * 卡片余额
     */
    public String balance;
}

/*
 * Read-only result of the card account pre-load query: two Integer amounts in fen and the
 * transaction time. toString prints all three fields, quoting the time.
 */
package com.ralnetec.mobile.entity;

/**
 * 功能描述: 卡账户操作记录查询（预圈存）结果，金额单位为分
 */
public class AccountOperationResponse {
    //第一笔可圈存金额：有则先圈存到卡上
    private Integer amount1;
    //第二笔可圈存金额
    private Integer amount2;
    //交易时间
    private String timeStamp;

    /**
     * Integer rather than int, so a missing amount reads as null and must be checked before
     * unboxing.
     */
    public Integer getAmount1() {
        return amount1;
    }

    public Integer getAmount2() {
        return amount2;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "AccountOperationResponse{" +
                "amount1=" + amount1 +
                ", amount2=" + amount2 +
                ", timeStamp='" + timeStamp + '\'' +
                '}';
    }
}

/*
 * Serializable ETC card record that links a card to its account, customer and bound plate number.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

public class ETCCardInfo implements Serializable{

    /**
     * 账户编码
     */
    public String  accountNo;
    /**
     * 余额
     */
    public long balance;

    /**
     * 绑定车牌号
     */
    public String bindPlateNumber;

    /**
     * 卡网络编码
     */
    public String cardNetNo;
    /**
     * 卡编码
     */
    public String cardNo;
    /**
     * 卡状态/MC-卡状态（1 启用 2 停用 5 注销）
     */
    public int cardStatus;

    /**
     * 卡类型
     */
    public String cardType;

    /**
     * 客户编码
     */
    public String  userNo;

    /**
     * Marks this card as the default one; false when unset.
     */
    public boolean defaultCard;

    /**
     * Kept as an int rather than a boolean, so an unset value reads as 0.
     */
    public int isBlackList;

    /**
     * CU-期末储值卡款额
     */
    public String deposit;
}

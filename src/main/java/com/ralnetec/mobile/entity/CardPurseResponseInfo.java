/*
 * Serializable reply for a card purse load; date-time and MAC2 are raw byte arrays, and the POS id
 * is a nullable Long.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

/**
 * 功能描述:    圈存写回消费文件
 *
 */
public class CardPurseResponseInfo implements Serializable{

    private static final long serialVersionUID = 7467691640343005224L;
    public byte[] pbocdateTime;
    public Long posID;
    public String timeStamp;
    public byte[] mac2;
}

/*
 * Mutable holder for the values of one credit-load MAC exchange: the card, the amount, the card's
 * random and balance, its trade serial number, and the key, algorithm and resulting mac. Fields
 * are set and read one by one, with no validation and no required order. toString prints them all
 * on one line.
 */
package com.rennobex.smartcard.client.entity;

/**
 * 圈存取密消息类
 */
public class CreditGetMacInfo {

    private String cardID;
    /**
     * Held as an int while balance below is a String, so callers convert between the two
     * themselves.
     */
    private int credit;
    private String random;
    private String balance;
    private String IccTradeSerialNum;

    private String secretKey;
    private String algorithm;
    private String mac;

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIccTradeSerialNum() {
        return IccTradeSerialNum;
    }

    public void setIccTradeSerialNum(String iccTradeSerialNum) {
        // The field name differs from the parameter only in the case of its first letter, so no
        // this qualifier is needed.
        IccTradeSerialNum = iccTradeSerialNum;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        // Every field appears in the output, secretKey and mac included.
        return "CreditGetMacInfo{" +
                "cardID='" + cardID + '\'' +
                ", credit=" + credit +
                ", random='" + random + '\'' +
                ", balance='" + balance + '\'' +
                ", IccTradeSerialNum='" + IccTradeSerialNum + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", algorithm='" + algorithm + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}

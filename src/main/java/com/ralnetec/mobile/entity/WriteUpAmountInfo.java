/*
 * Pairs a writing number with a new card amount, both kept as strings.
 */
package com.ralnetec.mobile.entity;

public class WriteUpAmountInfo {

    public String writingNo;
    public String cardNewAmount;

    /**
     * Leaves both fields null.
     */
    public WriteUpAmountInfo() {
    }

    public WriteUpAmountInfo(String writingNo, String cardNewAmount) {
        this.writingNo = writingNo;
        this.cardNewAmount = cardNewAmount;
    }
}

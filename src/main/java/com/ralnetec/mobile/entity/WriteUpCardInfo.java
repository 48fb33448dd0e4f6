/*
 * Plain data holder for one make-up write record, pairing its write number and card number with a
 * flag for whether it exists.
 */
package com.ralnetec.mobile.entity;

/**
 * @description: 补写的卡信息类
*/
public class WriteUpCardInfo {

    //补写单号
    public String writingNo;

    //卡号
    public String cardNo;

    //是否存在
    public boolean isExist;

    public String getWritingNo() {
        return writingNo;
    }

    public void setWritingNo(String writingNo) {
        this.writingNo = writingNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The getter and setter for the isExist field are named isExist() and setExist(), the usual
     * boolean pattern, so the field itself drops the "is" only in the setter's name.
     */
    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null value prints as 'null'.
        return "WriteUpCardInfo{" +
                "writingNo='" + writingNo + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", isExist=" + isExist +
                '}';
    }
}

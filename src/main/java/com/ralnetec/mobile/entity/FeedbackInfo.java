/*
 * Holds one feedback or complaint record and its reply as private fields behind plain getters and
 * setters. The complaint category and progress are enums, and each constant carries a Chinese
 * display label in its public name field. issueType is a separate free-form string that neither
 * enum constrains. Both times are stored as long values, so a time that was never set reads as 0.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;
import java.util.List;

public class FeedbackInfo implements Serializable {
    private String id;
    private String gid;
    private String userName;
    private String phoneNo;
    private String cardNo;
    private String plateNo;
    private String complainContent;
    private ComplainType complainType;
    private long complainTime;
    private ComplainStatus complainStatus;
    private List<String> complainImageList;
    private long answerTime;
    private String answerContent;

    /**
     * Plain text kept apart from complainType; nothing here keeps the two consistent.
     */
    private String issueType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public ComplainType getComplainType() {
        return complainType;
    }

    public void setComplainType(ComplainType complainType) {
        this.complainType = complainType;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    /**
     * Returns 0 when no complaint time has been set.
     */
    public long getComplainTime() {
        return complainTime;
    }

    public void setComplainTime(long complainTime) {
        this.complainTime = complainTime;
    }

    public ComplainStatus getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(ComplainStatus complainStatus) {
        this.complainStatus = complainStatus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this record; null if it
     * was never set.
     */
    public List<String> getComplainImageList() {
        return complainImageList;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public void setComplainImageList(List<String> complainImageList) {
        this.complainImageList = complainImageList;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    /**
     * Complaint categories, each with its Chinese display label in name, e.g. PASS_ABNORMAL.name
     * is "通行异常".
     */
    public enum ComplainType{
        PASS_EXPENSES_DISPUTE("ETC通行费争议"),
        PASS_EXPENSES_BILL("通行费发票"),
        PASS_ABNORMAL("通行异常"),
        ETC_USE("ETC使用"),
        ISSUE_AFTERMARKET("发行售后"),
        NOT_ETC_CHARGE("非ETC收费"),
        SERVICE_QUALITY("服务质量"),
        OTHER_COMPLAIN("其他投诉");
        /**
         * Public and non-final, so reassigning it changes the label everywhere, because each enum
         * constant is a single shared instance.
         */
        public String name;
        ComplainType(String name) {
            this.name = name;
        }
    }

    /**
     * Complaint progress states, labeled the same way as ComplainType, e.g. COMPLETED.name is
     * "已完结".
     */
    public enum ComplainStatus{
        PROCESSING("处理中"),
        TRANSFER_COMPLAIN("转投诉"),
        COMPLETED("已完结");

        public String name;
        ComplainStatus(String name) {
            this.name = name;
        }
    }


}

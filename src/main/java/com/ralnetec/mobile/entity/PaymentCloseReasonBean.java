/*
 * Holds an explanation text and an availability flag behind getters and setters.
 */
package com.ralnetec.mobile.entity;

public class PaymentCloseReasonBean {

    /**
     * explain : 尚未领取的列表
     * isAvailable : true
     */

    private String explain;
    private boolean isAvailable;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Bean introspection derives the property name isAvailable from this getter together with
     * setIsAvailable.
     */
    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}

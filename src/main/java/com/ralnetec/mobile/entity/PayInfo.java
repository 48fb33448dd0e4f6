/*
 * Serializable payment record tying an order number to its payment method.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

public class PayInfo implements Serializable {
    public int id;
    public String gid;

    public String orderNo;
    public String createTime;
    public PayWay payWay;

}

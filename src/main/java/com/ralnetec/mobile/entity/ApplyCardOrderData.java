/*
 * One page of orders, pairing the paging fields inherited from PageInfo with that page's order
 * list.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 办卡订单数据
 *
 */
public class ApplyCardOrderData extends PageInfo implements Serializable {


    private static final long serialVersionUID = 1L;
    public List<RechargeOrderInfo> content;

}

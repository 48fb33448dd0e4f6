package com.ralnetec.mobile.entity;

import java.util.List;

/**
 * 功能描述:  订单列表
 *
 */
public class OrderListInfo {

    /**
     * 订单信息
     */
    public List<OrderInfoOld> items;
}

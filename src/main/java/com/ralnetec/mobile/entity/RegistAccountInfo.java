/*
 * Serializable account registration data with a registration token and a nested CustomerInfo
 * record.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

/**
 * 功能描述:注册账户信息
 *
 */

public class RegistAccountInfo implements Serializable {

    public String mobileNo;
    public String userNo;
    public String registTokenId;
    public String remark;
    public CustomerInfo etcUserInfo;
}

/*
 * Serializable customer record, nested in RegistAccountInfo as etcUserInfo; an unset userType
 * reads as 0.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;

/**
 * 功能描述:    客户信息
 *
 */
public class CustomerInfo implements Serializable {

    public int userType;
    public String email;
    public String mobileNo;
    public String userNo;
    public String agentName;
    public String userName;
}

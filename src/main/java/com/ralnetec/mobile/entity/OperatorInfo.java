/*
 * Carries only a terminal number string for an operator.
 */
package com.ralnetec.mobile.entity;

/**
 * 功能描述:    操作员
 *
 */
public class OperatorInfo {
    public String terminalNo;
}

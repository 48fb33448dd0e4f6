package com.ralnetec.mobile.entity;

/**
 * 功能描述:   账户余额信息
 *
 */
public class AccountBalanceInfo {
	/**
	 * 账户余额
	 */
	public String balance;
}

/*
 * Plain account record with public fields and no behavior; int fields read as 0 when unset.
 */
package com.ralnetec.mobile.entity;

public class AccountInfo2 {
	public int remark;
	public String accountNo;
	public String result;
	public String userNo;
	public int balance;
	public String mainCardNo;
	public String userType;

}

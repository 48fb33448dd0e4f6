/*
 * Splits a card record of at least 23 bytes into fixed-offset fields. The field comments give
 * 1-based byte positions. A shorter buffer makes the constructor return early, so every array
 * stays null. The no-argument constructor allocates zero-filled arrays, and operationKind is 0.
 */
package com.rennobex.mobile.dataclass.smartCard;

import java.io.Serializable;
import java.util.Arrays;

public class File0018Content implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public byte[] ICCardTransID; //1-2 *卡片交易序号
	public byte[] OverdraftLimit; //3-5
	public byte[] amountForTransaction; //6-9 *交易金额
	public byte operationKind; //10
	public byte[] posID; //11-16
	public byte[] transactionDate; //17-20
	public byte[] transactionTime; //21-23
	
	public File0018Content() {
		ICCardTransID = new byte[2];
		OverdraftLimit = new byte[3];
		amountForTransaction = new byte[4];
		posID = new byte[6];
		transactionDate = new byte[4];
		transactionTime = new byte[3];
	}
	public File0018Content(byte[] info) {
		// The last copy ends at exclusive index 23, so 23 bytes are needed.
		if(info.length<= 22){//文件内容小于 23byte 解析错误
			return;
		}
		ICCardTransID = Arrays.copyOfRange(info, 0, 2); 
		OverdraftLimit = Arrays.copyOfRange(info, 2, 5);
		amountForTransaction = Arrays.copyOfRange(info, 5, 9);
		operationKind = info[9];
		posID = Arrays.copyOfRange(info, 10, 16);
		transactionDate = Arrays.copyOfRange(info, 16, 20);
		transactionTime = Arrays.copyOfRange(info, 20, 23);
	}

}

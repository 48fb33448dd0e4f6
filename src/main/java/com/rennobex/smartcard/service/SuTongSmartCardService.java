/*
 * Wraps a PBOC protocol object to read card and vehicle-unit data (card info, balance, records,
 * challenges, user info, transaction proofs) and to run the two-step load (credit) commands. Most
 * reads first select a directory, unless that directory's flag says it is already selected, then
 * send one command and map the reply through commonResultParse: status 0x9000 becomes code 0xAA00,
 * a null reply becomes 0xAA03, and any other status passes through as the code. The four selection
 * flags and isVerify are shared instance state: each successful select sets its own flag and
 * clears the other three, and selectRootDir and selectAppDir also clear isVerify, so PIN
 * verification is redone after such a change. The static City_Card_Vpn_Type is set by the
 * base-info reads and picks the data that verify() sends, so verification needs an earlier
 * base-info read.
 */
package com.rennobex.smartcard.service;

import android.util.Log;

import com.rennobex.smartcard.protocal.PbocProtocol2Impl;
import com.rennobex.smartcard.protocal.ResponseAPDU;
import com.rennobex.smartcard.util.BitConverter;
import com.rennobex.smartcard.util.Hex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基本的服务实现，实现基本的公用服务
 */
public class SuTongSmartCardService implements SmartCardService {

	private static final String TAG = "BaseService";

    /**
     * Short file identifiers (SFI) and expected reply lengths for the card-info, user-info and
     * transaction-record files, passed to readBinary or readRecord.
     */
    protected static final int CARD_INFO_EF_SFI = 0x15;
    protected static final int CARD_INFO_EF_LE = 0x2b;
    protected static final int USER_INFO_EF_SFI = 0x16;
    protected static final int USER_INFO_EF_LE = 0x37;
    protected static final int TRANSACTION_RECORD_EF_SFI = 0x18;
    protected static final int TRANSACTION_RECORD_EF_LE = 0x17;

    /**
     * Card-info read length for readTruckBaseInfo: 0x32 (50) bytes, against 0x2b (43) bytes for
     * readBaseInfo, from the same file.
     */
    protected static final int TRUCK_CARD_INFO_EF_LE = 0x32;

    /**
     * File identifiers for pboc.select: selectRootDir selects DFI_DF (0x1001) and selectAppDir
     * selects DFI_MF (0x3F00).
     */
    protected static final byte[] DFI_DF = new byte[]{0x10, 0x01};
    protected static final byte[] DFI_MF = new byte[]{0x3F, 0x00};

    /**
     * A complete ISO 7816 SELECT command (CLA 00, INS A4, P1 P2 00 00, Lc 02) carrying file id
     * 3F00, sent as-is by readOSCatalog.
     */
    protected static final byte[] OS_CATLOG = new byte[]{ 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00 }; // 选择根目录

    /**
     * The same SELECT layout, carrying file id DF01, sent as-is by readCarInfoCatalog.
     */
    protected static final byte[] CAR_CATLOG = new byte[]{ 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, (byte)0xDF, 0x01 }; // 选择车辆信息目录
    protected static final int CHALLENGE_NUMBER_LE = 4;

    /**
     * Verify data per card type. verify() sends this array for type 1, CARD_VPN_TJ for type 2 and
     * CARD_VPN_HB for type 3.
     */
    protected static final byte[] CARD_VPN = new byte[]{ 0x31, 0x32, 0x33, 0x34, 0x35, 0x36 }; // 类型1卡的校验数据
    protected static final byte[] CARD_VPN_TJ = new byte[]{ 0x12, 0x34, 0x56 }; // 类型2卡的校验数据
    /**
     * Static, so all instances share one card type. It is 0 until a base-info read finds 0x11,
     * 0x12 or 0x13 at reply byte 10, and verify() sends nothing while it stays 0.
     */
    public static int City_Card_Vpn_Type = 0; // 卡类型 1、2、3，由卡信息第10字节决定
    protected static final byte[] CARD_VPN_HB = new byte[]{ 0x12, 0x34, 0x56 }; // 类型3卡的校验数据

    private final PbocProtocol2Impl pboc = new PbocProtocol2Impl();

    /**
     * Set only by verify() on status 0x9000 or 0x9403. Cleared by selectRootDir and selectAppDir
     * but not by readOSCatalog or readCarInfoCatalog.
     */
    protected boolean isVerify;
    /**
     * Tracks which directory was last selected successfully. Each select method sets its own flag
     * and clears the other three, so a read that checks a different flag than the last select
     * reselects its directory.
     */
    protected boolean isSelectRootDir;
    protected boolean isSelectOSRootDir;
    protected boolean isSelectCarRootDir;//是否是选择车辆信息路径
    protected boolean isSelectAppDir;

    /**
     * 读取卡的基本信息
     */
    @Override
    public ServiceResult readBaseInfo() {
        Log.i(TAG, "readBaseInfo");
        Result.Result4Item resultItem = null;
        if (!isSelectRootDir) {
            resultItem = selectRootDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        // Reads 43 bytes from offset 0 of the card-info file. For example, if byte 10 of the reply
        // is 0x12, the type becomes 2 and a later verify() sends CARD_VPN_TJ.
        resultItem = commonResultParse(pboc.readBinary(CARD_INFO_EF_SFI, 0, CARD_INFO_EF_LE));
        // 根据第10字节区分卡类型
        byte[] vpnData = new byte[10];
        // Copies only when at least 20 bytes of data are present. Only the byte at index 10 is
        // tested, and any value other than 0x11, 0x12 or 0x13 keeps the previous card type.
        if (resultItem.data != null && resultItem.data.length >= 20) {
            System.arraycopy(resultItem.data,10,vpnData, 0, vpnData.length);
        }
        // vpnData[0] holds reply byte 10. When the reply is null or shorter than 20 bytes, vpnData
        // stays all zeros and no branch matches.
        if (vpnData[0] == 0x12) {
            City_Card_Vpn_Type = 2;
        }else if (vpnData[0] == 0x11) {
            City_Card_Vpn_Type = 1;
        }else if (vpnData[0] == 0x13) {
            City_Card_Vpn_Type = 3;
        }

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult readTruckBaseInfo() {
        // Same flow as readBaseInfo with a 50-byte read, and it logs under the same "readBaseInfo"
        // message.
        Log.i(TAG, "readBaseInfo");
        Result.Result4Item resultItem = null;
        if (!isSelectRootDir) {
            resultItem = selectRootDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        resultItem = commonResultParse(pboc.readBinary(CARD_INFO_EF_SFI, 0, TRUCK_CARD_INFO_EF_LE));
        // 根据第10字节区分卡类型
        byte[] vpnData = new byte[10];
        if (resultItem.data != null && resultItem.data.length >= 20) {
            System.arraycopy(resultItem.data,10,vpnData, 0, vpnData.length);
        }
        if (vpnData[0] == 0x12) {
            City_Card_Vpn_Type = 2;
        }else if (vpnData[0] == 0x11) {
            City_Card_Vpn_Type = 1;
        }else if (vpnData[0] == 0x13) {
            City_Card_Vpn_Type = 3;
        }

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    /**
     * 读取卡余额
     * @return 余额
     */
    @Override
	public ServiceResult readBalance() {
		Log.i(TAG, "getBalance");

        Result.Result4Item resultItem = null;
        if (!isSelectRootDir) {
            resultItem = selectRootDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        // Needs only the root directory; no verification is attempted before the balance command.
        resultItem = commonResultParse(pboc.getBalance(true));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
		return sv;
	}

    /**
     * 读取指定记录号的交易流水
     * @param recNum 记录号
     * @return 交易流水
     */
    @Override
	public Result.Result4Item readTransactionRecord(int recNum) {
		Log.i(TAG, "readRecord");

        Result.Result4Item resultItem = null;
        if (!isSelectRootDir) {
            resultItem = selectRootDir();
            if (resultItem.code != 0xAA00) {
                return resultItem;
            }
        }

        // When verification fails, the verify result is returned and no record is read. verify()
        // fails with 0xAA03 while the card type is still 0.
        if (!isVerify) {
            resultItem = verify();
            if (resultItem.code == 0xAA00) {
                resultItem = commonResultParse(pboc.readRecord(TRANSACTION_RECORD_EF_SFI, recNum, TRANSACTION_RECORD_EF_LE));
            }
        } else {
            resultItem = commonResultParse(pboc.readRecord(TRANSACTION_RECORD_EF_SFI, recNum, TRANSACTION_RECORD_EF_LE));
        }
		
		Log.i(TAG, "readRecord over.");
		return resultItem;
	}

    /**
     * 读取指定条数的交易流水，条数为负数时一直读到失败为止
     * @return 交易流水
     */
    @Override
    public ServiceResult readTransactionRecords(int recordNumber) {
        List<byte[]> records = new ArrayList<byte[]>();
        Result.Result4Item resultItem = null;

        int recNum = 1;
        while (recNum <= recordNumber || recordNumber < 0) {
            resultItem = readTransactionRecord(recNum);
            if (resultItem.code == 0xAA00) {
                // Bytes 16 to 19 of a record are read as an int; a value of 0 ends the list, and
                // that record is not added.
                byte[] amoutData = Arrays.copyOfRange(resultItem.data, 16, 20);
                if (BitConverter.toInt(amoutData) == 0) { // 交易金额为0，则不继续读取
                    break;
                }
                // Bytes 5 to 8 are read as an int; a negative value also ends the list without
                // adding the record.
                amoutData = Arrays.copyOfRange(resultItem.data, 5, 9);
                if(BitConverter.toInt(amoutData) < 0){
                    break;
                }
                records.add(resultItem.data);
                recNum++;
            } else {
                // Any failed read, including a record number past the last one, ends the list
                // quietly instead of failing the whole result.
                break;
            }
        }

        ServiceResult sv = new ServiceResult(0xAA00);
        sv.setServiceObject(records);
        return sv;
    }

    /**
     * 读取随机数
     * @return 随机数
     */
    @Override
    public ServiceResult readChallengeNumber() {
        Log.i(TAG, "ReadChallengeNumber");

        Result.Result4Item resultItem = null;
        if (!isSelectRootDir) {
            resultItem = selectRootDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        // Requests a 4-byte challenge after the directory selected by selectRootDir;
        // readChallengeNumberUser does the same after selectAppDir.
        resultItem = commonResultParse(pboc.getChallenge(CHALLENGE_NUMBER_LE));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    /**
     * 读取用户随机数
     * @return 随机数
     */
    @Override
    public ServiceResult readChallengeNumberUser() {
        Log.i(TAG, "ReadChallengeNumber");

        Result.Result4Item resultItem = null;
        if (!isSelectAppDir) {
            resultItem = selectAppDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        resultItem = commonResultParse(pboc.getChallenge(CHALLENGE_NUMBER_LE));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    /**
     * 读取人员信息
     * @return 人员信息
     */
    @Override
    public ServiceResult readUserInfo() {
        Log.i(TAG, "readUserInfo");

        Result.Result4Item resultItem = null;
        if (!isSelectAppDir) {
            resultItem = selectAppDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        // Reads 0x37 (55) bytes from the user-info file. That file is reached through
        // selectAppDir, which clears isSelectRootDir, so the next root-directory read selects
        // again.
        resultItem = commonResultParse(pboc.readBinary(USER_INFO_EF_SFI, 0, USER_INFO_EF_LE));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }
    
    /**
     * 读取交易凭证
     * @param transType 交易类型
     * @return 交易凭证
     */
    @Override
	public ServiceResult readTransactionProve(int transType) {
		Log.i(TAG, "readRansactionProve");
		// Stays {0x00, 0x00} when no record matches transType, and is still sent in that case.
		byte[] getProveData = new byte[2];
        getProveData[0] = (byte) 0x00;
        getProveData[1] = (byte) 0x00;
        Result.Result4Item resultItem = null;
        int recNum = 1;
		// Has no upper bound. It stops at the first record whose byte 9 matches or at the first
		// failed read, which readTransactionRecord also returns once the records run out.
		for (; ; recNum++) {
			Result.Result4Item resultItem_t = readTransactionRecord(recNum);
			
			if (resultItem_t == null || resultItem_t.code != 0xAA00) {
				break;
			}
			// The byte is sign-extended before the compare, so a stored type of 0x80 or above
			// matches only a negative transType.
			if (resultItem_t.data[9] == transType) { // 找到需要得那条记录
                System.arraycopy(resultItem_t.data, 0, getProveData, 0, getProveData.length);
                break;
			}
		}

        // readTransactionRecord has usually selected the root directory and verified already, so
        // these checks often pass straight through. They still cover the case where the first
        // record read failed.
        if (!isSelectRootDir) {
            resultItem = selectRootDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        if(!isVerify) {
            resultItem = verify();

            if(resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        ResponseAPDU rapdu = pboc.getTransactionProve(transType,getProveData);
        resultItem = new Result.Result4Item();
        if(rapdu != null && rapdu.getSW()==0x9000) {
            resultItem.data = rapdu.getBytes();
            resultItem.code = 0xAA00;
        }else if (rapdu != null && rapdu.getSW()== 0x9406) {
            resultItem.data = new byte[10];
            resultItem.code = 0xAA00;
        } else if (rapdu != null) {
            resultItem.data = rapdu.getBytes();
            resultItem.code = rapdu.getSW();
        } else {
            resultItem.code = 0xAA03;
        }

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
		return sv;
	}

    /**
     * 圈存初始化
     */
    @Override
    public ServiceResult initializeForLoad(byte keyIdx, byte[] termTransSN, byte[] termRand) {
        Log.i(TAG, "initializeForLoad");

        Result.Result4Item resultItem = null;
        if (!isSelectRootDir) {
            resultItem = selectRootDir();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        if(!isVerify) {
            resultItem = verify();

            if(resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }
        // Needs the root directory and a verified card. keyIdx, termTransSN and termRand pass
        // through to pboc unchanged.
        resultItem = commonResultParse(pboc.initializeForLoad(true, keyIdx, termTransSN, termRand));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    /**
     * 圈存
     */
    @Override
    public ServiceResult creditForLoad(byte[] verifyLoadMac, byte[] transMac, byte[] random) {
        Log.i(TAG, "creditForLoad");
        Result.Result4Item resultItem = null;

        // Selects no directory and does no verification, so it acts on whatever directory and
        // verification state earlier calls, such as initializeForLoad, left on the card.
        resultItem = commonResultParse(pboc.creditForLoad(verifyLoadMac, transMac,random));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult creditForLoad(byte[] amount, byte[] random) {
        Log.i(TAG, "creditForLoad");
        Result.Result4Item resultItem = null;

        resultItem = commonResultParse(pboc.creditForLoad(amount, random));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult executeCommand(byte[] apdu) {
        Log.i(TAG, "execute command: " + Arrays.toString(apdu));
        Result.Result4Item resultItem = null;

        // Sends the caller's APDU unchanged and never updates the selection or verify flags, so
        // these can go stale if the command changes the card's current directory.
        resultItem = commonResultParse(pboc.execute(apdu));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult executeOBUCommand(byte[] apdu) {
        Result.Result4Item resultItem = null;

        resultItem = commonResultParse(pboc.executeOBU(apdu));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult readOBUBaseInfo() {
        Log.i(TAG, "readOBUBaseInfo");
        Result.Result4Item resultItem = null;
        // Checks isSelectOSRootDir, so a call after selectRootDir or selectAppDir reselects the
        // 3F00 root first.
        if (!isSelectOSRootDir) {
            resultItem = readOSCatalog();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        // Reads up to 99 bytes with the arguments 0x81 and 0. The reply goes through the same
        // byte-10 card-type check as the card base-info reads.
        resultItem = commonResultParse(pboc.readOBUBaseInfo(0x81, 0, 99));
        // 根据第10字节区分卡类型
        byte[] vpnData = new byte[10];
        if (resultItem.data != null && resultItem.data.length >= 20) {
            System.arraycopy(resultItem.data,10,vpnData, 0, vpnData.length);
        }
        if (vpnData[0] == 0x12) {
            City_Card_Vpn_Type = 2;
        }else if (vpnData[0] == 0x11) {
            City_Card_Vpn_Type = 1;
        }else if (vpnData[0] == 0x13) {
            City_Card_Vpn_Type = 3;
        }

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult readCarBaseInfo(byte num1,byte[] randomRsu,byte num2) {
        Log.i(TAG, "readCarBaseInfo");
        Result.Result4Item resultItem = null;
        if (!isSelectCarRootDir) {
            resultItem = readCarInfoCatalog();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }
        Log.e("randomRsu", Hex.toHexString(randomRsu));
        // Builds a 15-byte command: header 00 B4 00 00, Lc 0x0a (10), then randomRsu bytes 0 to 7,
        // then num2 and num1, in that order. randomRsu must hold at least 8 bytes or the array
        // access throws.
        byte[] apdu = new byte[]{
                0x00,(byte) 0xB4,0x00,0x00,0x0a,randomRsu[0],randomRsu[1],randomRsu[2],randomRsu[3],randomRsu[4],randomRsu[5],randomRsu[6],randomRsu[7],num2,num1
        };
        Log.e("读取车辆信息密文", Hex.toHexString(apdu));
        resultItem = commonResultParse(pboc.readCarInfo(apdu));
        // 根据第10字节区分卡类型
        byte[] vpnData = new byte[10];
        if (resultItem.data != null && resultItem.data.length >= 20) {
            System.arraycopy(resultItem.data,10,vpnData, 0, vpnData.length);
        }
        if (vpnData[0] == 0x12) {
            City_Card_Vpn_Type = 2;
        }else if (vpnData[0] == 0x11) {
            City_Card_Vpn_Type = 1;
        }else if (vpnData[0] == 0x13) {
            City_Card_Vpn_Type = 3;
        }

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult readOBUGetRandom() {
        Log.i(TAG, "readOBUGetRandom");
        Result.Result4Item resultItem = null;
        if (!isSelectOSRootDir) {
            resultItem = readOSCatalog();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        // Both OBU random reads send the same 4-byte challenge request and differ only in the
        // directory they select first.
        resultItem = commonResultParse(pboc.getOBURandom(CHALLENGE_NUMBER_LE));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    @Override
    public ServiceResult readOBUGetCarRandom() {
        Log.e("", "readOBUGetRandom");
        Result.Result4Item resultItem = null;
        if (!isSelectCarRootDir) {
            resultItem = readCarInfoCatalog();
            if (resultItem.code != 0xAA00) {
                ServiceResult sv = new ServiceResult(resultItem.code);
                sv.setServiceObject(resultItem.data);
                return sv;
            }
        }

        resultItem = commonResultParse(pboc.getOBURandom(CHALLENGE_NUMBER_LE));

        ServiceResult sv = new ServiceResult(resultItem.code);
        sv.setServiceObject(resultItem.data);
        return sv;
    }

    /**
     * Chooses the verify data from City_Card_Vpn_Type. For any other type rapdu stays null,
     * commonResultParse returns 0xAA03, and isVerify is left as it was.
     */
    public Result.Result4Item verify() {
        Log.i(TAG, "verify");
        ResponseAPDU rapdu = null;
        if (City_Card_Vpn_Type == 1) {
            rapdu = pboc.verify(CARD_VPN);
        } else if (City_Card_Vpn_Type == 2) {
            rapdu = pboc.verify(CARD_VPN_TJ);
        } else if (City_Card_Vpn_Type == 3) {
            rapdu = pboc.verify(CARD_VPN_HB);
        }


        // Both 0x9000 and 0x9403 mark the card as verified, and both come back as code 0xAA00.
        Result.Result4Item resultItem = commonResultParse(rapdu);
        if (rapdu != null && (rapdu.getSW() == 0x9000 || rapdu.getSW() == 0x9403)) {
            isVerify = true;
            resultItem.code = 0xAA00;
        }

        Log.i(TAG, "verify over. success: " + isVerify);
        return resultItem;
    }
	
	public Result.Result4Item selectAppDir() {
		Log.i(TAG, "selectAppDir");

        // A failed select leaves every flag as it was; the caller sees the status code from
        // commonResultParse.
        ResponseAPDU rapdu = pboc.select(false, (byte) 0x00, DFI_MF);
        if (rapdu != null && rapdu.getSW() == 0x9000) {
            isVerify = false;
            isSelectAppDir = true;
            isSelectRootDir = false;
            isSelectOSRootDir = false;
            isSelectCarRootDir = false;
        }
        return commonResultParse(rapdu);
	}
	
	public Result.Result4Item selectRootDir() {
		Log.i(TAG, "selectRootDir");

        ResponseAPDU rapdu = pboc.select(false, (byte) 0x00, DFI_DF);
        if (rapdu != null && rapdu.getSW() == 0x9000) {
            isVerify = false;
            isSelectAppDir = false;
            isSelectOSRootDir = false;
            isSelectCarRootDir = false;
            isSelectRootDir = true;
        }
        return commonResultParse(rapdu);
	}
    
    /**
     * Maps a reply to a Result4Item. A reply with status 0x6A82, for example, gives code 0x6A82
     * with the reply bytes. A null reply gives 0xAA03 with null data, which callers that index
     * into data must check for.
     */
    private Result.Result4Item commonResultParse(ResponseAPDU rapdu) {
        Result.Result4Item resultItem = new Result.Result4Item();
        if (rapdu != null && rapdu.getSW() == 0x9000) { // 正常
            resultItem.data = rapdu.getBytes();
            resultItem.code = 0xAA00;
        } else if (rapdu != null && rapdu.getSW() == 0x9303) {
            resultItem.data = rapdu.getBytes();
            resultItem.code = 0x9303;
        } else if (rapdu != null) {
            resultItem.data = rapdu.getBytes();
            resultItem.code = rapdu.getSW();
        } else {
            resultItem.code = 0xAA03;
        }
        return resultItem;
    }

    /**
     * Unlike selectRootDir and selectAppDir, this leaves isVerify unchanged on success.
     */
    public Result.Result4Item readOSCatalog() {
        Log.i(TAG, "readCatalog");
        ResponseAPDU rapdu = pboc.selectOBURoot(OS_CATLOG);
        if (rapdu != null && rapdu.getSW() == 0x9000) {
            isSelectOSRootDir = true;
            isSelectAppDir = false;
            isSelectCarRootDir = false;
            isSelectRootDir = false;
        }

        return commonResultParse(rapdu);

    }
    public Result.Result4Item readCarInfoCatalog() {
        Log.e("读车辆根目录","readCatalog");
        ResponseAPDU rapdu = pboc.selectCarRoot(CAR_CATLOG);
        if (rapdu != null && rapdu.getSW() == 0x9000) {
            // Logs the flag before it is set, so the logged value is the state before this select.
            Log.e("读车辆根目录成功并且置为true","isSelectCarRootDir====:"+ isSelectCarRootDir);
            isSelectCarRootDir = true;
            isSelectOSRootDir = false;
            isSelectAppDir = false;
            isSelectRootDir = false;
        }
        return commonResultParse(rapdu);

    }
}

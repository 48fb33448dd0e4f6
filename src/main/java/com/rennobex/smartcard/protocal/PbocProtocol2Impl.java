/*
 * Builds smart-card command APDUs (ISO 7816-4 style) and sends them through whichever reader
 * MoblieTerminalManager reports as active. Card commands go through execute, OBU commands through
 * executeOBU, and batched record reads through executeBLe. Each path first checks that an
 * available reader exists; if not, it returns a status-only response built from a
 * SmartCardConstants code. A 0x61 status is followed by a GET RESPONSE for the remaining bytes.
 * Single responses come back with the sent command and their own bytes attached.
 */
package com.rennobex.smartcard.protocal;

import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.transport.BluetoothAcsReader;
import com.rennobex.smartcard.transport.MobileReader;
import com.rennobex.smartcard.transport.MoblieTerminalManager;
import com.rennobex.smartcard.util.BitConverter;
import com.rennobex.smartcard.util.Hex;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public class PbocProtocol2Impl implements PbocProtocolInterface {

	private static final String TAG = "Pboc2ProtocolImpl";

	@Override
	public ResponseAPDU select(boolean isFirst, byte serial, byte[] mark) {
		// Only serial values 0x00 and 0x02 are accepted, and only with a non-empty mark; any other
		// serial throws even if mark is filled.
		if (serial == 0x00 || serial == 0x02) {
			if (mark == null || mark.length == 0) {
				throw new IllegalArgumentException("serial for 0x00 or 0x02, mark length must more than 0.");
			}
		} else {
			throw new IllegalArgumentException("serial for 0x00 or 0x02, mark length must more than 0.");
		}
		int p1 = 0;
		// P1 is 0x04 when isFirst is set, otherwise 0x00; serial becomes P2 and mark becomes the
		// command body.
		if (isFirst) {
			p1 = 0x04;
		}
		CommandAPDU commandAPDU = new CommandAPDU(0, 0xA4, p1, serial, mark,0);
		return execute(commandAPDU.getBytes());
	}

	@Override
	public ResponseAPDU readBinary(int shortFileID, int start, int length) {
		Log.d(TAG, "readBinary sfi: " + shortFileID + ", le: " + length);
		// P1 carries the short file ID in its low five bits with the top bit set. Since & binds
		// tighter than |, SFI 0x15 gives (0x15 & 0x1F) | 0x80 = 0x95.
		CommandAPDU commandAPDU = new CommandAPDU(0, 0xB0, shortFileID & 0x1F | 0x80, start, length);
		return execute(commandAPDU.getBytes());
	}

	@Override
	public ResponseAPDU readOBUBaseInfo(int shortFileID, int start, int length) {
		Log.d(TAG, "readOBUBaseInfo sfi: " + shortFileID + ", le: " + length);
		// Unlike readBinary, the short file ID is passed as P1 unmasked, so the caller must supply
		// the final P1 value.
		CommandAPDU commandAPDU = new CommandAPDU(0, 0xB0, shortFileID, start, length);
		return executeOBU(commandAPDU.getBytes());
	}
	@Override
	public ResponseAPDU readCarInfo(byte[] command) {
		// The caller's bytes are sent to the OBU unchanged.
		return executeOBU(command);
	}

	@Override
	public ResponseAPDU getBalance(boolean isEp) {
		Log.i(TAG, "readBinary isEp: " + isEp);
		byte p1 = (byte) 0x00;
		byte p2 = (byte) 0x01;
		// P2 is 0x02 when isEp is set and 0x01 otherwise; Le of 4 asks for a four-byte balance.
		if (isEp) {
			p2 = (byte) 0x02;
		}
		byte le = (byte) 0x04;
		CommandAPDU commandAPDU = new CommandAPDU(0x80, 0x5C, p1, p2, le);
		return execute(commandAPDU.getBytes());
	}

	@Override
	public ResponseAPDU getResponse(int le) {
		Log.i(TAG, "getResponse le: " + le);
		CommandAPDU commandAPDU = new CommandAPDU(0, 0xc0, 0x00, 0x00, le);
		return execute(commandAPDU.getBytes());
	}

	@Override
	public ResponseAPDU getChallenge(int le) {
		Log.i(TAG, "getChallenge le: " + le);
		// Only 4 or 8 challenge bytes may be requested; any other length throws before anything is
		// sent.
		if (le == 0x04 || le == 0x08) {
			CommandAPDU commandAPDU = new CommandAPDU(0, 0x84, 0x00, 0x00, le);
			return execute(commandAPDU.getBytes());
		} else {
			throw new IllegalArgumentException("le for 0x04 or 0x08.");
		}
	}

	@Override
	public ResponseAPDU getOBURandom(int le) {
		if (le == 0x04 || le == 0x08) {
			CommandAPDU commandAPDU = new CommandAPDU(0, 0x84, 0x00, 0x00, le);
			return executeOBU(commandAPDU.getBytes());
		} else {
			throw new IllegalArgumentException("le for 0x04 or 0x08.");
		}
	}

	@Override
	public ResponseAPDU readRecord(int shortFileID, int recordID, int length) {
		Log.i(TAG, "readRecord sfi: " + shortFileID + ", index: " + recordID + ", le: " + length);
		// P2 puts the short file ID in its top five bits with 0x04 in the low bits. SFI 0x18 gives
		// 0xC0 | 0x04 = 0xC4.
		int p2 = (shortFileID << 3) | 0x04;
		CommandAPDU commandAPDU = new CommandAPDU(0, 0xb2, (byte) recordID, (byte) p2, (byte) length);
		return execute(commandAPDU.getBytes());
	}

	public List<ResponseAPDU> readBingRecord(int shortFileID,int startRecordID,int endRecordID,int length) {
		Log.i(TAG, "readRecord sfi: " + shortFileID + ", index: " + endRecordID + ", le: " + length);
		List<CommandAPDU> commandAPDUList=new ArrayList<>();
		// One READ RECORD per record number from startRecordID through endRecordID inclusive. If
		// start is greater than end, the list is empty.
		for (int i = startRecordID;i<=endRecordID;i++) {
			int p2 = (shortFileID << 3) | 0x04;
			commandAPDUList.add(new CommandAPDU(0, 0xb2, (byte) i, (byte) p2, (byte) length));
		}
		return executeBLe(commandAPDUList);
	}

	@Override
	public ResponseAPDU verify(byte[] pinBytes) {
		// Only the PIN length is logged, and commandForLog also trims this INS 0x20 command to its
		// header.
		Log.i(TAG, "verify mark length: " + (pinBytes == null ? 0 : pinBytes.length));
		byte p1 = 0x00;
		byte p2 = 0x00;
		CommandAPDU commandAPDU = new CommandAPDU(0x00, 0x20, p1, p2, pinBytes);
		return execute(commandAPDU.getBytes());
	}

	@Override
	public ResponseAPDU getTransactionProve(int le, byte[] data) {
		Log.i(TAG, "getTransactionProve mark: " + le + ", data: " + Arrays.toString(data));
		byte p1 = (byte) 0x00;
		// le is sent as P2, not as an expected length.
		CommandAPDU commandAPDU = new CommandAPDU(0x80, 0x5A, p1, (byte) le, data,0);
		return execute(commandAPDU.getBytes());
	}

	@Override
	public ResponseAPDU initializeForLoad(boolean isEp, byte keyIndex, byte[] data, byte[] reallyPwd) {
		Log.i(TAG, "initializeForLoad isEp: " + isEp);
		byte p2 = (byte) 0x01;
		if (isEp) {
			p2 = (byte) 0x02;
		}
		// The buffer holds 11 bytes: keyIndex, then data, then reallyPwd. If those exceed 11
		// bytes, put throws BufferOverflowException. If they are shorter, array() still returns
		// all 11 bytes with a zero tail.
		ByteBuffer Line = ByteBuffer.allocate(11);
		Line.put(keyIndex).put(data).put(reallyPwd);
		// The reader's protocol type decides the form: type 0 sends the body alone, any other type
		// adds the 0x10 argument.
		if (MoblieTerminalManager.getActiveReader().getProtocolType()==0) {
			return execute(new CommandAPDU(0x80,0x50,0x00,p2,Line.array()).getBytes());
		}else {
			return execute(new CommandAPDU(0x80,0x50,0x00,p2,Line.array(),0x10).getBytes());
		}
	}

	@Override
	public ResponseAPDU creditForLoad(byte[] userPin, byte[] data, byte[] reallyPwd) {
		ByteBuffer Line = ByteBuffer.allocate(11);
		// The log reports position, the bytes actually written, while the command body is always
		// the full 11-byte array.
		Line.put(userPin).put(data).put(reallyPwd);
		Log.i(TAG, "creditForLoad data length: " + Line.position());
		return execute(new CommandAPDU(0x80, 0x52, 0x00, 0x00, Line.array(),0).getBytes());
	}

	@Override
	public ResponseAPDU creditForLoad(byte[] data, byte[] reallyPwd) {
		ByteBuffer Line = ByteBuffer.allocate(11);
		Line.put(data).put(reallyPwd);
		Log.i(TAG, "creditForLoad data length: " + Line.position());
		return execute(new CommandAPDU(0x80, 0x52, 0x00, 0x00, Line.array(),0).getBytes());

	}

	private static String commandForLog(byte[] command) {
		// For INS 0x20 (verify) and 0x52 commands longer than 5 bytes, only the 5-byte header is
		// logged, so PIN and load data bytes stay out of the log.
		if (command != null && command.length > 5 && (command[1] == (byte) 0x20 || command[1] == (byte) 0x52)) {
			return Hex.toHexString(Arrays.copyOf(command, 5));
		}
		return Hex.toHexString(command);
	}

	public ResponseAPDU execute(byte[] command) {
		Log.i(TAG, "execute command: " + commandForLog(command));
		ResponseAPDU responseAPDU;
		MobileReader activeReader = MoblieTerminalManager.getActiveReader();
		if (activeReader== null) {
			activeReader = MoblieTerminalManager.getActiveReader();
			// With no reader, or one that is not available, the caller gets a response whose bytes
			// are the NO_TERMINAL_ERROR code rather than an exception.
			if (activeReader==null) {
				return new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_TERMINAL_ERROR));
			}
		}
		if (!activeReader.isAvailable()) {
			return new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_TERMINAL_ERROR));
		}
		try {
			responseAPDU = activeReader.transceive(command);
			Log.i(TAG, "execute response: " + Hex.toHexString(responseAPDU.getBytes()));
			// SW1 0x61 means more data is waiting and SW2 gives its length. getResponse itself
			// goes through execute, so a chained 0x61 is followed again.
			if (responseAPDU != null && responseAPDU.getSW1() == 0x61) {
				Log.w(TAG, "getResponse le: " + responseAPDU.getSW2());
				responseAPDU = getResponse(responseAPDU.getSW2());
				Log.i(TAG, "execute response sw: " + Hex.toHexString(responseAPDU.getBytes()));
			}
		} catch (Exception e) {
			Log.e(TAG, "command execute error. " + e);
			// Any exception from the exchange becomes a response carrying RW_CARD_ERROR.
			responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
		}
		// The original command is recorded even when the returned response came from a follow-up
		// GET RESPONSE.
		responseAPDU.setCommand(command);
		responseAPDU.setResponseCommand(responseAPDU.getBytes());
		return responseAPDU;
	}

	public ResponseAPDU executeOBU(byte[] command) {
		Log.i(TAG, "execute command: " + commandForLog(command));
		ResponseAPDU responseAPDU;
		MobileReader activeReader = MoblieTerminalManager.getActiveReader();
		if (activeReader== null) {
			activeReader = MoblieTerminalManager.getActiveReader();
			if (activeReader==null) {
				return new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_TERMINAL_ERROR));
			}
		}
		if (!activeReader.isAvailable()) {
			return new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_TERMINAL_ERROR));
		}
		// Exceptions from transceiveOBU reach the caller, as this path has no catch.
		responseAPDU = activeReader.transceiveOBU(command);
		Log.e(TAG, "execute response obu 信息查詢: " + Hex.toHexString(responseAPDU.getBytes()));
		Log.e(TAG, "responseAPDU.getSW： "+responseAPDU.getSW());
		Log.e(TAG, "responseAPDU.getBytes -- "+Hex.toHexString(responseAPDU.getBytes()));
		Log.e(TAG, "responseAPDU: "+responseAPDU.toString());
		if (responseAPDU != null && responseAPDU.getSW1() == 0x61) {
			Log.e(TAG, "getResponse le obu信息查詢: " + responseAPDU.getSW2());
			// The GET RESPONSE goes straight to transceiveOBU, so only one follow-up is made and a
			// second 0x61 is returned as is.
			responseAPDU = activeReader.transceiveOBU(new CommandAPDU(0, 0xc0, 0x00, 0x00, responseAPDU.getSW2()).getBytes());
			Log.e(TAG, "execute response sw obu 信息查詢: " + Hex.toHexString(responseAPDU.getBytes()));
		}
		responseAPDU.setCommand(command);
		responseAPDU.setResponseCommand(responseAPDU.getBytes());
		return responseAPDU;
	}

	public List<ResponseAPDU> executeBLe(List<CommandAPDU> commands) {
		List<ResponseAPDU> result=new ArrayList<>();
		// The list starts with a single RW_CARD_ERROR entry, which is what callers get when there
		// is no reader, the reader is unavailable, or the exchange throws.
		result.add(new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR)));
		// The active reader must be a BluetoothAcsReader, since the cast happens outside the try.
		BluetoothAcsReader activeReader = (BluetoothAcsReader) MoblieTerminalManager.getActiveReader();
		if (activeReader== null) {
			activeReader = (BluetoothAcsReader) MoblieTerminalManager.getActiveReader();
			if (activeReader==null) {
				return result;
			}
		}
		if (!activeReader.isAvailable()) {
			return result;
		}
		List<ResponseAPDU> responseAPDUList ;
		try {
			responseAPDUList= activeReader.transceive(commands);
			ListIterator<ResponseAPDU> responseAPDUListIterator=responseAPDUList.listIterator();
			while (responseAPDUListIterator.hasNext()) {
				ResponseAPDU responseAPDU=responseAPDUListIterator.next();
				if (responseAPDU != null && responseAPDU.getSW1() == 0x61) {
					Log.w(TAG, "getResponse le: " + responseAPDU.getSW2());
					responseAPDU = getResponse(responseAPDU.getSW2());
					// ListIterator.add inserts the GET RESPONSE result right after the 0x61 entry
					// and the loop does not revisit it. Three commands where the second gets 0x61
					// therefore yield four entries.
					responseAPDUListIterator.add(responseAPDU);
					Log.i(TAG, "execute response sw: " + Hex.toHexString(responseAPDU.getBytes()));
				}
			}
			result.clear();
			result.addAll(responseAPDUList);
			return result;
		} catch (Exception e) {
			Log.e(TAG, "command execute error. " + e);
			return result;
		}
	}


	/**
	 * 选择OBU目录
	 */
	public ResponseAPDU selectOBURoot(byte[] dir) {

		Log.e("选择目录=====", Hex.toHexString(dir));
		// dir must already be a complete select command; it is sent to the OBU as is.
		ResponseAPDU responseAPDU = executeOBU(dir);
		responseAPDU.setCommand(dir);
		return responseAPDU;
	}

	/**
	 * 选择OBU目录
	 */
	public ResponseAPDU selectCarRoot(byte[] dir) {
		Log.e("选择目录=====", Hex.toHexString(dir));
		return executeOBU(dir);
	}
}

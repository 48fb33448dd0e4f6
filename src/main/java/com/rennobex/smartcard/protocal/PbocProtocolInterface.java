/*
 * Declares the PBOC card and OBU commands that the service layer sends. Each method takes the
 * fields of one command and returns the card's answer as a ResponseAPDU, whose getSW gives the
 * status word.
 */
package com.rennobex.smartcard.protocal;

/**
 * PBOC / ETC card and OBU commands; each builds its APDU and returns the card's response.
 */
public interface PbocProtocolInterface {

    ResponseAPDU select(boolean isFirst, byte serial, byte[] mark);

    ResponseAPDU readBinary(int shortFileID, int start, int length);

    ResponseAPDU readOBUBaseInfo(int shortFileID, int start, int length);

    ResponseAPDU readCarInfo(byte[] command);

    ResponseAPDU getBalance(boolean isEp);

    ResponseAPDU getResponse(int le);

    ResponseAPDU getChallenge(int le);

    ResponseAPDU getOBURandom(int le);

    ResponseAPDU readRecord(int shortFileID, int recordID, int length);

    ResponseAPDU verify(byte[] pinBytes);

    ResponseAPDU getTransactionProve(int le, byte[] data);

    ResponseAPDU initializeForLoad(boolean isEp, byte keyIndex, byte[] data, byte[] reallyPwd);

    /**
     * There are two creditForLoad overloads: this one also takes userPin, and the one below takes
     * only data and reallyPwd.
     */
    ResponseAPDU creditForLoad(byte[] userPin, byte[] data, byte[] reallyPwd);

    ResponseAPDU creditForLoad(byte[] data, byte[] reallyPwd);
}

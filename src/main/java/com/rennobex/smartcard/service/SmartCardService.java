/*
 * Declares the card and OBU operations that the SuTongSmartCardService from
 * SmartCardServiceFactory carries out over the reader MoblieTerminalManager has active. Each
 * operation answers with a ServiceResult whose code is 0xAA00 on success. readTransactionRecord
 * instead returns a Result4Item for one record, with the same code convention and the response
 * bytes.
 */
package com.rennobex.smartcard.service;

/**
 * Card and OBU operations, each run through the reader that MoblieTerminalManager has active.
 */
public interface SmartCardService {

    ServiceResult readBaseInfo();

    ServiceResult readTruckBaseInfo();

    ServiceResult readBalance();

    Result.Result4Item readTransactionRecord(int recNum);

    ServiceResult readTransactionRecords(int recordNumber);

    ServiceResult readChallengeNumber();

    ServiceResult readChallengeNumberUser();

    ServiceResult readUserInfo();

    ServiceResult readTransactionProve(int transType);

    ServiceResult initializeForLoad(byte keyIdx, byte[] termTransSN, byte[] termRand);

    ServiceResult creditForLoad(byte[] verifyLoadMac, byte[] transMac, byte[] random);

    ServiceResult creditForLoad(byte[] amount, byte[] random);

    ServiceResult executeCommand(byte[] apdu);

    ServiceResult executeOBUCommand(byte[] apdu);

    ServiceResult readOBUBaseInfo();

    ServiceResult readCarBaseInfo(byte num1, byte[] randomRsu, byte num2);

    ServiceResult readOBUGetRandom();

    ServiceResult readOBUGetCarRandom();
}

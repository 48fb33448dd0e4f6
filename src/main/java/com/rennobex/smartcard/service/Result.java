package com.rennobex.smartcard.service;

/**
 * Intermediate results of the card service before they become a ServiceResult.
 */
public class Result {

    /**
     * code is 0xAA00 on success or the status word / reader code of a failure; data is the
     * response (data and status word), or null when nothing was received.
     */
    public static class Result4Item {
        public int code;
        public byte[] data;
    }
}

/*
 * Stand-in for com.acs.smartcard.ReaderException, the ACS USB reader library's error for a
 * failed reader operation.
 */
package com.acs.smartcard;

public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}

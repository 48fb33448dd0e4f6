package com.rennobex.smartcard.service;

/**
 * Hands each request a fresh service, so its directory and verify flags start clear for the card
 * now in the reader. The transport itself is the one selected in MoblieTerminalManager
 * (SmartCardClient.setTerminalModel), which the service's protocol layer asks for on every command.
 */
public class SmartCardServiceFactory {

    public static SmartCardService getSmartCardService() {
        return new SuTongSmartCardService();
    }
}

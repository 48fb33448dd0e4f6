package com.rennobex.smartcard.callback;

import android.content.Intent;

import com.rennobex.smartcard.client.SmartCardConstants;

/**
 * Terminal and card state broadcasts (ACTION_TERMINAL_STATUS_CHANGE, ACTION_CARD_STATUS_CHANGE),
 * with the extras "mode", "reader" and "status" taken out; the intent is passed for the rest.
 */
public interface SmartChangeCallback {

    void onTerminalStatusChange(SmartCardConstants.TerminalModel terminal, SmartCardConstants.ReaderModel reader,
                                int status, Intent intent);

    void onCardStatusChange(SmartCardConstants.TerminalModel terminal, SmartCardConstants.ReaderModel reader,
                            int status, Intent intent);
}

/*
 * Sends one card command, given as text and converted to bytes, through the card service and
 * passes whatever ServiceResult comes back to the response handle. Nothing is caught, so a
 * conversion or service exception ends run with no message. A cancel seen after the call also
 * sends nothing, though the command has already run.
 */
package com.rennobex.smartcard.client.request;

import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardServiceFactory;
import com.rennobex.smartcard.util.FounctionResource;

/**
 * 执行卡命令
 */
public class CardCommandRequest extends SmartCardRequest {

    private final SmartResponseHandle smartResponseHandle;
    private final String command;

    public CardCommandRequest(String command,
                              SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
        this.command = command;
    }

    @Override
    public void run() {
        if (isCancelled()) return;

        ServiceResult result = SmartCardServiceFactory.getSmartCardService()
                .executeCommand(FounctionResource.toByteArray(command));

        if (isCancelled()) return;

        smartResponseHandle.sendSuccessMessage(result);
    }
}

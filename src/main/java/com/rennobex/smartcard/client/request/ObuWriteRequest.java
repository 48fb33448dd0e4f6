/*
 * Sends one OBU command, given as text and converted to bytes, through executeOBUCommand and hands
 * the result to the response handle. Nothing is caught, so a bad command string or a service
 * exception ends run with no message. A cancel seen after the call drops the result of a command
 * that has already been sent.
 */
package com.rennobex.smartcard.client.request;

import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardServiceFactory;
import com.rennobex.smartcard.util.FounctionResource;

public class ObuWriteRequest extends SmartCardRequest {
    private final SmartResponseHandle smartResponseHandle;
    private final String cmd;

    public ObuWriteRequest(String cmd,SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
        this.cmd=cmd;
    }

    @Override
    public void run() {
        if (isCancelled()) return;

        ServiceResult result = SmartCardServiceFactory.getSmartCardService()
                .executeOBUCommand(FounctionResource.toByteArray(cmd));

        if (isCancelled()) return;

        smartResponseHandle.sendSuccessMessage(result);
    }

}

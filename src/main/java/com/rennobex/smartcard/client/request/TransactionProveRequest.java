/*
 * Reads a transaction prove from the card with the fixed argument 2 and hands the result to the
 * response handle. No exception is caught, so a failing read ends run without a message, and a
 * cancel before or after the read also sends nothing.
 */
package com.rennobex.smartcard.client.request;

import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

public class TransactionProveRequest extends SmartCardRequest {

    private final SmartResponseHandle smartResponseHandle;

    public TransactionProveRequest(SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
    }

    @Override
    public void run() {

        // 1. check request
        if (isCancelled()) return;

        // 2. read info
        ServiceResult result = SmartCardServiceFactory.getSmartCardService().readTransactionProve(2);

        // 3.check request
        if (isCancelled()) return;

        //4.result response
        smartResponseHandle.sendSuccessMessage(result);
    }
}

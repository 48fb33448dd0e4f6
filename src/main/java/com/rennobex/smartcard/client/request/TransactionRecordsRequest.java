/*
 * Passes maxNumber to readTransactionRecords and sends the result to the response handle.
 * maxNumber is not checked here, so zero or negative values reach the service unchanged. A thrown
 * exception is logged and replaced by an RW_CARD_ERROR result, and a cancelled request sends
 * nothing.
 */
package com.rennobex.smartcard.client.request;

import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

public class TransactionRecordsRequest extends SmartCardRequest {

    private final SmartResponseHandle responseHandle;
    private final int maxNumber;

    public TransactionRecordsRequest(SmartResponseHandle responseHandle, int maxNumber) {
        this.responseHandle = responseHandle;
        this.maxNumber = maxNumber;
    }

    @Override
    public void run() {
        // 1. check request
        if (isCancelled()) return;

        // 2. read info
        ServiceResult result;

        try {
            result = SmartCardServiceFactory.getSmartCardService().readTransactionRecords(maxNumber);
        } catch (Exception ex) {

            Log.e("", "error -- " + ex.getMessage());

            // check request
            if (isCancelled()) return;

            // Only built when the request is still live after the failure.
            result = new ServiceResult(SmartCardConstants.RW_CARD_ERROR);
        }

        // 3.check request
        if (isCancelled()) return;

        //4.result response
        responseHandle.sendSuccessMessage(result);
    }
}

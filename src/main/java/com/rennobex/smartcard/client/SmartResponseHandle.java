/*
 * Response handler taken by each SmartCardClient request method; onResult ignores results here,
 * and sendSuccessMessage posts a result as message code 1.
 */
package com.rennobex.smartcard.client;

import com.rennobex.smartcard.client.response.ResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;

public class SmartResponseHandle extends ResponseHandle {
    @Override
    protected void onResult(ServiceResult result) {
    }

    public final void sendSuccessMessage(ServiceResult result) {
        sendMessage(obtainMessage(1, result));
    }
}

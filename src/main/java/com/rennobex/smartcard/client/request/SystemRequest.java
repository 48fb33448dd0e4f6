/*
 * Reads the OBU base info through readOBUBaseInfo and passes the result to the response handle.
 * Any exception is logged with an empty tag and replaced by an RW_CARD_ERROR result, which still
 * travels through sendSuccessMessage. A request cancelled before or after the read sends nothing.
 */
package com.rennobex.smartcard.client.request;

import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardService;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

public class SystemRequest extends SmartCardRequest {

    private final SmartResponseHandle smartResponseHandle;

    public SystemRequest(SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
    }

    @Override
    public void run() {

        // 1. check request
        if (isCancelled()) return;

        // 2. read info
        ServiceResult result;
        try {
            SmartCardService card = SmartCardServiceFactory.getSmartCardService();
            result = card.readOBUBaseInfo();
        } catch (Exception ex) {

            Log.e("", "error -- " + ex.getMessage());

            // check request
            if (isCancelled()) return;

            // Built only for a request that is still live after the failure.
            result = new ServiceResult(SmartCardConstants.RW_CARD_ERROR);
        }

        // 3.check request
        if (isCancelled()) return;

        //4.result response
        smartResponseHandle.sendSuccessMessage(result);

    }
}

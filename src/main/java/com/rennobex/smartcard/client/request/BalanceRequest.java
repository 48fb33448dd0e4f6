/*
 * Reads the card balance and hands the result to the response handle. A failing read is logged and
 * turned into a ServiceResult carrying RW_CARD_ERROR, which still goes out through
 * sendSuccessMessage, so receivers tell failure apart by the result's code, not by the callback.
 */
package com.rennobex.smartcard.client.request;

import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

public class BalanceRequest extends SmartCardRequest {

    private final SmartResponseHandle smartResponseHandle;

    public BalanceRequest(SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
    }

    @Override
    public void run() {

        // 1. check request
        if (isCancelled()) return;

        // 2. read balance
        ServiceResult result;

        try {
            result = SmartCardServiceFactory.getSmartCardService().readBalance();
        } catch (Exception ex) {
            Log.e("", "error -- " + ex.getMessage());

            // check request
            if (isCancelled()) return;

            // Reached only if the request is still live; a cancelled one has already returned
            // without sending anything.
            result = new ServiceResult(SmartCardConstants.RW_CARD_ERROR);
        }

        // 3. check request
        if (isCancelled()) return;

        // 4. success message
        smartResponseHandle.sendSuccessMessage(result);

    }
}

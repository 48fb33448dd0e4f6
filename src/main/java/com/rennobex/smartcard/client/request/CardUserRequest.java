/*
 * Reads the card's user info and passes the result to the response handle, turning any exception
 * into a logged RW_CARD_ERROR result. Cancellation is checked before the read and again after it,
 * so a request cancelled in between gets no message even though the card was read.
 */
package com.rennobex.smartcard.client.request;

import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardService;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

public class CardUserRequest extends SmartCardRequest {

    private final SmartResponseHandle smartResponseHandle;

    public CardUserRequest(SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
    }

    @Override
    public void run() {
        // 1. check request
        if (isCancelled()) return;

        // 2. read
        ServiceResult result = null;

        // Both branches assign result, so its null start value never reaches the handle.
        try {
            SmartCardService card = SmartCardServiceFactory.getSmartCardService();

            result = card.readUserInfo();

        } catch (Exception ex) {

            Log.e("", "error -- " + ex.getMessage());

            // check request
            if (isCancelled()) return;

            result = new ServiceResult(SmartCardConstants.RW_CARD_ERROR);
        }

        // 3.check request
        if (isCancelled()) return;

        //4.result response
        smartResponseHandle.sendSuccessMessage(result);
    }
}

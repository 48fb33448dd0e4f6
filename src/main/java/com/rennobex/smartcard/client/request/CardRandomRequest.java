/*
 * Fetches a challenge random from the card, choosing the service call by type, and reports the
 * result through the response handle. A thrown exception is logged and reported as an
 * RW_CARD_ERROR result instead.
 */
package com.rennobex.smartcard.client.request;

import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardService;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

public class CardRandomRequest extends SmartCardRequest {

    private final int type;
    private final SmartResponseHandle smartResponseHandle;

    public CardRandomRequest(int type, SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
        this.type = type;
    }

    @Override
    public void run() {
        // 1. check request
        if (isCancelled()) return;

        // 2. read
        ServiceResult result;

        try {
            SmartCardService card = SmartCardServiceFactory.getSmartCardService();

            // Only type 0 calls readChallengeNumberUser; every other value, negative ones
            // included, calls readChallengeNumber.
            result = type == 0 ? card.readChallengeNumberUser() : card.readChallengeNumber();

        } catch (Exception ex) {

            Log.e("", "error -- " + ex.getMessage());

            // check request
            if (isCancelled()) return;

            // Built only when the request is still live; a cancel seen after the failure returns
            // without any message.
            result = new ServiceResult(SmartCardConstants.RW_CARD_ERROR);
        }

        // 3.check request
        if (isCancelled()) return;

        //4.result response
        smartResponseHandle.sendSuccessMessage(result);
    }
}

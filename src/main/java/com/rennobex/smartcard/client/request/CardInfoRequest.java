/*
 * Reads the card's base info and, when its type byte passes the test below, replaces it with the
 * truck base info before replying. Any exception, including a missing, non-byte-array or too short
 * service object, becomes a logged RW_CARD_ERROR result that is delivered as a normal message.
 */
package com.rennobex.smartcard.client.request;

import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardService;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

public class CardInfoRequest extends SmartCardRequest {

    private final SmartResponseHandle smartResponseHandle;

    public CardInfoRequest(SmartResponseHandle smartResponseHandle) {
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

            result = card.readBaseInfo();
            byte[] cardinfo = (byte[]) result.getServiceObject();
            // Needs at least 10 bytes; a shorter array throws here and is caught below.
            byte cartType = cardinfo[9]; // card type byte of the base info

            // The byte is signed: 0x40, or 0x48 to 0x7F, reads the truck info and drops the base
            // result; 0x41, or any byte 0x80 and above, keeps the base info.
            if (cartType >= 0x48 || cartType == 0x40) {
                result = card.readTruckBaseInfo();   //卡车信息
            }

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

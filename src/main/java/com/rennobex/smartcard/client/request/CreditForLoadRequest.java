/*
 * Writes a credit load to the card using the given mac2 and a timestamp. The timestamp comes
 * either as one dateTime array or as separate date and time arrays, depending on the constructor
 * used. run picks the service overload by whether dateTime is set, then replies unless cancelled;
 * a cancel after the write drops its result, and no exception is caught.
 */
package com.rennobex.smartcard.client.request;

import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardService;
import com.rennobex.smartcard.service.SmartCardServiceFactory;

/**
 * 圈存写入
 */
public class CreditForLoadRequest extends SmartCardRequest {

    /**
     * Left unset by the date-and-time constructor, which is what sends run to the three-argument
     * call.
     */
    private byte[] dateTime;
    private final byte[] mac2;
    private byte[] date;
    private byte[] time;

    private final SmartResponseHandle smartResponseHandle;

    public CreditForLoadRequest(byte[] date, byte[] time, byte[] mac2,
                                SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;

        this.date = date;
        this.time = time;
        this.mac2 = mac2;
    }

    public CreditForLoadRequest(byte[] dateTime, byte[] mac2,
                                SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;

        this.dateTime = dateTime;
        this.mac2 = mac2;
    }

    @Override
    public void run() {
        if (isCancelled()) return;

        SmartCardService smartCardService = SmartCardServiceFactory.getSmartCardService();

        ServiceResult result;

        // A null dateTime given to the second constructor also lands on the else branch, with date
        // and time both null.
        if (dateTime != null)
            result = smartCardService.creditForLoad(dateTime, mac2);
        else
            result = smartCardService.creditForLoad(date, time, mac2);

        if (isCancelled()) return;

        smartResponseHandle.sendSuccessMessage(result);

    }
}

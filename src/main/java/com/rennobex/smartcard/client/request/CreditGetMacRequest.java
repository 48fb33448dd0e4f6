/*
 * Starts a credit load by calling initializeForLoad with a key byte, the amount as four bytes and
 * the postId as six bytes, then passes the result on unless cancelled. Missing inputs are filled
 * with zero bytes rather than rejected, and no exception is caught.
 */
package com.rennobex.smartcard.client.request;

import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardService;
import com.rennobex.smartcard.service.SmartCardServiceFactory;
import com.rennobex.smartcard.util.BitConverter;
import com.rennobex.smartcard.util.Hex;

/**
 * 圈存获取mac1
 */
public class CreditGetMacRequest extends SmartCardRequest {

    private final byte key;
    private final Integer balance;
    private final String postId;
    private final SmartResponseHandle smartResponseHandle;

    public CreditGetMacRequest(byte key, Integer balance,
                               String postId, SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;

        this.key = key;
        this.balance = balance;
        this.postId = postId;
    }

    @Override
    public void run() {
        if (isCancelled()) return;

        SmartCardService smartCardService = SmartCardServiceFactory.getSmartCardService();

        // A null amount becomes four zero bytes; otherwise BitConverter.fromInt sets the byte
        // layout.
        byte[] cost = balance != null ? BitConverter.fromInt(balance)
                : new byte[4];

        // A null or empty postId becomes six zero bytes; any other text goes to Hex.toByteArray,
        // and its length is not checked here.
        byte[] device = postId != null && !postId.isEmpty()?
                Hex.toByteArray(postId) : new byte[6];

        ServiceResult result = smartCardService.initializeForLoad(key, cost, device);

        if (isCancelled()) return;

        smartResponseHandle.sendSuccessMessage(result);
    }
}

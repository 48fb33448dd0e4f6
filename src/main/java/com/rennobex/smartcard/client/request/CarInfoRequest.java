/*
 * Reads vehicle base info through readCarBaseInfo, passing a transaction random that is either
 * given by the caller as text or generated here. The OBU type picks the first and last bytes of
 * that call, and the result goes to the response handle unless the request was cancelled. Any
 * exception from the service leaves run with no message sent.
 */
package com.rennobex.smartcard.client.request;

import android.text.TextUtils;

import com.rennobex.smartcard.client.SmartCardRequest;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.service.SmartCardService;
import com.rennobex.smartcard.service.SmartCardServiceFactory;
import com.rennobex.smartcard.util.FounctionResource;
import com.rennobex.smartcard.util.Hex;

public class CarInfoRequest extends SmartCardRequest {

    private final SmartResponseHandle smartResponseHandle;
    private final String randomOfTrans;
    private final byte obuType;

    /**
     * @param obuType
     * @param randomOfTrans 交易随机数，用于核实车辆信息
     * @param smartResponseHandle
     */
    public CarInfoRequest(byte obuType, String randomOfTrans, SmartResponseHandle smartResponseHandle) {
        this.smartResponseHandle = smartResponseHandle;
        this.obuType = obuType;
        this.randomOfTrans = randomOfTrans;
    }

    @Override
    public void run() {
        // 1. check request
        if (isCancelled()) return;

        // 2. read
        SmartCardService smartCardService = SmartCardServiceFactory.getSmartCardService();
        ServiceResult result;
        byte[] transRandom = null;
        // without a given random, an 8-byte random is generated
        if (TextUtils.isEmpty(randomOfTrans)) {
            transRandom = Hex.toByteArray(Hex.getHexByte(8));
        } else {
            transRandom = FounctionResource.toByteArray(randomOfTrans);
        }
        // obuType is a signed byte, so 64 gives 0x00 and 0x4f, 72 to 127 give 0x40 and 0x4f, and
        // 65 to 71 plus every negative value (0x80 upward) fall through to 0x00 and 0x3b.
        if (obuType == 64) {
            result = smartCardService.readCarBaseInfo((byte) 0x00, transRandom,
                    (byte) 0x4f);
        } else if (obuType >= 72) {
            result = smartCardService.readCarBaseInfo((byte) 0x40, transRandom,
                    (byte) 0x4f);
        } else {
            result = smartCardService.readCarBaseInfo((byte) 0x00, transRandom,
                    (byte) 0x3b);
        }
        // 3.check request
        if (isCancelled()) return;

        //4.result response
        smartResponseHandle.sendSuccessMessage(result);
    }
}

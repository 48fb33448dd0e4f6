package com.rennobex.smartcard.callback;

import com.rennobex.smartcard.service.ServiceResult;

/**
 * Result of one SuTongSmart operation, delivered on the main thread.
 */
public interface ResultCallback {

    void onResult(ServiceResult result);
}

// Plain stand-in for the TSSP ad SDK (com.dortavik.core.api), which no registry serves: no ad service
// is reached and no ad ever fills. Only the members this app calls, written from its callers.
package com.dortavik.core.api;

/** Why an ad was not loaded. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError " + errorCode + ": " + errorMessage;
    }
}

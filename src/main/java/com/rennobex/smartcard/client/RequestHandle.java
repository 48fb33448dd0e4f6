/*
 * Wraps a submitted SmartCardRequest so the client can query or cancel it, and lets the holder
 * list be pruned. A handle whose request is null counts as both finished and cancelled.
 */
package com.rennobex.smartcard.client;

public class RequestHandle {
    private SmartCardRequest request;

    public RequestHandle(SmartCardRequest request) {
        this.request = request;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        SmartCardRequest smartCardRequest = this.request;
        if (smartCardRequest != null) {
            smartCardRequest.cancel(mayInterruptIfRunning);
            return false;
        }
        return false;
    }

    public boolean isFinished() {
        SmartCardRequest smartCardRequest = this.request;
        return smartCardRequest == null || smartCardRequest.isDone();
    }

    public boolean isCancelled() {
        SmartCardRequest smartCardRequest = this.request;
        return smartCardRequest == null || smartCardRequest.isCancelled();
    }

    /**
     * Once this returns true it clears the reference, so every later call takes the null path and
     * keeps returning true.
     */
    public boolean shouldBeGarbageCollected() {
        boolean result = isCancelled() || isFinished();
        if (result) {
            this.request = null;
        }
        return result;
    }
}

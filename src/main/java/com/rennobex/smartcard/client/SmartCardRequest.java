/*
 * Base class for queued card operations: a Runnable carrying cancellation and finish flags that
 * RequestHandle reads to decide when a handle can be dropped. isDone is true once isFinished is
 * set or the request is cancelled.
 */
package com.rennobex.smartcard.client;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SmartCardRequest implements Runnable {
    protected boolean cancelIsNotified;
    protected boolean isFinished;
    protected final AtomicBoolean isCancelled = new AtomicBoolean();

    /**
     * Stores the argument as the cancel flag, so cancel(true) marks the request cancelled and
     * cancel(false) stores false.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        this.isCancelled.set(mayInterruptIfRunning);
        return false;
    }

    public boolean isDone() {
        return isCancelled() || this.isFinished;
    }

    /**
     * Returns the flag as stored. The first call that sees it true sets cancelIsNotified, so later
     * calls skip the synchronized block.
     */
    public boolean isCancelled() {
        boolean isCancelled = this.isCancelled.get();
        if (isCancelled && !this.cancelIsNotified) {
            this.cancelIsNotified = true;
            synchronized (this) {
                boolean done = this.isFinished;
                if (!done) {
                    this.isCancelled.get();
                }
            }
        }
        return isCancelled;
    }
}

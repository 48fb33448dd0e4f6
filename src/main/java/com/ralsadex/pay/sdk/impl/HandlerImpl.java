/*
 * Callback contract for objects that process Android Message instances.
 */
package com.ralsadex.pay.sdk.impl;

import android.os.Message;

public interface HandlerImpl {
	public void handleMessage(Message msg);
}

/*
 * Passes each non-null Baidu location fix to the CallBack set through setCallBack, and drops null
 * fixes.
 */
package com.ralsadex.pay.sdk.ui.bdlocation;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class SumpayLocationListener implements BDLocationListener {
	private CallBack callBack;

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		// setCallBack must run before the first non-null fix arrives, since callBack is used
		// without a check.
		if (location != null) {
			callBack.setLocation(location);
		}
	}

	public interface CallBack {
		public void setLocation(BDLocation location);
	}

}

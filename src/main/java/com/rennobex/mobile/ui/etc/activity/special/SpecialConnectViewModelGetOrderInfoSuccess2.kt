/*
 * Declares a private, lazily created single-shot event pairing a flag with an H5BleCheckSpecResp.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.dataclass.special.H5BleCheckSpecResp

private val SpecialConnectViewModel.getOrderInfoSuccess by lazy { SingleLiveEvent<Pair<Boolean, H5BleCheckSpecResp>>() }

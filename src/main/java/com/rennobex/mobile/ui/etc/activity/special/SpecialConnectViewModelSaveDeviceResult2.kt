/*
 * Declares a private, lazily created single-shot event carrying a Triple of strings.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent

private val SpecialConnectViewModel.saveDeviceResult by lazy { SingleLiveEvent<Triple<String, String, String>>() }

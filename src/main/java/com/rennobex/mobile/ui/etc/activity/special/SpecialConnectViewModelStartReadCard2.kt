/*
 * Declares a private, lazily created single-shot Boolean event on SpecialConnectViewModel.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent

private val SpecialConnectViewModel.startReadCard by lazy { SingleLiveEvent<Boolean>() }

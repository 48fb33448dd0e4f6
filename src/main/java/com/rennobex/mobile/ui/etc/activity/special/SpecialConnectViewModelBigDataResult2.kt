/*
 * Declares a private, lazily created single-shot string event on SpecialConnectViewModel.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent

private val SpecialConnectViewModel.bigDataResult by lazy { SingleLiveEvent<String>() }

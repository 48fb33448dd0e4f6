/*
 * Declares a private, lazily created single-shot event carrying SuTongCardInfo from a card read.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo

private val SpecialConnectViewModel.readCardData by lazy { SingleLiveEvent<SuTongCardInfo>() }

/*
 * Declares a private, lazily created single-shot event carrying OBU base info together with card
 * info.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo

private val SpecialConnectViewModel.obuAndCard by lazy { SingleLiveEvent<Pair<OBUBaseInfo, SuTongCardInfo>>() }

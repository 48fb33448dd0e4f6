package com.rennobex.mobile.ui.etc.activity.special

import android.app.Application
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.dataclass.special.SpecialOrderInfo

/**
 * Confirm step of a special order started from the special connect screen. The order arrives as a
 * SpecialOrderInfo; the write and activation chain is the one of the special activating screen.
 */
class SpecialMessageConfirmViewModel(app: Application) : SpecialActivatingViewModel(app) {

    fun startSpecialActive(orderInfo: SpecialOrderInfo, obuInfo: OBUBaseInfo, cardInfo: SuTongCardInfo) {
        startSpecialActive(
            BleActivateData(orderInfo.carColor, orderInfo.carNumber, orderInfo.orderNo, orderInfo.orderType.toInt()),
            obuInfo,
            cardInfo
        )
    }
}

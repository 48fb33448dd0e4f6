/*
 * Sends the web page to the native OBU connection screen that matches the order type it passes.
 * Two named change types open TerminalConnectActivity with an OrderType. Any other value is read
 * as a numeric code and mapped to a SpecialConnectActivity request number.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.etc.activity.special.SpecialConnectActivity
import com.rennobex.mobile.ui.etc.activity.terminal.connect.TerminalConnectActivity
import com.rennobex.mobile.utils.FinderUtil

/**
 * 开始连接OBU的动作
 */
internal class OBUConnectAction(
    val orderType: String,
    val webJsInterface: WebJsInterface
) {
    fun run() {
        // The page source is set before any branch runs, so it is recorded even when no screen
        // opens.
        FinderUtil.getInstance().setPageAource("owner-etc", "服务中心-ETC")
        when {
            // "BLUETOOTH_VEHICLE_CHANGE" is matched by its literal string and is handled the same
            // way as a plate change.
            orderType == "BLUETOOTH_VEHICLE_CHANGE" || orderType == OrderType.PLATE_INFO_CHANGE.toString() -> {
                //更换蓝牙-更换车牌
                TerminalConnectActivity.newInstance(
                    webJsInterface.activity,
                    OrderType.PLATE_INFO_CHANGE
                )
            }

            orderType == OrderType.VOLVO_TWORELEASE.toString() -> {
                //沃尔沃-二次释放
                TerminalConnectActivity.newInstance(
                    webJsInterface.activity,
                    OrderType.VOLVO_TWORELEASE
                )
            }

            else -> {
                // Named types are tested first, so only the remaining values are parsed. A
                // non-numeric value here makes toInt throw. A numeric code that matches no branch
                // opens nothing.
                when (orderType.toInt()) {
                    OrderType.CHANGE_VEHICLE.code,
                    OrderType.AUDIT_CHANGE_VEHICLE.code -> {
                        SpecialConnectActivity.startTargetActivity(
                            webJsInterface.activity,
                            1002
                        )
                    }

                    OrderType.CHANG_CARD_523.code,
                    OrderType.CHANGE_CARD.code -> {
                        //换卡
                        SpecialConnectActivity.startTargetActivity(
                            webJsInterface.activity,
                            1001
                        )
                    }

                    OrderType.OBU_REACTIVE.code -> {
                        //OBU重新激活
                        SpecialConnectActivity.startTargetActivity(
                            webJsInterface.activity,
                            1003
                        )
                    }
                }
            }
        }
    }
}

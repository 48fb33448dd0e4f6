/*
 * Opens a native connection screen for an order the page hands over. Named order types are parsed
 * as TerminalData and passed to TerminalConnectActivity. Every other type is parsed as
 * SpecialOrderInfo, stamped with the order type, and sent to SpecialConnectActivity with a request
 * number chosen from the numeric code. Only the batch-issue branch sets the Bluetooth business
 * type first.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.resposne.TerminalData
import com.rennobex.mobile.dataclass.special.SpecialOrderInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.etc.activity.special.SpecialConnectActivity
import com.rennobex.mobile.ui.etc.activity.terminal.connect.TerminalConnectActivity
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.smartcard.BluetoothBizConstantsHelper

internal class SpecialH5ToAppActiveAction(
    private val orderType: String,
    private val json: String,
    private val webJsInterface: WebJsInterface
) {
    fun run() {
        when {
            orderType == OrderType.BATCH_APPLY_CARD.toString() -> {
                //批量发行
                val terminalData =
                    GsonUtils.changeGsonToBean(json, TerminalData::class.java) as TerminalData

                // The business type is set before the screen starts. The other TerminalData
                // branches do not touch it.
                BluetoothBizConstantsHelper.getInstance().setBizType("1", "2")
                TerminalConnectActivity.newInstance(webJsInterface.activity, terminalData)
            }

            // This branch and the three after it run the same parse, log and start steps. They
            // differ only in the order types they match.
            orderType == OrderType.PLATE_INFO_CHANGE.toString() -> {
                //更换车牌信息

                val data = GsonUtils.changeGsonToBean(json, TerminalData::class.java) as TerminalData

                LogUtils.json(data)
                TerminalConnectActivity.newInstance(webJsInterface.activity, data)
            }

            orderType == OrderType.CHINAMOBILE_TWORELEASE.toString() || orderType == OrderType.VOLVO_TWORELEASE.toString() -> {
                //二次释放--中移/沃尔沃
                val data = GsonUtils.changeGsonToBean(json, TerminalData::class.java) as TerminalData

                LogUtils.json(data)

                TerminalConnectActivity.newInstance(webJsInterface.activity, data)
            }

            orderType == OrderType.CHINAMOBILE_LABELREPLACE.toString() || orderType == OrderType.VOLVO_LABELREPLACE.toString() -> {
                //更换标签
                val data = GsonUtils.changeGsonToBean(json, TerminalData::class.java) as TerminalData

                LogUtils.json(data)

                TerminalConnectActivity.newInstance(webJsInterface.activity, data)
            }

            orderType == OrderType.VOLVO_CHANGE_ETC_CARD.toString() -> {
                //沃尔沃卡更改
                val data = GsonUtils.changeGsonToBean(json, TerminalData::class.java) as TerminalData

                LogUtils.json(data)

                TerminalConnectActivity.newInstance(webJsInterface.activity, data)
            }

            else -> {
                // Any orderType in the JSON is overwritten with the string this action received,
                // so the screen sees the same type that picks the request number.
                val bean = GsonUtils.changeGsonToBean(json, SpecialOrderInfo::class.java).apply {
                    this.orderType = this@SpecialH5ToAppActiveAction.orderType
                }

                // The request number comes from the numeric code, for example a CHANGE_OBU code
                // gives 2004. A code that matches no branch gives -1, and a non-numeric type makes
                // toInt throw before the screen starts.
                SpecialConnectActivity.startTargetActivity(
                    webJsInterface.activity,
                    when (orderType.toInt()) {
                        OrderType.CHANG_CARD_523.code, OrderType.CHANGE_CARD.code ->
                            2001

                        OrderType.CHANGE_OBU.code -> 2004

                        OrderType.OBU_REACTIVE.code -> 2003

                        OrderType.CHANGE_VEHICLE.code, OrderType.AUDIT_CHANGE_VEHICLE.code ->
                            2002

                        OrderType.CHANG_CARD_AND_OBU.code -> 2005

                        else -> -1
                    },
                    bean
                )
            }
        }
    }
}

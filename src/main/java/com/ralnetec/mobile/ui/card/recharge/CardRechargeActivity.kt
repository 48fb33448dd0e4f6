/*
 * Reads the card before a recharge and routes to the next screen based on the result. A read
 * starts through readCard, either directly or when a card status change reports 0, and the query
 * is handed to SmartCardHelper with a main-looper Handler. The reply code picks the path: 102
 * opens CardRechargePayActivity, 103 shows a blocking dialog and then opens
 * CardRechargeLoadActivity, and 104 and 101 show toasts. The read button's clickable flag serves
 * as the in-progress guard: readCard clears it and every reply restores it.
 */
package com.ralnetec.mobile.ui.card.recharge

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import com.rennobex.mobile.R
import com.rennobex.mobile.ui.bluetooth.activity.base.mult.BaseMultConnectActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.smartcard.client.SmartCardConstants
import com.ralnetec.mobile.ui.card.recharge.load.CardRechargeLoadActivity
import com.ralnetec.mobile.ui.card.recharge.pay.CardRechargePayActivity
import com.ralnetec.mobile.utils.SmartCardHelper

class CardRechargeActivity : BaseMultConnectActivity() {

    /**
     * Created on first use, so the inherited smartManager is only read when a card is first
     * queried.
     */
    private val smartCardHelper by lazy {
        SmartCardHelper(this, smartManager)
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Every reply, whatever its code, first hides the loading view and re-enables the
            // button so a new read can start; readCard depends on this to release its guard.
            dissLoadingView()
            binding.btnReadCard.isClickable = true
            binding.readCardStatus.setText(R.string.bluetooth_read_card_mode_icon)
            when (msg.what) {
                102 -> {
                    val bundle = msg.obj as Bundle
                    rechargeFaceLoad(bundle)
                }

                // The query Bundle is passed on unchanged under the key "bundle".
                // CardRechargeLoadActivity reads cardNumber, maxRecharge, cardBalance and
                // payBalance from it.
                103 -> {
                    val bundle = msg.obj as Bundle
                    DialogUtils.showNoCancelDialog(
                        this@CardRechargeActivity,
                        "提示",
                        "有可圈存金额，请先进行圈存！",
                        "确定",
                    ) { dialog, _ ->
                        dialog?.dismiss()
                        val intent = Intent(
                            mContext,
                            CardRechargeLoadActivity::class.java
                        )
                        intent.putExtra("bundle", bundle)
                        startActivity(intent)
                    }.show()
                }

                104 -> {
                    val bundle = msg.obj as Bundle
                    HToast.show(bundle.getString("msg"))
                }

                // Unlike codes 102 to 104, this code's obj is shown through toString instead of
                // being cast to a Bundle.
                101 -> {
                    HToast.showLong(msg.obj.toString())
                }

                else -> {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //首次进入显示操作说明
        if (SharedPreUtils.getBoolean("isFirstCardRecharge", true)) {
            SharedPreUtils.putBoolean("isFirstCardRecharge", false)
            helpDialog.show()
        }
        initView()
    }

    override fun initView() {
        super.initView()
        binding.rpvBaseConnect.visibility = View.VISIBLE
        sdkEventType = "sdk_recharge_transference"
    }

    override fun onCardStatusChange(
        terminal: SmartCardConstants.TerminalModel,
        reader: SmartCardConstants.ReaderModel?,
        status: Int,
        intent: Intent
    ) {
        // Only status 0 starts a read; any other status is ignored.
        if (status == 0) {
            readCard()
        }
    }

    override fun readCard() {
        // Acts as a re-entrancy guard: a second call while a query is pending is dropped until the
        // Handler makes the button clickable again.
        if (binding.btnReadCard.isClickable) {
            binding.btnReadCard.isClickable = false
            showLoadingView(getString(R.string.loading_wait), false)
            binding.readCardStatus.setText(R.string.recharge_read_carding)
            smartCardHelper.queryBeforeRecharge(handler)
        }
    }

    /**
     * 跳转到充值支付页面
     */
    private fun rechargeFaceLoad(bundle: Bundle) {
        val intent = Intent(this, CardRechargePayActivity::class.java)
        LogUtils.e("cardNumber:" + bundle.getString("cardNumber"))
        intent.putExtra("bundle", bundle)
        //设备类型为 01 时，附带充值类型、设备号和渠道类型
        if ("01" == smartManager.getBluetoothDeviceType()) {
            bundle.putString("rechargeType", "2")
            bundle.putString(
                "deviceID", smartManager.
                    getDeviceId()
            )
            bundle.putString(
                "channelType", smartManager.getChannelType()
            )
        }
        startActivity(intent)
    }

    override fun getActionBarTitle(): String {
        return "充值圈存"
    }
}

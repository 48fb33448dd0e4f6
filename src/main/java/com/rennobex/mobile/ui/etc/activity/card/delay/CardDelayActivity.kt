/*
 * Runs the card-extension screen on top of the shared connect activity: onCreate sets the event
 * tag and passes smartManager to CardDelayViewModel, readCard starts delayCard, and initObserve
 * turns the view model's loading, toast and result events into UI, ending in a dialog that cannot
 * be cancelled; an ACS Bluetooth reader is disconnected when the screen is destroyed.
 */
package com.rennobex.mobile.ui.etc.activity.card.delay

import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.ui.bluetooth.activity.base.mult.BaseMultConnectActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast

class CardDelayActivity : BaseMultConnectActivity() {

    override fun getActionBarTitle(): String = "卡延期"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sdkEventType = "sdk_card_delay"
        // The view model needs this activity's smartManager before readCard can reach delayCard.
        delayVm.initialize(smartManager)
    }

    /**
     * viewModels is lazy, so the view model is created on its first access in onCreate, even
     * though it is declared below.
     */
    private val delayVm: CardDelayViewModel by viewModels<CardDelayViewModel>()

    override fun readCard() {
        delayVm.delayCard()
    }

    override fun initObserve() {
        delayVm.apply {
            // The pair is (message, flag), for example ("正在读卡，请稍候！", false), passed in that order
            // to showLoadingView.
            showLoading.observe(this@CardDelayActivity) { info ->
                info?.let { showLoadingView(it.first, it.second) }
            }
            hideLoading.observe(this@CardDelayActivity) { dissLoadingView() }
            // HToast.show takes the pair's second value first, then the first.
            showToast.observe(this@CardDelayActivity) { info ->
                HToast.show(info.second, info.first)
            }
            delayCardResult.observe(this@CardDelayActivity) { info ->
                info?.let {
                    // Only the message is shown; the success flag is not used here, and the button
                    // just dismisses the dialog.
                    DialogUtils.showNoCancelDialog(
                        this@CardDelayActivity,
                        "温馨提示",
                        it.second,
                        "确认"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
                }
            }
        }
    }

    override fun onDestroy() {
        // Only an ACS Bluetooth reader is disconnected, and this happens before super.onDestroy.
        if (smartManager.isBluetoothAcsReader) {
            smartManager.disconnectDevice()
        }
        super.onDestroy()
    }
}

/*
 * Turns the order and bundle passed in by the result screen into one pair of card balance and paid
 * amount, and publishes it through a SingleLiveEvent for the activity to render. A recharge order
 * supplies the card number, decoded with DESUtils, and the fee; without one, the bundle supplies
 * the card number and the paid amount. In both cases the card balance comes from the bundle.
 */
package com.ralnetec.mobile.ui.card.recharge.result

import android.app.Application
import android.os.Bundle
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.jni.NativeUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.entity.RechargeOrderInfo

class PaymentResultViewModel(app: Application) : BaseViewModel(app) {
    private var orderInfo: OrderInfo? = null
    val isShowChangerMoney: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    val showPayResultOther: SingleLiveEvent<Pair<Long?, Double>> by lazy { SingleLiveEvent<Pair<Long?, Double>>() }
    private var activeType = ""

    private var amount = ""
    fun initialize(orderInfo: OrderInfo?, bundle: Bundle?) {
        this.orderInfo = orderInfo
        isShowChangerMoney.postValue(true)

        if (orderInfo is RechargeOrderInfo) {
            val cardNo = orderInfo.rechargeInfo.cardNo
            val price = orderInfo.rechargeInfo.rechargeFee
            val cardNumber = DESUtils.decodeV4(NativeUtils.getSecretKey(), cardNo)
            // The balance is null, not 0, when the key is absent, so the activity can tell an
            // unknown balance from an empty card.
            val cardBalance = if (bundle?.containsKey("cardBalance") == true){
                bundle.getLong("cardBalance", 0)
            }else{
                null
            }
            LogUtils.i("RechargeResult","bundle=${bundle?.toString()}")
            loadAccountBalance(cardNumber, cardBalance, price)
        } else if (bundle != null) {
            // getLong yields 0 when the key is missing, and the Long is widened to Double to match
            // the fee used in the order branch.
            val payBalance = bundle.getLong("payBalance")
            val cardBalance = if (bundle?.containsKey("cardBalance") == true){
                bundle.getLong("cardBalance", 0)
            }else{
                null
            }
            val cardNumber = bundle.getString("cardNumber")
            LogUtils.i("RechargeResult","bundle=${bundle}")
            loadAccountBalance(cardNumber, cardBalance, payBalance.toDouble())
        }
    }

    private fun loadAccountBalance(cardNumber: String?, cardBalance: Long?, payBalance: Double) {
        // A pair is posted only when the card number is null or lacks the 1101 prefix; other card
        // numbers produce no balance event.
        if (cardNumber == null || cardNumber.startsWith("1101")==false ){
            //卡号为空或者不以1101开头时 直接发出结果
            showPayResultOther(cardBalance,payBalance)
            showPayResultOther.postValue(Pair(cardBalance, payBalance))

        }


    }

    private fun showPayResultOther(cardBalance: Long?, payBalance: Double) {}
}

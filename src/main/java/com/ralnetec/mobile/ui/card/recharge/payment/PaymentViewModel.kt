/*
 * Runs the payment step for an order: it loads the payment methods, quotes the WeChat amount,
 * creates the payment on the server and then either launches WeChat Pay or reports success
 * directly. The WeChat result comes back through weChatResultShow, which posts to showPayResult.
 * After that, onPaymentSuccess either opens the result page or, for a deposit card that was not
 * topped up by card, starts an automatic card load through the main-thread handler. State shared
 * across these calls includes orderInfo, payWay, city, wechatPayRate and smartCardHelper, so
 * initialize, getPaymentType and onSelectPayWay have to run before onClickPayment.
 */
package com.ralnetec.mobile.ui.card.recharge.payment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.PayWechatInfo
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.entity.PayWay
import com.ralnetec.mobile.entity.PaymentType
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjListCallBack
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.mode.PayMode
import com.ralnetec.mobile.ui.card.recharge.load.CardRechargeLoadActivity
import com.ralnetec.mobile.ui.card.recharge.result.PaymentResultActivity
import com.ralnetec.mobile.utils.CommonUtils
import com.ralnetec.mobile.utils.SmartCardHelper
import java.io.Serializable
import java.math.BigDecimal

class PaymentViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * The handler's message code that starts the automatic load; it is chosen so it does not
         * clash with the 104 and 105 result codes.
         */
        private const val AUTO_LOAD = 1111
    }

    val showRequestDialog: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Carries the loaded method list together with the city code that was used to request it.
     */
    val payTypeCallBack by lazy { SingleLiveEvent<Pair<List<PaymentType>?, String>>() }
    /**
     * Carries a dialog title and the formatted amount for the selected method.
     */
    val showPaymentInfo by lazy { SingleLiveEvent<Pair<String?, String?>>() }
    /**
     * Carries the Intent of the next screen for the view to start.
     */
    val switchPage by lazy { SingleLiveEvent<Intent?>() }

    /**
     * 支付结果显示。
     */
    val showPayResult by lazy { SingleLiveEvent<Pair<Boolean, String>>() }

    /**
     * Set in payStart or in the no-payment branch of onClickPayment. The AUTO_LOAD branch needs it
     * later, and if it is still null the automatic load silently does nothing.
     */
    private var smartCardHelper: SmartCardHelper? = null

    /**
     * 只有智能卡充值才有可能使用自动圈充。
     */
    private var cardNumber: String? = null

    /**
     * 只有智能卡充值才有可能使用自动圈充。
     */
    private var recharge = 0.0

    private var payWay: PayWay? = null

    private var orderInfo: OrderInfo? = null
    /**
     * The multiplier applied to the order total for WeChat Pay. It is 1 when the server returns no
     * methods; otherwise it comes from the WECHAT entry's paramValue.
     */
    private var wechatPayRate: BigDecimal? = null

    private var city: String = ""
    /**
     * Keeps its previous contents when the request fails, so onError re-posts the last list that
     * was loaded (empty at first).
     */
    private var responseList: ArrayList<PaymentType> = ArrayList()

    /**
     * Must be given a non-null order, because onClickPayment, showPayResult and the handler all
     * dereference orderInfo with !!.
     */
    fun initialize(orderInfo: OrderInfo?) {
        this.orderInfo = orderInfo
    }

    fun getPaymentType() {
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        // The same city code is sent later as city_type in onClickPayment, so this method must run
        // first or an empty string is sent.
        city = "2"


        TjSingleRetrofit.retrofitTjService.paymentType(city).enqueue(
            object :
                SingleTjListCallBack<PaymentType>() {
                override fun onSuccess(data: ArrayList<PaymentType>) {
                    hideLoading.postValue(true)

                    responseList = data
                    // With no methods returned, a request dialog is shown and the rate falls back
                    // to 1, so the WeChat quote equals the order total.
                    if (responseList.isEmpty()) {
                        showRequestDialog.postValue(true)
                        wechatPayRate = BigDecimal("1")
                    } else {
                        for (i in responseList.indices) {
                            val paymentType: PaymentType = responseList[i]
                            // If several entries are named WECHAT, the last one wins.
                            if (paymentType.nameKey == "WECHAT") {
                                wechatPayRate = BigDecimal(paymentType.paramValue)
                            }
                        }
                    }
                    payTypeCallBack.postValue(Pair(responseList, city))
                }

                override fun onError(code: Int, msg: String) {
                    // On failure the view still gets a payTypeCallBack, so it can refresh with
                    // whatever list it had before.
                    hideLoading.postValue(true)
                    showRequestDialog.postValue(true)
                    payTypeCallBack.postValue(Pair(responseList, city))
                }

            }
        )
    }

    /**
     * Stores the chosen method for onClickPayment and posts its title and price. For example, a
     * totalMoney of 200 with a paramValue of "0.98" gives 196, which is then passed to
     * getFormatMoney.
     */
    fun onSelectPayWay(payWay: PayWay) {
        this.payWay = payWay
        val money = StringBuilder()
        var title: String? = null
        when (payWay) {
            PayWay.WECHAT -> {
                title = "选择微信支付"
                money.append(
                    CommonUtils.getFormatMoney(
                        BigDecimal(orderInfo?.totalMoney ?: 0)
                            .multiply(wechatPayRate)
                    )
                )
            }
        }
        showPaymentInfo.postValue(Pair(title, money.toString()))
    }

    fun onClickPayment(activity: Activity, couponCode: String, recommendCode: String?) {
        // The server payment cannot be created until a method has been chosen with onSelectPayWay.
        if (payWay == null) {
            showToast.postValue(Pair(1, "请选择支付方式！"))
            return
        }
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))

        val map = HashMap<String, String>()
        map["couponCode"] = couponCode
        map["recommendCode"] = recommendCode ?: ""
        map["city_type"] = city

        // payWay.toString() gives the enum constant name, so WECHAT is sent as the payment
        // channel.
        TjSingleRetrofit.retrofitTjService
            .paymentCreate(payWay.toString(), orderInfo!!.orderNo, map).enqueue(object :
                SingleTjObjCallBack<HashMap<String, Any>>() {
                override fun onSuccess(data: HashMap<String, Any>) {
                    hideLoading.postValue(true)
                    val isNeedPay: String = data["isNeedPay"].toString()
                    // Only the exact text "true" leads to a third-party payment. Any other value
                    // means the server has already settled the order, for example when a coupon
                    // covers the full amount.
                    if (isNeedPay.isNotEmpty() && isNeedPay == "true") {
                        // 如果接口返回参数提示信息里存在，则表示需要去支付对接的第三方支付。
                        payStart(activity, payWay!!, data)
                    } else {
                        // 如果接口返回参数提示信息里不存在，则表示已经支付完成了！
                        val payName: String = if (payWay === PayWay.WECHAT) "微信支付" else ""
                        // Created here as well as in payStart, because a later onPaymentSuccess
                        // may take the AUTO_LOAD path, which needs it.
                        smartCardHelper = SmartCardHelper(activity, smartManager!!)
                        showPayResult(payName, true, "支付成功！")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1, msg))
                }
            })
    }

    /**
     * Builds the smart-card helper before anything else, so it exists when the payment result
     * comes back.
     */
    private fun payStart(activity: Activity, payType: PayWay, response: HashMap<*, *>) {
        smartCardHelper = SmartCardHelper(activity, smartManager!!)
        if (payType === PayWay.WECHAT) {
            when {
                // If the response has no wechatPayParam, no WeChat request is made and a failure
                // result about the order amount is posted instead.
                response["wechatPayParam"]!=null -> {
                    // 微信支付
                    // 这里在json字符串中又有一个json字符串
                    val payInfo = Gson().fromJson<PayWechatInfo>(
                        response["wechatPayParam"].toString(),
                        PayWechatInfo::class.java
                    )
                    payToWechat(mApp, payInfo)
                }
                else -> showPayResult(
                    "微信支付", false,
                    "订单异常，请确认支付金额与首次提交时是否一致，或尝试重新下单"
                )
            }
        }
    }

    private fun payToWechat(context: Context, payInfo: PayWechatInfo) {
        // The appid comes from the server's pay parameters, so registration uses the same id that
        // the PayReq will carry.
        val api: IWXAPI = WXAPIFactory.createWXAPI(mApp, payInfo.appid, false)
        api.registerApp(payInfo.appid)
        // ①、判断微信客户端是否安装
        val isWXAppInstalled: Boolean = api.isWXAppInstalled
        // ②、判断微信客户端支持的api级别
        val isWXPaySupported: Boolean = api.wxAppSupportAPI >= 570425345
        // 判断微信是否安装
        if (isWXAppInstalled) {
            // 判断当前微信的版本是否支持微信支付
            if (isWXPaySupported) {
                val req = PayReq()
                req.appId = payInfo.appid
                req.partnerId = payInfo.partnerid
                req.prepayId = payInfo.prepayid
                req.packageValue = payInfo.packageX
                req.nonceStr = payInfo.noncestr
                req.timeStamp = payInfo.timestamp
                req.sign = payInfo.paysign
                // Sending the request only hands control to the WeChat client; the outcome arrives
                // later through weChatResultShow.
                api.sendReq(req)
                // 本地记录微信的AppId，以便用于接收微信支付的结果
                SharedPreUtils.putString("wxPayAppId", payInfo.appid)
            } else {
                // When WeChat is missing or too old, only a toast is shown and showPayResult is
                // never posted.
                Toast.makeText(
                    context,
                    "该微信版本不支持微信支付，请先对微信进行升级再进行付款操作！",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(context, "未安装微信，请先安装微信再进行付款操作！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On success it notifies PayMode with the order number before posting the outcome, so the
     * notification is sent before the view reacts to the result.
     */
    private fun showPayResult(payName: String, isSuccess: Boolean, message: String) {
        val map = HashMap<String?, String?>()
        val result: String = if (isSuccess) "成功" else "失败"
        map["支付方式"] = payName
        map["支付结果"] = result
        map["订单类型"] = orderInfo!!.orderType.name

        map["订单类型结果"] = orderInfo!!.orderType.name + "_" + result
        map["支付方式结果"] = payName + "_" + result
        if (isSuccess) {
            PayMode.paySuccessNotify(orderInfo!!.orderNo)
        }
        showPayResult.postValue(Pair(isSuccess, message))
    }

    /**
     * 进入付款结果页面之前。
     */
    fun onPaymentSuccess() {
        // Assumes the order is a RechargeOrderInfo; the card number and fee are saved here for the
        // handler's later branches.
        val info = orderInfo as RechargeOrderInfo
        recharge = info.rechargeInfo.rechargeFee
        cardNumber = info.rechargeInfo.cardNo
        // 如果需要自动圈充并且不是通过卡片充值，就进行这样特殊的处理
        if (FormatUtils.isDepositCard(cardNumber) && !info.rechargeInfo.byCard) {
            showLoading.postValue(Pair("正在圈存，请不要拿走卡片！", false))
            // Waits 2000 ms on the main looper before querying the card, while a loading message
            // asks the user to keep the card in place.
            handler.sendEmptyMessageDelayed(AUTO_LOAD, 2000)
        } else {
            switchPage.postValue(
                PaymentResultActivity.getLaunchIntent(
                    mApp,
                    orderInfo
                )
            )
        }
    }

    /**
     * Bound to the main looper, so every branch runs on the UI thread. It is passed into
     * queryAfterRecharge, and this is where the 104 and 105 messages are handled.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Expects msg.obj to be a Bundle, which is forwarded to the result page along with
                // the order.
                105 -> {
                    // 圈存成功
                    hideLoading.postValue(true)
                    switchPage.postValue(
                        PaymentResultActivity.getLaunchIntent(
                            mApp,
                            orderInfo,
                            msg.obj as Bundle
                        )
                    )
                }
                // Adds the card number, limit and balance to the incoming Bundle, then sends the
                // user to the manual load screen once the dialog is confirmed.
                104 -> {
                    // 自动圈存失败
                    hideLoading.postValue(true)
                    val bundle: Bundle = msg.obj as Bundle
                    bundle.putString("cardNumber", cardNumber)
                    bundle.putLong(
                        "maxRecharge",
                        (orderInfo as RechargeOrderInfo).rechargeInfo.maxRecharge
                    )
                    bundle.putLong(
                        "cardBalance",
                        (orderInfo as RechargeOrderInfo).rechargeInfo.cardBalance
                    )
                    // Bundle.getLong returns 0 for a missing key, so an absent payBalance is
                    // replaced by the recharge fee; for example, a fee of 50.0 becomes 50.
                    if (bundle.getLong("payBalance") == 0L) {
                        bundle.putLong("payBalance", recharge.toLong())
                    }
                    // Uses the activity currently in front, because the view model holds no
                    // activity of its own.
                    DialogUtils.showNoCancelDialog(
                        (AppManager.getInstance().currentActivity() as Context),
                        "提示", "自动圈存失败，请手动圈存！", "确定"
                    ) { dialog, _ ->
                        dialog.dismiss()
                        val toLoad =
                            Intent(mApp, CardRechargeLoadActivity::class.java).apply {
                                putExtra("bundle", bundle)
                                putExtra("orderInfo", orderInfo as Serializable?)
                            }
                        switchPage.postValue(toLoad)
                    }.show()
                }
                AUTO_LOAD -> smartCardHelper?.queryAfterRecharge(
                    this,
                    cardNumber!!,
                    orderInfo
                )
            }
        }
    }

    /**
     * ERR_OK is the only code reported as success. Every other code, including ones not listed
     * here, posts a failure with its own message.
     */
    fun weChatResultShow(errCode: Int) {
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 支付请求成功
                // 显示"支付成功"
                showPayResult("微信支付", true, "支付成功！")
            }
            BaseResp.ErrCode.ERR_COMM -> {
                // 支付请求失败
                // 显示"支付失败"
                showPayResult("微信支付", false, "支付失败，请稍后重试！")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消支付
                // 显示"用户取消了支付"
                showPayResult("微信支付", false, "用户取消了支付！")
            }
            else -> {
                // 其他原因导致的支付失败
                showPayResult("微信支付", false, "支付失败！")
            }
        }
    }


}

/*
 * Fetches one order's details for the detail screen. getOrderDetail shows the loading indicator,
 * encrypts the order number and sends the request. The callback then hides the loading indicator
 * and either posts a toast message or posts the result to orderLive.
 */
package com.ralnetec.mobile.ui.order.detail

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.utils.encry.DESUtils
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import java.net.URLEncoder

class OrderPayDetailViewModel(app: Application) : BaseViewModel(app) {
    val orderLive by lazy { SingleLiveEvent<RechargeOrderInfo>() }
    fun getOrderDetail(orderNo: String?) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false) //显示loading
        //编码
        var encoded = DESUtils.encodeV4("YOUR_DES_SECRET_KEY", orderNo)
        // URLEncoder turns "+" into "%2B". Only plus signs in the ciphertext are escaped this way;
        // every other character is sent as it is.
        val codedStr = URLEncoder.encode("+")
        encoded = encoded.replace("+", codedStr)
        TjSingleRetrofit.retrofitTjService
            .getOrderDetail(encoded)
            .enqueue(object : SingleTjObjCallBack<RechargeOrderInfo>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                // The message text comes straight from the server callback.
                showToast.postValue(1 to msg)
            }

            override fun onSuccess(data: RechargeOrderInfo) {
                //获取订单详情数据
                hideLoading.postValue(true)
                orderLive.postValue(data)
            }

        })
    }
}

/*
 * Wraps two wallet network calls: starting a recharge and querying its outcome. rechargeInitiate
 * posts a (succeeded, message) pair to the inherited isSuccess. On success it also posts the
 * response to rechargeData. rechargeInitiateQuery shows a loading message, then posts a status
 * string to rechargeResult and hides the loading message whichever way the call ends. All updates
 * use postValue, so the callbacks may run on any thread.
 */
package com.rennobex.mobile.ui.wallet.recharge

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.WalletParams
import com.rennobex.mobile.dataclass.resposne.WalletRechargeData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

/**
 * 钱包充值
 */
class RechargeViewModel(app: Application) : BaseViewModel(app) {
    
    /**
     * Holds a successful initiate response; the activity observes it to open the payment page and
     * later reads its rechargeNo.
     */
    val rechargeData by lazy { SingleLiveEvent<WalletRechargeData>() }
    
    /**
     * Holds the queried status string, or "3" when the query fails or returns no status.
     */
    val rechargeResult by lazy { SingleLiveEvent<String>() }
    
    /**
     * 钱包充值请求
     */
    fun rechargeInitiate(accountNo: String, amount: Double, returnUrl: String, userNo: String) {
        SingleRetrofit.retrofitWalletService.rechargeInitiate(
            ParamsUtils.initParams(
                WalletParams(accountNo, amount, returnUrl, userNo)
            )
        ).enqueue(object : SingleSVipCallback<WalletRechargeData>() {
            override fun onSuccess(data: WalletRechargeData) {
                // isSuccess is posted before rechargeData, so the success flag comes first.
                isSuccess.postValue(true to "")
                rechargeData.postValue(data)
            }

            override fun onError(code: Int, msg: String) {
                isSuccess.postValue(false to msg)
            }
        })
    }

    /**
     * 充值结果查询
     */
    fun rechargeInitiateQuery(rechargeNo: String) {
        // The query body is a WalletRechargeData built from the recharge number alone.
        val data = WalletRechargeData(rechargeNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitWalletService.rechargeInitiateQuery(
            ParamsUtils.initParams(data)
        ).enqueue(object : SingleSVipCallback<WalletRechargeData>() {
            override fun onSuccess(data: WalletRechargeData) {
                // Loading is hidden in both callbacks, so the indicator is dismissed whichever way
                // the call ends.
                hideLoading.postValue(true)
                // A null status is reported as "3", the same value posted on error, so the
                // activity treats it as a failure.
                rechargeResult.postValue(data.status ?: "3")
            }

            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                rechargeResult.postValue("3")
            }
        })
    }
}

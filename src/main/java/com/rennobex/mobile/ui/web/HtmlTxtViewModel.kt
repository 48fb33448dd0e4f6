/*
 * Fetches agreement text by title and reports the outcome through the base class's LiveData
 * events. A loading message is posted first, then the call is enqueued; both callbacks hide
 * loading and then post isSuccess.
 */
package com.rennobex.mobile.ui.web

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.AgreementParams
import com.rennobex.mobile.dataclass.resposne.AgreementData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

class HtmlTxtViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Observed by HtmlTxtActivity, which renders the item's informContent.
     */
    val agreementData: SingleLiveEvent<AgreementData> by lazy { SingleLiveEvent<AgreementData>() }

    fun getAgreementDialog(title: String) {
        val params = ParamsUtils.initParams(AgreementParams(title))
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.getContent4App(params).enqueue(object : SingleSVipCallback<MutableList<AgreementData>>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                isSuccess.postValue(false to msg)
            }

            override fun onSuccess(data: MutableList<AgreementData>) {
                hideLoading.postValue(true)
                // Only the first item is published. An empty list still counts as success, so the
                // page stays blank with no toast.
                if (data.isNotEmpty()) agreementData.postValue(data[0])
                isSuccess.postValue(true to "")
            }

        })
    }
}

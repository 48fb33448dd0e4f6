/*
 * Submits the code the user entered, together with the mobile number of the current account. A
 * loading overlay is shown while the request runs. When it ends, a one-shot success event is
 * posted, or a toast carrying the server's message.
 */
package com.rennobex.mobile.ui.user.verify

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

/**
 * 验证当前绑定手机号收到的验证码
 */
class VerifyViewModel(app: Application) : BaseViewModel(app) {

    val verifySuccess by lazy { SingleLiveEvent<Boolean>() }

    fun updateVerify(verifyCode: String) {
        // Requires a logged-in account; a null accountInfo throws here, before any loading state
        // is posted.
        val smsData = SmsData(GlobalVariables.accountInfo!!.mobile, verifyCode)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.updateVerify(ParamsUtils.initParams(smsData))
            .enqueue(object : SingleSVipCallback<SmsResData>() {
                override fun onSuccess(data: SmsResData) {
                    // Both outcomes hide the overlay first, so it does not stay up after the
                    // response.
                    hideLoading.postValue(true)
                    verifySuccess.postValue(true)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to msg)
                }
            })
    }
}

/*
 * Runs the SMS-verified account cancellation in three requests. getCancelSmsCode asks for a code,
 * updateVerify checks the entered code, and on success it passes the returned token into
 * userLogoff. Each request posts showLoading before it is sent and hideLoading in its callbacks,
 * except a successful verify, which leaves loading to userLogoff. Results reach the UI only
 * through showToast, codeSuccess and logoffSuccess. postValue is used so that posting works from
 * any thread.
 */
package com.rennobex.mobile.ui.setting.activity.logoff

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

class LogoffViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Signals that a code was sent. As a SingleLiveEvent, each post reaches an observer once.
     */
    val codeSuccess by lazy { SingleLiveEvent<Boolean>() }

    val logoffSuccess by lazy { SingleLiveEvent<Boolean>() }

    /** 获取注销页面的短信验证码 */
    fun getCancelSmsCode() {
        val smsData = SmsData(GlobalVariables.accountInfo!!.mobile)
        // The false flag is forwarded to showLoadingView by the activity.
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitApiService().updateSend(ParamsUtils.initParams(smsData))
            .enqueue(object : SingleSVipCallback<Any>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // An error callback with code 0 is treated exactly like onSuccess: it sets
                    // codeSuccess and shows the same success toast.
                    if (code == 0) {
                        codeSuccess.postValue(true)
                        showToast.postValue(Pair(0, "验证码获取成功"))
                    } else {
                        showToast.postValue(Pair(0, msg))
                    }
                }

                override fun onSuccess(data: Any) {
                    hideLoading.postValue(true)
                    codeSuccess.postValue(true)
                    showToast.postValue(Pair(0, "验证码获取成功"))
                }
            })
    }


    /**
     * 注销短信验证
     * @param verifyCode 验证码
     */
    fun updateVerify(verifyCode: String) {
        // Same phone field as the code request, plus the user-entered code.
        val smsData = SmsData(GlobalVariables.accountInfo!!.mobile, verifyCode)
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitApiService().updateVerify(ParamsUtils.initParams(smsData))
            .enqueue(object : SingleSVipCallback<SmsResData>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // Type 1 marks verification failures, unlike the type 0 used by the other
                    // requests.
                    showToast.postValue(Pair(1, msg))
                }

                // No hideLoading here, because userLogoff posts showLoading again and its own
                // callbacks hide it.
                override fun onSuccess(data: SmsResData) {
                    userLogoff(data.token)
                }
            })
    }

    /** 注销接口 */
    fun userLogoff(smsToken: String) {
        // accessNo is fixed at "0", gid is the account's userNo, and smsToken is the token
        // returned by the verify step.
        val map = HashMap<String, Any>()
        map["accessNo"] = "0"
        map["gid"] = GlobalVariables.accountInfo!!.userNo
        map["smsToken"] = smsToken

        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitApiService().userLogoff(ParamsUtils.initParams(map as Any))
            .enqueue(object : SingleSVipCallback<Any>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // As with the code request, code 0 in onError counts as a completed
                    // cancellation and fires logoffSuccess instead of a toast.
                    if (code == 0) {
                        logoffSuccess.postValue(true)
                    } else {
                        showToast.postValue(Pair(0, msg))
                    }
                }

                override fun onSuccess(data: Any) {
                    hideLoading.postValue(true)
                    logoffSuccess.postValue(true)
                }
            })
    }

}

/*
 * Drives a password-reset flow by posting loading, toast and result events for the screen to
 * observe. generatePasswordToken stores a password token in passwordTokenData, updateSend requests
 * an SMS code, and updateVerify checks that code and then chains into modifyPassword with both the
 * stored password token and the SMS token. updateVerify reads passwordTokenData, so
 * generatePasswordToken must have delivered a token before it is called. Each request shows the
 * loading state first, and its callbacks hide it.
 */
package com.rennobex.mobile.ui.user.find

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.PasswordParams
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.dataclass.resposne.PasswordTokenData
import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import retrofit2.Response

class FindViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Emits true only when the SMS-send response has code 0.
     */
    val codeSuccess by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Emits true only when modifyPassword gets a response with code 0.
     */
    val modifySuccess by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Written by generatePasswordToken and read by updateVerify to supply the password token for
     * modifyPassword.
     */
    val passwordTokenData by lazy { SingleLiveEvent<PasswordTokenData>() }

    /**
     * Requests an SMS code for mobileNo; the result arrives through codeSuccess or a type-1 toast.
     */
    fun updateSend(mobileNo: String) {
        val params = SmsData(mobileNo)
        this@FindViewModel.showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.updateSend(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<Any>>() {
                override fun onSuccess(response: Response<OkResponse<Any>>) {
                    super.onSuccess(response)
                    this@FindViewModel.hideLoading.postValue(true)
                    val body = response.body()
                    // A missing body or any nonzero code counts as failure; the toast falls back
                    // to the network-failure string when the body or its msg is null.
                    if (body != null && body.code == 0) {
                        this@FindViewModel.codeSuccess.postValue(true)
                        this@FindViewModel.showToast.postValue(Pair(1, "验证码获取成功"))
                    } else {
                        this@FindViewModel.showToast.postValue(
                            Pair(1, body?.msg ?: this@FindViewModel.mApp.getString(R.string.network_request_failure))
                        )
                    }
                }

                // Covers failures reported by SingleApiCallback rather than by a response body,
                // showing its msg directly.
                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    this@FindViewModel.hideLoading.postValue(true)
                    this@FindViewModel.showToast.postValue(Pair(1, msg))
                }
            })
    }

    /**
     * loginName and newPassword are not sent with the verify request; they are only carried
     * forward into modifyPassword once the code is accepted.
     */
    fun updateVerify(loginName: String, mobileNo: String, verifyCode: String, newPassword: String) {
        val params = SmsData(mobileNo, verifyCode)
        this@FindViewModel.showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.updateVerify(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<SmsResData>>() {
                override fun onSuccess(response: Response<OkResponse<SmsResData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // Success also needs a non-null data, because its token becomes the smsToken
                    // argument of modifyPassword.
                    if (body != null && body.code == 0 && body.data != null) {
                        // Verified: continue with the password change using the SMS token
                        passwordTokenData.value?.run {
                            modifyPassword(loginName, newPassword, passwordToken, body.data!!.token)
                        }
                    } else {
                        this@FindViewModel.hideLoading.postValue(true)
                        this@FindViewModel.showToast.postValue(
                            Pair(1, body?.msg ?: this@FindViewModel.mApp.getString(R.string.network_request_failure))
                        )
                    }
                }

                override fun onError(response: Response<OkResponse<SmsResData>>?, msg: String) {
                    super.onError(response, msg)
                    this@FindViewModel.hideLoading.postValue(true)
                    this@FindViewModel.showToast.postValue(Pair(1, msg))
                }
            })
    }

    /**
     * Fetches a password token for loginName through SingleSVipCallback, which hands over the
     * parsed data directly instead of a raw Response.
     */
    fun generatePasswordToken(loginName: String) {
        val params = ParamsUtils.initParams(PasswordParams(loginName))
        this@FindViewModel.showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.generatePasswordToken(params)
            .enqueue(object : SingleSVipCallback<PasswordTokenData>() {
                // Stores the token without hiding the loading state.
                override fun onSuccess(data: PasswordTokenData) {
                    this@FindViewModel.passwordTokenData.postValue(data)
                }

                // Uses toast type 0, as the password-change steps do, while the SMS steps use 1.
                override fun onError(code: Int, msg: String) {
                    this@FindViewModel.hideLoading.postValue(true)
                    this@FindViewModel.showToast.postValue(Pair(0, msg))
                }
            })
    }

    /**
     * Submits the new password with both tokens and reports through modifySuccess or a type-0
     * toast.
     */
    fun modifyPassword(loginName: String, newPassword: String, passwordToken: String, smsToken: String) {
        // The second PasswordParams argument is passed as null.
        val params = PasswordParams(loginName, null, newPassword, passwordToken, smsToken)
        this@FindViewModel.showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.modifyPassword(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<Any>>() {
                override fun onSuccess(response: Response<OkResponse<Any>>) {
                    super.onSuccess(response)
                    this@FindViewModel.hideLoading.postValue(true)
                    val body = response.body()
                    if (body != null && body.code == 0) {
                        this@FindViewModel.modifySuccess.postValue(true)
                    } else {
                        this@FindViewModel.showToast.postValue(
                            Pair(0, body?.msg ?: this@FindViewModel.mApp.getString(R.string.network_request_failure))
                        )
                    }
                }

                // Hides the loading state and shows the callback's message, with the same type 0
                // as the body-failure branch.
                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    this@FindViewModel.hideLoading.postValue(true)
                    this@FindViewModel.showToast.postValue(Pair(0, msg))
                }
            })
    }
}

/*
 * Runs the registration screen's network steps: it sends an SMS code to a phone number, checks
 * that code, and looks up the phone number tied to a card number. Each method encrypts its
 * identifying value with SecretUtils.encryptMode and BuildConfig.SECRET_KEY, wraps it in a params
 * object through ParamsUtils.initParams, posts a loading state and enqueues a Retrofit call. Each
 * callback path posts hideLoading and hands its result to one of the SingleLiveEvent fields for
 * the view to observe. registerVerify reads the number that registerSend stored, so registerSend
 * has to run first.
 */
package com.rennobex.mobile.ui.user.register

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.RegisterData
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.rennobex.mobile.dataclass.smartCard.params.CardAccountParams
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import retrofit2.Response

class RegisterViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Posts true with the server message on success, or false with the error message.
     */
    val isSendSuccess by lazy { SingleLiveEvent<Pair<Boolean, String>>() }
    val mobileNo by lazy { SingleLiveEvent<String>() }
    /**
     * Posts true with the token from SmsResData, or false with the error message.
     */
    val smsToken by lazy { SingleLiveEvent<Pair<Boolean, String>>() }
    /**
     * Pairs the card number that was queried with the mobile number the server returned.
     */
    val unitInfo by lazy { SingleLiveEvent<Pair<String, String>>() }


    fun registerSend(mobileNoStr: String) {
        // The plain number is kept here so that registerVerify can encrypt the same number again
        // later.
        mobileNo.postValue(mobileNoStr)
        val str =
            SecretUtils.encryptMode(mobileNoStr.toByteArray(), BuildConfig.SECRET_KEY)
        val params = SmsData(str)

        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().registerSend(ParamsUtils.initParams(params))
            .enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    //发送成功
                    hideLoading.postValue(true)
                    isSendSuccess.postValue(true to body.msg)
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    //发送失败
                    hideLoading.postValue(true)
                    isSendSuccess.postValue(false to msg)
                }
            })
    }

    fun registerVerify(smsCode: String) {
        val str =
            SecretUtils.encryptMode(mobileNo.value?.toByteArray(), BuildConfig.SECRET_KEY)
        val params = SmsData(str, smsCode)

        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().registerVerify(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<SmsResData>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    smsToken.postValue(false to msg)

                }

                override fun onSuccess(data: SmsResData) {
                    hideLoading.postValue(true)
                    smsToken.postValue(true to data.token)
                }

            })
    }

    fun getMobileFromCardNo(cardNo: String) {
        val str =
            SecretUtils.encryptMode(cardNo.toByteArray(), BuildConfig.SECRET_KEY)
        val params = CardAccountParams(str)

        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().getCardMobile(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<RegisterData?>>() {
                override fun onSuccess(response: Response<OkResponse<RegisterData?>>) {
                    super.onSuccess(response)
                    hideLoading.postValue(true)
                    val result = response.body()
                    // Success needs a body, code 0 and non-null data. For example, code 0 with
                    // null data goes to the toast branch. mobileNo is then asserted non-null.
                    if (result != null && result.code == 0 && result.data != null) {
                        unitInfo.postValue(cardNo to result.data!!.mobileNo!!)
                    } else {
                        hideLoading.postValue(true)
                        // Uses the server message when a body exists, and the
                        // network_request_failure string otherwise.
                        showToast.postValue(
                            1 to (result?.msg ?: mApp.getString(R.string.network_request_failure))
                        )
                    }
                }

                override fun onError(response: Response<OkResponse<RegisterData?>>?, msg: String) {
                    // Transport or HTTP failures end here and show the callback's message as a
                    // toast.
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(1 to msg)
                }

            })
    }


}

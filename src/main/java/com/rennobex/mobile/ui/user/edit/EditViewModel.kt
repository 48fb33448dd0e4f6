/*
 * Runs the two network requests behind the edit screen and reports back through observable events.
 * Each request first posts a showLoading pair of the wait message and false, then enqueues a
 * Retrofit call. Success and error both post hideLoading, and errors also post a toast pair of 0
 * and the message. Values are set with postValue, which accepts calls from any thread, so the
 * callbacks do not need to run on the main thread.
 */
package com.rennobex.mobile.ui.user.edit

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.ModifyUserParams
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import retrofit2.Response

class EditViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Carries the loginName returned by the server, in the form the activity decrypts with
     * BuildConfig.SECRET_KEY.
     */
    val mUserName: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    val sendSuccess: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }

    //修改用户名
    fun editUserName(userName: String) {
        // Needs a loaded account, since accountInfo is force-unwrapped and a null value throws
        // here; the name is encrypted from its UTF-8 bytes with BuildConfig.SECRET_KEY before it
        // is sent.
        val updateUser = ModifyUserParams(
            GlobalVariables.accountInfo!!.userNo,
            SecretUtils.encryptMode(userName.toByteArray(), BuildConfig.SECRET_KEY)
        )

        showLoading.postValue(mApp.getString(R.string.loading_wait) to false) //框架型loading
        SingleRetrofit.retrofitApiService.modifyUserName(ParamsUtils.initParams(updateUser))
            .enqueue(object : SingleSVipCallback<ModifyUserParams>() {
                override fun onSuccess(data: ModifyUserParams) {
                    hideLoading.postValue(true)
                    mUserName.postValue(data.loginName)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }

    //验证码
    fun updateSend() {
        // Built from the stored account's mobile, so it likewise throws when no account is loaded.
        val smsData = SmsData(
            GlobalVariables.accountInfo!!.mobile,
        )
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false) //框架型loading
        SingleRetrofit.retrofitApiService.updateSend(ParamsUtils.initParams(smsData))
            .enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(response: OkResponse<Any>) {
                    // sendSuccess is posted before hideLoading; the activity reacts to it by
                    // launching the verification screen.
                    sendSuccess.postValue(true)
                    hideLoading.postValue(true)
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }

}

/*
 * Runs a phone-number change as three chained requests. updateSend asks the server to text a code
 * to the given number. updateVerify checks that code and, on success, passes the returned token
 * straight to modifyPhoneNo, which changes the logged-in account's number. Each request posts
 * showLoading before it is enqueued and hideLoading when its callback ends, and errors go to
 * showToast. The screen gets results only through the one-shot sendSuccess and updateData events.
 */
package com.rennobex.mobile.ui.user.edit.phone

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.ModifyUserParams
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.rennobex.mobile.dataclass.resposne.UpdatePhoneData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import retrofit2.Response

class UpdateViewModel(app: Application) : BaseViewModel(app) {

    // 发送短信
    val sendSuccess: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }

    // 更换成功的返回
    val updateData: SingleLiveEvent<UpdatePhoneData> by lazy { SingleLiveEvent() }


    /**
     * Encrypts the number with BuildConfig.SECRET_KEY, sends it in SmsData and, on success, fires
     * sendSuccess once and shows a toast saying the code was sent.
     */
    fun updateSend(mobile: String) {
        var tempMobile = mobile.toByteArray()
        // The encrypted result is turned back into bytes and then into a String, so SmsData
        // carries the encrypted text and never the plain number.
        tempMobile = SecretUtils.encryptMode(tempMobile, BuildConfig.SECRET_KEY).toByteArray()

        val phoneData = SmsData(String(tempMobile))
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().updateSend(ParamsUtils.initParams(phoneData))
            .enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    hideLoading.postValue(true)
                    sendSuccess.postValue(true)
                    showToast.postValue(0 to "验证码已发送")
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    // The base callback's own error handling runs first; the loading view is
                    // closed after it.
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }

    // 验证验证码
    fun updateVerify(mobileNo: String, verifyCode: String) {
        var mobile = mobileNo.toByteArray()
        mobile = SecretUtils.encryptMode(mobile, BuildConfig.SECRET_KEY).toByteArray()
        // Only the number is encrypted; the code is sent as the user typed it.
        val phoneData = SmsData(String(mobile), verifyCode)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().updateVerify(ParamsUtils.initParams(phoneData))
            .enqueue(object : SingleSVipCallback<SmsResData>() {

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // Errors here use 1 as the toast pair's first value, where the send step uses
                    // 0.
                    showToast.postValue(1 to msg)
                }

                override fun onSuccess(data: SmsResData) {
                    // The loading view stays open here; modifyPhoneNo posts showLoading again and
                    // its callbacks close it.
                    modifyPhoneNo(data.token)
                }
            })
    }

    fun modifyPhoneNo(smsToken: String) {
        // Needs GlobalVariables.accountInfo to be set, because !! throws if it is null.
        val modifyData = ModifyUserParams(GlobalVariables.accountInfo!!.userNo, null, smsToken)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().modifyPhoneNo(ParamsUtils.initParams(modifyData))
            .enqueue(object : SingleSVipCallback<UpdatePhoneData>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to msg)
                }

                override fun onSuccess(data: UpdatePhoneData) {
                    hideLoading.postValue(true)
                    // Loading is hidden before the result is posted, so an observer that leaves
                    // the screen does not leave a spinner behind.
                    updateData.postValue(data)
                }
            })
    }
}

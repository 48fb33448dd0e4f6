/*
 * Runs the requests for EditInfoActivity: editUserName renames the account, and updateSend sends a
 * code to the account's bound number. Each request posts showLoading, is enqueued on the shared
 * Retrofit service, and posts hideLoading in both callbacks. Errors go to showToast, and successes
 * fire the one-shot mUserName or sendSuccess events. Both requests need
 * GlobalVariables.accountInfo to be set, because it is read with !!.
 */
package com.rennobex.mobile.ui.user.eidt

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
     * Holds loginName exactly as the server returns it, which is still encrypted; the activity
     * decrypts it.
     */
    val mUserName by lazy { SingleLiveEvent<String>() }
    val sendSuccess by lazy { SingleLiveEvent<Boolean>() }

    // 修改用户名
    fun editUserName(userName: String) {
        val userNo = GlobalVariables.accountInfo!!.userNo
        var newUserName = userName.toByteArray()
        // The name is encrypted and rebuilt as a String the same way as the phone numbers in
        // UpdateViewModel.
        newUserName = SecretUtils.encryptMode(newUserName, BuildConfig.SECRET_KEY)
            .toByteArray()

        val modifyData = ModifyUserParams(userNo, loginName = String(newUserName))
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().modifyUserName(ParamsUtils.initParams(modifyData))
            .enqueue(object : SingleSVipCallback<ModifyUserParams>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }

                override fun onSuccess(data: ModifyUserParams) {
                    hideLoading.postValue(true)
                    // Posts the server's echo of the name, not the text the user typed.
                    mUserName.postValue(data.loginName)
                }
            })
    }

    // 更换手机号：向当前绑定手机号发送验证码
    fun updateSend() {
        // Uses the number stored on accountInfo as it is; no number is taken from the screen.
        val smsData = SmsData(GlobalVariables.accountInfo!!.mobile)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().updateSend(ParamsUtils.initParams(smsData))
            .enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    hideLoading.postValue(true)
                    sendSuccess.postValue(true)
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }
}

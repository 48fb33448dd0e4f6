/*
 * Changes the signed-in user's password in two chained network calls. generatePasswordToken first
 * requests a password token for the current login name. Only its success callback calls
 * modifyPassword, which sends the old password, the new password and that token. Each request
 * posts a loading message before it starts. Any error hides loading and posts the message as a
 * toast. modifySuccess fires only after the second call succeeds.
 */
package com.rennobex.mobile.ui.setting.activity.password

import android.app.Application

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.PasswordParams
import com.rennobex.mobile.dataclass.resposne.PasswordTokenData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

import retrofit2.Response

class ModifyPasswordViewModel(app: Application) : BaseViewModel(app) {

    /**
     * 修改密码成功
     */
    val modifySuccess: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    /**
     * 获取密码令牌，成功后修改密码
     */
    fun generatePasswordToken(oldPassword: String, newPassword: String) {
        // This requires a signed-in account: the non-null assertion throws when accountInfo is
        // null, whereas modifyPassword just returns in that case.
        val loginName = GlobalVariables.accountInfo!!.loginName
        val params = ParamsUtils.initParams(PasswordParams(loginName))

        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.generatePasswordToken(params).enqueue(object :
            SingleSVipCallback<PasswordTokenData>() {
            override fun onSuccess(data: PasswordTokenData) {
                // Loading stays visible here because modifyPassword posts its own loading message
                // and hides it when its request ends.
                modifyPassword(oldPassword, newPassword, data.passwordToken)
            }

            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(0 to msg)
            }
        })
    }

    fun modifyPassword(oldPassword: String, newPassword: String, passwordToken: String) {
        // With no account, nothing is sent and no loading, toast or success event is posted.
        if (GlobalVariables.accountInfo == null)
            return
        val param = PasswordParams(GlobalVariables.accountInfo!!.loginName, oldPassword, newPassword, passwordToken)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.modifyPassword(ParamsUtils.initParams(param)).enqueue(object :
            SingleOkCallback<Any>() {
            override fun onSuccess(body: OkResponse<Any>) {
                hideLoading.postValue(true)
                modifySuccess.postValue(true)
            }

            override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(0 to msg)
            }
        })
    }
}

/*
 * Handles account registration and the automatic login that follows it, reporting results to
 * observers through event fields rather than return values. Personal and enterprise registration
 * each send one request and report the outcome through registerSuccess or showToast. The login
 * methods send the same credentials to a login endpoint and, on success, pass the returned user to
 * singleLogin. singleLogin updates the global token, sends a single-device login request, and only
 * if that succeeds stores the account, sets a push alias and emits the user. Every request is
 * queued with enqueue, so each result arrives later in a callback.
 */
package com.rennobex.mobile.ui.user.register

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.CompanyRegisterParams
import com.rennobex.mobile.dataclass.params.LoginData
import com.rennobex.mobile.dataclass.params.RegisterData
import com.rennobex.mobile.dataclass.params.SingleLoginParams
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.jpush.TagAliasOperatorHelper
import com.rennobex.mobile.jpush.dataclass.TagAliasBean
import com.rennobex.mobile.utils.ParamsUtils
import kotlin.Pair
import retrofit2.Response

/**
 * The loading, toast and application members used below come from BaseViewModel.
 */
class RegisterPassViewModel(app: Application) : BaseViewModel(app) {

    /**
     * register posts both outcomes here: true with a success text when the server code is 0, and
     * false with the server message, a fallback text or the error message otherwise.
     * registerEnterprise posts only its success here and reports failures through showToast.
     */
    val registerSuccess by lazy { SingleLiveEvent<Pair<Boolean, String>>() }
    val password by lazy { SingleLiveEvent<String>() }
    val userData by lazy { SingleLiveEvent<UserData>() }

    /**
     * 个人注册接口
     */
    fun register(data: RegisterData) {
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitApiService()
            .userRegister(ParamsUtils.initParams(data))
            .enqueue(object: SingleApiCallback<OkResponse<Any>>() {

                override fun onSuccess(response: Response<OkResponse<Any>>) {
                    super.onSuccess(response)
                    hideLoading.postValue(true)
                    val result = response.body()
                    // Success needs both a parsed body and code 0. A missing body or any other
                    // code takes the failure branch, so code 1 with msg "x" posts (false, "x").
                    if (result != null && result.code == 0) {
                        registerSuccess.postValue(Pair(true, "注册成功"))
                    } else {
                        registerSuccess.postValue(
                            Pair(false, result?.msg ?: "注册失败，请重试")
                        )
                    }
                }

                // Request failures also hide the loading overlay and report the callback's message
                // as a failed registration.
                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    registerSuccess.postValue(Pair(false, msg))
                }

            })
    }

    fun loginPersonal(loginName: String, password: String) {
        // Logs in with the password just registered, using the password login type and null for
        // the last field.
        val data = LoginData(loginName, password, LoginType.PASSWORD.code, null)
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitApiService()
            .loginPersonal(ParamsUtils.initParams(data))
            .enqueue(object: SingleSVipCallback<UserData>() {

                override fun onSuccess(user: UserData) {
                    hideLoading.postValue(true)
                    singleLogin(user,loginName)
                }

                // The account exists by now, so a failed automatic login is shown as a
                // registration success that still needs a manual login. The code and msg values
                // are ignored.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1, "注册成功，请到登录页登录"))
                }

            })
    }

    /**
     * 企业注册接口
     */
    fun registerEnterprise(cardNo: String, smsToken: String, mobileNo: String, password: String) {
        val params = CompanyRegisterParams(cardNo, smsToken, mobileNo, password)
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitApiService()
            .cardRegister(ParamsUtils.initParams(params))
            .enqueue(object: SingleApiCallback<OkResponse<Any>>() {

                override fun onSuccess(response: Response<OkResponse<Any>>) {
                    super.onSuccess(response)
                    val result = response.body()
                    // A successful enterprise registration is reported only through
                    // registerSuccess. Any other result becomes a toast showing the server message
                    // or the network-failure string.
                    if (result != null && result.code == 0) {
                        registerSuccess.postValue(Pair(true, "注册成功"))
                        return
                    }

                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1, result?.msg ?: mApp.getString(R.string.network_request_failure)))

                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1, msg))
                }

            })
    }

    /**
     * Follows the same flow as loginPersonal, but against the enterprise login endpoint with the
     * card number as the login name. A failure again tells the user to log in from the login page.
     */
    fun loginEnterprise(cardNo: String, password: String) {
        val data = LoginData(cardNo, password, LoginType.PASSWORD.code, null)
        SingleRetrofit.getRetrofitApiService()
            .enterpriseLogin(ParamsUtils.initParams(data))
            .enqueue(object: SingleSVipCallback<UserData>() {

                override fun onSuccess(user: UserData) {
                    hideLoading.postValue(true)
                    singleLogin(user, cardNo)
                }

                // As in loginPersonal, the error details are dropped in favour of a fixed message.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1, "注册成功，请返回登录页登录"))
                }

            })
    }

    fun singleLogin(user: UserData, loginName: String) {
        // The global token is updated before the request parameters are built from
        // Constants.singleToken.
        GlobalVariables.updateToken(user)
        // userName is set from user.userNo.
        val params: SingleLoginParams = SingleLoginParams(tokenID = Constants.singleToken, userName = user.userNo)
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.getRetrofitApiService().singleDeviceLogin(ParamsUtils.initParams(params))
            .enqueue(object : SingleApiCallback<OkResponse<Any>>() {
                override fun onSuccess(response: Response<OkResponse<Any>>) {
                    super.onSuccess(response)
                    hideLoading.postValue(true)
                    val result = response.body()
                    // The full account is stored only when the code is 0. Otherwise only the token
                    // update made above stays in effect.
                    if (result != null && result.code == 0) {
                        //防止在登录失败情况下，token信息更新错误
                        GlobalVariables.setAccountData(user)
                        // 极光账号
                        TagAliasOperatorHelper.sequence++
                        val tagAliasBean = TagAliasBean(2,
                            alias = user.userNo.replace("-", ""), isAliasAction = true)
                        // The alias is userNo with hyphens removed, so "12-34" becomes "1234". The
                        // sequence is incremented just before this call, so each call passes a new
                        // number.
                        TagAliasOperatorHelper.mInstance
                            .handleAction(mApp, TagAliasOperatorHelper.sequence, tagAliasBean)
                        // The user is emitted only after the account and alias have been set.
                        userData.postValue(user)
                        showToast.postValue(Pair(0, "登录成功"))
                    } else {
                        // A non-zero code or a missing body shows the server message, or the
                        // network-failure string if there is no message.
                        showToast.postValue(Pair(0,
                            result?.msg ?: mApp.getString(R.string.network_request_failure)))
                    }

                }

                // Request failures leave the account unsaved and show the callback's message.
                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(0, msg))
                }
            })
    }

}

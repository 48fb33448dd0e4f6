/*
 * Runs the SMS-code screen: it checks a phone number, requests a code, verifies it, and then
 * either hands the verification token back to the UI or binds and logs in a pending third-party
 * account. Each server call is an enqueued Retrofit request whose callback starts the next one.
 * The chain runs sendSMSCode, then optionally checkMobileNo, then registerSend; after that it runs
 * registerVerify, bindThirdUser, loginThirdUser, thirdLogin and singleLogin. Phone numbers are
 * encrypted with SecretUtils and BuildConfig.SECRET_KEY before sending. Results reach the UI only
 * through SingleLiveEvent fields and the inherited showLoading, hideLoading and showToast events,
 * and the third-party fields decide which branch runs.
 */
package com.rennobex.mobile.ui.user.sms

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.LoginData
import com.rennobex.mobile.dataclass.params.RegisterData
import com.rennobex.mobile.dataclass.params.RepeatParams
import com.rennobex.mobile.dataclass.params.SingleLoginParams
import com.rennobex.mobile.dataclass.params.SmsData
import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.jpush.TagAliasOperatorHelper
import com.rennobex.mobile.jpush.dataclass.TagAliasBean
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import retrofit2.Response

/**
 * Later steps read state left by earlier ones: the three third-party fields and the number posted
 * to mobileNo. So setThirdUserId must run before sendSMSCode if a binding is wanted, and
 * registerSend must run before registerVerify.
 */
class SmsViewModel(application: Application) : BaseViewModel(application) {

    // region 初始化

    private var thirdUserId: String? = null

    /**
     * A null type selects the plain path in both sendSMSCode and registerVerify. A non-null type
     * adds the duplicate-phone check and the binding step.
     */
    private var thirdLoginType: LoginType? = null

    private var thirdPlatformNo: String? = null

    /**
     * Any argument may be null. A non-null type with a null or empty thirdUserId still runs
     * checkMobileNo, but registerVerify then skips binding.
     */
    fun setThirdUserId(thirdUserId: String?, thirdPlatformNo: String?, thirdUserType: LoginType?) {
        LogUtils.i("$thirdUserId -- $thirdPlatformNo -- $thirdUserType")
        this.thirdUserId = thirdUserId
        this.thirdPlatformNo = thirdPlatformNo
        this.thirdLoginType = thirdUserType
    }

    // endregion

    // region 验证手机号是否已绑定第三方账号

    val isSendSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }

    /**
     * An empty or malformed number only shows a toast and returns, so isSendSuccess observers
     * receive nothing in that case.
     */
    fun sendSMSCode(phone: String) {
        if (phone.isEmpty()) {
            HToast.showLong("手机号不能空！")
            return
        }
        if (!FormatUtils.checkMobile(phone)) {
            HToast.showLong("请输入正确的手机号码！")
            return
        }
        if (thirdLoginType == null){
            registerSend(phone)
        }else{
            checkMobileNo(phone)
        }
    }

    /**
     * Asks the server whether this phone is already tied to an account of thirdLoginType, and only
     * a success lets the code be sent. The loading indicator is not hidden on success because
     * registerSend shows and hides it again itself.
     */
    private fun checkMobileNo(mobileNo: String){
        val replace = SecretUtils.encryptMode(mobileNo.toByteArray(), BuildConfig.SECRET_KEY)
        // The !! relies on sendSMSCode calling this method only when thirdLoginType is non-null.
        val repeatParams = RepeatParams(replace, thirdLoginType!!)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.repeatPhone(params = ParamsUtils.initParams(repeatParams))
        okRequest.enqueue(object : SingleOkCallback<Any>() {
            override fun onSuccess(body: OkResponse<Any>) {
                registerSend(mobileNo)
            }

            override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(1 to msg)
            }
        })
    }

    /**
     * Being public, this can be called directly, which skips the empty and format checks in
     * sendSMSCode.
     */
    fun registerSend(mobileNo: String) {
        // Posts the plain number so registerVerify can read it later from mobileNo.value.
        // postValue applies the value asynchronously on the main thread, so that read depends on
        // this post having landed first.
        mobileNo.also { this.mobileNo.postValue(it) }
        val replace = SecretUtils.encryptMode(mobileNo.toByteArray(), BuildConfig.SECRET_KEY)
        val data = SmsData(replace)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.registerSend(params = ParamsUtils.initParams(data))
        okRequest.enqueue(object : SingleOkCallback<Any>() {
            override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                hideLoading.postValue(true)
                isSendSuccess.postValue(false to msg)
            }

            override fun onSuccess(body: OkResponse<Any>) {
                hideLoading.postValue(true)
                // The success pair carries the server's msg, and the error pair carries the
                // callback's msg.
                isSendSuccess.postValue(true to body.msg)
            }
        })
    }

    /**
     * Holds the unencrypted number from the last registerSend call, and doubles as shared state
     * for registerVerify.
     */
    val mobileNo: SingleLiveEvent<String> by lazy { SingleLiveEvent() }

    /**
     * On failure it carries the error message; on success, the verification token for
     * loginPersonal when no third-party binding is pending.
     */
    val smsToken: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }

    // endregion

    // region 验证短信验证码 ---- 第三方用户不为空-> 绑定第三方用户

    fun registerVerify(smsCode: String) {
        // If nothing has been posted to mobileNo yet, the ?. hands null to encryptMode.
        val replace =
            SecretUtils.encryptMode(mobileNo.value?.toByteArray(), BuildConfig.SECRET_KEY)
        val data = SmsData(replace, smsCode)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.registerVerify(params = ParamsUtils.initParams(data))
        okRequest.enqueue(object : SingleSVipCallback<SmsResData>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                smsToken.postValue(false to msg)
            }

            override fun onSuccess(data: SmsResData) {
                hideLoading.postValue(true)
                // Binding needs both a type and a non-empty thirdUserId. For example, a set type
                // with thirdUserId "" sends the token to smsToken like a plain login.
                if (thirdLoginType != null && thirdUserId != null && thirdUserId!!.isNotEmpty()) {
                    // The !! throws if mobileNo has no value by the time the response arrives.
                    bindThirdUser(mobileNo.value!!, data.token)
                } else {
                    smsToken.postValue(true to data.token)
                }
            }
        })
    }

    private fun bindThirdUser(mobileNo: String, token: String) {
        val replace = SecretUtils.encryptMode(mobileNo.toByteArray(), BuildConfig.SECRET_KEY)
        // The encrypted phone, the SMS token and the third-party platform number, id and type go
        // in positionally, with empty strings in the second and fourth slots.
        val registerData = RegisterData(
            replace, "", token, "", thirdPlatformNo!!, thirdUserId,
            thirdLoginType
        )
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.userRegister(params = ParamsUtils.initParams(registerData))
        okRequest.enqueue(object : SingleOkCallback<Any>() {
            override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(1 to msg)
            }

            override fun onSuccess(body: OkResponse<Any>) {
                // Loading stays visible here, because loginThirdUser shows it again and the chain
                // hides it only when it ends.
                loginThirdUser()
            }
        })
    }

    // endregion

    // region 绑定第三方账号申请登录

    private fun loginThirdUser() {
        // Uses the three-argument LoginData form (id, type code, platform number), the same shape
        // thirdLogin builds.
        val data = LoginData(thirdUserId!!,thirdLoginType!!.code, thirdPlatformNo!!)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.loginPersonal(params = ParamsUtils.initParams(data))
        okRequest.enqueue(object : SingleApiCallback<OkResponse<UserData>>() {
            override fun onSuccess(response: Response<OkResponse<UserData>>) {
                val body = response.body()
                // Only the code is checked here; body.data is neither required nor used. On
                // success thirdLogin sends the same three values again, and singleLogin gets its
                // UserData from that second response.
                if (body == null || body.code != 0) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to (body?.msg ?: LstApplication.appCtx.getString(R.string.network_request_failure)))
                } else {
                    thirdLogin(thirdUserId!!,thirdPlatformNo!!, thirdLoginType!!)
                }
            }

            override fun onError(response: Response<OkResponse<UserData>>, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(1 to msg)
            }
        })
    }

    // endregion

    // region 登录

    /**
     * 验证码登录
     * */
    fun loginPersonal(loginName: String,token: String?) {
        // token is expected to be the value delivered through smsToken after registerVerify
        // succeeds.
        val data = LoginData(loginName, null, LoginType.VERIFY_CODE.code, token)
        // The log line passes loginName through decryptMode with SECRET_KEY.
        LogUtils.i(SecretUtils.decryptMode(data.loginName, BuildConfig.SECRET_KEY))
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.loginPersonal(params = ParamsUtils.initParams(data))
        okRequest.enqueue(object : SingleApiCallback<OkResponse<UserData>>() {
            override fun onSuccess(response: Response<OkResponse<UserData>>) {
                val body = response.body()
                // A null body, a non-zero code and missing data all count as failure. The toast
                // falls back to network_request_failure only when the body itself is null.
                if (body == null || body.code != 0 || body.data == null) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to (body?.msg ?: LstApplication.appCtx.getString(R.string.network_request_failure)))
                } else {
                    singleLogin(body.data!!)
                }
            }

            override fun onError(response: Response<OkResponse<UserData>>, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(1 to msg)
            }
        })
    }

    /**
     * 第三方登录
     * */
    private fun thirdLogin(
        loginName: String,
        plateNo: String,
        loginType: LoginType,
    ) {
        // The loginName and plateNo arguments fill the same positions that loginThirdUser fills
        // from the stored fields.
        val data = LoginData(loginName, loginType.code, plateNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.loginPersonal(params = ParamsUtils.initParams(data))
        okRequest.enqueue(object : SingleApiCallback<OkResponse<UserData>>() {
            override fun onSuccess(response: Response<OkResponse<UserData>>) {
                val body = response.body()
                if (body == null || body.code != 0 || body.data == null) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to (body?.msg ?: LstApplication.appCtx.getString(R.string.network_request_failure)))
                } else {
                    singleLogin(body.data!!)
                }
            }

            override fun onError(response: Response<OkResponse<UserData>>, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(1 to msg)
            }
        })
    }


    /**
     * updateToken runs before the single-device request and setAccountData only after it succeeds.
     * If the request fails, the token has already been updated but the account data has not been
     * set.
     */
    private fun singleLogin(user: UserData) {
        GlobalVariables.updateToken(user)
        // The request pairs the token held in Constants.singleToken with the user's userNo.
        val singleLoginParams = SingleLoginParams(tokenID = Constants.singleToken, userName = user.userNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val okRequest = SingleRetrofit.retrofitApiService.singleDeviceLogin(params = ParamsUtils.initParams(singleLoginParams))
        okRequest.enqueue(object : SingleApiCallback<OkResponse<Any>>() {

            override fun onSuccess(response: Response<OkResponse<Any>>) {
                // The super calls run first, so any shared handling in SingleApiCallback happens
                // before this screen's own handling.
                super.onSuccess(response)
                hideLoading.postValue(true)
                val body = response.body()
                if (body == null || body.code != 0) {
                    showToast.postValue(0 to (body?.msg ?: mApp.getString(R.string.network_request_failure)))
                } else {
                    GlobalVariables.setAccountData(user)
                    // 设置推送别名
                    TagAliasOperatorHelper.sequence++
                    val alias = user.userNo.replace("-", "")
                    // The alias is userNo with hyphens removed, for example "A-12-3" becomes
                    // "A123". The shared sequence is incremented just before, so each alias
                    // request passes a new number to handleAction.
                    val tagAliasBean = TagAliasBean(action = 2, alias = alias, isAliasAction = true)
                    TagAliasOperatorHelper.mInstance.handleAction(mApp, TagAliasOperatorHelper.sequence, tagAliasBean)
                    // userData is posted last, after account data is stored and the alias request
                    // is issued, so observers can treat it as the signal that login fully
                    // finished.
                    userData.postValue(user)
                    showToast.postValue(0 to "登录成功")
                }
            }

            override fun onError(response: Response<OkResponse<Any>>, msg: String) {
                super.onError(response, msg)
                hideLoading.postValue(true)
                showToast.postValue(0 to msg)
            }
        })
    }

    /**
     * Posted only on the single-device success path; every failure in the chain reports through
     * showToast instead.
     */
    val userData: SingleLiveEvent<UserData> by lazy { SingleLiveEvent() }

    // endregion
}

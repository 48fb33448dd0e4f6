/*
 * Drives the login screen: it loads saved personal and enterprise accounts, filters them as the
 * user types, and runs password, WeChat and Alipay logins against the backend. Every successful
 * login ends in singleLogin, which updates the token, registers the single-device session, may
 * save the credentials, sets the push alias and finally posts userData. Results reach the screen
 * only through the SingleLiveEvent fields and the inherited showLoading, hideLoading, showToast
 * and startActivity events. WeChat login is split between loginWX, which only sends the auth
 * request, and a broadcast receiver that registerWXReceiver must set up first; the code it
 * delivers is exchanged for an openid and unionid, then sent through thirdLogin.
 * isPasswordRemembered is written by checkAccountListByType and read by singleLogin, so that check
 * decides whether a password login gets saved.
 */
package com.rennobex.mobile.ui.user.login

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import com.alipay.sdk.app.AuthTask
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dao.AccountDao
import com.rennobex.mobile.dataclass.AccountInfo
import com.rennobex.mobile.dataclass.AuthResult
import com.rennobex.mobile.dataclass.WXLoginGetAccessTokenResult
import com.rennobex.mobile.dataclass.params.LoginData
import com.rennobex.mobile.dataclass.params.SingleLoginParams
import com.rennobex.mobile.dataclass.resposne.AliLoginData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.jpush.TagAliasOperatorHelper
import com.rennobex.mobile.jpush.dataclass.TagAliasBean
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.ui.user.sms.LoginMobileActivity
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The two history lists hold the loaded accounts; tempAccountList receives either one of them
 * whole or a filtered copy of one, and that is what the dropdown shows.
 */
class LoginViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Becomes true whenever the selected account type has at least one saved entry and false
     * otherwise; singleLogin saves credentials only while it is true.
     */
    var isPasswordRemembered: Boolean = false  //密码是否记录
     /**
      * Posted after the single-device registration succeeds and account data has been stored, so
      * it signals that login is complete.
      */
     val userData by lazy {
        SingleLiveEvent<UserData>()
    }
     /**
      * Used only by the WeChat access-token exchange failures, separately from the toast events
      * used elsewhere.
      */
     val showLoginFailMsg by lazy {
        SingleLiveEvent<String>()
    }
     /**
      * Account name and password to prefill; posted as an empty pair when the chosen type has no
      * saved accounts.
      */
     val initAccountAndPassword by lazy {
        SingleLiveEvent<Pair<String,String>>()
    }
     val tempAccountList by lazy {
        SingleLiveEvent<List<AccountInfo>>()
    }

    /**
     * Created on first registration and reused, so unregisterWXReceiver removes the same instance
     * that was registered.
     */
    private var weChatResultReceiver: WeChatResultReceiver? = null //微信登录回调监听

    /**
     * Index 0 of each list is used for prefill, so the order returned by AccountDao decides which
     * account appears first.
     */
    private val personalAccountList = ArrayList<AccountInfo>()    //个人账号历史记录
    private val enterpriseAccountList = ArrayList<AccountInfo>()  //企业号账号历史记录


    /**
     * Clears both lists before reloading them from AccountDao, so calling it again does not
     * duplicate entries, then shows the personal type by default, which also sets
     * isPasswordRemembered and the prefill.
     */
    fun initialize() {
        personalAccountList.clear()
        enterpriseAccountList.clear()
        personalAccountList.addAll(AccountDao.queryListAccount(UserType.PERSONAL.code) as List<AccountInfo>)
        enterpriseAccountList.addAll(AccountDao.queryListAccount(UserType.ENTERPRISE.code) as List<AccountInfo>)
        checkAccountListByType(UserType.PERSONAL)
    }


    /**
     * 删除已经保存的历史记录
     */
    fun deleteAccount(data: AccountInfo, type: UserType) {
        // Deletes from storage by userName, then removes the same object from the in-memory list
        // of the given type and reposts that list so the dropdown refreshes.
        AccountDao.deleteAccount(data.userName)
        if (type == UserType.PERSONAL) {
            personalAccountList.remove(data)
            tempAccountList.postValue(personalAccountList)
        } else {
            enterpriseAccountList.remove(data)
            tempAccountList.postValue(enterpriseAccountList)
        }
    }

    /**
     * 根据类型检查已经记录的账号有没有
     */
    fun checkAccountListByType(type: UserType) {
        // Posts the whole list for the type and prefills from its first entry. Example: personal
        // list [a with password p1, b] gives prefill (a, p1) and isPasswordRemembered true; an
        // empty list gives an empty pair and false.
        when (type) {
            UserType.PERSONAL -> {
                tempAccountList.postValue(personalAccountList)
                if (personalAccountList.isNotEmpty()) {
                    isPasswordRemembered = true
                    initAccountAndPassword.postValue(Pair(personalAccountList[0].userName,personalAccountList[0].paassword))

                } else {
                    isPasswordRemembered = false
                    initAccountAndPassword.postValue(Pair("",""))
                }
            }
            UserType.ENTERPRISE -> {
                tempAccountList.postValue(enterpriseAccountList)
                if (enterpriseAccountList.isNotEmpty()) {
                    isPasswordRemembered = true
                    initAccountAndPassword.postValue(Pair(enterpriseAccountList[0].userName, enterpriseAccountList[0].paassword))
                } else {
                    isPasswordRemembered = false
                    initAccountAndPassword.postValue(Pair("",""))
                }
            }
        }
    }

    /**
     * 校验输入框
     */
    fun verifyEditTextForm(type: UserType, text: String) {
        // Case-sensitive prefix match on userName, posting a new list so the stored history is
        // never changed. Example: saved names 138001 and 139002 with text 138 post only 138001.
        when (type) {
            UserType.PERSONAL -> {
                val list = ArrayList<AccountInfo>()
                for (item in personalAccountList) {
                    if (item.userName.startsWith(text)) {
                        list.add(item)
                    }
                }
                tempAccountList.postValue(list)
            }
            UserType.ENTERPRISE -> {
                val list = ArrayList<AccountInfo>()
                for (item in enterpriseAccountList) {
                    if (item.userName.startsWith(text)) {
                        list.add(item)
                    }
                }
                tempAccountList.postValue(list)
            }
        }
    }


    /**
     * 个人用户登录
     */
    fun loginPersonal(loginName: String, password: String) {
        // Loading is hidden here only on failure; on success it stays up, and singleLogin shows it
        // again and hides it when the device registration finishes.
        val loginData = LoginData(loginName, password, LoginType.PASSWORD.code,null)
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.loginPersonal(ParamsUtils.initParams(loginData))
            .enqueue(object : SingleApiCallback<OkResponse<UserData>>() {
                override fun onSuccess(response: retrofit2.Response<OkResponse<UserData>>) {
                    val data = response.body()
                    // A missing body, a nonzero code or missing data all count as failure; the
                    // server message is shown if present, otherwise the generic network-failure
                    // string.
                    if (data == null || data.code != 0 || data.data == null) {
                        hideLoading.postValue(true)
                        showToast.postValue(Pair(1, data?.msg ?: LstApplication.appCtx.getString(R.string.network_request_failure)))
                    } else {
                        singleLogin(data.data!!, loginName, password)  //登录成功后，单设备登录
                    }
                }

                override fun onError(response: retrofit2.Response<OkResponse<UserData>>, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1, msg))
                }

            })
    }

    /**
     * 微信登录
     */
    fun loginWX() {
        // Only sends the auth request; the result is expected back through the broadcast action
        // that registerWXReceiver listens for, so the receiver must be registered before this is
        // called.
        val api = WXAPIFactory.createWXAPI(mApp, "YOUR_WX_APP_ID", true)
        api.registerApp("YOUR_WX_APP_ID")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "diandi_wx_login"
        api.sendReq(req)
    }

    /**
     * 支付宝登录
     */


    fun loginZFB(activity: LoginActivity){
        // Two stages: the backend first returns the params for Alipay authorization, then AuthTask
        // runs with them on the IO dispatcher and its result map is parsed there.
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.alipayThirdloginParams(ParamsUtils.initParams(Any()))
            .enqueue(object : SingleApiCallback<OkResponse<AliLoginData>>() {

                override fun onSuccess(response: retrofit2.Response<OkResponse<AliLoginData>>) {
                    super.onSuccess(response)
                    // Loading is hidden before authorization starts, which is why it is posted
                    // again once the user id is obtained.
                    hideLoading.postValue(true)
                    val data = response.body()
                    if (data == null || data.code != 0 || data.data == null) {
                        showToast.postValue(Pair(1,data?.msg ?: mApp.getString(R.string.network_request_failure)))
                    } else {
                        viewModelScope.launch (Dispatchers.IO){
                            val authTask = AuthTask(activity)
                            val map = authTask.authV2(data.data!!.params, true)
                            // 支付宝返回此次登录是否成功及具体错误原因
                            viewModelScope.launch (Dispatchers.IO){
                                val authResult = AuthResult(map, true)
                                val resultStatus = authResult.resultStatus
                                // Only resultStatus 9000 together with resultCode 200 counts as
                                // success. The user id is the text between "user_id=" and the next
                                // "&". Example: result a=1&user_id=2088&b=3 gives a start index of
                                // 4 plus 8, which is 12, the next "&" at 16, so the id is 2088.
                                if (resultStatus == "9000" && authResult.resultCode == "200") {
                                    val startIndex = authResult.result.indexOf("user_id=") + 8
                                    val endIndex = authResult.result.indexOf("&", startIndex)
                                    val ali_user_id = authResult.result.substring(startIndex, endIndex)
                                    viewModelScope.launch(Dispatchers.Main) {
                                        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
                                        // The Alipay user id is passed as both the login name and
                                        // the third-party platform number.
                                        thirdLogin(ali_user_id,ali_user_id,LoginType.AliPay)  //支付宝登录成功
                                    }

                                } else {
                                    // Any other status shows the generic failure; hideLoading was
                                    // already posted in onSuccess.
                                    showToast.postValue(Pair(1,mApp.getString(R.string.network_request_failure)))
                                }
                            }
                        }

                    }
                }

                override fun onError(response: retrofit2.Response<OkResponse<AliLoginData>>, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1,msg))
                }

            }
            )

    }

    /**
     * 获取accessToken
     */
    private fun getWXAccessToken(code: String) {
        // Exchanges the authorization code from the receiver for an openid and unionid directly
        // with the WeChat OAuth endpoint. Callbacks run on an OkHttp thread, so every UI signal
        // goes through postValue.
        val client = OkHttpClient()
        val url = ("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET" +
                "&code=${code}" +
                "&grant_type=authorization_code")
        client.newCall(Request.Builder().url(url).get().build())
            .enqueue(object : okhttp3.Callback {

                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    hideLoading.postValue(true)
                    showLoginFailMsg.postValue("获取数据失败，请稍后重试！")
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // use closes the response on every branch, including the error paths.
                    response.use {
                    if (response.isSuccessful) {
                        var jsonObject = Gson().fromJson(response.body!!.charStream(), WXLoginGetAccessTokenResult::class.java)
                        // Both ids are required; the openid becomes the login name and the unionid
                        // the platform number for thirdLogin.
                        if (jsonObject.openid.isNullOrEmpty() || jsonObject.unionid.isNullOrEmpty()) {
                            hideLoading.postValue(true)
                            showLoginFailMsg.postValue("获取数据失败，请稍后重试！")
                        } else {
                            thirdLogin(jsonObject.openid,jsonObject.unionid,LoginType.WeChat)
                        }
                    } else {
                        LogUtils.e("error:" + response)
                        hideLoading.postValue(true)
                        showLoginFailMsg.postValue("获取数据失败，请稍后重试！")
                    }
                    }
                }
            })
    }



    /**第三方登录，无手机号
     * 支付宝登录，微信登录共用的接口
     */
     private fun thirdLogin(loginName: String,thirdPlatformNo:String,loginType: LoginType){
        // Uses the three-argument LoginData with the platform type code and calls the same
        // loginPersonal endpoint as password login.
        val loginData = LoginData(loginName, loginType.code, thirdPlatformNo)
         showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
         SingleRetrofit.retrofitApiService.loginPersonal(ParamsUtils.initParams(loginData)).enqueue(
             object : SingleSVipCallback<UserData>() {
                 override fun onError(code: Int, msg: String) {
                     hideLoading.postValue(true)
                     // One specific error code opens LoginMobileActivity, passing the third-party
                     // id, platform number and login type in the bundle; every other error only
                     // shows a toast.
                     if (code == 40200013) {
                         val bundle = Bundle()
                         bundle.putString("thirdUserId", loginName)
                         bundle.putString("thirdPlatformNo", thirdPlatformNo)
                         bundle.putSerializable("thirdUserType", loginType)
                         startActivity.postValue(Pair(LoginMobileActivity::class.java, bundle))
                     } else {
                         showToast.postValue(Pair(1, msg))
                     }
                 }
                 override fun onSuccess(data: UserData) {
                     hideLoading.postValue(true)
                     // Passes an empty password, so singleLogin never saves a third-party account
                     // to history.
                     singleLogin(data, loginName, "")
                 }
             }
         )
     }



    /**
     * 企业用户登录
     */
    fun loginEnterprise(cardNo: String, password: String) {
        // Same flow as personal login but against the enterprise endpoint, with the card number as
        // the login name; here loading is hidden before the body is checked.
        val loginData = LoginData(cardNo, password, LoginType.PASSWORD.code,null)
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.enterpriseLogin(ParamsUtils.initParams(loginData))
            .enqueue(object : SingleApiCallback<OkResponse<UserData>>() {
                override fun onSuccess(response: retrofit2.Response<OkResponse<UserData>>) {
                    hideLoading.postValue(true)
                    val data = response.body()
                    if (data == null || data.code != 0 || data.data == null) {
                        showToast.postValue(Pair(1,data?.msg  ?: LstApplication.appCtx.getString(R.string.network_request_failure)))
                    } else {
                        singleLogin(data.data!!, cardNo, password) //登录成功后，单设备登录
                    }
                }

                override fun onError(response: retrofit2.Response<OkResponse<UserData>>, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1,msg))
                }
            })
    }



    /**
     * 单设备登录
     */
     fun singleLogin(user: UserData, loginName:String, password:String){
        // Updates the global token from the user before the single-device request is built from
        // Constants.singleToken and the user's number.
        GlobalVariables.updateToken(user)
        val singleLoginParams = SingleLoginParams(
            tokenID = Constants.singleToken, userName = user.userNo
        )
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        SingleRetrofit.retrofitApiService.singleDeviceLogin(ParamsUtils.initParams(singleLoginParams))
            .enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    super.onSuccess(body)
                    hideLoading.postValue(true)
                    // Account data is stored only after the device registration succeeds; on error
                    // the token was updated but no account data is set.
                    GlobalVariables.setAccountData(user)
                    /*保存账号*/
                    if (password.isNotEmpty() && isPasswordRemembered) {
                        AccountDao.insertAccount(user.userNo, loginName, password, user.userType)
                    }
                    /*极光推送设置别名*/
                    TagAliasOperatorHelper.sequence++
                    val jPushAlias = user.userNo.replace("-", "")
                    val tagAliasBean =
                        TagAliasBean(2, null, jPushAlias, true)
                    TagAliasOperatorHelper.mInstance.handleAction(mApp, TagAliasOperatorHelper.sequence, tagAliasBean)
                    // Posted last, after storage and the alias request, so observers see a fully
                    // set-up login.
                    userData.postValue(user)
                }

                // On failure the user is not saved and userData is never posted; only the message
                // is shown.
                override fun onError(response: retrofit2.Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(Pair(1,msg))
                }
            })
    }


    /**
     * 注册微信登录的监听器
     */
    fun registerWXReceiver(activity: LoginActivity) {
        // Reuses one receiver instance and registers it as not exported, so broadcasts from other
        // apps do not reach it.
        if (weChatResultReceiver == null) {
            weChatResultReceiver = WeChatResultReceiver()
        }
        val filter = IntentFilter()
        filter.addAction("send_wechat_result_login")
        ContextCompat.registerReceiver(activity, weChatResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    /**
     * 解除微信登录的监听器
     */
    fun unregisterWXReceiver(activity: LoginActivity) {
        // Does nothing if the receiver was never created.
        weChatResultReceiver?.apply {
            activity.unregisterReceiver(this)
        }
    }

    /**
     * Inner class so it can post to the view model's events and call getWXAccessToken.
     */
    private inner class WeChatResultReceiver() : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing errCode defaults to 1, which matches no branch, so such a broadcast is
            // ignored apart from the log.
            val errCode = intent.getIntExtra("errCode", 1)
            LogUtils.d("MyTag", "errCode:" + errCode)
            when (errCode) {
                0 -> {//正确返回
                    showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
                    val code = intent.getStringExtra("accessTokenCode")
                    // The accessTokenCode extra is required here; a missing one throws on the
                    // non-null assertion.
                    getWXAccessToken(code!!)
                }
                -4 -> {//拒绝
                    showToast.postValue(Pair(1,"登录取消"))
                }
                -1 -> {//普通错误
                    // Codes -1, -6 and -5 are handled the same way: reopen LoginActivity in a new
                    // task and show the cancel toast.
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    showToast.postValue(Pair(1,"登录取消"))
                }
                -6 -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    showToast.postValue(Pair(1,"登录取消"))
                }
                -5 -> {
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    showToast.postValue(Pair(1,"登录取消"))
                }
                -2 -> {
                    // Codes -2 and -4 only show the cancel toast, without reopening the screen.
                    showToast.postValue(Pair(1,"登录取消"))
                }
                -3 -> {
                    showToast.postValue(Pair(1,"认证失败"))
                }
            }
        }
    }

}

/*
 * Backs a profile screen: it uploads an avatar, reads and changes the user's linked third-party
 * accounts, and fetches a white ID list. Results reach the screen through the SingleLiveEvent
 * fields and the inherited showLoading, hideLoading and showToast events. Binding and unbinding go
 * through modifyThirdAccountBindingStatus, which on success calls findThirdAccountBindingList, so
 * thirdBindResult is reposted after every successful change. Alipay gets signed params from the
 * server, runs the SDK auth, pulls out user_id and binds it. WeChat sends an auth request whose
 * answer comes back as a broadcast to a receiver registered on the application context; the code
 * is exchanged for an openid, which is then bound, and the receiver is removed in onCleared.
 */
package com.rennobex.mobile.ui.user.mine

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.AuthTask
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.AuthResult
import com.rennobex.mobile.dataclass.WXLoginGetAccessTokenResult
import com.rennobex.mobile.dataclass.params.ThirdBindFindParams
import com.rennobex.mobile.dataclass.params.ThirdBindParams
import com.rennobex.mobile.dataclass.resposne.AliLoginData
import com.rennobex.mobile.dataclass.resposne.ThirdBindFindRes
import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.enum_.ThirdBindType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleIssueCallback
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.MD5Util
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class MineInfoViewModel(
    app: Application
) : BaseViewModel(app) {

    /**
     * Kept in a field so bindWeChat registers at most one receiver and onCleared can unregister
     * it.
     */
    private var weChatResultReceiver: WeChatResultReceiver? = null
    /**
     * Posted with the uploaded file only after the server accepts it, so the screen can show the
     * new avatar.
     */
    val uploadSuccess by lazy {
        SingleLiveEvent<File>()
    }
    /**
     * Posted by each successful list query, including the refresh that follows a bind or unbind.
     */
    val thirdBindResult by lazy {
        SingleLiveEvent<ThirdBindFindRes>()
    }
    val callWhiteIdList by lazy {
        SingleLiveEvent<List<String>>()
    }

    /**
     * Handles the WeChat auth result broadcast; errCode values matched by no branch are ignored.
     */
    private inner class WeChatResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val errCode = intent.getIntExtra("errCode", 1)
            LogUtils.d("MyTag", "errCode:$errCode")
            when (errCode) {
                BaseResp.ErrCode.ERR_BAN, BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_COMM -> {
                    // The receiver is registered on the application context, so starting an
                    // activity from this context needs FLAG_ACTIVITY_NEW_TASK.
                    val finishIntent = Intent(context, MineInfoActivity::class.java)
                    finishIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(finishIntent)
                    showToast.postValue(1 to "登录取消")
                }
                BaseResp.ErrCode.ERR_SENT_FAILED -> {
                    showToast.postValue(1 to "认证失败")

                }
                BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    showToast.postValue(1 to "登录取消")
                }
                BaseResp.ErrCode.ERR_OK -> {
                    // Loading stays shown through the token exchange and the bind call; it is
                    // hidden by their error paths or by the list refresh.
                    showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
                    val accessTokenCode = intent.getStringExtra("accessTokenCode")
                    getWXAccessToken(accessTokenCode)
                }
            }
        }
    }

    /** 上传头像 */
    fun uploadPortrait(file: File) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        // The form carries the file, the user number as gid, a fixed type and the file's MD5.
        val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
        val filename = file.name
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", filename, fileBody)
            .addFormDataPart("gid", GlobalVariables.accountInfo!!.userNo)
            .addFormDataPart("fileType", "image")
            .addFormDataPart("md5", MD5Util.getFileMD5String(file))
            .build()

        SingleRetrofit.retrofitFileService.upload(requestBody).enqueue(object : SingleOkCallback<Any>() {
            override fun onSuccess(body: OkResponse<Any>) {
                hideLoading.postValue(true)
                uploadSuccess.postValue(file)
                showToast.postValue(0 to "上传成功")
            }

            override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(0 to "上传失败")
            }
        })
    }

    /** 查询第三方绑定账号列表 */
    fun findThirdAccountBindingList() {
        // Throws if no account is logged in.
        val params = ParamsUtils.initParams(ThirdBindFindParams(GlobalVariables.accountInfo!!.userNo))
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.findThirdAccountBindingList(params).enqueue(object : SingleSVipCallback<ThirdBindFindRes>() {
            override fun onSuccess(data: ThirdBindFindRes) {
                hideLoading.postValue(true)
                thirdBindResult.postValue(data)
            }

            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(0 to msg)
            }
        })
    }

    /** 主动绑定、解绑第三方账号 */
    fun modifyThirdAccountBindingStatus(operation: ThirdBindType, thirdPlatformNo: String?, thirdUserId: String, thirdUserType: LoginType) {
        // With no logged-in account, nothing is sent and no loading is shown.
        GlobalVariables.accountInfo?.let {
            val params = ThirdBindParams(it.userNo, operation, thirdPlatformNo, thirdUserId, thirdUserType)
            showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
            SingleRetrofit.retrofitApiService.modifyThirdAccountBindingStatus(ParamsUtils.initParams(params)).enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    // Loading is not hidden here; the refresh posts loading again and its own
                    // callback hides it.
                    findThirdAccountBindingList()
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
        }
    }

    /** 绑定支付宝 */
    fun bindAliPay(activity: BaseActivity) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        // The server returns the signed parameter string that the Alipay SDK needs to start
        // authorization.
        SingleRetrofit.retrofitApiService.alipayThirdloginParams(ParamsUtils.initParams(Any())).enqueue(object : SingleSVipCallback<AliLoginData>() {
            override fun onSuccess(data: AliLoginData) {
                hideLoading.postValue(true)
                // authV2 blocks until the user finishes in the Alipay app, so it runs on the IO
                // dispatcher rather than the callback's thread.
                viewModelScope.launch(Dispatchers.IO) {
                    val aliPay = AuthTask(activity)
                    val result = aliPay.authV2(data.params, true)
                    viewModelScope.launch(Dispatchers.IO) {
                        val authResult = AuthResult(result, true)
                        val resultStatus = authResult.resultStatus

                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (resultStatus == "9000" && authResult.resultCode == "200") {
                            // Takes the text after "user_id=" up to the next '&', which must
                            // follow the value; for "success=true&user_id=2088&auth_code=x" start
                            // lands after the '=' and the result is "2088".
                            val start = authResult.result.indexOf("user_id=") + 8
                            val end = authResult.result.indexOf("&", start)
                            val userId = authResult.result.substring(start, end)
                            showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
                            // The Alipay user id serves both as platform number and as third user
                            // id.
                            modifyThirdAccountBindingStatus(ThirdBindType.bind, userId, userId, LoginType.AliPay)
                        }
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(1 to msg)
            }
        })
    }

    /** 绑定微信 */
    fun bindWeChat() {
        // Built on the application context so it does not hold the activity.
        val api = WXAPIFactory.createWXAPI(mApp, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        // 添加响应回调的 receiver
        if (weChatResultReceiver == null) {
            weChatResultReceiver = WeChatResultReceiver()
            val filter = IntentFilter().apply {
                addAction("send_wechat_result_login")
            }
            ContextCompat.registerReceiver(mApp, weChatResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // 发送微信登录请求
        val req = SendAuth.Req()
        // Asks WeChat for the scope that grants user info, which the token response needs to
        // include openid and unionid.
        req.scope = "snsapi_userinfo"
        req.state = "diandi_wx_login"
        api.sendReq(req)
    }

    /** 通过微信登录获取的code换取access_token **/
    private fun getWXAccessToken(code: String?) {
        // A fresh client is made for each exchange.
        val client = OkHttpClient()
        // Standard WeChat OAuth exchange of the one-time authorization code for an access token
        // and openid.
        val url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=$code&grant_type=authorization_code"

        client.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                hideLoading.postValue(true)
                showToast.postValue(1 to "获取数据失败，请稍后重试！")
            }

            // Runs on an OkHttp worker thread, which is why every result uses postValue.
            override fun onResponse(call: Call, response: okhttp3.Response) {
                // use closes the response and its body once parsing is done.
                response.use {
                if (response.isSuccessful) {
                    val gson = Gson()
                    val bean: WXLoginGetAccessTokenResult = gson.fromJson(response.body!!.charStream(), WXLoginGetAccessTokenResult::class.java)

                    // A reply without openid is an error object from WeChat, so it is handled as a
                    // failure.
                    if (bean.openid.isNullOrEmpty()) {
                        hideLoading.postValue(true)
                        showToast.postValue(1 to "获取数据失败，请稍后重试！")
                    } else {
                        // unionid goes in as platform number and openid as third user id.
                        modifyThirdAccountBindingStatus(ThirdBindType.bind, bean.unionid, bean.openid, LoginType.WeChat)
                    }
                } else {
                    LogUtils.e("error:$response")
                    hideLoading.postValue(true)
                    showToast.postValue(1 to "获取数据失败，请稍后重试！")
                }
                }
            }
        })
    }

    /** 获取白名单ID列表 **/
    fun getWhiteIdList() {
        // Failures are ignored and no loading is shown, so this query never disturbs the screen.
        SingleRetrofit.retrofitIssueService.getWhiteIdList(ParamsUtils.initPlatformParams(Any())).enqueue(object : SingleIssueCallback<List<String>>() {
            override fun onSuccess(data: List<String>) {
                callWhiteIdList.postValue(data)
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    override fun onCleared() {
        // The receiver lives on the application context, which outlives this ViewModel, so it must
        // be removed here or it and this ViewModel would keep receiving broadcasts.
        weChatResultReceiver?.let { mApp.unregisterReceiver(it) }
        weChatResultReceiver = null
        super.onCleared()
    }
}

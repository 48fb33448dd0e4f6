/*
 * Serves the main screen by asking the server two questions: whether the user has unread messages,
 * and whether any agreement must be read again. Each answer comes back through an asynchronous
 * Retrofit callback and is handed to the screen with postValue on a one-shot LiveData event. The
 * agreement check also stores the pending version numbers in GlobalVariables before it asks for
 * the dialog.
 */
package com.rennobex.mobile.ui.main

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.AgreementData
import com.rennobex.mobile.dataclass.resposne.DotData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils

/**
 * 主页面：底部导航切换、消息红点、协议更新检查
 */
class MainViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Tab key to select: a NativeJump name or one of the home tab urls.
     */
    val swithPage: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    /**
     * The first element true selects the service tab.
     */
    val startOwner: SingleLiveEvent<Pair<Any, Any?>> by lazy { SingleLiveEvent() }
    val showAgreeDialog: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    val isShowDot: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    /**
     * 消息红点
     */
    fun getMessageDot() {
        SingleRetrofit.retrofitApiService.getByUserNo().enqueue(object : SingleSVipCallback<DotData>() {
            override fun onSuccess(data: DotData) {
                // unRead is compared with true, so a null value counts as no unread messages.
                isShowDot.postValue(data.unRead == true)
            }

            override fun onError(code: Int, msg: String) {
                // A failed request hides the dot instead of leaving it as it was.
                isShowDot.postValue(false)
            }
        })
    }

    /**
     * 查询用户是否需要重新阅读已更新的协议。服务端返回待阅读的协议，记下各自的版本号
     * （saveUserReadAgreement 提交它们），有则弹出协议更新弹窗。
     */
    fun checkUserReadAgreement() {
        SingleRetrofit.retrofitApiService.checkUserReadAgreement(ParamsUtils.initParams(Any()))
            .enqueue(object : SingleSVipCallback<List<AgreementData>>() {
                override fun onSuccess(data: List<AgreementData>) {
                    data.forEach {
                        // Only these three titles are recognised and any other title is skipped. A
                        // missing version is stored as an empty string. If two entries share a
                        // title, the later one wins.
                        when (it.informTitle) {
                            "用户服务协议" -> GlobalVariables.agreementVersionNo = it.version ?: ""
                            "用户隐私政策" -> GlobalVariables.privacyVersionNo = it.version ?: ""
                            "免责声明" -> GlobalVariables.disclaimerVersionNo = it.version ?: ""
                        }
                    }
                    // The dialog depends on the list size, not on which titles matched, so a list
                    // holding only an unknown title still shows it.
                    if (data.isNotEmpty()) showAgreeDialog.postValue(true)
                }

                // Errors are ignored: no dialog is requested, and the stored version numbers keep
                // their previous values.
                override fun onError(code: Int, msg: String) {
                }
            })
    }
}

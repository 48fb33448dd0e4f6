/*
 * Loads pages of messages and deletes single messages through the shared Retrofit API service,
 * reporting results through SingleLiveEvent fields. Each request wraps its params with
 * ParamsUtils.initParams and is enqueued asynchronously. Both callbacks post hideLoading before
 * the result, so a spinner shown before the call is cleared on success and on failure. Data
 * arrives on msgResult and deleteSuccess, and error text goes out through showToast.
 */
package com.rennobex.mobile.ui.main.activity

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.MessageDeleteParams
import com.rennobex.mobile.dataclass.params.MessageParams
import com.rennobex.mobile.dataclass.resposne.MessageData
import com.rennobex.mobile.dataclass.resposne.MessageListData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import retrofit2.Response

class MessageViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Emits each loaded page. A failed load emits null, so observers must handle a null value.
     */
    val msgResult: SingleLiveEvent<MessageListData> by lazy { SingleLiveEvent() }
    val deleteSuccess: SingleLiveEvent<MessageData> by lazy { SingleLiveEvent() }

    /**
     * When isRefresh is true the loading dialog is skipped, but both callbacks still post
     * hideLoading.
     */
    fun getMessageList(isRefresh: Boolean, page: Int, size: Int) {
        val params = MessageParams(page = page, size = size)
        if (!isRefresh) showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.getMessageList(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<MessageListData>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                    msgResult.postValue(null)
                }

                override fun onSuccess(data: MessageListData) {
                    hideLoading.postValue(true)
                    msgResult.postValue(data)
                }
            })
    }

    /**
     * On success the same MessageData instance is sent back on deleteSuccess, which identifies the
     * exact item to remove. On failure only a toast is posted, and deleteSuccess emits nothing.
     */
    fun deleteMessage(message: MessageData) {
        val params = MessageDeleteParams(message.id, message.type, message.userNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.deleteMessage(ParamsUtils.initParams(params))
            .enqueue(object : SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    super.onSuccess(body)
                    hideLoading.postValue(true)
                    deleteSuccess.postValue(message)
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(0 to msg)
                }
            })
    }
}

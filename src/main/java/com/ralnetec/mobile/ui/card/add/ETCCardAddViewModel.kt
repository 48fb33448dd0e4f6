/*
 * Runs a two-step card binding flow and reports each outcome through one-shot events that a screen
 * observes. verifyCardNumber checks the number locally, then asks the server to validate it, keeps
 * the returned registTokenId and posts the result code with the account data. bingCardNumber must
 * run after a successful verification, because it sends that stored token with the SMS token. Both
 * calls post showLoading before the request and hideLoading in every callback branch, so the
 * spinner always closes.
 */
package com.ralnetec.mobile.ui.card.add

import android.app.Application
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.ralnetec.mobile.entity.RegistAccountInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.http.response.TjObjResponse
import com.ralnetec.mobile.utils.CommonUtils
import retrofit2.Response

class ETCCardAddViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Stays null until a verification succeeds, and is sent as it stands by bingCardNumber, so
     * binding before verifying sends null.
     */
    private var registTokenId: String? = null

    val dialogFailed by lazy { SingleLiveEvent<String>() }
    val dialogSuccess by lazy { SingleLiveEvent<Pair<Int, RegistAccountInfo>>() }
    val bindFinish by lazy { SingleLiveEvent<Pair<Boolean, String>>() }

    // 校验速通卡号，成功后保存registTokenId用于绑定
    fun verifyCardNumber(cardNumber: String?) {
        if (!CommonUtils.isSuTongCard(cardNumber)) {
            dialogFailed.postValue("请输入正确的速通卡号！")
            return
        }

        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val api = TjSingleRetrofit.retrofitTjService
        api.bindEtcCardValid(cardNumber!!).enqueue(object :
            SingleApiCallback<TjObjResponse<RegistAccountInfo>>() {
            override fun onError(
                response: Response<TjObjResponse<RegistAccountInfo>>,
                msg: String
            ) {
                hideLoading.postValue(true)
                dialogFailed.postValue("获取数据失败，请稍后重试！")
            }

            override fun onSuccess(response: Response<TjObjResponse<RegistAccountInfo>>) {
                hideLoading.postValue(true)
                val result = response.body()
                // A missing body or a missing error block counts as failure, so success is decided
                // only by the error code and never by data alone.
                if (result?.error == null) {
                    dialogFailed.postValue("获取数据失败，请稍后重试！")
                    return
                }

                // Codes 0 and 1 both count as success, and the code is forwarded with the data so
                // the observer can tell the two apart.
                if (result.error.errorCode == 0 || result.error.errorCode == 1) {
                    registTokenId = result.data!!.registTokenId
                    dialogSuccess.postValue(result.error.errorCode to result.data)
                } else {
                    dialogFailed.postValue(result.error.errorInfo)
                }
            }
        })
    }

    fun bingCardNumber(smsToken: String?) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        TjSingleRetrofit.retrofitTjService.bindEtcCard(smsToken, registTokenId, "1")
            .enqueue(object : SingleTjObjCallBack<Any>() {
                // The server can report code 0 through the error path, so that code is treated as
                // a successful bind with the same message as onSuccess.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    if (code == 0) { //0:绑定成功
                        bindFinish.postValue(true to "绑定速通卡成功")
                    } else {
                        bindFinish.postValue(false to msg)
                    }
                }

                override fun onSuccess(data: Any) {
                    hideLoading.postValue(true)
                    bindFinish.postValue(true to "绑定速通卡成功")
                }
            })
    }
}

/*
 * Loads a page of ETC cards and unbinds a single card through the Retrofit service. Results go out
 * through the two single-fire events declared here, plus the toast and loading events from the
 * base view model. queryCardList posts either the card list or an error marker. unbindEtcCard
 * shows a loading view first, and each of its callbacks hides it before reporting.
 */
package com.ralnetec.mobile.ui.card.list

import android.app.Application

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.ralnetec.mobile.entity.ETCCardInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjListCallBack
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack

class EtcCardListViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Receives the card list on success, null for error code -1, or an empty list for any other
     * error code.
     */
    val etcCardLive: SingleLiveEvent<List<ETCCardInfo>> by lazy {
        SingleLiveEvent()
    }

    /**
     * Receives the card that was just unbound, so the observer can remove that card.
     */
    val isUnbindSuccess: SingleLiveEvent<ETCCardInfo> by lazy {
        SingleLiveEvent()
    }

    fun queryCardList(pageNo:Int, pageSize:Int) {
        val map = hashMapOf<String, Int>()
        map["page"] = pageNo
        map["pageSize"] = pageSize
        TjSingleRetrofit.retrofitTjService.queryCardList(map).enqueue(object :
            SingleTjListCallBack<ETCCardInfo>() {
            override fun onError(code: Int, msg: String) {
                // The message toast is posted for every error, but observers can still tell the
                // two cases apart: code -1 gives null, and any other code gives an empty list.
                etcCardLive.postValue(if (code == -1) null else arrayListOf())
                showToast.postValue(1 to msg)
            }
            override fun onSuccess(data: ArrayList<ETCCardInfo>) {
                etcCardLive.postValue(data)
            }

        })
    }

    fun unbindEtcCard(info: ETCCardInfo) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        // The card identifier is built as info.cardNetNo + info.cardNo, and "1" is passed as the
        // second argument.
        TjSingleRetrofit.retrofitTjService.unbindEtcCard(info.cardNetNo + info.cardNo,"1").enqueue(object :
            SingleTjObjCallBack<Any>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                // An error callback with code 0 is treated like onSuccess: the same card is posted
                // with the same success toast.
                if (code ==0){
                    isUnbindSuccess.postValue(info)
                    showToast.postValue(1 to "解绑成功！")
                }else{
                    showToast.postValue(1 to msg)
                }
            }

            override fun onSuccess(data: Any) {
                hideLoading.postValue(true)//取消转圈
                isUnbindSuccess.postValue(info)
                showToast.postValue(1 to "解绑成功！")
            }

        })

    }
}

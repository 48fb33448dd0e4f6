/*
 * Loads and saves the push switch list over Retrofit and reports the outcome to the activity
 * through single-shot LiveData events. getSwitch posts the loaded list to switchList, and
 * updateSwitch sends the whole list and posts the result to updateResult. Both show the loading
 * view first. A successful update does not hide it; the activity's follow-up getSwitch does.
 */
package com.rennobex.mobile.ui.setting.activity.push

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.PushSwitchData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import retrofit2.Response

class PushSwitchViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Posted once per successful load; the activity edits the posted list in place before handing
     * it to the adapter.
     */
    val switchList: SingleLiveEvent<MutableList<PushSwitchData>> by lazy {
        SingleLiveEvent<MutableList<PushSwitchData>>()
    }
    /**
     * first tells success; second carries the error message and is empty on success.
     */
    val updateResult: SingleLiveEvent<Pair<Boolean, String>> by lazy {
        SingleLiveEvent<Pair<Boolean, String>>()
    }

    fun getSwitch() {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.getRetrofitApiService().getSwitch()
            .enqueue(object : SingleSVipCallback<MutableList<PushSwitchData>>() {
                // A load error only hides the loading view; no list is posted, so the screen keeps
                // its current rows.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                }

                override fun onSuccess(data: MutableList<PushSwitchData>) {
                    hideLoading.postValue(true)
                    switchList.postValue(data)
                    LogUtils.json(5, "shine_fire", data)
                }
            })
    }

    fun updateSwitch(list: MutableList<PushSwitchData>) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        // The list is sent under the key "switchList", and ParamsUtils.initParams builds the
        // request parameters from this map.
        val map = HashMap<String, List<PushSwitchData?>?>().apply {
            put("switchList", list)
        }

        val params = ParamsUtils.initParams(map)
        val retrofitApiService = SingleRetrofit.getRetrofitApiService()
        retrofitApiService.updateSwitch(params).enqueue(object : SingleOkCallback<Any>() {
            // hideLoading is not posted here; the activity answers true by calling getSwitch,
            // whose callback hides the loading view.
            override fun onSuccess(body: OkResponse<Any>) {
                updateResult.postValue(true to "")
            }

            override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                hideLoading.postValue(true)
                updateResult.postValue(false to msg)
            }
        })
    }
}

/*
 * Fetches the app menu from the retrofit service and reports it on menuLive as a pair of the
 * connectivity flag and the list, which is null on error. A non-refresh call first posts a loading
 * message on showLoading. Both callbacks post hideLoading before the result, so loading ends on
 * success and on failure.
 */
package com.rennobex.mobile.ui.main.fragment.service

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.retrofit.SingleRetrofit
import com.rennobex.mobile.utils.NetworkUtils

class ServiceViewModel(app: Application) : BaseViewModel(app) {
    val menuLive by lazy {
        SingleLiveEvent<Pair<Boolean, ArrayList<AppMenuData>?>>()
    }

    fun getAppMenuAll(isRefresh:Boolean) {
        if (!isRefresh){
            showLoading.postValue(Pair(mApp.getString(R.string.loading_wait),false))
        }
        // Read once before the request, so it reflects connectivity when the call started, not
        // when it finished; the fragment uses it to choose between its two empty states.
        val isNetwork = NetworkUtils.isConnected(mApp)
        SingleRetrofit.retrofitNewService.getAppMenu()
            .enqueue(object : SingleSVipCallback<ArrayList<AppMenuData>>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    menuLive.postValue(Pair(isNetwork,null))
                }

                override fun onSuccess(data: ArrayList<AppMenuData>) {
                    hideLoading.postValue(true)
                    menuLive.postValue(Pair(isNetwork,data))
                }

            })
    }
}

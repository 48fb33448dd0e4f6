/*
 * Fetches the server config value that decides whether a VIP tab is enabled, stores that decision
 * in shared preferences, and then signals the screen through checkIssue. checkIssue is posted true
 * on both success and failure, so observers learn only that the check has finished. On failure
 * nothing is written, and any flag saved earlier stays as it was.
 */
package com.rennobex.mobile.ui.setting.activity

import android.app.Application
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.ConfigData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils

class SettingViewModel constructor(app: Application) : BaseViewModel(app){
    val checkIssue: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    fun getSysVipTabsStatus() {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val key = "sys_vip_tabbar_status"
        val params = ParamsUtils.initParams(ConfigData(key))
        SingleRetrofit.retrofitSplashService.getConfigByKey(params)
            .enqueue(object : SingleSVipCallback<ConfigData>() {
                override fun onSuccess(data: ConfigData) {
                    hideLoading.postValue(true)
                    // Any value other than the string "0" counts as enabled. For example, "0"
                    // stores false, while "1" stores true.
                    val isOpenVipTab = data.value != "0"
                    SharedPreUtils.putBoolean("sys_key_vip_tabs", isOpenVipTab)
                    checkIssue.postValue(true)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    checkIssue.postValue(true)
                }

            })
    }
}

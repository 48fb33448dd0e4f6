/*
 * Splash-screen view model that fires independent network requests and sends each result to one of
 * two places. The activity and blacklist results go to one-shot LiveData events that the UI
 * observes. The config and token results go to GlobalVariables or SharedPreUtils for later use.
 * initialize only starts the activity request, and the other public methods must be called
 * separately. No order is enforced between them, so each callback acts on its own.
 */
package com.rennobex.mobile.ui.splash

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.ConfigData
import com.rennobex.mobile.dataclass.params.ActMarktParams
import com.rennobex.mobile.dataclass.params.AdvetShieldParams
import com.rennobex.mobile.dataclass.resposne.ActMarktData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import retrofit2.Response

class SplashViewModel(app: Application) : BaseViewModel(app) {
    val switchPage: SingleLiveEvent<ActMarktData> by lazy { SingleLiveEvent() }
    val actList: SingleLiveEvent<Pair<Boolean, ActMarktData?>> by lazy { SingleLiveEvent() }
    val isExist: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    fun initialize() {
        getAct()
    }

    //获取活动
    private fun getAct() {
        SingleRetrofit.retrofitSplashService.getAct(
                ParamsUtils.initParams(ActMarktParams(1, 1))
        ).enqueue(object : SingleSVipCallback<MutableList<ActMarktData>>() {
            override fun onError(code: Int, msg: String) {
                actList.postValue(Pair(true, null))
            }

            override fun onSuccess(data: MutableList<ActMarktData>) {
                // The Boolean is true on both success and error, so it only signals that the check
                // finished; the second value is the first activity, or null for an empty list.
                actList.postValue(Pair(true, if (data.isNotEmpty()) data[0] else null))
            }
        })
    }

    //获取 sys_gary_switch_status 开关配置
    fun getSysGarySwitchStatus() {
        SingleRetrofit.retrofitSplashService.getConfigByKey(
                ParamsUtils.initParams(ConfigData("sys_gary_switch_status", null))
        ).enqueue(object : SingleSVipCallback<ConfigData>() {
            override fun onError(code: Int, msg: String) {
                // A failed request falls back to matrixType 1, the same result as a non-"1" value
                // in onSuccess.
                GlobalVariables.matrixType = 1
            }

            override fun onSuccess(data: ConfigData) {
                // Only a value of exactly "1" yields 0; null, "0" or any other string yields 1.
                GlobalVariables.matrixType = if (data.value != "1") 1 else 0
            }
        })
    }

    //获取 sys_tssp_duration 时长配置
    fun getTsspDuration() {
        SingleRetrofit.retrofitSplashService.getConfigByKey(
                ParamsUtils.initParams(ConfigData("sys_tssp_duration", null))
        ).enqueue(object : SingleSVipCallback<ConfigData>() {
            override fun onSuccess(data: ConfigData) {
                // Nothing is stored when value is null or the request fails, so any previously
                // stored duration stays in SharedPreferences.
                data.value?.let { SharedPreUtils.putLong("sys_tssp_duration", it.toLong()) }
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    //获取是否显示票务功能
    fun getIsShowTickets() {
        SingleRetrofit.retrofitSplashService.getConfigByKey(
                ParamsUtils.initParams(ConfigData("sys_ticket_switch_status", null))
        ).enqueue(object : SingleSVipCallback<ConfigData>() {
            override fun onSuccess(data: ConfigData) {
                // The flag is false only for exactly "0", so a null value still shows tickets; an
                // error leaves the stored flag unchanged.
                SharedPreUtils.putBoolean("sys_is_tickets_show", data.value != "0")
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    fun getRefreshToken() {
        // && binds tighter than ||, so this returns when there is no singleToken, or when the
        // stored date equals today and a refreshToken already exists. For example, if the stored
        // date is from an earlier day and a singleToken exists, the request proceeds.
        if (SharedPreUtils.getString("sp_last_date_refresh_token") == DateUtils.getCurrentDay()
                && Constants.refreshToken.isNotEmpty() || Constants.singleToken.isEmpty()) return
        SingleRetrofit.retrofitSplashService.getRefreshToken()
                .enqueue(object : SingleSVipCallback<UserData>() {
                    override fun onError(code: Int, msg: String) {
                        LogUtils.e("getRefreshToken() refreshToken刷新失败")
                    }

                    override fun onSuccess(data: UserData) {
                        // The token data is handed to GlobalVariables.updateToken, so any token
                        // persistence happens there.
                        GlobalVariables.updateToken(data)
                    }
                })
    }

    /**
     * 查询黑名单信息是否存在
     */
    fun blackinfoIsExist() {
        SingleRetrofit.retrofitSplashService.blackinfoIsExist(
                ParamsUtils.initParams(AdvetShieldParams(null, "ALL"))
        ).enqueue(object : SingleApiCallback<OkResponse<String>>() {
            override fun onSuccess(response: Response<OkResponse<String>>) {
                val body = response.body()
                // isExist becomes true only when code is 0 and data is exactly "0"; a missing
                // body, a non-zero code or null data all post false.
                if (body != null && body.code == 0 && body.data != null) {
                    isExist.postValue(body.data == "0")
                } else {
                    isExist.postValue(false)
                }
            }

            override fun onError(response: Response<OkResponse<String>>?, msg: String) {
                // Network or HTTP failures are reported as false, the same as a negative answer.
                isExist.postValue(false)
            }
        })
    }
}

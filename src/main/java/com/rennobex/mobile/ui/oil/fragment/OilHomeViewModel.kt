/*
 * Runs two requests and delivers their results through one-shot live events: a fuel station list
 * for a location and radius, and the menu data. Station results go to oilList and their errors
 * become a toast message. The menu request always posts to menuData, with null meaning no usable
 * data. Both use postValue, which may be called from any thread.
 */
package com.rennobex.mobile.ui.oil.fragment

import android.app.Application
import com.baidu.mapapi.model.LatLng
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.AppMenuParams
import com.rennobex.mobile.dataclass.params.OilParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.OilData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleListCallback
import com.rennobex.mobile.utils.BaiduMapUtils
import com.rennobex.mobile.utils.ParamsUtils
import retrofit2.Response

class OilHomeViewModel(app: Application) : BaseViewModel(app) {
    /**
     * 查询加油列表
     */
    fun queryOilsList(
        latitude: Double, longitude: Double, km: Int?
    ) {
        // The try covers coordinate conversion, parameter building and enqueueing. If one of these
        // throws, the stack trace is printed and neither oilList nor showToast receives anything.
        try {
            val latLng = LatLng(
                latitude,
                longitude,
            )
            // The request is built from the converted coordinates, not from the raw latitude and
            // longitude passed in.
            val convert = BaiduMapUtils.BDToGD(latLng)
            val params = OilParams(
                convert.latitude, convert.longitude, km
            )

            SingleRetrofit.getRetrofitOilService().queryOilsInfoList(ParamsUtils.initParams(params))
                .enqueue(object : SingleListCallback<OilData>() {
                    override fun onSuccess(data: List<OilData>) {
                        oilList.postValue(data)
                    }

                    override fun onError(code: Int, msg: String) {
                        // The message goes out paired with 1 as the first value.
                        showToast.postValue(Pair(1, msg))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created lazily on first access, so observers and callbacks share one instance.
     */
    val oilList: SingleLiveEvent<List<OilData>?> by lazy { SingleLiveEvent() }

    /**
     * 获取常用功能
     */
    fun getAppMenuList() {
        val params = AppMenuParams("oils")
        SingleRetrofit.getRetrofitApiService().getAppMenuList(ParamsUtils.initParams(params)).enqueue(
            object : SingleApiCallback<OkResponse<AppMenuData>>() {
                override fun onSuccess(response: Response<OkResponse<AppMenuData>>) {
                    super.onSuccess(response)
                    val body = response.body()
                    // Only a body that is present and has code 0 counts as success. Any other
                    // code, or a missing body, posts null.
                    if (body != null && body.code == 0) {
                        menuData.postValue(body.data)
                    } else {
                        menuData.postValue(null)
                    }
                }

                override fun onError(response: Response<OkResponse<AppMenuData>>?, msg: String) {
                    super.onError(response, msg)
                    // Transport or HTTP errors also post null, so observers must treat null as "no
                    // menu" whatever the cause.
                    menuData.postValue(null)
                }
            }
        )
    }

    val menuData: SingleLiveEvent<AppMenuData?> by lazy { SingleLiveEvent() }
}

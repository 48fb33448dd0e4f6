/*
 * Loads parking data for the park home screen and posts each result to its own one-shot live event
 * for the screen to observe. Every method builds a params object, wraps it with initParams,
 * enqueues an asynchronous Retrofit call, and posts from the callback. Calls that show a loading
 * message also clear it in each callback path. Paying a parking fee takes three steps:
 * parkPayInfoQuery posts a ParkRecordData to pageAccess. A record like that is passed to
 * getNewDictByKey, which reads two dictionary values and then calls getJTUserRegisterToken, whose
 * result reaches staticData.
 */
package com.rennobex.mobile.ui.park.fragment

import android.app.Application

import com.baidu.mapapi.model.LatLng
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.ConfigData
import com.rennobex.mobile.dataclass.DictData
import com.rennobex.mobile.dataclass.ParkRecordData
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.dataclass.params.AppMenuParams
import com.rennobex.mobile.dataclass.params.ParkListParams
import com.rennobex.mobile.dataclass.params.ParkOrderParams
import com.rennobex.mobile.dataclass.params.StaticParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.ParkLessData
import com.rennobex.mobile.dataclass.resposne.StaticData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.response.ListResponse
import com.rennobex.mobile.manager.LocationManager
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.ParamsUtils.initParams

import retrofit2.Response

class ParkHomeViewModel(app: Application) : BaseViewModel(app) {

    /**
     * parkingLotList fills these two events, choosing by isLong. nParkList receives results only
     * when isLong is exactly "0", and lParkList receives any other value. In this file the Boolean
     * half of the pair is always true.
     */
    val lParkList by lazy { SingleLiveEvent<Pair<Boolean, List<ParkingData>?>>() }
    val nParkList by lazy { SingleLiveEvent<Pair<Boolean, List<ParkingData>?>>() }

    val parkInfo by lazy { SingleLiveEvent<ParkingData>() }
    val lessInfo by lazy { SingleLiveEvent<ParkLessData?>() }

    val menuData by lazy { SingleLiveEvent<AppMenuData?>() }

    val pageAccess by lazy { SingleLiveEvent<ParkRecordData?>() }
    /**
     * Pairs the dictionary list fetched by getNewDictByKey with the StaticData returned by
     * getJTUserRegisterToken, so an observer gets both in one event.
     */
    val staticData by lazy { SingleLiveEvent<Pair<List<DictData>, StaticData>>() }

    /**
     * 周边停车场列表(分长短租)
     */
    fun parkingLotList(isLong: String, latitude: Double, longitude: Double) {
        val params = ParkListParams(
            isLongRental = isLong,
            latitude = latitude,
            longitude = longitude
        )
        SingleRetrofit.retrofitParkService.parkingLotList(initParams(params))
            .enqueue(object : SingleApiCallback<ListResponse<ParkingData>>() {
                override fun onSuccess(response: Response<ListResponse<ParkingData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    // If the body is null or the code is nonzero, the method returns without
                    // posting. Observers then receive nothing, not an empty list.
                    if (data == null || data.code != 0) return
                    // The comparison is on strings. Passing "1" or "" posts to lParkList, and only
                    // "0" posts to nParkList.
                    if (isLong == "0") {
                        nParkList.postValue(true to data.rows)
                    } else {
                        lParkList.postValue(true to data.rows)
                    }
                }
            })
    }

    fun getparkDetail(parkId: String) {
        val latitude =
            LocationManager.getInstance().latitude.toDouble()
        val longitude =
            LocationManager.getInstance().longitude.toDouble()
        val llmy = LatLng(latitude, longitude)
        val params = ParkListParams(llmy.latitude, llmy.longitude, parkId)
        // Shown before the request. Both onSuccess and onError post hideLoading, so the message is
        // cleared whichever way the call ends.
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.getParkDetailInfo(initParams(params))
            .enqueue(object : SingleSVipCallback<ParkingData>() {
                override fun onSuccess(data: ParkingData) {
                    hideLoading.postValue(true)
                    parkInfo.postValue(data)
                    // On success isSuccess carries true with an empty message. On error it carries
                    // false with the server message, which lets observers tell the two outcomes
                    // apart.
                    isSuccess.postValue(true to "")
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    isSuccess.postValue(false to msg)
                }
            })
    }

    /**
     * 获取应用主页展示列表
     */
    fun getAppMenuList() {
        // Requests the menu for the "stop" key.
        SingleRetrofit.retrofitApiService.getAppMenuList(initParams(AppMenuParams("stop")))
            .enqueue(object : SingleApiCallback<OkResponse<AppMenuData>>() {
                override fun onSuccess(response: Response<OkResponse<AppMenuData>>) {
                    super.onSuccess(response)
                    val data = response.body()
                    // The same rule as the park list applies: a null body or a nonzero code posts
                    // nothing to menuData.
                    if (data == null || data.code != 0) return
                    menuData.postValue(data.data)
                }
            })
    }

    /**
     * 查询车辆停车缴费信息
     */
    fun parkPayInfoQuery(vehicleNo: String) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        // Only the plate number is sent, with entryTime and parkId set to null explicitly.
        SingleRetrofit.retrofitParkService.parkPayInfoQuery(initParams(ParkOrderParams(entryTime = null, parkId = null, vehplateNo = vehicleNo)))
            .enqueue(object : SingleSVipCallback<List<ParkRecordData>>() {
                override fun onSuccess(data: List<ParkRecordData>) {
                    hideLoading.postValue(true)
                    // Only the first returned record is kept. An empty list posts null, so
                    // observers learn that the plate has no record, which differs from getting no
                    // event at all.
                    if (data.isNotEmpty()) {
                        pageAccess.postValue(data[0])
                    } else {
                        pageAccess.postValue(null)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(1 to msg)
                }
            })
    }

    /**
     * 根据key读取系统配置表
     */
    fun getNewDictByKey(parkData: ParkRecordData) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitApiService.getNewDictByKey(ParamsUtils.initParams(ConfigData("jt_wx_applet")))
            .enqueue(object : SingleSVipCallback<List<DictData>>() {
                override fun onSuccess(data: List<DictData>) {
                    var appid: String? = null
                    var path: String? = null
                    // Scans every entry and keeps the values labelled "jtAppId" and "parkingPath".
                    // If a label appears twice, the later value wins.
                    for (item in data) {
                        when (item.dictLabel) {
                            "jtAppId" -> {
                                appid = item.dictValue
                            }
                            "parkingPath" -> {
                                path = item.dictValue
                            }
                        }
                    }
                    // If either value is missing or empty, the method hides the loading message
                    // and stops. No toast is shown and no event is posted.
                    if (appid.isNullOrEmpty() || path.isNullOrEmpty()){
                        hideLoading.postValue(true)
                        return
                    }
                    // The record supplies the plate, entry order number, park id and park name.
                    // The two dictionary values supply path and jtAppId, and the remaining fields
                    // are constants.
                    val params = StaticParams(
                        carId = parkData.vehplateNo,
                        pagepath = "pages/ownerService/index",
                        skipType = 0,
                        dataType = "jtjt.smc.parkIng.fee",
                        path = path,
                        jtAppId = appid,
                        serialNo = parkData.entryOrderNo,
                        parkCode = parkData.parkId,
                        parkName = parkData.parkName
                    )
                    // The loading message is not hidden here. getJTUserRegisterToken posts
                    // showLoading again and hides it in its own callbacks.
                    getJTUserRegisterToken(data, params)
                }

                // A failed dictionary lookup only clears the loading message. Unlike the other
                // error paths, it shows no toast.
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                }
            })
    }

    /**
     * 注册/登录
     */
    fun getJTUserRegisterToken(dictList: List<DictData>, params: StaticParams) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitParkService.getJTUserRegisterToken(initParams(params))
            .enqueue(object : SingleSVipCallback<StaticData>() {
                override fun onSuccess(data: StaticData) {
                    hideLoading.postValue(true)
                    // The dictionary list received as an argument is forwarded unchanged, paired
                    // with the response.
                    staticData.postValue(dictList to data)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // The server message is shown as a toast with the same leading 1 that
                    // parkPayInfoQuery uses.
                    showToast.postValue(1 to msg)
                }
            })
    }
}

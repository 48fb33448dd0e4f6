/*
 * Uploads a vehicle photo and then a list of image references for an order held as H5OrderData,
 * and reports each result to the screen. initialize must store a non-null order before either
 * upload runs, because both methods read its colour, number or order number through !!.
 * uploadCarPhoto sends the file's contents as a string and reports through fileData.
 * uploadVehicleImage reports through isUploadSuccess. Both methods show loading first and hide it
 * in every callback.
 */
package com.rennobex.mobile.ui.etc.activity.upload

import android.app.Application
import android.widget.Toast
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.params.FileParams
import com.rennobex.mobile.dataclass.params.VehicleImageParams
import com.rennobex.mobile.dataclass.resposne.FileData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.FileUtils
import com.rennobex.mobile.utils.ParamsUtils
import java.io.File
import retrofit2.Response

class UploadCarPhotoViewModel(app: Application) : BaseViewModel(app) {

    /**
     * This is null until initialize runs, and both upload methods dereference it with !!, so
     * calling either of them first throws.
     */
    private var h5OrderData: H5OrderData? = null

    fun initialize(h5OrderData: H5OrderData?) {
        this.h5OrderData = h5OrderData
    }

    fun uploadCarPhoto(file: File) {
        showLoading.postValue(mApp.getString(R.string.uploading_wait) to false)
        // The whole file is converted by this synchronous call before the request is queued, so a
        // large file delays the method's return.
        val base64 = FileUtils.getFileString(file)
        val params = FileParams(base64, vehicleColor = h5OrderData!!.carColor, vehicleNo = h5OrderData!!.carNumber)
        SingleRetrofit.retrofitFileService.uploadFile(ParamsUtils.initParams(params))
            .enqueue(object : SingleSVipCallback<FileData>() {

                override fun onSuccess(data: FileData) {
                    hideLoading.postValue(true)
                    // Pairs the uploaded File with the server's resourceId. On the error path the
                    // first element is null and the second holds the message.
                    fileData.postValue(file to data.resourceId)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    showToast.postValue(Toast.LENGTH_LONG to msg)
                    fileData.postValue(null to msg)
                }

            })
    }

    fun uploadVehicleImage(imageList: List<String>) {
        // imageList is sent unchanged with the order number, and an empty list is not rejected
        // here.
        val params = VehicleImageParams(imageList, h5OrderData!!.orderNo)
        // 显示Loading
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitFileService.uploadVehicleImage(ParamsUtils.initParams(params))
            .enqueue(object : SingleOkCallback<Any>() {

                override fun onSuccess(body: OkResponse<Any>) {
                    super.onSuccess(body)
                    hideLoading.postValue(true)
                    // Success posts (true, ""), while the error path posts (false, msg) with the
                    // callback's message.
                    isUploadSuccess.postValue(true to "")
                    showToast.postValue(Toast.LENGTH_LONG to "")
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    isUploadSuccess.postValue(false to msg)
                    showToast.postValue(Toast.LENGTH_LONG to msg)
                }

            })
    }

    /**
     * 车牌文件上传结果
     */
    val fileData: SingleLiveEvent<Pair<File?, String?>> by lazy {
        SingleLiveEvent<Pair<File?, String?>>()
    }

    /**
     * 车辆图片上传结果
     */
    val isUploadSuccess: SingleLiveEvent<Pair<Boolean, String>> by lazy {
        SingleLiveEvent<Pair<Boolean, String>>()
    }

}

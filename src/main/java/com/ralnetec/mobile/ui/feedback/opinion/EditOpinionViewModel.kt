/*
 * Sends a feedback complaint and uploads photo files through the shared Retrofit service, and
 * reports the outcome to the UI. Progress and errors go through the base view model's loading,
 * hide-loading and toast events, while results go through this class's own single-shot events.
 * Each call posts a loading message first, and every success and error callback posts hide-loading
 * before anything else, so the indicator clears either way. A photo upload sends a multipart form
 * holding the file, the logged-in account's user number and the file's MD5, then reads the
 * returned id by the file's name.
 */
package com.ralnetec.mobile.ui.feedback.opinion

import android.app.Application

import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.utils.encry.MD5Util
import com.ralnetec.mobile.entity.FeedbackInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.http.response.TjObjResponse

import java.io.File
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Response

class EditOpinionViewModel(app: Application) : BaseViewModel(app) {


    /**
     * Posts true only when the response's error code equals 0, so observers can treat it as a
     * confirmed save.
     */
    val submitSuccess by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Pairs the uploaded file with the id string the server returned for it, so an observer can
     * tell which file got which id.
     */
    val getuploadPhotoId by lazy { SingleLiveEvent<Pair<File, String>>() }


    fun saveSelfHelpComplain(params: FeedbackInfo) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to true)
        TjSingleRetrofit.retrofitTjService.saveSelfHelpComplain(params).enqueue(object : SingleApiCallback<TjObjResponse<FeedbackInfo>>() {
            override fun onError(response: Response<TjObjResponse<FeedbackInfo>>?, msg: String) {
                super.onError(response, msg)
                hideLoading.postValue(true)
                showToast.postValue(1 to "操作失败，请稍后重试！")
            }

            override fun onSuccess(response: Response<TjObjResponse<FeedbackInfo>>) {
                super.onSuccess(response)
                hideLoading.postValue(true)
                val body = response.body()
                // A null body or a missing error object makes this null, which is not 0, so it
                // falls to the toast branch: the server's errorInfo if present, otherwise the
                // fixed failure text.
                if (body?.error?.errorCode == 0) {
                    submitSuccess.postValue(true)
                } else {
                    showToast.postValue(1 to (body?.error?.errorInfo ?: "操作失败，请稍后重试！"))
                }
            }
        })
    }

    fun uploadPhoto(file: File) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to true)
        val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, fileBody)
            .addFormDataPart("gid", GlobalVariables.accountInfo!!.userNo).addFormDataPart("md5", MD5Util.getFileMD5String(file))
            .build()

        TjSingleRetrofit.retrofitTjService.fileUpload(multipartBody).enqueue(object : SingleTjObjCallBack<HashMap<String, Any>>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(1 to "获取数据失败，请稍后重试!")
            }

            override fun onSuccess(data: HashMap<String, Any>) {
                hideLoading.postValue(true)
                // The result map is keyed by the uploaded file's name; if that key is absent,
                // toString on null gives the text "null", which is still posted.
                val get = data[file.name].toString()
                getuploadPhotoId.postValue(file to get)
            }

        })
    }
}

/*
 * Loads a page of feedback entries and checks this month's unprocessed feedback, each through one
 * enqueued request on TjSingleRetrofit's service. Results go out through LiveData-style fields:
 * the two own events here, plus showLoading, hideLoading and showToast from the base class. Each
 * request posts showLoading before it is enqueued, and every callback branch posts hideLoading, so
 * each loading indicator gets a matching hide. All updates use postValue, so they can be set from
 * whatever thread the callback runs on.
 */
package com.ralnetec.mobile.ui.feedback

import android.app.Application

import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.ralnetec.mobile.entity.FeedbackList
import com.ralnetec.mobile.entity.LoadDataEnum
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.http.response.TjObjResponse

import kotlin.Pair

import retrofit2.Response

class MainFeedbackViewModel(app: Application) : BaseViewModel(app) {
    /**
     * The first element is null on error or when content is null. The enum is the caller's own
     * loadDataEnum, passed back unchanged so the observer can match the result to its load.
     */
    val loadList: SingleLiveEvent<Pair<FeedbackList?, LoadDataEnum>> by lazy {
        SingleLiveEvent()
    }
    /**
     * Only ever posted with true, and only when the server's errorCode is exactly 0.
     */
    val getComplainSuccess: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent()
    }
    /**
     * page and size go to the service as strings; for example, page 2 and size 10 become "2" and
     * "10".
     */
    fun loadFeedbackList(gid: String, issueType: String, page: Int, size: Int, loadDataEnum: LoadDataEnum){
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        TjSingleRetrofit.retrofitTjService.getSelfHelpComplainPage(gid, issueType, page.toString(), size.toString())
            .enqueue(object : SingleTjObjCallBack<FeedbackList>(){
                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // A failed request still posts a result for this load, so the observer is not
                    // left waiting; the error text is shown separately as a toast.
                    loadList.postValue(null to loadDataEnum)
                    showToast.postValue(1 to msg)
                }

                override fun onSuccess(data: FeedbackList) {
                    hideLoading.postValue(true)
                    // A reply with null content is reported like an error (null data, same enum)
                    // but shows no toast.
                    if(data.content!=null){
                        loadList.postValue(data to loadDataEnum)
                    }else{
                        loadList.postValue(null to loadDataEnum)
                    }
                }

            })
    }

    /**
     * 查询本月未处理的反馈，请求成功时通知 getComplainSuccess
     */
    fun getNotProcessComplainOfMonth(gid: String, issueType: String) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        TjSingleRetrofit.retrofitTjService
            .getNotProcessComplainOfMonth(gid, issueType)
            .enqueue(object : SingleApiCallback<TjObjResponse<Any?>>(){
                override fun onError(response: Response<TjObjResponse<Any?>>, msg: String) {
                    super.onError(response, msg)
                    hideLoading.postValue(true)
                    showToast.postValue(1 to "获取数据失败，请稍后重试！")
                }

                override fun onSuccess(response: Response<TjObjResponse<Any?>>) {
                    super.onSuccess(response)
                    hideLoading.postValue(true)
                    val responseBody = response.body()
                    // A null body or a missing error object gives null, which is not 0, so that
                    // case goes to the toast branch. The toast shows the server's errorInfo when
                    // present and the fixed fallback message otherwise.
                    if(responseBody?.error?.errorCode == 0){
                        getComplainSuccess.postValue(true)
                    }else{
                        showToast.postValue(1 to (responseBody?.error?.errorInfo?:"获取数据失败，请稍后重试！"))
                    }
                }

            })
    }

}

/*
 * Calls three roadside service endpoints and hands their results to observers through single-shot
 * events. Each request is queued asynchronously. In the two order queries, the callback hides the
 * loading indicator and then posts either the returned list or an empty list with a toast, so
 * observers get a reply even when a request fails. The unpaid query posts a total count with its
 * page, and the paid query posts the qryType it was called with. The card query saves the response
 * in roadsideData and turns walletClickable on or off; only its callbacks write that field.
 */
package com.rennobex.mobile.ui.park.activity.roadside

import android.app.Application
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.RoadsideOrderData
import com.rennobex.mobile.dataclass.params.RoadsideParams
import com.rennobex.mobile.dataclass.resposne.RoadsideCardListData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.response.RoadsideResponse
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.LogUtils
import retrofit2.Response

/**
 * 路侧视图模型
 */
class ParkRoadViewModel(
  app: Application
) : BaseViewModel(app) {


  /**
   * 卡列表查询结果
   */
  var roadsideData: RoadsideCardListData? = null

  /**
   * Pair of the server's total count, which may be null, and one page of unpaid orders; a failure
   * posts 0 with an empty list.
   */
  val recordList: SingleLiveEvent<Pair<Int?, List<RoadsideOrderData?>>> by lazy { SingleLiveEvent() }

  /**
   * Pair of paid orders and the qryType used for the request, so the observer can tell which query
   * the list answers.
   */
  val paidedList: SingleLiveEvent<Pair<List<RoadsideOrderData?>, Int>> by lazy { SingleLiveEvent() }

  /**
   * Whether the wallet entry can be tapped, paired with the message to show; the success case
   * pairs true with empty text.
   */
  val walletClickable: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }

  /**
   * 订单查询
   * */
  fun readyPayOrderQry(licencePlate: String, plateColor: Int, page: Int, pageSize: Int) {
    val params = RoadsideParams(licencePlate, plateColor, page, pageSize)

    // Only the first page shows the blocking loading state, so later pages load quietly, yet
    // hideLoading is still posted on every reply.
    if (page == 1) {
      showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
    }
    SingleRetrofit.retrofitRoadsideService.readyPayOrderQry(params)
      .enqueue(object : SingleApiCallback<RoadsideResponse<RoadsideOrderData?>>() {
        override fun onSuccess(response: Response<RoadsideResponse<RoadsideOrderData?>>) {
          super.onSuccess(response)
          hideLoading.postValue(true)
          val body = response.body()
          // Success requires respCode "MCA00000"; a null payList becomes an empty list, while
          // count is passed on unchanged and may be null.
          if (body != null && body.respCode == "MCA00000") {
            recordList.postValue(
              body.count to (body.payList ?: ArrayList<RoadsideOrderData?>())
            )
          } else {
            recordList.postValue(
              0 to ArrayList<RoadsideOrderData?>()
            )
            // Uses the server's message, or the generic network-failure string when there is no
            // body or no message.
            showToast.postValue(
              1 to (body?.respMsg
                ?: mApp.getString(R.string.network_request_failure)) as String
            )
          }

        }

        override fun onError(
          response: Response<RoadsideResponse<RoadsideOrderData?>>?,
          msg: String
        ) {
          super.onError(response, msg)
          hideLoading.postValue(true)
          // Posts count 0 and an empty page, the same as the rejected-response branch, so every
          // request yields one recordList value.
          recordList.postValue(0 to ArrayList<RoadsideOrderData?>())
          showToast.postValue(1 to msg)
        }

      })
  }


  fun payOrderQry(
    licencePlate: String,
    plateColor: Int,
    startDate: String,
    endDate: String,
    qryType: Int,
    isLoadMore: Boolean
  ) {
    val params =
      RoadsideParams(licencePlate, plateColor, startDate, endDate, qryType)
    // Matches the page == 1 check above: loading is shown for a fresh query, not when appending.
    if (!isLoadMore) {
      showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
    }
    SingleRetrofit.retrofitRoadsideService.payOrderQry(params)
      .enqueue(object : SingleApiCallback<RoadsideResponse<RoadsideOrderData?>>() {
        override fun onSuccess(response: Response<RoadsideResponse<RoadsideOrderData?>>) {


          super.onSuccess(response)
          hideLoading.postValue(true)
          val body = response.body()
          // This endpoint is checked against "000000", not the "MCA00000" code used by the other
          // two calls.
          if (body != null && body.respCode == "000000") {
            paidedList.postValue((body.payList ?: ArrayList<RoadsideOrderData?>()) to qryType)
          } else {
            paidedList.postValue(ArrayList<RoadsideOrderData?>() to qryType)
            LogUtils.e(body?.respMsg)
            showToast.postValue(
              1 to (body?.respMsg
                ?: mApp.getString(R.string.network_request_failure)) as String
            )
          }
        }

        override fun onError(
          response: Response<RoadsideResponse<RoadsideOrderData?>>?,
          msg: String
        ) {
          super.onError(response, msg)
          hideLoading.postValue(true)
          LogUtils.e(msg)
          paidedList.postValue(ArrayList<RoadsideOrderData?>() to qryType)
          showToast.postValue(1 to msg)
        }
      })


  }

  /**
   * 查询用户绑定的卡及车牌信息
   */
  fun queryCardList() {
    // Disables the wallet before the request; it stays disabled until a callback below posts a
    // result.
    walletClickable.postValue(false to "加载中，请稍后")
    val map = mutableMapOf<String, String>()
    map["appReqId"] = ""
    map["appReqId"] = ""

    map["plat"] = "0"
    map["channel"] = "0"
    map["contentTyp"] = "text/html"
    map["deviceMod"] = "1"
    map["deviceID"] = "1"
    map["opSys"] = "ANDROID"
    map["opSysVer"] = "12"
    map["networkTyp"] = "1"
    map["ipAddress"] = ""

    map["deviceLanguage"] = ""
    map["clientVer"] = "1.0"
    map["characterSet"] = "02"
    map["locationData"] = ""

    map["is_sumpay_interface"] = "Y"

    map["infoVersion"] = "1.1"
    map["enc_flg"] = "1"
    // The timestamp is read at call time, so each request carries a new value.
    map["requestTime"] = "${DateUtils.getTimestamp()}"
    map["service"] = "SdkQryUserAndPlateInf"
    map["regTyp"] = "LST"
    map["netServiceMer"] = ""
    // Requires GlobalVariables.accountInfo to be set; the !! throws before any request is sent if
    // it is null.
    map["customId"] = "${GlobalVariables.accountInfo!!.userNo}"

    SingleRetrofit.retrofitRoadsideService.queryCardList(map)
      .enqueue(object : SingleApiCallback<RoadsideCardListData?>() {
        // No hideLoading is posted here because this query never posts showLoading.
        override fun onSuccess(response: Response<RoadsideCardListData?>) {
          super.onSuccess(response)
          val body: RoadsideCardListData? = response.body()
          // Only a "MCA00000" returnCode keeps the body; every other response and every error
          // clear roadsideData, so old card data does not outlast a failed query.
          if (body != null && body.returnCode == "MCA00000") {
            roadsideData = body
            walletClickable.postValue(true to "")
          } else {
            roadsideData = null
            walletClickable.postValue(false to "请先绑卡")
          }
        }

        override fun onError(response: Response<RoadsideCardListData?>?, msg: String) {
          super.onError(response, msg)
          roadsideData = null
          walletClickable.postValue(false to "请先绑卡")
        }

      })
  }
}

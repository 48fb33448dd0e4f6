/*
 * Backs the home screen: each fetch method starts an asynchronous request and posts its result to
 * one of the SingleLiveEvent fields that the screen observes. The page layout comes from a local
 * cache first, and the request sends that cache's templateVersion, so the server may return new
 * data or none, with the cache as the fallback. Pay code and balance requests run only when
 * GlobalVariables holds an account. On failure, a callback posts null, zero or an empty list, so
 * observers still get a value.
 */
package com.rennobex.mobile.ui.main.fragment.home

import android.app.Application

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.diy_page.ViewData
import com.rennobex.mobile.dataclass.params.NoticeParams
import com.rennobex.mobile.dataclass.params.QrCodeParams
import com.rennobex.mobile.dataclass.params.UserParams
import com.rennobex.mobile.dataclass.resposne.NoticeData
import com.rennobex.mobile.dataclass.resposne.OilsBalanceData
import com.rennobex.mobile.dataclass.resposne.QrCodeData
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.http.retrofit.SingleRetrofit
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils

import retrofit2.Response

class HomeViewModel(app: Application) : BaseViewModel(app) {
	val pageLive: SingleLiveEvent<ViewData> by lazy { SingleLiveEvent() }
	val netWorkLive: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
	val noticeList: SingleLiveEvent<List<NoticeData>> by lazy { SingleLiveEvent() }
	val qrData: SingleLiveEvent<QrCodeData?> by lazy { SingleLiveEvent() }
	val balance: SingleLiveEvent<Long> by lazy { SingleLiveEvent() }
	
	/**
	 * 获取首页配置（缓存优先+版本检查）
	 */
	fun getHomeView() {
		// 1. 先从本地取缓存的 oldData
		val oldData = SharedPreUtils.getObject("sp_svip_card_home", ViewData::class.java)
		val connected = NetworkUtils.isConnected(mApp)
		
		// 2. 当前无缓存 且无网络，提示无网
		if (oldData == null && !connected) {
			// Returning here means no request is made and pageLive gets nothing; netWorkLive false
			// is the only signal.
			netWorkLive.postValue(false)
			return
		}
		
		// 3. 没有旧缓存时，通知页面网络可用
		if (oldData == null) {
			// With a cache present nothing is posted to netWorkLive, even offline; the request is
			// still tried, and its error path falls back to the cache.
			netWorkLive.postValue(true)
		}
		
		// 4. 调用接口 getHomeView，传入当前缓存的版本号
		SingleRetrofit.retrofitNewService
			.getHomeView(
				endType = "Android",
				versionNumber = "4.2.19",
				templateVersion = oldData?.templateVersion ?: 0
			)
			.enqueue(object : SingleApiCallback<OkResponse<ViewData>>() {
				
				override fun onSuccess(response: Response<OkResponse<ViewData>?>) {
					super.onSuccess(response)
					val okResponse = response.body()
					// A body with code 0 and non-null data replaces the cache under the same key;
					// any other body, such as a nonzero code, re-posts oldData, which is null when
					// nothing was cached.
					if (okResponse != null && okResponse.code == 0 && okResponse.data != null) {
						// 有新数据：保存、显示
						val newData = okResponse.data!!
						SharedPreUtils.putObject("sp_svip_card_home", newData)
						pageLive.postValue(okResponse.data)
					} else {
						// 无新数据 => 用旧缓存做刷新
						pageLive.postValue(oldData)
					}
				}
				
				// With no cache, observers receive null here.
				override fun onError(response: Response<OkResponse<ViewData>?>?, msg: String) {
					// 接口请求失败 => 也用旧缓存做兜底
					pageLive.postValue(oldData)
				}
			})
	}
	
	/**
	 * 获取生成支付码
	 */
	fun getCreatePayCode(isShowLoading: Boolean) {
		if (GlobalVariables.accountInfo == null) {
			// 没登陆不用请求数据
			return
		}
		val params = QrCodeParams(userNo = GlobalVariables.accountInfo!!.userNo)
		if (isShowLoading) {
			// The second value of the pair is false; hideLoading is posted in both callbacks, even
			// when no loading was shown.
			showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
		}
		com.rennobex.mobile.http.SingleRetrofit.getRetrofitApiService()
			.getCreatePayCode(ParamsUtils.initParams(params))
			.enqueue(object : SingleSVipCallback<QrCodeData>() {
				override fun onSuccess(data: QrCodeData) {
					hideLoading.postValue(true)
					qrData.postValue(data)
				}

				override fun onError(code: Int, msg: String) {
					hideLoading.postValue(true)
					qrData.postValue(null)
				}
			})
	}

	/**
	 * 获取账户余额
	 */
	fun getOilsBalance() {
		if (GlobalVariables.accountInfo == null) {
			// 没登陆不用请求数据
			return
		}
		val params = UserParams(GlobalVariables.accountInfo!!.userNo)
		com.rennobex.mobile.http.SingleRetrofit.getRetrofitOilService()
			.oilsBalance(ParamsUtils.initParams(params))
			.enqueue(object : SingleSVipCallback<OilsBalanceData>() {
				override fun onSuccess(data: OilsBalanceData) {
					balance.postValue(data.balance)
				}

				override fun onError(code: Int, msg: String) {
					// An error posts 0L, the same value observers would get for a zero balance.
					balance.postValue(0L)
				}
			})
	}

	/**
	 * 获取公告数据(2.0)
	 */
	fun getNoticeList_2() {
		// The stored read timestamp defaults to 0 when never saved; this method only reads it and
		// does not update it.
		val params = NoticeParams(
			readTimeStamp = SharedPreUtils.getLong("last_read_time_stamp", 0L)
		)
		com.rennobex.mobile.http.SingleRetrofit.getRetrofitApiService()
			.getNoticeList(ParamsUtils.initParams(params))
			.enqueue(object : SingleSVipCallback<List<NoticeData>>() {
				override fun onSuccess(data: List<NoticeData>) {
					noticeList.postValue(data)
				}

				override fun onError(code: Int, msg: String) {
					noticeList.postValue(mutableListOf())
				}
			})
	}

}

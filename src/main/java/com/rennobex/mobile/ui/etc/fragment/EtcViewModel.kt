/*
 * Backs the ETC screen: it enqueues Retrofit requests and publishes each result through the lazily
 * created SingleLiveEvent fields that the screen observes. Card listing runs in two steps.
 * bindEtcCardList fetches a page of bound cards and posts it with the total, then hands any
 * non-empty page to getEtcCardListByIssue, which re-encrypts the card numbers and posts the
 * issuer's card details. The loading indicator is hidden by whichever callback ends the chain.
 * Unbinding or pinning a card needs a logged-in account, and the same card is posted back on
 * success.
 */
package com.rennobex.mobile.ui.etc.fragment

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.EtcServiceData
import com.rennobex.mobile.dataclass.params.AppMenuParams
import com.rennobex.mobile.dataclass.params.CardNoList
import com.rennobex.mobile.dataclass.params.CardParams
import com.rennobex.mobile.dataclass.params.HallsParams
import com.rennobex.mobile.dataclass.params.ListBaseParams
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.CardAccount
import com.rennobex.mobile.dataclass.resposne.CardListData
import com.rennobex.mobile.dataclass.resposne.PagingData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleIssueCallback
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import retrofit2.Response

class EtcViewModel(app: Application) : BaseViewModel(app) {
    val issueData by lazy { SingleLiveEvent<AppMenuData>() }
    val serviceData by lazy { SingleLiveEvent<AppMenuData>() }
    val hallsList by lazy { SingleLiveEvent<EtcServiceData>() }
    /**
     * Pairs the server total with the page records; 0 with an empty list stands for no account, a
     * failed request or an empty page alike.
     */
    val cardList by lazy { SingleLiveEvent<Pair<Int, List<CardAccount>>>() }
    val cardInfoList by lazy { SingleLiveEvent<List<CardAccount>>() }
    val unbindSuccess by lazy { SingleLiveEvent<CardAccount>() }
    val topSuccess by lazy { SingleLiveEvent<CardAccount>() }

    fun getAppMenuList() {
        val params = AppMenuParams("etc")
        SingleRetrofit.retrofitApiService.getAppMenuList(ParamsUtils.initParams(params)).enqueue(object : SingleApiCallback<OkResponse<AppMenuData>>() {
            override fun onSuccess(response: Response<OkResponse<AppMenuData>>) {
                super.onSuccess(response)
                val body = response.body()
                // Only a body with code 0 is read; any other code or a null body posts nothing, so
                // issueData and serviceData stay unchanged.
                if (body?.code == 0) {
                    val data = body.data
                    data?.children?.forEach {
                        // Children are matched by menuCode, so unknown codes are skipped and a
                        // code that appears twice is posted twice.
                        when (it.menuCode) {
                            "etc_etcfx" -> issueData.postValue(it)
                            "etc_etcfw" -> serviceData.postValue(it)
                            else -> {}
                        }
                    }
                }
            }
        })
    }


    fun getServiceHallList(latitude: Double, longitude: Double) {
        // The three text fields are empty, so the request is filtered only by the coordinates.
        val params = HallsParams("", "", latitude, longitude, "")
        SingleRetrofit.retrofitIssueService.getBranchAgentList(ParamsUtils.initPlatformParams(params)).enqueue(object : SingleIssueCallback<EtcServiceData>() {
            override fun onError(code: Int, msg: String) {
                // Null is posted on failure, so observers of hallsList must handle a null value.
                hallsList.postValue(null)
            }

            override fun onSuccess(data: EtcServiceData) {
                hallsList.postValue(data)
            }
        })
    }

    fun bindEtcCardList(page: Int, size: Int, isShowLoading: Boolean) {
        // Without an account, an empty result is posted at once, with no request and no loading
        // indicator.
        if (GlobalVariables.accountInfo == null) {
            cardList.postValue(0 to mutableListOf())
            return
        }
        // When isShowLoading is false no indicator is shown, yet the callbacks below still post
        // hideLoading.
        if (isShowLoading) showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        val param = ListBaseParams(page, size)
        SingleRetrofit.retrofitEtcService.getEtcCardList(ParamsUtils.initParams(param)).enqueue(object : SingleSVipCallback<PagingData<CardAccount>>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                cardList.postValue(0 to mutableListOf())
            }

            override fun onSuccess(data: PagingData<CardAccount>) {
                // An empty page ends the chain here, so loading must be hidden now, as no second
                // request follows.
                if (data.records.isEmpty()) {
                    hideLoading.postValue(true)
                    cardList.postValue(0 to mutableListOf())
                } else {
                    // The total is posted before details arrive; for example, a total of 25 with
                    // 10 records on page 1 posts 25 to those 10 cards.
                    cardList.postValue(data.total to data.records)
                    // The loading indicator stays up until this second request finishes.
                    getEtcCardListByIssue(data.records)
                }
            }
        })
    }

    fun getEtcCardListByIssue(list: List<CardAccount>) {
        val finalList = mutableListOf<String>()
        // Re-encrypt each card as network number followed by the decrypted card number
        list.forEach {
            // The same key string is used to decrypt and to re-encrypt, and one entry is added per
            // card in input order.
            finalList.add(SecretUtils.encryptMode((it.cardNetNo + SecretUtils.decryptMode(it.cardNo, "YOUR_CARD_SECRET_KEY")).toByteArray(Charsets.UTF_8), "YOUR_CARD_SECRET_KEY"))
        }
        SingleRetrofit.retrofitEtcService.getEtcCardListByIssue(ParamsUtils.initParams(CardNoList(finalList))).enqueue(object : SingleSVipCallback<CardListData>() {
            override fun onError(code: Int, msg: String) {
                // On failure only loading is hidden; cardInfoList gets no value, so observers keep
                // whatever they last had.
                hideLoading.postValue(true)
            }

            override fun onSuccess(data: CardListData) {
                hideLoading.postValue(true)
                cardInfoList.postValue(data.cardInfoByIssues)
            }
        })
    }

    fun unbindEtcCard(card: CardAccount) {
        // Needs a logged-in account: the !! throws NullPointerException when accountInfo is null.
        val param = CardParams(card.cardNetNo, card.cardNo, userNo = GlobalVariables.accountInfo!!.userNo,card.vehplateNo,card.vehplateColorCode)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitEtcService.unbindEtcCard(ParamsUtils.initParams(param)).enqueue(object : SingleSVipCallback<Any>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                // An error callback carrying code 0 is handled exactly like success, and the card
                // is posted as unbound.
                if (code == 0) {
                    unbindSuccess.postValue(card)
                } else {
                    showToast.postValue(0 to msg)
                }
            }

            override fun onSuccess(data: Any) {
                hideLoading.postValue(true)
                unbindSuccess.postValue(card)
            }
        })
    }

    fun topEtcCard(card: CardAccount) {
        LogUtils.d("${card.cardNo}")
        // Builds the request from the card number and user number only, and also throws when no
        // account is set.
        val param = CardParams(card.cardNo, GlobalVariables.accountInfo!!.userNo)
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitEtcService.topEtcCard(ParamsUtils.initParams(param)).enqueue(object : SingleOkCallback<Any>() {
            override fun onSuccess(body: OkResponse<Any>) {
                super.onSuccess(body)
                hideLoading.postValue(true)
                topSuccess.postValue(card)
            }

            override fun onError(response: Response<OkResponse<Any>>?, msg: String) {
                super.onError(response, msg)
                hideLoading.postValue(true)
                // The server's message is passed to the toast observer with 0 as the first value.
                showToast.postValue(0 to msg)
            }
        })
    }
}

/*
 * Makes the wallet screens' server calls: reading the wallet account, opening one, and fetching
 * web page addresses for bank card and payment password management. Each request shows the loading
 * overlay when sent and hides it in both callbacks. Account data is posted to walletInfo, and
 * cardQuery later reads the account number from that value. Both page requests go through
 * openPage, which posts the returned url to setUrl, or a toast on failure.
 */
package com.rennobex.mobile.ui.wallet.mine

import android.app.Application
import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.params.WalletParams
import com.rennobex.mobile.dataclass.resposne.WalletData
import com.rennobex.mobile.dataclass.resposne.WalletRechargeData
import com.rennobex.mobile.enum_.CertificateType
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleSVipCallback
import com.rennobex.mobile.utils.ParamsUtils
import retrofit2.Call

/**
 * 我的钱包：钱包信息、开通钱包、银行卡和支付密码管理页面地址
 */
class MyWalletViewModel(app: Application) : BaseViewModel(app) {
    /**
     * null until a wallet account is known to exist.
     */
    val walletInfo by lazy { SingleLiveEvent<WalletData>() }
    /**
     * Web page to open for a wallet service.
     */
    val setUrl by lazy { SingleLiveEvent<String>() }

    /**
     * 钱包信息，没有钱包账户时为 null
     */
    fun getWalletInfo_2() {
        // Without a logged-in user, nothing is sent and no overlay is shown.
        val userNo = GlobalVariables.accountInfo?.userNo ?: return
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitWalletService.getWalletInfo(ParamsUtils.initParams(WalletParams(userNo)))
            .enqueue(object : SingleSVipCallback<WalletData>() {
                override fun onSuccess(data: WalletData) {
                    hideLoading.postValue(true)
                    walletInfo.postValue(data)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // Errors show no toast; null is posted instead, the same value used when there
                    // is no wallet.
                    walletInfo.postValue(null)
                }
            })
    }

    /**
     * 开通钱包
     */
    fun openWalletAccount(userName: String, certificateNo: String, mobileNo: String) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        SingleRetrofit.retrofitWalletService.openWalletAccount(
            ParamsUtils.initParams(WalletParams(certificateNo, CertificateType.IDENTITY_CARD, mobileNo, userName))
        ).enqueue(object : SingleSVipCallback<WalletData>() {
            override fun onSuccess(data: WalletData) {
                hideLoading.postValue(true)
                // A successful open is reported through walletInfo, which OpenWalletActivity
                // treats as its success signal.
                walletInfo.postValue(data)
            }

            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(0 to msg)
            }
        })
    }

    /**
     * 银行卡管理页面
     */
    fun cardQuery(returnUrl: String) {
        openPage(SingleRetrofit.retrofitWalletService.cardQuery(
            ParamsUtils.initParams(WalletParams(walletInfo.value?.accountNo, returnUrl))
        ))
    }

    /**
     * 支付密码管理页面
     */
    fun passwordManage(accountNo: String, returnUrl: String) {
        // Unlike cardQuery, the account number comes from the caller rather than from walletInfo.
        openPage(SingleRetrofit.retrofitWalletService.passwordManage(
            ParamsUtils.initParams(WalletParams(accountNo, returnUrl))
        ))
    }

    /**
     * Shared by both page requests; only the Retrofit call passed in differs.
     */
    private fun openPage(call: Call<OkResponse<WalletRechargeData>>) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        call.enqueue(object : SingleSVipCallback<WalletRechargeData>() {
            override fun onSuccess(data: WalletRechargeData) {
                hideLoading.postValue(true)
                setUrl.postValue(data.url)
            }

            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                showToast.postValue(0 to msg)
            }
        })
    }
}

package com.rennobex.mobile.ui.wallet.mine

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityMyWalletBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.wallet.open.OpenWalletActivity
import com.rennobex.mobile.ui.wallet.recharge.RechargeActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.NumberUtils

/**
 * Shows the wallet balance and routes each entry tap on whether walletInfo currently holds a
 * value. With a value, the tap goes ahead using its accountNo. Without one, the recharge button
 * opens the wallet-opening screen and the other entries only show a toast.
 */
class MyWalletActivity : BaseActivity() {
    private val binding by lazy { ActivityMyWalletBinding.inflate(layoutInflater) }
    private val walletVm: MyWalletViewModel by viewModels()
    /**
     * Registered as a field initializer so it exists before the activity starts. RESULT_OK from
     * either the recharge screen or the wallet-opening screen reloads the wallet, which refreshes
     * the balance and the button label.
     */
    private val requestRechargeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == RESULT_OK) {
                walletVm.getWalletInfo_2()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.rlWalletTop)
        initView()
        initObserve()
        initListener()
        // Click handlers read walletInfo.value at tap time, not at setup, so the branch each tap
        // takes follows whatever the most recent load left there.
        initData()
    }

    private fun initData() {
        walletVm.getWalletInfo_2()
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
        // Without a wallet, the same launcher opens OpenWalletActivity, so a successful opening
        // also triggers a reload.
        binding.tvWalletRecharge.checkIsLogin {
            if (walletVm.walletInfo.value != null) {
                requestRechargeLauncher.launch(
                    RechargeActivity.newInstance(
                        this@MyWalletActivity,
                        walletVm.walletInfo.value!!.accountNo
                    )
                )
            } else {
                requestRechargeLauncher.launch(Intent(this, OpenWalletActivity::class.java))
            }

        }
        // Coupon and integral entries only show a placeholder dialog for wallet holders, and its
        // single button just dismisses it.
        binding.rlWalletCoupon.checkIsLogin {
            if (walletVm.walletInfo.value != null) {
                DialogUtils.showNoCancelDialog(this, "提示", "敬请期待", "确定") { dialog, _ ->
                    dialog.dismiss()
                }.show()
            } else {
                HToast.show("请开通钱包账户")
            }
        }
        binding.rlWalletIntegral.checkIsLogin {
            if (walletVm.walletInfo.value != null) {
                DialogUtils.showNoCancelDialog(mActivity, "提示", "敬请期待", "确定")
                { dialog, which ->
                    dialog.dismiss()
                }.show()
            } else {
                HToast.show("请开通钱包账户")
            }
        }
        binding.rlWalletCard.checkIsLogin {
            if (walletVm.walletInfo.value != null) {
                // The resulting page address comes back through setUrl and is opened in
                // initObserve, not here.
                walletVm.cardQuery("https://etc-portal.example/superplatform/svip-etc/#/paySetting")
            } else {
                HToast.show("请开通钱包账户")
            }
        }
        binding.llWalletDetail.checkIsLogin {
            if (walletVm.walletInfo.value != null) {
                // Unlike the card entry, this address is built locally with the account number as
                // its accountNo query parameter, and opened directly.
                val string =
                    "https://etc-portal.example/superplatform//svip-etc/#/walletDetails?accountNo=${walletVm.walletInfo.value!!.accountNo}"
                startActivity(WebActivity.newInstance(mContext, "", string, true))
            } else {
                HToast.show("请开通钱包账户")
            }
        }
        binding.llPaySet.checkIsLogin {
            if (walletVm.walletInfo.value != null) {
                // Like cardQuery, this answers through setUrl rather than opening a page itself.
                walletVm.passwordManage(
                    walletVm.walletInfo.value!!.accountNo,
                    "https://etc-portal.example/superplatform/svip-etc/#/paySetting"
                )
            } else {
                HToast.show("请开通钱包账户")
            }
        }
    }

    private fun initObserve() {
        // Null pairs are ignored, and the pair's first and second are passed to showLoadingView in
        // that order.
        walletVm.showLoading.observe(this) {
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }
        walletVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        walletVm.showToast.observe(
            this
        ) {
            // The pair is handed to HToast.show in reverse order, second before first.
            it?.let { HToast.show(it.second, it.first) }
        }
        walletVm.walletInfo.observe(this) {
            // A null value is treated as having no wallet: only the button label changes, so the
            // balance view keeps whatever text it last had.
            if (it != null) {
                // enlarge the amount after the currency sign, leaving the last three characters (".xx") unscaled
                SpannableString("¥${NumberUtils.retainTowDigits(it.balance)}").let { ss ->
                    ss.setSpan(
                        RelativeSizeSpan(1.6f), 1, ss.length - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.tvWalletBalance.text = ss
                }
                binding.tvWalletRecharge.text = "充值"
            } else {
                binding.tvWalletRecharge.text = "开通钱包"
            }

        }
        walletVm.setUrl.observe(this, {
            // Null emissions are skipped, and each address is opened in WebActivity with an empty
            // title.
            if (it != null) {
                startActivity(WebActivity.newInstance(this, "", it, true))
            }
        })

    }

    private fun initView() {

    }
}

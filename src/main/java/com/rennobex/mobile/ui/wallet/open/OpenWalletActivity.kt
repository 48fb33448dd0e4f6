/*
 * Collects the name, ID number and mobile number, checks them in order along with the agreement
 * tick, and asks MyWalletViewModel to open the wallet. The activity owns its own view model
 * instance, and within this activity only openWalletAccount posts to walletInfo. A non-null value
 * is therefore taken as success: the activity returns RESULT_OK and closes.
 */
package com.rennobex.mobile.ui.wallet.open

import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityOpenWalletBinding
import com.rennobex.mobile.enum_.CertificateType
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.wallet.mine.MyWalletViewModel
import com.rennobex.mobile.utils.HToast

/**
 * 开通钱包：姓名、身份证号、手机号，勾选已阅读后提交；开通成功返回 RESULT_OK
 */
class OpenWalletActivity : BaseActivity() {
    private val binding by lazy { ActivityOpenWalletBinding.inflate(layoutInflater) }
    private val walletVm: MyWalletViewModel by viewModels()
    /**
     * Starts false to match the unchecked icon set in initView, and is not saved across
     * recreation.
     */
    private var isReaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initView()
        initListener()
        initObserve()
    }

    private fun initView() {
        binding.tvWalletCertificateType.text = CertificateType.IDENTITY_CARD.desc
        // The field is prefilled from the account but stays editable, and the edited value is what
        // gets sent.
        binding.etWalletMobile.setText(GlobalVariables.accountInfo?.mobileNo)
        binding.ivWalletReaded.setImageResource(R.mipmap.icon_mine_uncheck)
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        binding.ivWalletReaded.singleClick {
            isReaded = !isReaded
            binding.ivWalletReaded.setImageResource(if (isReaded) R.mipmap.icon_mine_checked else R.mipmap.icon_mine_uncheck)
        }
        binding.btnOpenSubmit.checkIsLogin {
            val userName = binding.etWalletUserName.text.toString().trim()
            val certificateNo = binding.etWalletCertificateNo.text.toString().trim()
            val mobileNo = binding.etWalletMobile.text.toString().trim()
            // Checks run in order and only the first failure is shown. For example, an empty name
            // with an unticked box shows only the name message.
            when {
                userName.isEmpty() -> HToast.show("姓名不能为空")
                certificateNo.isEmpty() -> HToast.show("证件号码不能为空")
                mobileNo.isEmpty() -> HToast.show("手机号不能为空")
                !isReaded -> HToast.show("请先阅读并勾选协议")
                else -> walletVm.openWalletAccount(userName, certificateNo, mobileNo)
            }
        }
    }

    private fun initObserve() {
        walletVm.showLoading.observe(this) {
            it?.let { showLoadingView(it.first, it.second) }
        }
        walletVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        walletVm.showToast.observe(this) {
            // The pair's second element is the message text, and its first element is passed as
            // the second argument.
            it?.let { HToast.show(it.second, it.first) }
        }
        walletVm.walletInfo.observe(this) {
            // A null value is ignored here, so a failed open relies on the toast posted by the
            // view model.
            if (it != null) {
                HToast.show("开通成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}

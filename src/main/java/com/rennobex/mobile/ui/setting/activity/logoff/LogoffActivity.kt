/*
 * Runs the account cancellation screen. It shows the masked bound phone number from the global
 * account info, and the next button, passed through checkIsLogin, opens an input dialog built with
 * this screen's LogoffViewModel. It then observes that view model's loading, toast and success
 * events. On success it logs out the global account and calls appManager.finishActivityOther with
 * MainActivity.
 */
package com.rennobex.mobile.ui.setting.activity.logoff

import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityAccountCancellationBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.setting.dialog.InputDialog
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

/**
 * 账号注销页面
 */
class LogoffActivity : BaseActivity() {

    private val binding by lazy { ActivityAccountCancellationBinding.inflate(layoutInflater) }

    private val logoffVm: LogoffViewModel by viewModels()
    /**
     * Lazy, so the dialog is built on the first tap, after the activity exists. It gets the same
     * view model instance whose LiveData are observed below.
     */
    private val logoffDialog by lazy { InputDialog(this, logoffVm) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)

        initView()
        initListener()
        initObserve()
    }

    /** 视图初始化 */
    private fun initView() {
        // The !! requires accountInfo to be set before this page opens; if it is null, onCreate
        // throws.
        binding.tvLogoffMobile.text =
            String.format("将%s绑定的账号进行注销", FormatUtils.mobileEncrypt(GlobalVariables.accountInfo!!.mobileNo))

    }

    /** 监听器初始化 */
    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }

        binding.btnNext.checkIsLogin {
            logoffDialog.show()
        }

    }

    /** 数据监听 */
    private fun initObserve() {
        // The pair's first value is the loading text and its second a flag, which the view model
        // always posts as false.
        logoffVm.showLoading.observe(this) { value ->
            value?.let { showLoadingView(it.first, it.second) }
        }
        logoffVm.hideLoading.observe(this) { value ->
            value?.let { dissLoadingView() }
        }
        // The pair is (type, message), so the arguments are swapped for HToast.show: the view
        // model posts type 0 for most messages and 1 for verification errors.
        logoffVm.showToast.observe(this) { value ->
            value?.let { HToast.show(value.second, value.first) }
        }

        // Clears the stored account and hands off to MainActivity once cancellation is confirmed.
        logoffVm.logoffSuccess.observe(this) { value ->
            value?.apply {
                GlobalVariables.logoutAccountInfo()
                appManager.finishActivityOther(MainActivity::class.java)
            }
        }
    }
}

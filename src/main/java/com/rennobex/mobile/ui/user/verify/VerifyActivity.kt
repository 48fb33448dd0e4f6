/*
 * Shows a screen where the user enters a verification code for the phone number on their account.
 * On success it opens the phone-update screen. The submit button sends the code to
 * VerifyViewModel.updateVerify, and that view model's LiveData outputs drive the loading view,
 * toasts and navigation. When the update screen returns RESULT_OK, this screen returns RESULT_OK
 * to its own caller and closes.
 */
package com.rennobex.mobile.ui.user.verify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivitySendCodeBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.user.edit.phone.MobileUpdateActivity
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

/**
 *    desc   :验证手机号
 */
class VerifyActivity : BaseActivity() {

    private val binding by lazy { ActivitySendCodeBinding.inflate(layoutInflater) }
    private val verifyVm by viewModels<VerifyViewModel>()

    /**
     * Registered as a field initializer because the launcher must exist before the activity
     * reaches STARTED. Any result other than RESULT_OK leaves this screen open so the user can
     * retry.
     */
    private val startUpdateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (Activity.RESULT_OK == result.resultCode) {
            //修改成功，关掉这个页面
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initView()
        initListener()
        initObserve()
    }

    private fun initView() {
        // Throws if GlobalVariables.accountInfo is null. The number is passed through
        // FormatUtils.mobileEncrypt before display.
        binding.tvMobile.text = String.format(
            "将向手机%s发送验证码",
            FormatUtils.mobileEncrypt(GlobalVariables.accountInfo!!.mobileNo)
        )
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        binding.btnSubmit.checkIsLogin {
            // Trims characters up to and including space, so " 1234 " becomes "1234". Blank input
            // only shows a toast and sends no request.
            val verifyCode = binding.etVerifyCode.text.toString().trim { it <= ' ' }
            if (verifyCode.isEmpty()) {
                HToast.show("验证码不能为空")
                return@checkIsLogin
            }
            verifyVm.updateVerify(verifyCode)
        }
    }

    private fun initObserve() {
        verifyVm.showLoading.observe(this) {
            it?.let { showLoadingView(it.first, it.second) }
        }
        verifyVm.hideLoading.observe(this) {
            it?.let { dissLoadingView() }
        }
        verifyVm.showToast.observe(this) {
            // The emitted pair is destructured as (code, msg); the message comes first in the
            // HToast.show call.
            it?.let { (code, msg) -> HToast.show(msg, code) }
        }
        verifyVm.verifySuccess.observe(this) {
            it?.let {
                // Any non-null emission launches the update screen; the emitted value itself is
                // not used.
                startUpdateLauncher.launch(Intent(mContext, MobileUpdateActivity::class.java))
            }
        }

    }


}

/*
 * Lets a logged-in user replace their phone number by showing the current number masked,
 * requesting a verification code for a new number, then submitting the number with that code. The
 * activity only validates input and hands work to UpdateViewModel, reacting to its LiveData for
 * loading, toasts, code-sent and update results. onCreate registers observers before click
 * listeners, so results of any request are caught. A successful update writes the new number into
 * the global account info, saves it, and returns RESULT_OK to the caller.
 */
package com.rennobex.mobile.ui.user.edit.phone

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityUpdatePhoneBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.JSONUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.encry.SecretUtils

/**
 * 修改手机号
 */
class MobileUpdateActivity : BaseActivity() {

    private val binding by lazy {
        ActivityUpdatePhoneBinding.inflate(layoutInflater)
    }

    private val updateVm: UpdateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initObserve()
        initView()
        initListener()
    }

    private fun initView() {
        // Assumes account info is already loaded; the !! throws if it is null.
        binding.tvMobileNo.text = FormatUtils.mobileEncrypt(GlobalVariables.accountInfo!!.mobileNo)
    }

    private fun initListener() {
        // 返回上一页
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
        // 获取验证码
        binding.tvVerifyCode.checkIsLogin {
            // Empty or malformed numbers end with a toast and never reach the view model.
            val mobileNo = binding.etMobileNo.text.toString().trim()
            if (mobileNo.isEmpty()) {
                HToast.show("请输入新手机号")
                return@checkIsLogin
            }
            if (!FormatUtils.checkMobile(mobileNo)) {
                HToast.show("手机号格式不正确")
                return@checkIsLogin
            }
            updateVm.updateSend(mobileNo)
        }
        // 绑定手机号；也就是修改
        binding.btnBindPhone.checkIsLogin {
            val mobileNo = binding.etMobileNo.text.toString().trim()
            if (mobileNo.isEmpty()) {
                HToast.show("请输入新手机号")
                return@checkIsLogin
            }
            if (!FormatUtils.checkMobile(mobileNo)) {
                HToast.show("手机号格式不正确")
                return@checkIsLogin
            }
            // Only emptiness is checked here; the code's content is not inspected on the client.
            val strVerifyCode = binding.etVerifyCode.text.toString().trim()
            if (strVerifyCode.isEmpty()) {
                HToast.show("验证码不能为空")
                return@checkIsLogin
            }

            updateVm.updateVerify(mobileNo, strVerifyCode)
        }
    }

    /**
     * 观察者
     */
    private fun initObserve() {
        updateVm.showLoading.observe(this) {
            it?.run {
                showLoadingView(it.first, it.second)
            }
        }
        updateVm.hideLoading.observe(this) {
            dissLoadingView()
        }

        updateVm.showToast.observe(this) {
            it?.run {
                HToast.show(it.second, it.first.toInt())
            }
        }

        updateVm.sendSuccess.observe(this) {
            it?.run {
                // Any non-null send result starts the countdown, which keeps the code button
                // unclickable until it finishes.
                countDownTimer.start()
            }
        }

        updateVm.updateData.observe(this) {
            it?.run {
                LogUtils.i(it.mobileNo)
                //更新用户信息
                GlobalVariables.accountInfo?.apply {
                    // mobile keeps the value as returned, while mobileNo holds it decrypted with
                    // BuildConfig.SECRET_KEY; both are then saved as JSON under SP_ACCOUNT_INFO.
                    mobile = it.mobileNo
                    mobileNo =
                        SecretUtils.decryptMode(it.mobileNo, BuildConfig.SECRET_KEY)
                    SharedPreUtils.putString(
                        "SP_ACCOUNT_INFO",
                        JSONUtils.toJson(this)
                    )
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Ticks every 1000 ms for COUNT_DURATION; the view binding is only touched when a tick or
     * finish fires.
     */
    private val countDownTimer = object :
        CountDownTimer(Constants.DurationConstants.COUNT_DURATION, 1000) {
        // 每秒回调，刷新倒计时
        override fun onTick(millisUntilFinished: Long) {
            binding.tvVerifyCode.isClickable = false
            // Integer division shows whole seconds, e.g. 59500 ms left displays 59.
            binding.tvVerifyCode.text = "(${millisUntilFinished / 1000})秒后重新获取"
            binding.tvVerifyCode.setTextColor(Color.parseColor("#2BA76C"))
        }

        // 完成
        override fun onFinish() {
            binding.tvVerifyCode.isClickable = true
            binding.tvVerifyCode.text = "重新获取验证码"
            binding.tvVerifyCode.setTextColor(ContextCompat.getColor(this@MobileUpdateActivity, R.color.gray_b3))
        }
    }

    override fun onDestroy() {
        // Cancelled first so no later tick or finish writes to this activity's views after it is
        // destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

}

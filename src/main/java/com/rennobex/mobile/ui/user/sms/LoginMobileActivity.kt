/*
 * Runs the SMS verification-code login screen, which can also lead into registration or
 * third-party account binding. Startup reads an optional "bundle" extra with third-party identity
 * data and an encrypted phone number; when a valid number is present, the field shows it masked
 * and locked. The code button validates the number and calls sendSMSCode, and a successful send
 * starts the countdown that relabels that button. Submit sends the code through registerVerify.
 * The resulting token either opens password setup, when a number was preset, or logs in, and the
 * arrival of user data closes this screen and the login and register screens.
 */
package com.rennobex.mobile.ui.user.sms

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityLoginMobileBinding
import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.user.register.RegisterActivity
import com.rennobex.mobile.ui.user.register.RegisterPasswordActivity
import com.rennobex.mobile.ui.web.HtmlTxtActivity
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.encry.SecretUtils
import org.jetbrains.anko.textColor

/**
 *  说明：验证码登录界面
 */
class LoginMobileActivity : BaseActivity() {
    companion object {
        /**
         * Puts the mobile string under MOBILE_NO, the same key that mobileForUnit reads and passes
         * through SecretUtils.decryptMode.
         */
        fun newIntent(context: Context, mobile: String): Intent {
            val intent = Intent(context, LoginMobileActivity::class.java)
            intent.putExtra(MOBILE_NO, mobile)
            return intent
        }

        const val MOBILE_NO = "mobile_no"
    }

    private val binding by lazy {
        ActivityLoginMobileBinding.inflate(layoutInflater)
    }

    private val bundle: Bundle? by lazy {
        intent?.getBundleExtra("bundle")
    }

    //手机号码
    private val mobileForUnit: String by lazy {
        // Falls back to an empty string when decryption yields null, so later code can treat "no
        // preset number" as isEmpty().
        SecretUtils.decryptMode(intent?.getStringExtra("mobile_no"), "DECRYPT_KEY_PLACEHOLDER") ?: ""
    }

    private val verifyVm by viewModels<SmsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionBar)
        initData()
        initObserve()
        initListener()
    }

    override fun onDestroy() {
        // Cancels the timer so onTick and onFinish cannot touch this activity's views after it is
        // destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

    private fun initData() {
        /*隐私协议界面*/
        val msp = SpannableString(getString(R.string.register_read))
        //设置协议一点击事件
        msp.setSpan(object : ClickableSpan() {
            //重写父类点击事件
            override fun onClick(widget: View) {
                // The span ranges 7–15, 15–23 and 23–end are fixed character offsets into
                // R.string.register_read, so they must be changed together with that string's
                // wording.
                startActivity(HtmlTxtActivity.getNewIntent(mContext, "用户服务协议"))
            }

            //重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false //去除超链接的下划线
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置协议二点击事件
        msp.setSpan(object : ClickableSpan() {
            //重写父类点击事件
            override fun onClick(widget: View) {
                startActivity(HtmlTxtActivity.getNewIntent(mContext, "用户隐私政策"))
            }

            //重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置协议三点击事件
        msp.setSpan(object : ClickableSpan() {
            //重写父类点击事件
            override fun onClick(widget: View) {
                startActivity(HtmlTxtActivity.getNewIntent(mContext, "免责声明"))
            }

            //重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 23, msp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvLoginAgreement.text = msp
        binding.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance();

        bundle?.let {
            // The `as LoginType` cast is non-nullable, so a bundle that has no thirdUserType entry
            // will throw here.
            verifyVm.setThirdUserId(it.getString("thirdUserId"), it.getString("thirdPlatformNo"), it.getSerializable("thirdUserType") as LoginType)
        }
        if (mobileForUnit.isNotEmpty() && FormatUtils.checkMobile(mobileForUnit)) {
            // Only a masked form is displayed. The listeners read mobileForUnit first, so the
            // masked text is never sent as the number.
            binding.etMobile.setText(FormatUtils.mobileEncrypt(mobileForUnit))
            binding.etMobile.isClickable = false
            binding.etMobile.isFocusable = false
        }
    }

    private fun initObserve() {
        verifyVm.showLoading.observe(this) {
            it?.let {
                showLoadingView(it.first, it.second)
            }
        }
        verifyVm.hideLoading.observe(this) {
            it?.run {
                dissLoadingView()
            }
        }
        verifyVm.showToast.observe(this) {
            it?.let { HToast.show(it.second, it.first) }
        }
        verifyVm.isSendSuccess.observe(this) {
            it?.let {
                // Both outcomes show the message, but only a successful send starts the countdown
                // that disables re-requesting.
                if (it.first) {
                    countDownTimer.start()
                    HToast.show(it.second)
                } else {
                    HToast.show(it.second)
                }
            }
        }
        verifyVm.smsToken.observe(this) {
            it?.let {
                if (it.first) {
                    // A preset number means the registration path, which passes the token and raw
                    // number to RegisterPasswordActivity. Otherwise the token is used to log in
                    // directly.
                    if (mobileForUnit.isNotEmpty()) {
                        startActivity(RegisterPasswordActivity.getIntent(mContext, it.second, mobileForUnit))
                    } else {
                        // The `!!` requires the view model's mobileNo to hold a value by the time
                        // a token arrives.
                        verifyVm.loginPersonal(verifyVm.mobileNo.value!!, it.second)
                    }
                } else {
                    HToast.show(it.second)
                }
            }
        }
        verifyVm.userData.observe(this) {
            it?.let {
                // Closing RegisterActivity and LoginActivity along with this screen keeps the user
                // from returning to them after a successful login.
                appManager.finishActivity(RegisterActivity::class.java)
                appManager.finishActivity(LoginActivity::class.java)
                finish()
            }
        }
    }

    private fun initListener() {
        binding.ivVerifyClose.singleClick { finish() }
        binding.tvVerify.singleClick {
            // The trim lambda strips every character with a code at or below a space, which covers
            // control characters as well as blanks.
            val phoneText = mobileForUnit.ifEmpty { binding.etMobile.text.toString().trim { it <= ' ' } }
            when {
                phoneText.isEmpty() -> {
                    HToast.showLong("手机号不能为空")
                    return@singleClick
                }
                FormatUtils.checkMobile(phoneText) -> {

                    binding.etVerify.requestFocus()
                    verifyVm.sendSMSCode(phoneText)
                }

                else -> {
                    HToast.show("请输入正确的手机号码")
                    return@singleClick
                }
            }

        }
        binding.btnSubmit.singleClick {
            val phoneText = mobileForUnit.ifEmpty { binding.etMobile.text.toString().trim { it <= ' ' } }
            if (phoneText.isEmpty()) {
                HToast.showLong("手机号不能为空")
                return@singleClick
            }
            val codeText = binding.etVerify.text.toString().trim { it <= ' ' }
            val text = binding.tvVerify.text.toString()
            // The label still contains "获取验证码" before the first request. It also contains it after
            // onFinish sets "重新获取验证码", so submitting is refused until another code has been
            // requested.
            if (codeText.isEmpty() || text.contains("获取验证码")) {
                HToast.show("请获取验证码")
                return@singleClick
            } else if (!binding.cbLoginIsAgree.isChecked) {
                HToast.show("请先阅读并勾选协议")
                return@singleClick
            }
            verifyVm.registerVerify(codeText)
        }

    }

    /**
     * 倒计时
     */
    private val countDownTimer = object : CountDownTimer(Constants.DurationConstants.COUNT_DURATION, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Clickability is reset on every tick, so the button stays disabled for the whole
            // countdown even if something re-enables it in between.
            binding.tvVerify.isClickable = false
            binding.tvVerify.text =
                String.format("(%s)秒后重新获取", millisUntilFinished / 1000)
            binding.tvVerify.textColor = Color.parseColor("#2BA76C")
        }

        override fun onFinish() {
            // Makes the button clickable again so the user can request a new code. Its new label
            // keeps submit blocked until that happens.
            binding.tvVerify.isClickable = true
            binding.tvVerify.text = "重新获取验证码"
            binding.tvVerify.textColor = ContextCompat.getColor(this@LoginMobileActivity, R.color.gray_b3)
        }
    }


}

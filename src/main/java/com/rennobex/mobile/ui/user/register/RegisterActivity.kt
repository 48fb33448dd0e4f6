/*
 * Shows a sign-up screen with two modes chosen by a radio group: personal, with a phone number and
 * SMS code, and unit, with a 20-digit card number. In personal mode the SMS button calls
 * registerSend, and a successful isSendSuccess result starts the resend countdown. Submit then
 * calls registerVerify, and a successful smsToken result opens RegisterPasswordActivity with the
 * token and the view model's mobile number. In unit mode submit stores the card number in
 * GlobalVariables and calls getMobileFromCardNo, and a unitInfo result opens LoginMobileActivity.
 * Observers are attached in onCreate before the click listeners.
 */
package com.rennobex.mobile.ui.user.register

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityRegisterBinding
import com.rennobex.mobile.ext.checkNetClick
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.user.sms.LoginMobileActivity
import com.rennobex.mobile.ui.web.HtmlTxtActivity
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

/*
 * 注册页面
 * */
class RegisterActivity : BaseActivity() {
    /**
     * The binding is created lazily on first use, which is setContentView in onCreate, and the
     * timer callbacks reuse the same instance.
     */
    private val binding by lazy { ActivityRegisterBinding.inflate(layoutInflater) }
    private val registerVm by viewModels<RegisterViewModel>()
    /**
     * Ticks once per second, and the label shows whole seconds left by integer division: 59400 ms
     * remaining displays 59.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(Constants.DurationConstants.COUNT_DURATION.toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Reapplied on every tick, so the button stays unclickable and cannot send another SMS
            // request while the countdown runs.
            binding.tvSms.isClickable = false
            binding.tvSms.text =
                String.format("(%s)秒后重新获取", millisUntilFinished / 1000)
            binding.tvSms.textColor = Color.parseColor("#2BA76C")
        }

        // Restores clickability and the grey colour so the user can request a new code.
        override fun onFinish() {
            binding.tvSms.isClickable = true
            binding.tvSms.text = "重新获取验证码"
            binding.tvSms.textColor = ContextCompat.getColor(this@RegisterActivity, R.color.gray_b3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionBar)
        initObserve()
        initView()
        initListener()
    }

    override fun onDestroy() {
        // Cancelling before the activity is destroyed stops tick callbacks from writing to the
        // views afterwards.
        countDownTimer.cancel()
        super.onDestroy()
    }

    private fun initObserve() {
        // The pair holds a success flag and a message; the message is shown either way, but only
        // success starts the countdown.
        registerVm.isSendSuccess.observe(this) {
            it?.let {
                if (it.first) {
                    countDownTimer.start()
                    HToast.show(it.second)
                } else {
                    HToast.show(it.second)
                }
            }
        }
        registerVm.smsToken.observe(this) {
            it?.let {
                if (it.first) {
                    // On success the second value is cast to String and used as the token passed
                    // to the password screen.
                    val smsToken = it.second as String
                    // The number is read from the view model, not from the text field, so it is
                    // whatever the view model last stored.
                    val mobileNo = registerVm.mobileNo.value!!
                    startActivity(RegisterPasswordActivity.getIntent(this, smsToken, mobileNo))
                } else {
                    HToast.show(it.second)
                }
            }
        }
        registerVm.showLoading.observe(this) {
            it?.let {
                // Both pair values are passed straight to showLoadingView.
                showLoadingView(it.first, it.second)
            }
        }
        registerVm.hideLoading.observe(this) {
            it?.let {
                dissLoadingView()
            }
        }
        registerVm.showToast.observe(this) {
            it?.let {
                // The pair order is reversed here: the message is the second value and the first
                // value is the extra argument.
                HToast.show(it.second, it.first)
            }
        }
        registerVm.unitInfo.observe(this) {
            it?.let {
                val unitInfo = it.second
                // Only the second value of the pair is used to build the next screen's intent.
                startActivity(LoginMobileActivity.newIntent(this, unitInfo))
            }
        }
    }


    private fun initView() {
        // Applies a drawable built from eight radius values, the first four 8 and the last four 0,
        // tinted with the main grey.
        binding.rgRegister.background = DrawUtil.gradientDrawable(
            floatArrayOf(8F, 8F, 8F, 8F, 0F, 0F, 0F, 0F),
            ContextCompat.getColor(mContext, R.color.gray_main)
        )
    }

    private fun initListener() {
        binding.tvRegisterAgreement.singleClick {
            startActivity(HtmlTxtActivity.getNewIntent(mContext, "用户服务协议"))
        }
        binding.ivRegisterClose.singleClick {
            finish()
        }
        //获取验证码
        binding.tvSms.checkNetClick {
            // Trims spaces and any control characters at or below ' ', so pasted whitespace does
            // not fail the format check.
            val mobileNo = binding.etMobile.text.toString().trim { it <= ' ' }
            if (FormatUtils.checkMobile(mobileNo)) {
                registerVm.registerSend(mobileNo)
            } else {
                HToast.show("手机号码不正确")
            }
        }
        //提交按钮
        binding.btnSubmit.checkNetClick {
            val isUnit = binding.rbRegisterUnit.isChecked
            // The same etMobile field holds a phone number or a card number, depending on which
            // radio button is checked.
            if (isUnit) {
                val cardNo = binding.etMobile.text.toString().trim { it <= ' ' }
                if (cardNo.isEmpty()) {
                    HToast.show("卡号不能为空")
                } else if (cardNo.length != 20) {
                    HToast.show("请输入正确的卡号")
                } else if (!binding.cbRegisterAgree.isChecked) {
                    HToast.show("请您认真阅读并同意服务条款")
                } else {
                    // The card number is stored globally before the lookup request is made.
                    GlobalVariables.cardNumber = cardNo
                    registerVm.getMobileFromCardNo(cardNo)
                }
            } else {
                // In personal mode the agreement check comes first and returns early, so the code
                // is not checked until the box is ticked.
                if (!binding.cbRegisterAgree.isChecked) {
                    HToast.show("请您认真阅读并同意服务条款")
                    return@checkNetClick
                }
                val smsCode = binding.etCode.text.toString().trim { it <= ' ' }
                if (smsCode.isEmpty()) {
                    HToast.show("请先获取验证码")
                } else {
                    // Only the code is passed here, and the phone number is not read from the
                    // field again.
                    registerVm.registerVerify(smsCode)
                }
            }
        }
        //个人/单位切换
        binding.rgRegister.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_register_personal -> {
                    // Posted so the group's width is read after layout; with a width of 1000 the
                    // selected button gets 580 and the other gets 420, and -1 makes both match the
                    // parent's height.
                    binding.rgRegister.post {
                        val width = binding.rgRegister.width
                        val selectorWidth = (width * 0.58).toInt()
                        LogUtils.w("$width -- $selectorWidth")
                        val rbPersonalParams = RadioGroup.LayoutParams(selectorWidth, -1)
                        val rbUnitParams =
                            RadioGroup.LayoutParams(width - selectorWidth, -1)
                        binding.rbRegisterUnit.layoutParams = rbUnitParams
                        binding.rbRegisterUnit.backgroundColor =
                            ContextCompat.getColor(mContext, R.color.transparent)
                        binding.rbRegisterPersonal.layoutParams = rbPersonalParams
                        binding.rbRegisterPersonal.background =
                            ContextCompat.getDrawable(mContext, R.mipmap.bg_login_personal)
                        binding.etMobile.inputType = InputType.TYPE_CLASS_PHONE
                    }
                    binding.llRegisterCode.visibility = View.VISIBLE
                    binding.viewDividerCode.visibility = View.VISIBLE
                    binding.etMobile.hint = "请输入手机号"
                    // Set here and again inside the post block, so the field switches at once and
                    // again once layout has run.
                    binding.etMobile.inputType = InputType.TYPE_CLASS_PHONE
                    // Replaces all existing filters with an 11-character limit.
                    binding.etMobile.filters = arrayOf(InputFilter.LengthFilter(11))
                }
                R.id.rb_register_unit -> {
                    binding.rgRegister.post {
                        val width = binding.rgRegister.width
                        val selectorWidth = (width * 0.58).toInt()
                        val rbPersonalParams = RadioGroup.LayoutParams(selectorWidth, -1)
                        val rbUnitParams =
                            RadioGroup.LayoutParams(width - selectorWidth, -1)
                        // The unselected personal button takes the narrower width, and the
                        // selected unit button takes the 58 percent width.
                        binding.rbRegisterPersonal.layoutParams = rbUnitParams
                        binding.rbRegisterPersonal.backgroundColor =
                            ContextCompat.getColor(mContext, R.color.transparent)
                        binding.rbRegisterUnit.layoutParams = rbPersonalParams
                        binding.rbRegisterUnit.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_login_unit)
                        binding.etMobile.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    binding.llRegisterCode.visibility = View.GONE
                    binding.viewDividerCode.visibility = View.GONE
                    binding.etMobile.hint = "20位ETC卡号"
                    binding.etMobile.inputType= InputType.TYPE_CLASS_NUMBER
                    // Limits input to 20 characters, matching the card-length check on submit.
                    binding.etMobile.filters = arrayOf(InputFilter.LengthFilter(20))
                }
            }
        }
    }
}

/*
 * Collects and checks an SMS verification code for a mobile number and returns a token to the
 * caller on success. The launch intent carries the user type, number, verify token and business
 * type, and initData hands these to VerifySmsCodeViewModel, which does the sending and checking.
 * Taps on the send link and the submit button call into the view model. initObserve turns its
 * LiveData back into loading views, toasts, the send link's countdown state and the final result.
 * Submit verifies only after the send link has been tapped at least once, and only while the view
 * model's nextStepFlag allows it.
 */
package com.ralnetec.mobile.ui.code

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityVerifySmsCodeBinding
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkLoginAndNetClick
import com.rennobex.mobile.utils.HToast

/**
 * 验证码验证界面
 */
class VerifySmsCodeActivity : BaseActionBarActivity() {

    companion object {
        private const val EXTRA_HINT_CONTENT = "hintContent"
        private const val EXTRA_VERITY_TOKEN = "verityToken"
        private const val EXTRA_MOBILE_NO = "mobileNo"
        private const val EXTRA_USER_TYPE = "userType"
        private const val EXTRA_BUSINESS_TYPE = "businessType"
        private const val EXTRA_SMS_VERSION = "version"

        /**
         * Sets only four extras. The hint and version keys are never written here, so a screen
         * opened this way shows the default hint and passes version -1 to the view model.
         */
        fun getLaunchIntent(
            context: Context,
            userType: Int,
            mobileNo: String?,
            verityToken: String?,
            businessType: Int
        ): Intent {
            val intent = Intent(context, VerifySmsCodeActivity::class.java)
            intent.putExtra(EXTRA_BUSINESS_TYPE, businessType)
            intent.putExtra(EXTRA_VERITY_TOKEN, verityToken)
            intent.putExtra(EXTRA_MOBILE_NO, mobileNo)
            intent.putExtra(EXTRA_USER_TYPE, userType)
            return intent
        }
    }

    private val binding by lazy {
        TjActivityVerifySmsCodeBinding.inflate(layoutInflater)
    }

    private val mobileNo: String? by lazy {
        val mobileNo = intent?.getStringExtra(EXTRA_MOBILE_NO)
        mobileNo
    }

    private val codeVm: VerifySmsCodeViewModel by viewModels()

    /**
     * Becomes true on the first tap of the send link and is never reset, so it only records that a
     * code was requested.
     */
    private var isClickStatus = false

    /**
     * Mirrored from the view model's nextStepFlag. While it is false, submit asks for a new code
     * instead of verifying.
     */
    private var clickNextStep: Boolean = true

    override fun getContentView(): View {
        return binding.root
    }

    override fun isHideActionBar(): Boolean = false

    override fun getActionBarTitle(): String {
        return getString(R.string.title_verify_sms_code)
    }

    override fun onClickActionBar(place: ActionPlace) {
        when (place) {
            ActionPlace.LEFT -> {
                finish()
            }
            else -> {}
        }
    }

    override fun initView() {
        var hint = intent.getStringExtra(EXTRA_HINT_CONTENT)

        if (hint.isNullOrEmpty()) {
            hint = "将向手机号"
        }
        // Masks the middle four of the first eleven consecutive digits, so 12345678901 becomes
        // 123****8901. A number without such a run is shown unchanged, and a null number shows
        // nothing.
        val newPhone = mobileNo?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(),"$1****$2")
            ?:""

        binding.textPhone.text ="%s%s发送验证码".format(hint, newPhone)
    }

    override fun initData() {
        // Absent extras fall back to the personal user type, business type 0 and version -1.
        val userType = intent.getIntExtra(EXTRA_USER_TYPE, UserType.PERSONAL.code)
        codeVm.initialize(userType, mobileNo, intent?.getStringExtra(EXTRA_VERITY_TOKEN), intent.getIntExtra(EXTRA_BUSINESS_TYPE, 0),intent.getIntExtra(EXTRA_SMS_VERSION, -1))
    }

    override fun initListener() {
        super.initListener()

        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Submit becomes clickable and green as soon as the field holds any text. Clearing
                // the field greys the button out again.
                onTotalFormVerified(s.toString().isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        binding.apply {
            textStatus.checkIsLogin {
                isClickStatus = true
                codeVm.sendSmsCode()
            }

            btnSubmit.checkLoginAndNetClick {
                if (clickNextStep) {
                    if (isClickStatus) {
                        codeVm.verifySmsCode(editCode.text.toString())
                    } else {
                        HToast.show("请获取验证码")
                    }
                } else {
                    HToast.show("请重新获取验证码")
                }
            }
        }
    }

    override fun initObserve() {
        codeVm.apply {
            showLoading.observe(this@VerifySmsCodeActivity) {
                it?.let { showLoadingView(it.first, it.second) }
            }
            hideLoading.observe(this@VerifySmsCodeActivity) {
                dissLoadingView()
            }

            showToast.observe(this@VerifySmsCodeActivity) {
                it?.let { HToast.show((it.second), it.first) }
            }

            nextStepFlag.observe(this@VerifySmsCodeActivity) {
                it?.let { clickNextStep = it }
            }

            // The pair holds whether the send link is enabled and what text it shows. While
            // disabled, the link cannot be tapped and is drawn in the grey colour.
            timerStatusChange.observe(this@VerifySmsCodeActivity) {
                it?.let {
                    val isEnable = it.first
                    val text = it.second
                    binding.textStatus.text = text
                    binding.textStatus.isClickable = isEnable
                    binding.textStatus.setTextColor(ContextCompat.getColor(mContext,if (isEnable) R.color.green_main else R.color.black44))
                }
            }

            veritySmsCodeFinish.observe(this@VerifySmsCodeActivity) {
                it?.let {
                    val isVerifySuccess = it.first
                    val smsToken = it.second
                    // On success the token is returned to the caller under the smsToken key with
                    // RESULT_OK. On failure the same string slot carries the message, which is
                    // shown in a long toast while the screen stays open.
                    if (isVerifySuccess) {
                        setResult(Activity.RESULT_OK, Intent().putExtra("smsToken", smsToken))
                        finish()
                    } else {
                        HToast.showLong(smsToken)
                    }
                }
            }
        }
    }

    private fun onTotalFormVerified(isSuccess: Boolean) {
        binding.btnSubmit.isClickable = isSuccess
        binding.btnSubmit.setBackgroundColor(ContextCompat.getColor(mContext,if (isSuccess) R.color.green_main else R.color.black20))
    }
}

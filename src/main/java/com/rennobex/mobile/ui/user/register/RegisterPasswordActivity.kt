/*
 * Collects a new password twice, checks it, and registers an account through
 * RegisterPassViewModel: a personal account, with the mobile number encrypted and the password
 * MD5-hashed, or an enterprise account when GlobalVariables.cardNumber is non-empty. The mobile
 * number and SMS token come from intent extras set by getIntent. When the view model reports
 * success, the observer logs in with the password held in vm.password, choosing personal or
 * enterprise by the same check. Non-null user data then closes the login and registration screens.
 * Each password field has a clear icon, shown only while it has text, and a checkbox that shows or
 * hides the text.
 */
package com.rennobex.mobile.ui.user.register

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityPasswordBinding
import com.rennobex.mobile.dataclass.params.RegisterData
import com.rennobex.mobile.ext.checkNetClick
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.user.sms.LoginMobileActivity
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.encry.MD5Util
import com.rennobex.mobile.utils.encry.SecretUtils
import com.ralnetec.mobile.utils.CommonUtils

class RegisterPasswordActivity : BaseActionBarActivity() {

    internal val binding: ActivityPasswordBinding by lazy {
        ActivityPasswordBinding.inflate(layoutInflater)
    }
    override fun getContentView(): View = binding.root

    private val vm: RegisterPassViewModel by viewModels()

    /**
     * Lazy so the intent is read only after the activity exists; a missing extra becomes an empty
     * string, not null.
     */
    private val mobileNo: String by lazy {
        intent.getStringExtra(MOBILE_NO) ?: ""
    }
    private val smsToken: String by lazy {
        intent.getStringExtra(SMS_TOKEN) ?: ""
    }

    override fun getActionBarTitle(): String = getString(R.string.title_set_password)
    override fun isHideActionBar(): Boolean {
        return false
    }

    override fun initObserve() {
        vm.showLoading.observe(this) {
            it?.let { showLoadingView(it.first, it.second) }
        }
        vm.hideLoading.observe(this) {
            it?.let { dissLoadingView() }
        }
        vm.showToast.observe(this) {
            it?.let { HToast.show(it.second, it.first) }
        }
        // The login step reads the password from vm.password, which the click handler posts before
        // it starts registration; if that value is null, no login is tried. A failed result only
        // shows its message.
        vm.registerSuccess.observe(this) {
            it?.let {
                if (it.first) {
                    vm.password.value?.let { psw ->
                        if (GlobalVariables.cardNumber.isEmpty()) {
                            vm.loginPersonal(mobileNo, psw)
                        } else {
                            vm.loginEnterprise(GlobalVariables.cardNumber, psw)
                        }

                    }
                } else {
                    HToast.show(it.second)
                }
            }
        }
        vm.userData.observe(this) {
            // Any non-null user data finishes the mobile login, registration and login screens by
            // class before the final no-argument call.
            it?.let {
                appManager.finishActivity(LoginMobileActivity::class.java)
                appManager.finishActivity(RegisterActivity::class.java)
                appManager.finishActivity(LoginActivity::class.java)
                appManager.finishActivity()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.btnRegisterLogin.checkNetClick {
            CommonUtils.HideKeyboard(binding.btnRegisterLogin)
            // The predicate trims every leading and trailing character with a code at or below
            // space, control characters included, so "\tabc " becomes "abc".
            val psw = binding.etNewPasswrod.text.toString().trim { it <= ' ' }
            val confirmPsw = binding.etConfirmPassword.text.toString().trim { it <= ' ' }

            // Checks run in order: empty new password, empty confirmation, mismatch, then format.
            // The first failure stops the click without sending anything.
            if (psw.isEmpty()) {
                HToast.show("请设置登录密码")
                return@checkNetClick
            }
            if (confirmPsw.isEmpty()) {
                HToast.show("请确认登录密码")
                return@checkNetClick
            }
            if (!TextUtils.equals(psw, confirmPsw)) {
                HToast.show("两次输入不一致")
                return@checkNetClick
            }
            // No toast is shown here, so any message for a badly formed password must come from
            // FormatUtils.checkPassword.
            if (!FormatUtils.checkPassword(psw)) {
                return@checkNetClick
            }

            // Kept so the registerSuccess observer can log in with it later.
            vm.password.postValue(psw)
            if (GlobalVariables.cardNumber.isEmpty()) {
                // The personal payload carries the mobile number encrypted with the build's secret
                // key, the MD5 of the password and the SMS token unchanged. The enterprise branch
                // passes the raw mobile number and password to the view model instead.
                val data = RegisterData(
                    SecretUtils.encryptMode(
                        mobileNo.toByteArray(),
                        BuildConfig.SECRET_KEY
                    ),
                    MD5Util.getMD5String(psw),
                    smsToken
                )
                vm.register(data)
            } else {
                vm.registerEnterprise(GlobalVariables.cardNumber, smsToken, mobileNo, psw)
            }

        }


        binding.ivNewPasswordDel.singleClick {
            binding.etNewPasswrod.setText("")
        }
        // Also fires when the clear icon calls setText(""), so clearing the field hides the icon
        // again.
        binding.etNewPasswrod.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    binding.ivNewPasswordDel.visibility = View.GONE
                } else {
                    binding.ivNewPasswordDel.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })
        // Checked shows plain text. Setting a new transformation method can move the cursor, so
        // setSelection puts it back at the end of the text.
        binding.cbNewPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.etNewPasswrod.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etNewPasswrod.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            binding.etNewPasswrod.setSelection(binding.etNewPasswrod.text.toString().length)
        }

        binding.ivConfirmPasswordDel.singleClick {
            binding.etConfirmPassword.setText("")
        }
        binding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    binding.ivConfirmPasswordDel.visibility = View.GONE
                } else {
                    binding.ivConfirmPasswordDel.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })
        // Same show-or-hide and cursor handling as the new-password field, applied to the
        // confirmation field.
        binding.cbConfirmPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.etConfirmPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etConfirmPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            binding.etConfirmPassword.setSelection(binding.etConfirmPassword.text.toString().length)
        }
    }

    companion object {
        const val MOBILE_NO = "mobile_no"
        const val SMS_TOKEN = "smsToken"
        /**
         * Callers must supply both values, since the activity turns absent extras into empty
         * strings and would send an empty token or mobile number.
         */
        fun getIntent(context: Context, smsToken: String, mobile: String): Intent {
            val intent = Intent(context, RegisterPasswordActivity::class.java)
            intent.putExtra(SMS_TOKEN, smsToken)
            intent.putExtra(MOBILE_NO, mobile)
            return intent
        }
    }
}

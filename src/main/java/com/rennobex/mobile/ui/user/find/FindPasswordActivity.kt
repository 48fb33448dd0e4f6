/*
 * Resets a password by SMS code: the user gives an account name, asks for a code, then submits the
 * code with a new password typed twice. Click handlers check the fields and call FindViewModel,
 * and its LiveData results drive the rest in order. A token result asks for the code to be sent, a
 * send result starts the countdown on the code button, and a modify result logs the account out
 * and offers the home or login screen. The countdown timer is started by an observer and cancelled
 * in onDestroy.
 */
package com.rennobex.mobile.ui.user.find

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityPasswordBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.ralnetec.mobile.utils.CommonUtils
import org.jetbrains.anko.textColor

class FindPasswordActivity : BaseActionBarActivity() {
    val binding by lazy { ActivityPasswordBinding.inflate(layoutInflater) }
    val findVm by viewModels<FindViewModel>()

    private val userNameHint: String by lazy {
        // Falls back to the built-in hint when the starting intent has no userNameHint extra.
        intent?.getStringExtra("userNameHint") ?: "请输入手机号/用户名/20位卡号"
    }

    /**
     * Built when the activity is constructed, but it only touches binding inside its callbacks,
     * which run after start(). The second argument sets a tick every 1000 ms.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(Constants.DurationConstants.COUNT_DURATION, 1000) {
            // Disables the button on each tick so a new code can't be requested during the
            // countdown.
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetVerify.isClickable = false
                binding.tvGetVerify.isFocusable = false
                // Whole seconds are shown by integer division, so 45800 ms left displays as 45.
                binding.tvGetVerify.text = String.format("(%s)秒后重新获取", millisUntilFinished / 1000)
                binding.tvGetVerify.textColor = Color.parseColor("#2BA76C")
            }

            // Makes the button clickable again and changes its text and colour, so the user can
            // request another code.
            override fun onFinish() {
                binding.tvGetVerify.isClickable = true
                binding.tvGetVerify.isFocusable = true
                binding.tvGetVerify.text = "重新获取验证码"
                binding.tvGetVerify.textColor = ContextCompat.getColor(this@FindPasswordActivity, R.color.gray_b3)

            }
        }

    override fun getContentView(): View {
        return binding.root
    }

    override fun onDestroy() {
        // Cancelled before super so no tick touches the views after the screen is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun getActionBarTitle(): String {
        return "找回/更改密码"
    }

    override fun isHideActionBar(): Boolean {
        return false;
    }

    override fun initView() {
        binding.btnRegisterLogin.text = "提交"
        binding.llModfiyPasswordBySms.visibility = View.VISIBLE
        binding.etMobileNo.hint = userNameHint

        // With a logged-in account the name field is filled and made unfocusable, so the user
        // can't type in it.
        val accountInfo = GlobalVariables.accountInfo
        if (accountInfo != null) {
            binding.etMobileNo.setText(accountInfo.userName)
            binding.etMobileNo.isFocusable = false
        }

    }

    override fun initListener() {
        super.initListener()
        //获取验证码
        binding.tvGetVerify.singleClick {
            // The trim lambda drops spaces and control characters (code ≤ ' ') from both ends
            // before the empty check.
            val mobileNo: String = binding.etMobileNo.text.toString().trim { it <= ' ' }
            if (mobileNo.isEmpty()) {
                HToast.show("用户名不能为空")
                return@singleClick
            }
            // Only asks for a token here; the SMS itself is sent by the passwordTokenData observer
            // in initObserve.
            findVm.generatePasswordToken(mobileNo)
        }
        //提交
        binding.btnRegisterLogin.singleClick {
            // Hides the keyboard first, so it is closed even when a check below stops the submit.
            CommonUtils.HideKeyboard(binding.btnRegisterLogin)
            //验证手机号
            val mobileNo: String = binding.etMobileNo.text.toString().trim { it <= ' ' }
            if (mobileNo.isEmpty()) {
                HToast.show("用户名不能为空")
                return@singleClick
            }

            val captcha: String = binding.etSmsCode.text.toString().trim { it <= ' ' }
            if (captcha.isEmpty()) {
                HToast.show("验证码不能为空")
                return@singleClick
            }

            if (binding.etSmsCode.text.toString().isEmpty()) {
                HToast.show("请获取验证码")
                return@singleClick
            }

            //验证密码
            var newPasswrod: String = binding.etNewPasswrod.text.toString().trim { it <= ' ' }
            // Checks run in order and stop at the first failure, so the user sees one toast at a
            // time.
            if (newPasswrod.isEmpty()) {
                HToast.show("密码不能为空")
                return@singleClick
            }
            val confirmPassword: String = binding.etConfirmPassword.text.toString().trim { it <= ' ' }
            if (confirmPassword.isEmpty()) {
                HToast.show("确认密码不能为空")
                return@singleClick
            }
            if (newPasswrod != confirmPassword) {
                HToast.show("两次密码不一致")
                return@singleClick
            }
            // Stops here without a toast of its own when FormatUtils.checkPassword rejects the
            // password.
            if (!FormatUtils.checkPassword(newPasswrod)) {
                return@singleClick
            }

            //修改密码
            val mobileNo2 = findVm.passwordTokenData.value?.mobileNo ?: ""
            // Sends both the typed name and the token's number along with the code and the new
            // password.
            findVm.updateVerify(mobileNo, mobileNo2, captcha, newPasswrod)
        }

        //新密码删除
        binding.ivNewPasswordDel.singleClick {
            binding.etNewPasswrod.setText("")
        }
        //监听新密码输入框变化
        binding.etNewPasswrod.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has text.
                if (s.isNullOrEmpty()) {
                    binding.ivNewPasswordDel.visibility = View.GONE
                } else {
                    binding.ivNewPasswordDel.visibility = View.VISIBLE
                }
            }
        })
        //监听新的密码显示隐藏
        binding.cbNewPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etNewPasswrod.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etNewPasswrod.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the show/hide mode changes.
            binding.etNewPasswrod.setSelection(binding.etNewPasswrod.text.toString().length)
        }

        //确认新密码删除
        binding.ivConfirmPasswordDel.singleClick {
            binding.etConfirmPassword.setText("")
        }
        //监听确认新密码输入框变化
        binding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Same rule as the new-password field: the clear icon is shown only while there is
                // text.
                if (s.isNullOrEmpty()) {
                    binding.ivConfirmPasswordDel.visibility = View.GONE
                } else {
                    binding.ivConfirmPasswordDel.visibility = View.VISIBLE
                }
            }
        })
        //监听确认新密码显示隐藏
        binding.cbConfirmPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Same as for the new password: puts the cursor at the end after the mode change.
            binding.etConfirmPassword.setSelection(binding.etConfirmPassword.text.toString().length)
        }
    }

    override fun initObserve() {
        // The loading and toast LiveData carry pairs. HToast.show is given the pair's second value
        // first.
        findVm.showLoading.observe(this) { it?.let { showLoadingView(it.first, it.second) } }
        findVm.hideLoading.observe(this) { it?.let { dissLoadingView() } }
        findVm.showToast.observe(this) { it?.let { HToast.show(it.second, it.first) } }

        //发送验证码
        findVm.passwordTokenData.observe(this) {
            it?.let {
                // Each new token value sends a code to the token's mobileNo, not to the raw text
                // typed in the field.
                findVm.updateSend(it.mobileNo)
            }
        }

        // Any non-null value, true or false, starts the countdown.
        findVm.codeSuccess.observe(this) { b ->
            b?.let { countDownTimer.start() }
        }

        //修改密码
        findVm.modifySuccess.observe(this) {
            // Reacts only to a true value. Null and false are ignored.
            if (it!= null && it) {
                // Logs out before the dialog opens, so the account is cleared whichever button is
                // chosen.
                GlobalVariables.logoutAccountInfo()
                DialogUtils.showCustomDialog(
                    mContext,
                    "提示",
                    "密码修改成功，请重新登录",
                    "返回首页",
                    { dialog, _ -> //回到首页
                        dialog.dismiss()
                        // Both buttons call finishActivityOther with MainActivity.
                        appManager.finishActivityOther(MainActivity::class.java)
                    },
                    "重新登录",
                    { dialog, _ -> // 重新登录
                        dialog.dismiss()
                        appManager.finishActivityOther(MainActivity::class.java)
                        // Only the second button also opens LoginActivity.
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    }).show()
            }
        }
    }

}

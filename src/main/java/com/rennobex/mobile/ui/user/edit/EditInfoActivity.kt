/*
 * Edits one account detail, either the user name or the bound mobile number, and the mode is
 * chosen by which launch extra is present. In user-name mode the trimmed text goes to
 * EditViewModel.editUserName, and its mUserName result is decrypted and returned as the userName
 * extra. In mobile mode the button only asks the view model to send a verification code;
 * sendSuccess then opens VerifyActivity, and a RESULT_OK from it makes this screen return the
 * account's current mobileNo. initObserve mirrors the view model's loading and toast events on
 * screen.
 */
package com.rennobex.mobile.ui.user.edit

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityMineInfoEditBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.user.verify.VerifyActivity
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.encry.SecretUtils

class EditInfoActivity : BaseActivity() {
    private val binding by lazy { ActivityMineInfoEditBinding.inflate(layoutInflater) }
    private val modifyViewModel: EditViewModel by viewModels()

    private val mobileNo by lazy { intent?.getStringExtra("mobile_no") }
    private val userName by lazy { intent?.getStringExtra("user_name") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initListener()
        initObserve()
        initData()
    }

    private fun initData() {
        if (userName != null) {
            binding.actionToolbarTitle.text = "用户名"
            binding.tvEditInfoTips.text = "用户名"
            binding.etEditInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.etEditInfo.isFocusable = true
            binding.etEditInfo.setText(userName!!)
            binding.btnSubmit.text = "修改"
        }

        // Runs after the user-name block, so if both extras were passed the mobile labels and the
        // read-only field win, which matches initListener, where mobileNo is also checked first.
        if (mobileNo != null) {
            binding.actionToolbarTitle.text = "绑定手机号"
            binding.tvEditInfoTips.text = "绑定手机号"
            binding.etEditInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_oil_more_arrow, 0)
            // The field cannot be edited in this mode; the current number only appears as a hint
            // run through FormatUtils.mobileEncrypt, and the submit button starts the code and
            // verification flow instead.
            binding.etEditInfo.isFocusable = false
            binding.etEditInfo.hint = FormatUtils.mobileEncrypt(mobileNo)
            binding.btnSubmit.text = "更换手机号"
        }
    }

    /**
     * Registered as a property so the launcher exists before the activity is started, which
     * registerForActivityResult requires. Any result other than RESULT_OK leaves this screen open.
     */
    private val startVerifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val intent = Intent().apply {
                putExtra("mobileNo", GlobalVariables.accountInfo?.mobileNo)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initObserve() {
        //框架型 loading
        modifyViewModel.showLoading.observe(this) {
            if (it != null) showLoadingView(it.first, it.second)
        }
        modifyViewModel.hideLoading.observe(this) { dissLoadingView() }

        modifyViewModel.showToast.observe(this) {
            // The view model posts pairs of a number and a message, so the message goes in as the
            // first argument here and the number as the second.
            if (it != null) HToast.show(it.second, it.first)
        }
        modifyViewModel.mUserName.observe(this) {
            if (it != null) {
                // The view model sends the name encrypted with BuildConfig.SECRET_KEY and posts
                // the server's loginName, so it is decrypted with the same key before being handed
                // back to the caller.
                val userInfo = SecretUtils.decryptMode(it, BuildConfig.SECRET_KEY)
                val intent = Intent()
                intent.putExtra("userName", userInfo)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        modifyViewModel.sendSuccess.observe(this) {
            if (it != null) {
                startVerifyLauncher.launch(Intent(mContext, VerifyActivity::class.java))
            }
        }
    }


    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
        binding.btnSubmit.checkIsLogin {
            if (mobileNo != null) {
                modifyViewModel.updateSend()
            } else if (userName != null) {
                // Strips leading and trailing characters up to and including the space character,
                // such as tabs and line breaks, so typing two spaces, Tom and a newline sends just
                // Tom.
                val text = binding.etEditInfo.text.toString().trim { it <= ' ' }
                modifyViewModel.editUserName(text)
            }
        }
    }
}

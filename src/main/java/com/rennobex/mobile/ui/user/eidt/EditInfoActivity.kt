/*
 * One form serves two modes, chosen by the starting intent's extras: renaming the user, or
 * starting a phone-number change. initData sets up the views for the chosen mode. The submit
 * button sends the request through EditViewModel. Observers on that view model's events return a
 * result with setResult and close the screen. In phone mode the steps are: updateSend, then
 * sendSuccess, then VerifyActivity is launched, and a RESULT_OK from it returns the account's
 * current number under "mobileNo".
 */
package com.rennobex.mobile.ui.user.eidt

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

/**
 * 绑定手机号和更换用户名信息页面
 */
class EditInfoActivity : BaseActivity() {

    /**
     * Inflated the first time it is used, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityMineInfoEditBinding.inflate(layoutInflater) }
    private val modifyVm: EditViewModel by viewModels()
    /**
     * Which extra is present picks the mode: "user_name" edits the user name, and "mobile_no"
     * shows the bound phone number and starts a phone change.
     */
    private val mobileNo: String? by lazy { intent?.getStringExtra("mobile_no") }
    private val userName: String? by lazy { intent?.getStringExtra("user_name") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initLinstener()
        initObserve()
        initData()
    }

    private fun initData() {
        // 修改用户名
        if (userName != null) {
            // If both extras are present, both blocks run, and the phone block's texts and
            // settings overwrite these.
            binding.actionToolbarTitle.text = "用户名"
            binding.tvEditInfoTips.text = "用户名"
            // Removes the arrow icon the phone mode shows, and focus is allowed so the name can be
            // edited.
            binding.etEditInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.etEditInfo.isFocusable = true
            // userName is a lazy delegated property, so Kotlin cannot smart-cast it after the null
            // check and !! is needed.
            binding.etEditInfo.setText(userName!!)
            binding.btnSubmit.text = "修改"
        }

        // 绑定手机号
        if (mobileNo != null) {
            binding.actionToolbarTitle.text = "绑定手机号"
            binding.tvEditInfoTips.text = "绑定手机号"
            binding.etEditInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_oil_more_arrow, 0
            )
            // The field cannot take focus, so the number appears only as a masked hint and the
            // button starts the change.
            binding.etEditInfo.isFocusable = false
            binding.etEditInfo.hint = FormatUtils.mobileEncrypt(mobileNo)
            binding.btnSubmit.text = "更换手机号"
        }
    }

    // 更换手机号成功后返回新号码
    private val startVerifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any result other than RESULT_OK leaves this screen open, so the user can try again.
        if (it.resultCode == RESULT_OK) {
            // The new number is read from GlobalVariables, not from the returned intent, so it is
            // null if accountInfo is null.
            setResult(RESULT_OK, Intent().apply { putExtra("mobileNo", GlobalVariables.accountInfo?.mobileNo) })
            finish()
        }
    }

    private fun initObserve() {
        modifyVm.showLoading.observe(this) {
            it?.let { show -> showLoadingView(show.first, show.second) }
        }
        modifyVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        modifyVm.showToast.observe(this) {
            // The pair holds the type first and the message second; HToast.show takes them in the
            // opposite order.
            it?.let { toast -> HToast.show(toast.second, toast.first) }

        }

        // 更新用户名成功
        modifyVm.mUserName.observe(this) { it ->
            it?.let {
                // The name comes back encrypted from the server and is decrypted with the same key
                // before it is returned under "userName".
                val decodeUserName = SecretUtils.decryptMode(it, BuildConfig.SECRET_KEY)
                val intent = Intent().apply { putExtra("userName", decodeUserName) }
                setResult(RESULT_OK, intent)
                finish()
            }

        }
        // 验证码已发送，验证当前手机号
        modifyVm.sendSuccess.observe(this) {
            // VerifyActivity gets no extras; its outcome comes back through startVerifyLauncher.
            it?.let { startVerifyLauncher.launch(Intent(this, VerifyActivity::class.java)) }
        }
    }

    private fun initLinstener() {

        binding.btnSubmit.checkIsLogin {
            // 修改用户名
            if (mobileNo == null && userName != null) {
                // The local userName hides the property; trimmed text is sent, so a name that is
                // only spaces goes out as an empty string.
                val userName = binding.etEditInfo.text.toString().trim()
                modifyVm.editUserName(userName)
            } else if (mobileNo != null) {
                // Phone mode wins when both extras exist, which matches initData, where the phone
                // settings are applied last.
                modifyVm.updateSend()
            }
        }
    }
}

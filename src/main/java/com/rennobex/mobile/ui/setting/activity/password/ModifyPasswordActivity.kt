/*
 * Lets a signed-in user change their password from three input fields: the old password, the new
 * password and a confirmation. Each field has a clear button that shows only while the field has
 * text, and a checkbox that switches it between masked and plain text. The right-hand text in the
 * action bar acts as the submit button. It validates the input locally, then passes the old and
 * new passwords to the view model. The view model reports back only through LiveData observed in
 * initObserve. On success the stored account info is cleared, and a dialog offers the home screen
 * or a fresh login.
 */
package com.rennobex.mobile.ui.setting.activity.password

import android.content.DialogInterface
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityModifyPasswordBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.user.find.FindPasswordActivity
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.ralnetec.mobile.utils.CommonUtils

/**
 * describe：修改密码
 *
 */
class ModifyPasswordActivity : BaseActionBarActivity() {

    /**
     * Inflated on first access, so getContentView and every listener below work on the same layout
     * instance.
     */
    internal val binding: ActivityModifyPasswordBinding by lazy {
        ActivityModifyPasswordBinding.inflate(layoutInflater)
    }

    override fun getContentView() :View = binding.root
    override fun getActionBarTitle(): String = getString(R.string.title_modify_password)
    override fun getActionTitleRightColor(): Int = ContextCompat.getColor(mContext, R.color.white)
    override fun getActionBarTitleRight(): String = getString(R.string.submit)

    private val modifyVm: ModifyPasswordViewModel by viewModels()

    override fun isHideActionBar(): Boolean = false
    /**
     * Only the right text item is handled here; any other action-bar place falls through to the
     * base class handling at the end.
     */
    override fun onClickActionBar(place: ActionPlace) {
        if(place == ActionPlace.RIGHT_TXT) {
            CommonUtils.HideKeyboard(binding.tvSmsFont)
            //判断输入信息
            val oldPassword: String = binding.etOldPassword.text.toString().trim { it <= ' ' }
            if (oldPassword.isEmpty()) {
                HToast.show("旧密码不能为空")
                return
            }
            val newPassword: String = binding.etNewPassword.text.toString().trim { it <= ' ' }
            if (newPassword.isEmpty()) {
                HToast.show("新密码不能为空")
                return
            }
            val confirmPassword: String = binding.etConfirmPassword.text.toString().trim { it <= ' ' }
            if (confirmPassword.isEmpty()) {
                HToast.show("确认密码不能为空")
                return
            }
            // The comparison uses the trimmed values, so "abc " and "abc" count as matching.
            if (newPassword != confirmPassword) {
                HToast.show("两次密码不一致")
                return
            }

            //前端界面校验密码规则校验
            if (!FormatUtils.checkPassword(newPassword)) {
                return
            }
            // The call returns nothing here; loading, errors and success all arrive later through
            // the observers in initObserve.
            modifyVm.generatePasswordToken(oldPassword, newPassword)
            return
        }
        super.onClickActionBar(place)

    }

    override fun initView() {
        setHideRightTitle(false, R.drawable.btn_oil_search)
    }

    override fun initListener() {
        super.initListener()

        binding.tvSmsFont.singleClick {
            startActivity(Intent(mContext, FindPasswordActivity::class.java))
        }
        binding.ivOldPasswordDel.singleClick {
            binding.etOldPassword.setText("")
        }

        // afterTextChanged also fires when the clear button calls setText(""), so clearing the
        // field hides its own clear icon.
        binding.etOldPassword.addTextChangedListener(afterTextChanged = {
            if (it.isNullOrEmpty()) {
                binding.ivOldPasswordDel.visibility = View.GONE
            } else {
                binding.ivOldPasswordDel.visibility = View.VISIBLE
            }
        })

        // Checked shows the old password as plain text and unchecked masks it. The selection call
        // then puts the cursor back at the end of the current text.
        binding.cbOldPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示密码
                binding.etOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                binding.etOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etOldPassword.setSelection(binding.etOldPassword.getText().toString().length)
        }

        binding.ivNewPasswordDel.singleClick {
            binding. etNewPassword.setText("")
        }

        // The same visibility rule as the old-password field, applied to the new-password clear
        // icon.
        binding.etNewPassword.addTextChangedListener(afterTextChanged = {
            if (it.isNullOrEmpty()) {
                binding.ivNewPasswordDel.visibility = View.GONE
            } else {
                binding.ivNewPasswordDel.visibility = View.VISIBLE
            }
        })

        // The same show/hide toggle as the old-password checkbox, applied to the new password.
        binding.cbNewPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示密码
                binding.etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                binding.etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etNewPassword.setSelection(binding.etNewPassword.getText().toString().length)
        }

        binding.ivConfirmPasswordDel.singleClick {
            binding. etConfirmPassword.setText("")
        }

        // The same visibility rule, applied to the confirmation field's clear icon.
        binding.etConfirmPassword.addTextChangedListener(afterTextChanged = {
            if (it.isNullOrEmpty()) {
                binding.ivConfirmPasswordDel.visibility = View.GONE
            } else {
                binding.ivConfirmPasswordDel.visibility = View.VISIBLE
            }
        })

        // The same show/hide toggle, applied to the confirmation field.
        binding.cbConfirmPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示密码
                binding.etConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                binding.etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etConfirmPassword.setSelection(binding.etConfirmPassword.getText().toString().length)
        }

    }

    override fun initObserve() {
        modifyVm.showLoading.observe(this) {
            it?.let {
                // The pair's first and second values are passed to showLoadingView in that order.
                showLoadingView(it.first, it.second)
            }
        }
        modifyVm.hideLoading.observe(this) {
            it?.let {
                dissLoadingView()
            }
        }
        modifyVm.showToast.observe(this) {
            it?.let {
                // The pair is passed in reverse: second is the first argument to HToast.show and
                // first is the second.
                HToast.show(it.second, it.first)
            }
        }

        modifyVm.modifySuccess.observe(this) {
            // Comparing with true ignores both null and false emissions, so only a confirmed
            // success shows the dialog.
            if (it == true) {
                //修改成功
                GlobalVariables.logoutAccountInfo()
                DialogUtils.showCustomDialog(
                    mContext,
                    "提示",
                    "密码修改成功，请重新登录",
                    "返回首页",
                    { d: DialogInterface, _: Int ->
                        d.dismiss()
                        // Both buttons make the same finishActivityOther call; only the second
                        // then also opens LoginActivity.
                        appManager.finishActivityOther(MainActivity::class.java)
                    },
                    "重新登录",
                    { d: DialogInterface, _: Int ->
                        d.dismiss()
                        appManager.finishActivityOther(MainActivity::class.java)
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    }).show()

            }
        }
    }
}

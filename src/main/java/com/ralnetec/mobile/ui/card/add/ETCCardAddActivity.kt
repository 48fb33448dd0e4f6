/*
 * Screen for adding an ETC card: the user enters a card number, the view model checks it, an SMS
 * verification screen follows, and that screen's token drives the actual binding. Submit calls
 * addVm.verifyCardNumber, which ends in dialogFailed or dialogSuccess. Success may need the user
 * to confirm a remark first, then launches VerifySmsCodeActivity. Its result reaches
 * addVm.bingCardNumber, and bindFinish closes the flow. The activity only reacts to view model
 * LiveData observed in initObserve, and the submit button's look follows whether the card field is
 * empty.
 */
package com.ralnetec.mobile.ui.card.add

import android.app.Activity
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityEtcCardAddBinding
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast
import com.ralnetec.mobile.ui.code.VerifySmsCodeActivity
import com.ralnetec.mobile.utils.CommonUtils

class ETCCardAddActivity : BaseActionBarActivity() {

    /**
     * Inflated on first access, which happens when getContentView hands the root to the base
     * class.
     */
    internal val binding: TjActivityEtcCardAddBinding by lazy {
        TjActivityEtcCardAddBinding.inflate(layoutInflater)
    }

    private val addVm: ETCCardAddViewModel by viewModels()

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val requetSmsCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                // The token is null if the SMS screen returned no "smsToken" extra, and it is
                // passed on unchanged.
                val token = data?.getStringExtra("smsToken")
                //绑定卡号流程
                addVm.bingCardNumber(token)
            }
        }

    override fun isHideActionBar(): Boolean {
        return false
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun getActionBarTitle(): String {
        return getString(R.string.title_etc_card_add)
    }

    override fun onClickActionBar(place: ActionPlace) {
        if (place == ActionPlace.LEFT) {
            finish()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.editCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text counts as valid; the card number format is checked only by
                // the server call behind the submit button.
                val isFormSuccess = s.toString().isNotEmpty()
                onEditTextFormVerified(isFormSuccess)
                onTotalFormVerified(isFormSuccess)
            }

        })

        binding.imageCardNumberDelete.singleClick {
            binding.editCardNumber.setText("")
        }
        binding.btnSubmit.checkIsLogin {
            // Sends the field's current text at the moment of the click.
            addVm.verifyCardNumber(binding.editCardNumber.text.toString())
        }


    }

    override fun initObserve() {
        super.initObserve()
        addVm.showLoading.observe(this) {
            it?.let {
                // The pair's first and second values are passed straight through to the base
                // loading view.
                showLoadingView(it.first, it.second)
            }
        }
        addVm.hideLoading.observe(this) {
            // The emitted value is ignored; any emission hides the loading view.
            dissLoadingView()
        }
        addVm.showToast.observe(this) {
            it?.let {
                // The pair is passed as (second, first) to HToast.show.
                HToast.show(it.second, it.first)
            }
        }
        addVm.dialogFailed.observe(this) {
            it?.let {
                onVerifyCardNumberFailed(it)
            }
        }
        addVm.dialogSuccess.observe(this) {
            it?.let {
                val result = it.first
                val accountInfo = it.second
                // The user type is always the enterprise code, whatever the account returned, and
                // the business type is derived from it.
                val userType = UserType.ENTERPRISE.code
                val businessType = CommonUtils.getBindcardBusinessType(userType)
                // A result of 0 goes straight to SMS verification; any other value first shows the
                // account's remark for the user to confirm.
                if (result == 0) {
                    onVerifyCardNumberSuccess(
                        userType,
                        accountInfo.etcUserInfo.mobileNo,
                        accountInfo.registTokenId,
                        businessType
                    )
                } else {
                    onVerifyCardNumberSuccess(
                        userType,
                        accountInfo.etcUserInfo.mobileNo,
                        accountInfo.registTokenId,
                        businessType,
                        accountInfo.remark
                    )
                }
            }
        }
        addVm.bindFinish.observe(this) {
            it?.let {
                onBindCardNumberFinish(it.first, it.second)
            }
        }
    }

    /**
     * 表单校验结果【单项】，是否合法
     */
    private fun onEditTextFormVerified(isSuccess: Boolean) {
        // The clear icon is shown only while there is text to clear.
        binding.imageCardNumberDelete.visibility = if (isSuccess) View.VISIBLE else View.GONE
    }

    /**
     * 整个表单校验结果，是否合法
     */
    private fun onTotalFormVerified(isSuccess: Boolean) {
        // With an empty field the button becomes not clickable and turns grey; otherwise it is
        // clickable and green.
        binding.btnSubmit.isClickable = isSuccess
        binding.btnSubmit.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                if (isSuccess) R.color.green_main
                else R.color.black20
            )
        )
    }

    /**
     * 请求服务器校验ETC卡号，失败
     */
    private fun onVerifyCardNumberFailed(msg: String) {
        // A single-button dialog that only dismisses, leaving the entered number in place for
        // another try.
        DialogUtils.showNoCancelDialog(this, "提示", msg, "确定") { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    /**
     * 请求服务器校验ETC卡号，成功
     */

    private fun onVerifyCardNumberSuccess(
        userType: Int,
        mobileNo: String,
        bindToken: String,
        busnessType: Int
    ) {
        // The result comes back through requetSmsCodeLauncher, which starts binding only on
        // RESULT_OK.
        requetSmsCodeLauncher.launch(
            VerifySmsCodeActivity.getLaunchIntent(
                mContext,
                userType,
                mobileNo,
                bindToken,
                busnessType
            )
        )
    }

    private fun onVerifyCardNumberSuccess(
        userType: Int,
        mobileNo: String,
        bindToken: String,
        busnessType: Int,
        remark: String
    ) {
        DialogUtils.showCustomDialog(
            this,
            "提示",
            remark,
            "取消",
            { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            },
            "确定",
            { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Only confirming continues to the SMS screen; cancelling just dismisses, so no
                // binding starts.
                onVerifyCardNumberSuccess(userType, mobileNo, bindToken, busnessType)
            },
        ).show()

    }

    /**
     * 绑定ETC卡号完成，无论成功失败
     */
    private fun onBindCardNumberFinish(isSuccess: Boolean, msg: String) {
        // The message is shown in both cases; on failure the screen stays open so the user can
        // retry.
        HToast.showLong(msg)
        //如果成功，返回结果并关闭页面
        if (isSuccess) {
            // The caller receives RESULT_OK only after a successful bind.
            setResult(RESULT_OK)
            finish()
        }
    }

}

/*
 * Shows a non-cancelable notice that the agreements were updated, with three tappable links in its
 * text and two buttons. Construction sizes the window. Then initView trims the shared layout to
 * plain content text, initData builds the clickable spans and the button label, and initListener
 * wires the buttons to the view model. Agreeing records that the user read the agreement, and
 * refusing logs out; both actions go through checkIsLogin and then dismiss the dialog.
 */
package com.rennobex.mobile.ui.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.databinding.CustomAlertDialogPrivacyBtnBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.web.HtmlTxtActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils

/**
 * 协议更新弹窗
 */
class PrivacyUpgradeDialog(
    private val activity: AppCompatActivity, baseVm: BaseViewModel
) :
    Dialog(activity, R.style.PrivacyDialog) {

    private val binding by lazy {
        CustomAlertDialogPrivacyBtnBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * Receives the two button actions; the dialog keeps no other state.
     */
    private val vm: BaseViewModel = baseVm

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.let {
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            it.setBackgroundDrawableResource(R.color.transparent)
            val lp = it.attributes
            // Width is 85% of the screen width, truncated; for example, 1080 px gives 918 px.
            lp.width = (DensityUtils.getScreenWidth(activity) * 0.85).toInt()
            it.attributes = lp
        }
        // With both turned off, back presses and outside taps are ignored, so only the two buttons
        // close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initData()
        initListener()
    }

    /**
     * Hides the scroll view and the checkbox row, so only the content text shows.
     */
    private fun initView() {
        binding.svPrivacy.visibility = View.GONE
        binding.tvDialogPrivacyContent.visibility = View.VISIBLE
        binding.llPrivacyCb.visibility = View.GONE
    }

    private fun initData() {
        binding.tvPrivacyTitle.text = "协议已更新"
        val htmlContent = context.getString(R.string.dialog_privacy_content)
        val contentBd = SpannableString(htmlContent)
        // The three spans cover fixed ranges 0–8, 9–17 and 18–24 of the dialog_privacy_content
        // string. That text must therefore be at least 24 characters long and keep its link names
        // at those offsets, or setSpan throws or marks the wrong words. Each span opens
        // HtmlTxtActivity with its matching document title.
        contentBd.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                    HtmlTxtActivity.getNewIntent(
                        context, "用户服务协议"
                    )
                )
            }

            // Replaces the default link look with a fixed colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBd.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                    HtmlTxtActivity.getNewIntent(
                        context, "用户隐私政策"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBd.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                    HtmlTxtActivity.getNewIntent(
                        context, "免责声明"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#6AB56D")
                ds.isUnderlineText = false
            }
        }, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDialogPrivacyContent.text = contentBd
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.tvDialogPrivacyContent.movementMethod = LinkMovementMethod.getInstance()

        //btn
        binding.btnCancel.text = "不同意并退出登录"
    }

    private fun initListener() {
        // Agreeing stores the read state through the view model before dismissing.
        binding.btnWrite.checkIsLogin {
            vm.saveUserReadAgreement()
            dismiss()
        }
        // Refusing logs the user out, then closes the dialog.
        binding.btnCancel.checkIsLogin {
            vm.logout()
            dismiss()
        }
    }
}

/*
 * Shows a centered dialog with a close icon and two buttons that open a complaint web page for the
 * signed-in account: one for feedback and one for complaint history. Each button is wrapped in
 * checkIsLogin, dismisses the dialog and calls toFeedbackActivity with its page type.
 * toFeedbackActivity first stores the host and DES key chosen by LstConfig.isDev in prefixUrl and
 * key. It then encrypts the account's user number and mobile number into a query value, and only
 * after that do getFeedbackUrl or getHistoryUrl read prefixUrl.
 */
package com.rennobex.mobile.ui.main.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogComplaintBinding
import com.rennobex.mobile.dataclass.ComplaintsFromEnterprisesInfo
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.manager.LstConfig
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.Base64
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.encry.DESUtils

class ComplaintDialog(context: Context) :
    Dialog(context, R.style.customDialogTransparent) {
    /**
     * Inflated lazily on first access, which is the setContentView call in init, so the views
     * exist before initView and initListener run.
     */
    private val bindning by lazy {
        DialogComplaintBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Both stay null until toFeedbackActivity assigns them, so the URL builders below must only be
     * called from there.
     */
    private var prefixUrl: String? = null
    private var key: String? = null

    companion object {
        // 投诉记录
        private const val H5_TYPE_HISTORY = 2

        // 意见反馈
        private const val H5_TYPE_FEEDBACK = 1

        // 测试环境的地址
        private const val URL_TEST = "http://172.20.53.235:20001"

        // 正式环境的地址
        private const val URL_PRODUCE = "https://www.app-host.example/qidian"

        // 测试环境DES秘钥
        private const val KEY_TEST = "TEST_KEY"

        // 正式环境DES秘钥
        private const val KEY_PRODUCE = "PROD_KEY"
    }

    init {
        setContentView(bindning.root)
        AppManager.getMatrix(GlobalVariables.matrixType, bindning.root)
        val dialogWindow = window
        if (dialogWindow != null) {
            AppManager.getMatrix(GlobalVariables.matrixType, dialogWindow.decorView)
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.CENTER
            // The dialog takes two thirds of the screen width, using integer math: a 1080 px
            // screen gives 720 px.
            val width = DensityUtils.getScreenWidth(context) * 2 / 3
            lp.width = width
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.attributes = lp
            dialogWindow.setDimAmount(0.7f)
            // With back-press and outside-touch cancelling off, only the close icon or the two
            // buttons can dismiss the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        initView()
        initListener()
    }

    private fun initView() {
        // 默认状态下的Drawable
        val gradientDrawableDefault = DrawUtil.gradientDrawable(
            DensityUtils.dip2px(context, 1f),
            ContextCompat.getColor(context, R.color.gray_b2),
            DensityUtils.dip2px(context, 22f),
            ActivityCompat.getColor(context, R.color.gray_eb)
        )
        // Both buttons share one drawable instance, so changing its state or colours would affect
        // both.
        bindning.btnComplaint.background = gradientDrawableDefault
        bindning.btnHistory.background = gradientDrawableDefault
    }

    private fun initListener() {
        bindning.ivCloseComplaint.singleClick {
            dismiss()
        }

        bindning.btnComplaint.checkIsLogin {
            // The dialog is dismissed before the web page starts, so it is not left open
            // underneath.
            dismiss()
            toFeedbackActivity(H5_TYPE_FEEDBACK)
        }
        bindning.btnHistory.checkIsLogin {
            dismiss()
            toFeedbackActivity(H5_TYPE_HISTORY)
        }
    }

    private fun toFeedbackActivity(h5Type: Int) {
        // With no account it returns silently and no page opens, even though the dialog has
        // already been dismissed by the caller.
        if (GlobalVariables.accountInfo == null) return
        prefixUrl = if (LstConfig.isDev) URL_TEST else URL_PRODUCE
        key = if (LstConfig.isDev) KEY_TEST else KEY_PRODUCE
        // 对用户信息进行DES加密，GBK编码
        val complaintsInfo = ComplaintsFromEnterprisesInfo(
            Customer_name = GlobalVariables.accountInfo!!.userNo,
            Customer_phone = GlobalVariables.accountInfo!!.mobileNo
        )
        // The JSON is DES-encrypted with GBK encoding, then Base64-encoded, then URL-encoded, so
        // the result can be placed directly into a query string.
        val encryWord = Uri.encode(Base64.encode(DESUtils.encodeWithoutHex(key, GsonUtils.toJson(complaintsInfo), "GBK")))

        // Any type other than H5_TYPE_FEEDBACK falls through to the history URL.
        val encryUrl = if (h5Type == H5_TYPE_FEEDBACK) {
            getFeedbackUrl(encryWord)
        } else {
            getHistoryUrl(encryWord)
        }
        context.startActivity(WebActivity.newInstance(context, title = "", isHideTitle = false,url = encryUrl))
    }

    /**
     * secretString arrives already URL-encoded, so it is appended as-is.
     */
    private fun getFeedbackUrl(secretString: String) = "$prefixUrl/index.php?g=Home&m=Tousu&a=menu&from=13&type=2&secretString=$secretString"

    private fun getHistoryUrl(secretString: String) = "$prefixUrl/index.php?m=Tousu&a=gd&from=13&type=1&secretString=$secretString"


}

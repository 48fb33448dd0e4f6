/*
 * Centred loading dialog around a loading view. show() and dismiss() set the view's state on every
 * call and are guarded by isShowing, so a second show() while visible, or dismiss() while hidden,
 * only resets that state. setMessage changes the text, and setIsCanceled controls whether the user
 * can close it.
 */
package com.rennobex.mobile.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogLoadingBinding
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils

/**
 *   desc   :加载中弹窗
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.customDialog) {
    private val binding: DialogLoadingBinding by lazy {
        DialogLoadingBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setContentView(binding.root)
        window?.run {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            // Four fifths of the screen width in integer math: 1080 px becomes 864 px.
            layoutParams.width = DensityUtils.getScreenWidth(context).times(4).div(5)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = 0.4f
            decorView.setPadding(0, 0, 0, 0)
            attributes = layoutParams
        }
    }

    fun setMessage(str: String) {
        binding.loadView.setNetworkLoadingDesc(str)
    }

    fun setIsCanceled(isCanceled: Boolean) {
        setCancelable(isCanceled)
        // Back press and outside touch are always enabled or disabled together.
        setCanceledOnTouchOutside(isCanceled)

    }

    override fun show() {
        // The state is set even when the dialog is already showing.
        binding.loadView.setErrorType(6)
        if (!isShowing) {
            super.show()
        }
    }

    override fun dismiss() {
        // The state is set even when the dialog is already hidden.
        binding.loadView.setErrorType(5)
        if (isShowing) {
            super.dismiss()
        }
    }
}

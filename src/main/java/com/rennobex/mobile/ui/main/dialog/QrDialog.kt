/*
 * Shows a payment QR code decoded from a Base64 string in a centered, non-cancelable dialog with
 * white rounded corners, and keeps it fresh by asking the HomeViewModel for a new code every 30
 * seconds while the dialog is showing. The caller passes each new code through show(codeStr),
 * which swaps the image and opens the dialog only if it is not already open. The timer is created
 * in show() and torn down in dismiss(), so the refresh schedule lives exactly as long as the
 * dialog is visible.
 */
package com.rennobex.mobile.ui.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogQrBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.fragment.home.HomeViewModel
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.Base64Utils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import java.util.Timer
import java.util.TimerTask

class QrDialog(private val mContext: Context, val homeVm: HomeViewModel) : Dialog(mContext) {
    private val binding by lazy { DialogQrBinding.inflate(LayoutInflater.from(mContext)) }
    /**
     * Both fields are null whenever no refresh schedule is running; cancelTimer resets them
     * together, and show() relies on that to build a new pair, since a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    init {
        this.setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        val window = this.window
        if (window != null) {
            AppManager.getMatrix(GlobalVariables.matrixType, window.decorView)
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
            window.setDimAmount(0.7f) //设置dialog 透明度
            // Back press and outside taps do not close the dialog; it closes only through the
            // close icon or a direct dismiss() call, both of which stop the timer.
            this.setCancelable(false)

            // White fill with corners of 22dp converted to pixels for the current screen density.
            val defaultGradientDrawable = DrawUtil.gradientDrawable(
                DrawUtil.DEFAULT_WIDTH,
                DrawUtil.DEFAULT_COLOR,
                DensityUtils.dip2px(mContext, 22f),
                ActivityCompat.getColor(mContext, R.color.white)
            )
            window.setBackgroundDrawable(defaultGradientDrawable)
        }
        initListener()
    }

    private fun initListener() {
        binding.ivDialogQrCancel.singleClick {
            dismiss()
        }

        binding.tvDialogQrRefresh.singleClick {
            // Manual refresh uses the same request as the timer; the new code is expected to
            // return through show(codeStr).
            homeVm.getCreatePayCode(false)
        }
    }

    private fun setCodeImage(codeStr: String) {
        // If decoding yields null, the previous QR image stays on screen.
        val bitmap = Base64Utils.base64ToBitmap(codeStr)
        bitmap?.let {
            binding.ivDialogQr.setImageBitmap(bitmap)
        }
    }

    /** 设置余额 */
    fun setBalance(balance: Long) {
        // Only exactly zero hides the balance; any other value, including a negative one, is
        // formatted and shown.
        if (balance == 0L) {
            binding.tvDialogQrBalance.visibility = View.GONE
        } else {
            binding.tvDialogQrBalance.visibility = View.VISIBLE
            binding.tvDialogQrBalance.text =
                String.format("余额：¥%s", FormatUtils.getFormatMoney(balance))
        }
    }

    private fun initTimerTask() {
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                // Runs on the Timer's own background thread, not the main thread.
                override fun run() {
                    homeVm.getCreatePayCode(false)
                }
            }
        }
        // The first refresh comes 30 seconds after show, not immediately, because show(codeStr)
        // has just set a code; later ones follow every 30 seconds.
        timer?.schedule(timerTask, 30000, 30000)
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    override fun dismiss() {
        cancelTimer()
        super.dismiss()
    }

    fun show(codeStr: String) {
        setCodeImage(codeStr)
        // Repeated calls while open only replace the image, so the running 30-second schedule is
        // not restarted.
        if (!isShowing) {
            show()
        }
    }

    override fun show() {
        if (timerTask == null && timer == null) {
            initTimerTask()
        }
        super.show()
    }

}

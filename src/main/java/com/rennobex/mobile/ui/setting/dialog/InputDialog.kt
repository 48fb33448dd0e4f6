/*
 * A centred dialog that asks for a verification code and submits it to LogoffViewModel. Tapping
 * the verify text asks the view model for a code, and the confirm button sends the trimmed input
 * to updateVerify. Each time codeSuccess emits, a countdown starts that disables the verify text
 * and shows the seconds left, then re-enables it with a retry label when time runs out. The window
 * is 70% of the screen width and dims what lies behind it; the close and cancel buttons only
 * dismiss.
 */
package com.rennobex.mobile.ui.setting.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogInputBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.setting.activity.logoff.LogoffViewModel
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.HToast

class InputDialog(private val activity: AppCompatActivity, private val logoffVm: LogoffViewModel) :
    Dialog(activity, R.style.customDialog) {

    /**
     * Lazy, so init and the timer callbacks share one inflated view tree; setContentView in init
     * is the first access.
     */
    private val binding: DialogInputBinding by lazy {
        DialogInputBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * Ticks every 1000 ms for COUNT_DURATION. The seconds shown use integer division, so with
     * 59500 ms left the text shows 59.
     */
    private val countDownTimer = object :
        CountDownTimer(Constants.DurationConstants.COUNT_DURATION, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            binding.tvVerify.run {
                // Turned off on each tick so that a new code cannot be requested during the
                // countdown.
                isClickable = false
                isFocusable = false
                text = String.format("(%s)秒后重新获取", millisUntilFinished / 1000)
                setTextColor(Color.parseColor("#2BA76C"))
            }
        }

        override fun onFinish() {
            binding.tvVerify.run {
                // Restores the click state that onTick turned off.
                isClickable = true
                isFocusable = true
                text = "重新获取验证码"
                setTextColor(ContextCompat.getColor(activity, R.color.gray_b3))
            }
        }
    }

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.let {
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            val params = it.attributes
            params.gravity = Gravity.CENTER
            // 宽度为屏幕的70%
            val screenWidth = DensityUtils.getScreenWidth(context)
            // For example, a 1080 px wide screen gives a 756 px dialog; toInt drops any fraction.
            params.width = (screenWidth * 0.7).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.decorView.setPadding(0, 0, 0, 0) //消除边距
            // The changed attributes are assigned back to the window so that the new gravity and
            // size take effect.
            it.attributes = params
            //设置透明度
            it.setDimAmount(0.5f)
        }

        /**
         * 获取验证码成功
         * */
        logoffVm.codeSuccess.observe(activity) {
            // Observed with the activity as lifecycle owner, so the observer is tied to the
            // activity's lifecycle, not to the dialog being shown.
            countDownTimer.start()
        }
        // The buttons are styled and wired after the window is configured and the observer is
        // registered.
        initView()
        initListener()
    }

    private fun initView() {
        //取消
        binding.btnCancel.run {
            // Both buttons get the same 1 dp and 24 dp values, converted to pixels; only their
            // colours differ.
            setTextColor(ContextCompat.getColor(activity, R.color.gray_6))
            background = DrawUtil.gradientDrawable(DensityUtils.dip2px(activity, 1f),
                ContextCompat.getColor(activity, R.color.gray_df),
                DensityUtils.dip2px(activity, 24f),
                ContextCompat.getColor(activity, R.color.white)
            )
        }
        //确定
        binding.btnConfirm.run {
            setTextColor(Color.parseColor("#F32020"))
            background = DrawUtil.gradientDrawable(
                DensityUtils.dip2px(activity, 1f),
                Color.parseColor("#F32020"),
                DensityUtils.dip2px(activity, 24f),
                ContextCompat.getColor(activity, R.color.white)
            )
        }
    }

    private fun initListener() {
        binding.ivDialogClose.singleClick {
            dismiss()
        }
        //获取验证码
        binding.tvVerify.checkIsLogin {
            // The countdown does not start here; it waits for codeSuccess, so a failed request
            // leaves the verify text clickable.
            logoffVm.getCancelSmsCode()
        }
        //取消按钮
        binding.btnCancel.singleClick {
            dismiss()
        }
        //确定按钮
        binding.btnConfirm.checkIsLogin {
            // The input is trimmed first, so input made only of spaces counts as empty and is
            // rejected with a toast.
            val code = binding.etVerifyCode.text.toString().trim()
            if (code.isEmpty()) {
                HToast.show("验证码不能为空")
                return@checkIsLogin
            }
            // This call does not dismiss the dialog.
            logoffVm.updateVerify(code)
        }
    }
}

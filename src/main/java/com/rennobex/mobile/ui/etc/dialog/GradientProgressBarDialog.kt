/*
 * Shows a centered dialog, 90% of the screen width, whose gradient bar creeps forward on a timer
 * while it is visible. Calling show starts a 50 ms timer. Each tick hops onto the main thread
 * through the activity's lifecycleScope and adds one to progress, stopping at 980. Callers then
 * finish with stopTimerSuccess, which sets 1000, or reset with stopTimer, which sets 0. Calling
 * dismiss or either stop method cancels and nulls the timer, so a later show can start a fresh
 * one.
 */
package com.rennobex.mobile.ui.etc.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogGradientProgressBarBinding
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GradientProgressBarDialog(private val activity: AppCompatActivity) :
    Dialog(activity, R.style.customDialog) {
    val binding: DialogGradientProgressBarBinding by lazy {
        DialogGradientProgressBarBinding.inflate(LayoutInflater.from(activity))
    }
    /**
     * Counts timer ticks. After show it rises by one every 50 ms, so reaching the 980 cap takes
     * about 49 seconds. Calling dismiss leaves it unchanged, so showing the dialog again resumes
     * from that value.
     */
    internal var progress = 0
    private var timer: Timer? = null

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.apply {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = (DensityUtils.getScreenWidth(context)*0.9).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            setDimAmount(0.5f)
        }
        initView()
    }

    private fun initView() {
        // Here progress is still 0, so the bar starts empty.
        binding.gradientProgressBar.setPercent(progress*10)
    }

    override fun show() {
        super.show()
        startTimer()
    }

    override fun dismiss() {
        timer?.let {
            it.cancel()
            timer = null
        }
        super.dismiss()
    }

    private fun startTimer() {
        if (timer == null) {
            // The task runs on the Timer's own thread, so the view update is launched on
            // Dispatchers.Main.
            timer = timer("", period = 50L) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    if (progress < 980) {
                        progress += 1
                        binding.gradientProgressBar.setPercent(progress)
                    }
                }
            }
        }
    }

    fun stopTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
        progress = 0
        binding.gradientProgressBar.setPercent(progress)
    }

    fun stopTimerSuccess() {
        timer?.let {
            it.cancel()
            timer = null
        }
        progress = 1000
        binding.gradientProgressBar.setPercent(progress)
    }
}

/*
 * Non-cancelable, undimmed, centered dialog with a circular progress bar that advances while an
 * activation runs. show restarts the count from zero and starts a Timer. Each timer task posts one
 * increment to the activity's lifecycleScope on the main thread. The caller ends the run with
 * stopTimer, which fills the bar on success or resets it otherwise.
 */
package com.rennobex.mobile.ui.bluetooth.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.DialogActivateProgressBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivateProgressDialog(private val activity: AppCompatActivity) :
    Dialog(activity, R.style.customDialogTransparent) {
    private val binding: DialogActivateProgressBinding by lazy {
        DialogActivateProgressBinding.inflate(LayoutInflater.from(activity))
    }

    private var timer: Timer? = null
    private var progress = 0

    init {
        setContentView(binding.root)
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WRAP_CONTENT
            layoutParams.height = WRAP_CONTENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = layoutParams
            it.setDimAmount(0f)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    override fun show() {
        super.show()
        // Cancels any earlier timer and resets progress to 0 first, because startTimer only
        // creates a timer when none exists.
        stopTimer(false)
        startTimer()
    }


    private fun startTimer() {
        if (timer == null) {
            timer = Timer("", false)
            // Fires every 50 ms with no initial delay, so reaching the 980 cap takes about 980 ×
            // 50 ms = 49 s. The bar then holds there until stopTimer is called.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        if (progress < 980) {
                            progress++
                            binding.circleProgressBar.setPercent(progress)
                        }
                    }
                }
            }, 0, 50)
        }
    }


    fun stopTimer(success: Boolean) {
        timer?.run {
            cancel()
            timer = null
        }
        progress = if (success) 1000 else 0
        binding.circleProgressBar.setPercent(progress)
    }


}

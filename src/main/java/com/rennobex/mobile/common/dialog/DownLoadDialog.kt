/*
 * Shows download progress in a dialog that back presses and outside touches cannot close, so the
 * caller has to dismiss it. The caller sets the total with setMax, then passes byte counts to
 * setProgress, which updates the bar, the downloaded size and a whole percentage. byteFormat
 * renders each size in MB or KB.
 */
package com.rennobex.mobile.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogDownloadBinding
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import java.math.BigDecimal

/**
 *   desc   :自定义下载进度弹窗
 */
class DownLoadDialog(activity: AppCompatActivity) : Dialog(activity) {
    private val binding: DialogDownloadBinding by lazy {
        DialogDownloadBinding.inflate(LayoutInflater.from(activity))
    }

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.run {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER//可以调整弹窗位置哦
            // Truncated to 80% of the screen width: 1080 px becomes 864 px.
            layoutParams.width = (DensityUtils.getScreenWidth(context) * 0.8).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            decorView.setPadding(0, 0, 0, 0)
            attributes = layoutParams
        }
        setCanceledOnTouchOutside(false)  // 禁止点击外部关闭弹窗
        setCancelable(false)
        initView()
        initListener()
    }


    @SuppressLint("SetTextI18n")
    fun setMax(max: Int) {
        // Call this before setProgress, because the percentage is computed from the bar's max.
        binding.progressBar.max = max
        binding.tvMax.text = byteFormat(max.toLong())
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.tvProgress.text = byteFormat(progress.toLong())
        // A max of 0 shows 0% instead of dividing by zero. progress*100.0 is a Double, so large
        // byte counts do not overflow Int. For example, 500 of 2000 gives 25%.
        val per = if (binding.progressBar.max == 0) 0
        else (progress * 100.0 / binding.progressBar.max)
        binding.tvPercentage.text = "${per.toInt()}%"
    }

    private fun byteFormat(bytes: Long): String {
        val b = BigDecimal(bytes)
        val byteUnit = BigDecimal(1024 * 1024)
        val k = BigDecimal(1024)
        // Megabytes to two decimals, rounded up, are used only above 1 MB. 1572864 bytes gives
        // 1.5MB, but exactly 1048576 gives 1.0, which is not above 1, so it shows 1024.0KB.
        val divide = b.divide(byteUnit, 2, BigDecimal.ROUND_UP).toFloat()
        if (divide > 1) {
            return "$divide" + "MB"
        }
        // Kilobytes also use two decimals rounded up: 512000 bytes gives 500.0KB.
        return b.divide(k, 2, BigDecimal.ROUND_UP).toFloat().toString() + "KB"
    }


    private fun initView() {

    }

    private fun initListener() {

    }

}

/*
 * Shows a drop-down popup of distance filter choices and forwards the pick to an OnFilterListener.
 * Each of the four items reports the popup itself with a distance of 1, 3 or 6, or null for the
 * all option, and leaves dismissing to the listener. show() and dismiss() also call the listener's
 * show() and dismiss() hooks and fade the background layout in or out. The listener must be set
 * before show() for these hooks to fire.
 */
package com.rennobex.mobile.ui.common.dialog

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.databinding.DialogDistanceFilterBinding
import com.rennobex.mobile.ext.singleClick

/**
 * 距离筛选Dialog
 */
class DistanceFilterDialog(private val activity: AppCompatActivity) : PopupWindow() {

    private val binding by lazy { DialogDistanceFilterBinding.inflate(LayoutInflater.from(activity)) }

    internal var listener: OnFilterListener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable lets the popup handle outside touches and the back key; being
        // transparent, only the content layout is visible.
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.transparent)))
        // 点击 window 之外，使得window消失
        isOutsideTouchable = true
        initListener()
    }


    fun initListener() {
        binding.run {
            tvItemDistance1.singleClick {
                // The popup is passed along so the listener can dismiss it; nothing here closes
                // it.
                listener?.onFilter(this@DistanceFilterDialog, 1)
            }
            tvItemDistance3.singleClick {
                listener?.onFilter(this@DistanceFilterDialog, 3)
            }
            tvItemDistance6.singleClick {
                listener?.onFilter(this@DistanceFilterDialog, 6)
            }
            tvItemDistanceAll.singleClick {
                // The all option sends null instead of a distance.
                listener?.onFilter(this@DistanceFilterDialog, null)
            }
        }
    }


    fun show(view: View) {
        listener?.show()
        // Assigned rather than started, so the fade-in begins when the layout is next drawn.
        binding.llDistanceBg.animation = createAlphaInAnimation()
        // Both show() and dismiss() pass 1.0f, keeping the activity window fully opaque.
        backgroundAlpha(1.0f)
        showAsDropDown(view)
    }


    override fun dismiss() {
        super.dismiss()
        listener?.dismiss()
        binding.llDistanceBg.animation = createAlphaOutAnimation()
        backgroundAlpha(1.0f)
    }

    private fun createAlphaInAnimation(): Animation {
        return AlphaAnimation(
            0.0f,
            1.0f
        ).apply {
            duration = Constants.DurationConstants.ALPHA_DURATION
        }
    }

    private fun createAlphaOutAnimation(): Animation {
        return AlphaAnimation(
            1.0f,
            0.0f
        ).apply {
            duration = Constants.DurationConstants.ALPHA_DURATION
            // fillAfter holds the layout at alpha 0 after fading out; the next show() replaces it
            // with a fresh fade-in.
            fillAfter = true
        }
    }

    private fun backgroundAlpha(bgAlpha: Float) {
        activity.window?.apply {
            val lp = attributes
            lp.alpha = bgAlpha
            // Window alpha runs from 0 to 1 and only takes effect once the attributes are assigned
            // back.
            attributes = lp
        }
    }


    fun setOnFilterListener(listener: OnFilterListener) {
        this.listener = listener
    }

    /**
     * 筛选回调
     */
    interface OnFilterListener {

        /**
         * show() is called before the popup appears, dismiss() after it has been hidden.
         */
        fun show()
        fun dismiss()

        fun onFilter(dialog: DistanceFilterDialog, distance:Int? )
    }
}

/*
 * Shows a list of filter strings in a four-column grid inside a drop-down popup anchored under a
 * given view. The caller fills the grid with setList, registers an OnFiltrateListener, then calls
 * show. The listener gets onShow before the popup appears, onConfirm with the tapped string, and
 * onDismiss after each call to dismiss, including the one that follows a tap. Both show and
 * dismiss set a fade animation on the content panel and set the activity window alpha to fully
 * opaque.
 */
package com.rennobex.mobile.ui.park.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.PopFiltrateParkBinding
import com.rennobex.mobile.ui.park.adapter.ParkFiltrateAdapter
import com.rennobex.mobile.utils.DrawUtil

/**
 * 停车筛选弹窗
 */
class ParkFiltrateDialog(private val activity: AppCompatActivity) : PopupWindow() {

    /**
     * Inflated on first access, which happens in init, so the content view exists before any
     * public method runs.
     */
    private val binding by lazy { PopFiltrateParkBinding.inflate(LayoutInflater.from(activity)) }
    private val adapter by lazy {
        ParkFiltrateAdapter().apply {
            // A tap reports the tapped item, cast to String, then closes the popup. The listener
            // is read at tap time, so one set after construction still receives it.
            setOnItemClickListener { adapter, _, position ->
                listener?.onConfirm(adapter.getItem(position) as String)
                dismiss()
            }
        }
    }
    /**
     * Null until setOnFiltrateListener is called; every callback goes through ?. so the popup
     * works without one.
     */
    private var listener: OnFiltrateListener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A transparent background drawable together with isOutsideTouchable lets a touch outside
        // the popup close it.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        isOutsideTouchable = true

        binding.popOilTimeFiltrate.background = DrawUtil.gradientDrawable(
            floatArrayOf(0f, 0f, 0f, 0f, 16f, 16f, 16f, 16f),
            ContextCompat.getColor(activity, R.color.default_bg)
        )
        isFocusable = true
        // Four items per row, so a list of 10 strings fills three rows, the last holding two.
        binding.rvFiltrate.layoutManager = GridLayoutManager(activity, 4)
        binding.rvFiltrate.adapter = adapter
    }

    fun setList(
        list: List<String>,
        selectItem: String
    ) {
        adapter.setList(list)
        adapter.setSelected(selectItem)
    }

    fun show(view: View) {
        listener?.onShow()
        // The fade-in is attached to the panel before showAsDropDown so it plays when the panel is
        // first drawn.
        val animation = this.createAlphaInAnimation()
        binding.popOilTimeFiltrate.animation = animation
        backgroundAlpha(1f)
        showAsDropDown(view)
    }

    override fun dismiss() {
        // super.dismiss runs first, so onDismiss fires only after the popup has been removed.
        super.dismiss()
        listener?.onDismiss()
        val animation = this.createAlphaOutAnimation()
        binding.popOilTimeFiltrate.animation = animation
        backgroundAlpha(1f)
    }

    /**
     * 透明度渐变：从无到有
     */
    private fun createAlphaInAnimation(): Animation {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = ALPHA_DURATION
        return animation
    }

    /**
     * 透明度渐变：从有到无
     */
    private fun createAlphaOutAnimation(): Animation {
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = ALPHA_DURATION
        // fillAfter keeps the panel at alpha 0 when the fade ends instead of snapping back to
        // opaque.
        animation.fillAfter = true
        return animation
    }

    /**
     * Writes bgAlpha, expected between 0 and 1, into the activity window's layout params.
     * Assigning attributes back is what applies the change, and a null window makes this a no-op.
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        val window: Window? = activity.window
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = bgAlpha //0.0-1.0
            window.attributes = lp
        }
    }

    interface OnFiltrateListener {
        fun onShow()
        fun onConfirm(item: String)
        fun onDismiss()
    }

    fun setOnFiltrateListener(listener: OnFiltrateListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Both fades last 300 ms.
         */
        private const val ALPHA_DURATION = 300L
    }
}

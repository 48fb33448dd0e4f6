/*
 * Shrinks a single-line text view's font so its text fits the view's width. Construction forces
 * one line with vertical centering, copies the paint for measuring and keeps the starting size as
 * the upper bound. Each text or width change reruns refitText, which steps down from that bound.
 */
package com.ralnetec.mobile.widget

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

/**
 * 文 件 名: FitTextView.kt
 * 功   能: 自适应TextView
 */
class FitTextView : AppCompatTextView {
    /**
     * A separate measuring paint, so trial sizes never alter the paint used for drawing.
     */
    private var mTextPaint: Paint? = null
    /*字体大小最大值，大于0*/
    private var mMaxTextSize = 0f

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        gravity = gravity or Gravity.CENTER_VERTICAL
        setLines(1)
        initialise()
    }

    /**
     * 初始化
     */
    private fun initialise() {
        mTextPaint = TextPaint()
        mTextPaint?.set(paint)
        // Stored in pixels and never raised later, so the text never grows past its initial size.
        mMaxTextSize = textSize
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = gravity or Gravity.CENTER_VERTICAL
        setLines(1)
        initialise()
    }

    constructor(context: Context) : super(context) {
        gravity = gravity or Gravity.CENTER_VERTICAL
        setLines(1)
        initialise()
    }

    /**
     * @param text   文本
     * @param textWidth 文本框宽度
     */
    private fun refitText(text: String, textWidth: Int) {
        if (textWidth > 0) {
            val availableWidth = textWidth - paddingLeft - paddingRight
            var trySize = mMaxTextSize
            mTextPaint!!.textSize = trySize
            // Example: at 40px the text measures 230px against 200px available, so 39, 38 and so
            // on are tried until it fits, with 3px as the floor.
            while (mTextPaint!!.measureText(text) > availableWidth) {
                trySize -= 1f
                if (trySize <= 3) {
                    trySize = 3f
                    break
                }
                mTextPaint!!.textSize = trySize
            }
            // The textSize setter takes sp, so pixels are divided by scaledDensity: 36px with
            // scaledDensity 3 becomes 12sp.
            textSize = px2sp(context, trySize).toFloat()
        }
    }

    /**
     * px 转 sp
     */
    fun px2sp(context: Context, pxValue: Float): Float {
        val fontScale: Float = context.getResources().getDisplayMetrics().scaledDensity
        return (pxValue / fontScale)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Before layout the width is 0, and refitText then does nothing.
        refitText(text.toString(), width)
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            refitText(text.toString(), w)
        }
    }
}

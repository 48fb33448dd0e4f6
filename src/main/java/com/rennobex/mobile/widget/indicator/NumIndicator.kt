/*
 * Draws a Banner indicator as a translucent dark pill showing the current page over the total,
 * such as 2 / 5. The constructor styles the white text paint and the fill paint inherited from
 * BaseIndicator. onMeasure sizes the view from the page count and stores the width in mWidth.
 * onDraw then uses that stored width for the pill and for centring the label.
 */
package com.rennobex.mobile.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.rennobex.mobile.utils.DensityUtils
import com.youth.banner.indicator.BaseIndicator

class NumIndicator : BaseIndicator {

    private val rectF = RectF()
    private val mPaintText = Paint()
    private var mWidth: Float = 0.0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mPaintText.textAlign = Paint.Align.CENTER
        mPaintText.textSize = DensityUtils.dip2px(context, 12f).toFloat()
        mPaintText.color = Color.WHITE

        mPaint.style = Paint.Style.FILL
        mPaint.color = Color.parseColor("#33000000")

        config.radius = DensityUtils.dip2px(context, 100f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val itemCount = config.indicatorSize
        // The width comes from the widest label for this count, such as "5 / 5", measured with
        // mPaint and scaled by 4.5. The height is fixed at 16 dip.
        mWidth = mPaint.measureText("$itemCount / $itemCount") * 4.5f
        config.height = DensityUtils.dip2px(context, 16f)
        setMeasuredDimension(mWidth.toInt(), config.height)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val itemCount = config.indicatorSize
        // Nothing is drawn for zero or one page.
        if (itemCount > 1) {
            canvas?.save()
            // The indexed set assigns left, top, right and bottom. Using mWidth as the corner
            // radius rounds the short ends into a pill.
            rectF[0f, 0f, mWidth] = config.height.toFloat()
            canvas?.drawRoundRect(rectF, mWidth, mWidth, mPaint)
            // currentPosition is zero-based, so position 1 of 5 shows "2 / 5". Centred alignment
            // at mWidth / 2 and a baseline at 11/15 of the height place the text inside the pill.
            canvas?.drawText(
                "${config.currentPosition + 1} / $itemCount",
                mWidth / 2,
                config.height.toFloat() * 11 / 15,
                mPaintText
            )
            canvas?.restore()
        }
    }
}

/*
 * Dims a camera preview with half-transparent black everywhere except a centered window, draws a
 * bitmap resource into that window as its frame, and writes a hint above it. The window's width
 * comes from the bitmap, not the view, and its height is a fixed fraction of that width. onLayout
 * empties both rects, so the next onDraw rebuilds them from the current view size. clipRectRatio
 * reads those rects, so it gives real fractions only after a draw that follows a layout.
 */
package com.rennobex.mobile.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DensityUtils

/**
 * 覆盖预览画面
 */
class ScanRectTourismView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set from display metrics in init and used to turn dp sizes (stroke 2, text 14) into pixels.
     */
    private var density = 1f

    private val mPaintCorner = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaintBg = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaintText = Paint()

    private val clipRect = RectF(0f, 0f, 0f, 0f)
    private val viewRect = RectF(0f, 0f, 0f, 0f)

    init {
        setPadding(0, 0, 0, 0)
        density = resources.displayMetrics.density

        mPaintBg.style = Paint.Style.FILL
        // Alpha 0x80 black, so the preview stays visible but darkened outside the window.
        mPaintBg.color = Color.parseColor("#80000000")
        mPaintCorner.style = Paint.Style.STROKE
        mPaintCorner.strokeWidth = 2 * density
        mPaintCorner.color = Color.WHITE

        mPaintText.textAlign = Paint.Align.CENTER
        mPaintText.textSize = 14 * density
        mPaintText.color = Color.WHITE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Emptying both rects is what makes onDraw recompute the window; without it a resized view
        // keeps the old position.
        clipRect.setEmpty()
        viewRect.setEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bitmap is decoded on each draw, and its width fixes the window width.
        val hbOcr = BitmapFactory.decodeResource(context.resources, R.mipmap.img_ocr_tourism)

        if (clipRect.isEmpty || viewRect.isEmpty) {
            viewRect.set(0f, 0f, width.toFloat(), height.toFloat())
            // Height is width × 200 / 319; a 638 px wide bitmap gives a 400 px tall window.
            clipRect.set(
                0f,
                0f,
                hbOcr.width.toFloat(),
                hbOcr.width.toFloat() * 200 / 319
            )
            // Centers the window: in a 1080×1920 view a 638×400 window gets left 221 and top 760.
            clipRect.offsetTo(viewRect.centerX() - clipRect.width() / 2, viewRect.centerY() - clipRect.height() / 2)
        }

        canvas.save()
        val w = width.toFloat()
        val h = height.toFloat()

        // Four rects cover the band above, the band below, and the strips left and right of the
        // window, leaving the window itself unmasked.
        canvas.drawRect(0f, 0f, w, clipRect.top, mPaintBg)
        canvas.drawRect(0f, clipRect.bottom, w, h, mPaintBg)
        canvas.drawRect(0f, clipRect.top, clipRect.left, clipRect.bottom, mPaintBg)
        canvas.drawRect(clipRect.right, clipRect.top, w, clipRect.bottom, mPaintBg)

        // 绘制边角
        canvas.drawBitmap(hbOcr, clipRect.left, clipRect.top, mPaintCorner)

        // 绘制提示文字
        val p = DensityUtils.dip2px(context, 39f).toFloat()
        // Centered horizontally by Align.CENTER, with the baseline 39 dp above the window's top
        // edge.
        canvas.drawText("请将身份证人像面与边框对齐", w / 2, clipRect.top - p, mPaintText)

        canvas.restore()
    }

    /**
     * 获取裁剪位置比例
     *
     * @return [left,top],[right,bottom]
     */
    val clipRectRatio: DoubleArray
        get() {
            // Margins are divided by the view size: a view 1000 px wide with the frame at 100..900
            // gives 0.1 and 0.9. Until onDraw runs after a layout, both rects are empty and
            // every value is NaN.
            val left = (clipRect.left - viewRect.left) / viewRect.width()
            val top = (clipRect.top - viewRect.top) / viewRect.height()
            // Since viewRect always starts at 0, this equals clipRect.right / width; the same
            // holds for bottom with height.
            val right = 1f - (viewRect.right - clipRect.right) / viewRect.width()
            val bottom = 1f - (viewRect.bottom - clipRect.bottom) / viewRect.height()
            val results = DoubleArray(4)
            results[0] = left.toDouble()
            results[1] = top.toDouble()
            results[2] = right.toDouble()
            results[3] = bottom.toDouble()
            Log.i("ScanRectView", String.format("[%f,%f],[%f,%f]", left, top, right, bottom))
            return results
        }
}

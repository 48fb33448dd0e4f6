/*
 * Computes a centered scan window from the view's own size and draws four L-shaped corner marks at
 * its corners, plus a hint line below it. The window is 90% of the view width, and its height is
 * 0.68 of that. Mask and border are drawn with fully transparent paints, so only the white corners
 * and the text are visible. As in the tourism view, onLayout empties the rects, onDraw rebuilds
 * them, and clipRectRatio turns them into fractions of the view that are valid only after that
 * draw.
 */
package com.rennobex.mobile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.rennobex.mobile.utils.DensityUtils

/**
 * 覆盖预览画面
 */
class ScanRectView : View {

    private val targetAspectRatio = 1.5f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var density = 1f

    private val mPaintCorner = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaintLine = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaintBg = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaintText = Paint()

    private val clipRect = RectF(0f, 0f, 0f, 0f)
    private val viewRect = RectF(0f, 0f, 0f, 0f)

    init {
        setPadding(0, 0, 0, 0)
        density = resources.displayMetrics.density

        mPaintBg.style = Paint.Style.FILL
        // Transparent, so the four mask rects below leave the preview untouched.
        mPaintBg.color = Color.TRANSPARENT
        mPaintLine.style = Paint.Style.STROKE
        mPaintLine.strokeWidth = 1f
        // Also transparent, so the border rect draws nothing visible.
        mPaintLine.color = Color.TRANSPARENT
        mPaintCorner.style = Paint.Style.STROKE
        mPaintCorner.strokeWidth = 2 * density
        mPaintCorner.color = Color.WHITE

        mPaintText.textAlign = Paint.Align.CENTER
        mPaintText.textSize = 14 * density
        mPaintText.color = Color.WHITE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Forces onDraw to rebuild the window for the new size.
        clipRect.setEmpty()
        viewRect.setEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (clipRect.isEmpty || viewRect.isEmpty) {
            viewRect.set(0f, 0f, width.toFloat(), height.toFloat())
            // In a 1000×1600 view the window is 900×612, and centering puts it at left 50 and top
            // 494.
            val w = width * 0.9f
            val h = (w * 0.68f)
            clipRect.set(0f, 0f, w, h)
            clipRect.offsetTo(viewRect.centerX() - clipRect.width() / 2, viewRect.centerY() - clipRect.height() / 2)
        }

        canvas.save()
        val w = width.toFloat()
        val h = height.toFloat()

        canvas.drawRect(0f, 0f, w, clipRect.top, mPaintBg)
        canvas.drawRect(0f, clipRect.bottom, w, h, mPaintBg)
        canvas.drawRect(0f, clipRect.top, clipRect.left, clipRect.bottom, mPaintBg)
        canvas.drawRect(clipRect.right, clipRect.top, w, clipRect.bottom, mPaintBg)

        // 绘制边线
        canvas.drawRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, mPaintLine)

        // Length of each arm of a corner mark, 25 dp in pixels.
        val wL = 25 * density
        // Half the stroke width: each line is moved inward by this much, so the stroke's outer
        // edge lies on the window edge instead of half outside it.
        val p = mPaintCorner.strokeWidth / 2

        // 绘制边角
        canvas.drawLine(clipRect.left, clipRect.top + p, clipRect.left + wL, clipRect.top + p, mPaintCorner)
        // Top-left vertical arm, moved right by p and running down from the top edge.
        canvas.drawLine(clipRect.left + p, clipRect.top, clipRect.left + p, clipRect.top + wL, mPaintCorner)

        // Top-right corner: both arms start at the right edge and run left or down into the
        // window.
        canvas.drawLine(clipRect.right, clipRect.top + p, clipRect.right - wL, clipRect.top + p, mPaintCorner)
        canvas.drawLine(clipRect.right - p, clipRect.top, clipRect.right - p, clipRect.top + wL, mPaintCorner)

        // Bottom-left corner: the horizontal arm is raised by p, and the vertical arm runs up from
        // the bottom edge.
        canvas.drawLine(clipRect.left, clipRect.bottom - p, clipRect.left + wL, clipRect.bottom - p, mPaintCorner)
        canvas.drawLine(clipRect.left + p, clipRect.bottom, clipRect.left + p, clipRect.bottom - wL, mPaintCorner)

        // Bottom-right corner, mirrored from the top-left.
        canvas.drawLine(clipRect.right, clipRect.bottom - p, clipRect.right - wL, clipRect.bottom - p, mPaintCorner)
        canvas.drawLine(clipRect.right - p, clipRect.bottom, clipRect.right - p, clipRect.bottom - wL, mPaintCorner)

        // 绘制提示文字
        val s = DensityUtils.dip2px(context, 39f).toFloat()
        // Centered horizontally, with the baseline 39 dp below the window's bottom edge.
        canvas.drawText("请将行驶证正面置于此区域，并对齐扫描框边缘", w / 2, clipRect.bottom + s, mPaintText)

        canvas.restore()
    }

    /**
     * 获取裁剪位置比例
     *
     * @return [left,top],[right,bottom]
     */
    val clipRectRatio: DoubleArray
        get() {
            // Margins are divided by the view size: a view 1000 px wide with the frame at 50..950
            // gives 0.05 and 0.95. Until onDraw runs after a layout, both rects are empty and
            // every value is NaN.
            val left = (clipRect.left - viewRect.left) / viewRect.width()
            val top = (clipRect.top - viewRect.top) / viewRect.height()
            // Equals clipRect.right / width because viewRect always starts at 0; the bottom value
            // works the same way with height.
            val right = 1f - (viewRect.right - clipRect.right) / viewRect.width()
            val bottom = 1f - (viewRect.bottom - clipRect.bottom) / viewRect.height()
            // Order is left, top, right, bottom, matching the pairs in the log line.
            val results = DoubleArray(4)
            results[0] = left.toDouble()
            results[1] = top.toDouble()
            results[2] = right.toDouble()
            results[3] = bottom.toDouble()
            Log.i("ScanRectView", String.format("[%f,%f],[%f,%f]", left, top, right, bottom))
            return results
        }
}

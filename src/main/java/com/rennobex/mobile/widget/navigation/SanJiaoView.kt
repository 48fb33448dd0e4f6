/*
 * Reads the colour, direction and size from XML attributes once, in init. onMeasure uses the
 * wanted size only as far as the parent allows. onDraw rebuilds the path on every draw from the
 * current width and height, so the triangle always fills the view's bounds. Only the colour can
 * change afterwards, through setColor.
 */
package com.rennobex.mobile.widget.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.rennobex.mobile.R

/**
 * A filled triangle (三角), the arrow of a pop-up pointing at its anchor. sjv_direction is where
 * the tip points: 0 up, 1 down, 2 left, 3 right. sjv_resolutionWidth / sjv_resolutionHeight are
 * its size in dp when the layout leaves it to wrap its content.
 */
class SanJiaoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private val direction: Int
    private val wantedWidth: Int
    private val wantedHeight: Int

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.SanJiaoView)
        paint.color = a.getColor(R.styleable.SanJiaoView_sjv_color, Color.WHITE)
        direction = a.getInt(R.styleable.SanJiaoView_sjv_direction, 0)
        // The size attributes are integers in dp, converted here. A width of 20 at density 3 gives
        // 60 px.
        wantedWidth = (a.getInt(R.styleable.SanJiaoView_sjv_resolutionWidth, 20) * density).toInt()
        wantedHeight = (a.getInt(R.styleable.SanJiaoView_sjv_resolutionHeight, 10) * density).toInt()
        a.recycle()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize returns the parent's size for an exact spec and the smaller of the wanted
        // and given size for an at-most spec. Only an unspecified spec gives the wanted size
        // unchanged.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        path.reset()
        // Any value other than 1 to 3, including the default 0, points the tip up. In a 60 x 30
        // view the points are (0, 30), (60, 30) and (30, 0).
        when (direction) {
            1 -> { path.moveTo(0f, 0f); path.lineTo(w, 0f); path.lineTo(w / 2, h) }
            2 -> { path.moveTo(w, 0f); path.lineTo(w, h); path.lineTo(0f, h / 2) }
            3 -> { path.moveTo(0f, 0f); path.lineTo(0f, h); path.lineTo(w, h / 2) }
            else -> { path.moveTo(0f, h); path.lineTo(w, h); path.lineTo(w / 2, 0f) }
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}

package com.rennobex.mobile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R

/**
 * A ring that fills clockwise from the top with the progress in tenths of a percent (0 to 1000),
 * with the whole percent written in its middle.
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()
    private val minWidth: Int
    private val padding: Float
    private var percent = 0

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
        trackPaint.color = a.getColor(R.styleable.CircleProgressBar_circleBackground, Color.parseColor("#EEEEEE"))
        val border = a.getDimension(R.styleable.CircleProgressBar_circleBorderWidth, 6 * density)
        minWidth = a.getDimensionPixelSize(R.styleable.CircleProgressBar_circleMinWidth, (80 * density).toInt())
        padding = a.getDimension(R.styleable.CircleProgressBar_circlePadding, 0f)
        textPaint.color = a.getColor(R.styleable.CircleProgressBar_circleTextColor, Color.BLACK)
        textPaint.textSize = a.getDimension(R.styleable.CircleProgressBar_circleTextSize, 16 * density)
        a.recycle()
        trackPaint.strokeWidth = border
        arcPaint.strokeWidth = border
    }

    /** [percent] in tenths of a percent, 1000 being full; values outside 0..1000 are clamped. */
    fun setPercent(percent: Int) {
        this.percent = percent.coerceIn(0, 1000)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(minWidth, widthMeasureSpec)
        val height = resolveSize(minWidth, heightMeasureSpec)
        val size = maxOf(minOf(width, height), minWidth)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val inset = padding + trackPaint.strokeWidth / 2
        oval.set(inset, inset, w - inset, h - inset)
        // The gradient runs from the start colour at the top round to the end colour.
        arcPaint.shader = SweepGradient(
            w / 2f, h / 2f,
            ContextCompat.getColor(context, R.color.progress_start),
            ContextCompat.getColor(context, R.color.progress_end)
        ).apply { setLocalMatrix(Matrix().apply { setRotate(-90f, w / 2f, h / 2f) }) }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        canvas.drawArc(oval, -90f, 360f * percent / 1000, false, arcPaint)
        val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("${percent / 10}%", width / 2f, baseline, textPaint)
    }
}

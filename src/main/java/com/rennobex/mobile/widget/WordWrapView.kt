/*
 * Lays out children in lines from left to right, wrapping when the next child does not fit.
 * onMeasure and onLayout apply the same wrap test: the first sizes the view from the summed line
 * heights, the second places each child. GONE children are skipped in both. Each child's padding
 * is overwritten when it is added.
 */
package com.rennobex.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.rennobex.mobile.R

/**
 * Lays its children (labels) out left to right and starts a new line when the next one does not
 * fit. Every child gets padding_hor / padding_vertical as its padding; margin_hor is the gap
 * between neighbours and margin_vertial the gap between lines.
 */
class WordWrapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * Read once in init from the WordWrapView attributes, defaulting to 0 px.
     */
    private val marginHor: Int
    private val marginVertical: Int
    private val paddingHor: Int
    private val paddingVertical: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WordWrapView)
        marginHor = a.getDimensionPixelSize(R.styleable.WordWrapView_margin_hor, 0)
        marginVertical = a.getDimensionPixelSize(R.styleable.WordWrapView_margin_vertial, 0)
        paddingHor = a.getDimensionPixelSize(R.styleable.WordWrapView_padding_hor, 0)
        paddingVertical = a.getDimensionPixelSize(R.styleable.WordWrapView_padding_vertical, 0)
        a.recycle()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Replaces any padding the child already had, before it is first measured.
        child.setPadding(paddingHor, paddingVertical, paddingHor, paddingVertical)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        // An unbounded width never wraps, so everything goes on one line.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        val available = maxWidth - paddingLeft - paddingRight
        var x = 0
        var lineHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // The container's own specs are passed in, so a child is limited to the width minus
            // this view's padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // For example, with 300 px available, x = 250, margin 10 and a 60 px child, 320 > 300
            // starts a new line. The first child on a line never wraps, so an over-wide child sits
            // alone on its line.
            if (x > 0 && !unbounded && x + marginHor + w > available) {
                height += lineHeight + marginVertical
                x = 0
                lineHeight = 0
            }
            // The margin is added only between neighbours, never before the first child on a line.
            x += (if (x > 0) marginHor else 0) + w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            // Tracks the longest line, which sizes the view when the width is not exact.
            widest = maxOf(widest, x)
        }
        // Adds the last line, which has no gap below it. With no visible children the height is 0.
        height += lineHeight
        // AT_MOST and UNSPECIFIED both use the widest line plus padding; the AT_MOST limit is not
        // applied here.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) maxWidth
        else widest + paddingLeft + paddingRight
        setMeasuredDimension(width, resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            // The same test as in onMeasure, shifted by paddingLeft with the right bound at width
            // minus paddingRight, so lines break at the same children.
            if (x > paddingLeft && x + marginHor + w > right) {
                y += lineHeight + marginVertical
                x = paddingLeft
                lineHeight = 0
            }
            if (x > paddingLeft) x += marginHor
            // Children are top-aligned within their line; a shorter child does not centre against
            // the tallest.
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}

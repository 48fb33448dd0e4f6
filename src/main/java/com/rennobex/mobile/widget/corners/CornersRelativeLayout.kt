package com.rennobex.mobile.widget.corners

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout with rounded corners (attributes of CornersLayout, or the setters in dp) and an optional
 * background image from a URL.
 */
class CornersRelativeLayout private constructor(
    context: Context, attrs: AttributeSet?, private val corners: CornersHelper
) : RelativeLayout(context, attrs), Corners by corners {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, CornersHelper())

    init {
        corners.attach(this, attrs)
    }

    override fun draw(canvas: Canvas) {
        val count = corners.clip(canvas)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }
}

package com.rennobex.mobile.widget.corners

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.GlideUtils

/**
 * A view whose four corners are cut round, each with its own radius in dp, and whose background can
 * be an image loaded from a URL.
 */
interface Corners {
    fun setLeftTopCorner(radius: Float)
    fun setRightTopCorner(radius: Float)
    fun setRightBottomCorner(radius: Float)
    fun setLeftBottomCorner(radius: Float)
    fun setBackgroundImage(url: String?)
}

/**
 * Shared work of the Corners views: reads the CornersLayout attributes (corners sets all four,
 * a single corner overrides it), keeps the radii in px and clips the view's drawing to them.
 */
class CornersHelper : Corners {

    private lateinit var view: View
    private val radii = FloatArray(8)
    private val path = Path()
    private val rect = RectF()

    fun attach(view: View, attrs: AttributeSet?) {
        this.view = view
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.CornersLayout)
        val all = a.getDimension(R.styleable.CornersLayout_corners, 0f)
        setPx(0, a.getDimension(R.styleable.CornersLayout_leftTopCorner, all))
        setPx(1, a.getDimension(R.styleable.CornersLayout_rightTopCorner, all))
        setPx(2, a.getDimension(R.styleable.CornersLayout_rightBottomCorner, all))
        setPx(3, a.getDimension(R.styleable.CornersLayout_leftBottomCorner, all))
        a.recycle()
        // A view group with no background skips draw(), where the clip is applied.
        view.setWillNotDraw(false)
    }

    private fun setPx(corner: Int, px: Float) {
        radii[corner * 2] = px
        radii[corner * 2 + 1] = px
        if (::view.isInitialized) view.invalidate()
    }

    private fun setDp(corner: Int, dp: Float) = setPx(corner, DensityUtils.dp2px(view.context, dp).toFloat())

    override fun setLeftTopCorner(radius: Float) = setDp(0, radius)
    override fun setRightTopCorner(radius: Float) = setDp(1, radius)
    override fun setRightBottomCorner(radius: Float) = setDp(2, radius)
    override fun setLeftBottomCorner(radius: Float) = setDp(3, radius)

    override fun setBackgroundImage(url: String?) {
        GlideUtils.loadImageListener(view.context, url, object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Saves [canvas] and clips it to the rounded outline (when a corner is round); the caller
     * draws and then restores to the returned count.
     */
    fun clip(canvas: Canvas): Int {
        val count = canvas.save()
        if (radii.any { it > 0f }) {
            rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
            path.reset()
            path.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.clipPath(path)
        }
        return count
    }
}

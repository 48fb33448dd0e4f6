package com.rennobex.mobile.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Builds shape backgrounds in code: rounded rectangles with a fill and an optional border, a
 * gradient fill, and a dashed line. Sizes are in pixels.
 */
object DrawUtil {
    /** No border. */
    const val DEFAULT_WIDTH = 0
    const val DEFAULT_COLOR = Color.TRANSPARENT
    const val DEFAULT_RADIUS = 0f

    /** All four corners rounded by radius, filled with fillColor, border width px of strokeColor. */
    fun gradientDrawable(width: Int, strokeColor: Int, radius: Int, fillColor: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(fillColor)
            cornerRadius = radius.toFloat()
            setStroke(width, strokeColor)
        }

    /** A border radius px wide of color, corners rounded by solidRadius, filled with solidColor. */
    fun gradientDrawable(radius: Float, color: Int, solidRadius: Float, solidColor: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = solidRadius
            setStroke(radius.toInt(), color)
        }

    /** Corner radii as GradientDrawable takes them (x, y per corner from top-left, clockwise). */
    fun gradientDrawable(radius: FloatArray, color: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadii = radius
        }

    fun gradientDrawable(width: Int, strokeColor: Int, radius: FloatArray, fillColor: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(fillColor)
            cornerRadii = radius
            setStroke(width, strokeColor)
        }

    /** A gradient through toColor along orientation; both bottom corners share radiusBottom. */
    fun gradientLineDrawable(
        radiusLeftTop: Int,
        radiusRightTop: Int,
        radiusBottom: Int,
        toColor: IntArray,
        orientation: GradientDrawable.Orientation
    ): GradientDrawable = GradientDrawable(orientation, toColor).apply {
        val lt = radiusLeftTop.toFloat()
        val rt = radiusRightTop.toFloat()
        val b = radiusBottom.toFloat()
        cornerRadii = floatArrayOf(lt, lt, rt, rt, b, b, b, b)
    }

    /** A dashed line width px thick: dashWidth px dashes with dashGap px gaps. */
    fun dashGapLine(width: Int, color: Int, dashWidth: Int, dashGap: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.LINE
            setStroke(width, color, dashWidth.toFloat(), dashGap.toFloat())
        }
}

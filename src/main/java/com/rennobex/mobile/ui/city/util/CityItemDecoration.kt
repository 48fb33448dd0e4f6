/*
 * Draws a sticky letter header over the top of the city list, on top of the rows. onDrawOver reads
 * the first visible row's letter and paints a gray band with that letter at the list's top. When
 * the next row is a letter header, the band shrinks to end at the first row's bottom, so the old
 * header is pushed up. Drawing happens only for a SwitchCityAdapter, and a LinearLayoutManager is
 * expected.
 */
package com.rennobex.mobile.ui.city.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.ui.city.adapter.SwitchCityAdapter
import com.rennobex.mobile.utils.DensityUtils

/**
 * 城市列表顶部悬停的字母分组头
 */
class CityItemDecoration(private val context: Context): RecyclerView.ItemDecoration() {
    /**
     * Band height: 45dp converted to pixels.
     */
    private val groupHeaderHeight = DensityUtils.dip2px(context, 45f)
    private val headPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.gray_city_sort)
    }
    private val textPaint = Paint().apply {
        textSize = DensityUtils.sp2px(context, 14f).toFloat()
        color = ContextCompat.getColor(context, R.color.black_3)
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * 每个字符范围大小
     */
    private val textRect = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (parent.adapter is SwitchCityAdapter) {
            val cityAdapter = parent.adapter as SwitchCityAdapter
            // This cast throws if the list uses another layout manager.
            val layoutManager = parent.layoutManager as LinearLayoutManager
            // 界面上第一个可见item的pos
            val topPos = layoutManager.findFirstVisibleItemPosition()
            // Nothing is drawn when the top position has no bound view holder.
            val topChildView = parent.findViewHolderForAdapterPosition(topPos)?.itemView ?: return
            val paddingLeft = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val top = parent.paddingTop
            // 界面上第一个可见item的pos+1是head item
            if (cityAdapter.isGroupHeader(topPos + 1)) { // 如果为header
                // 4个参数，画布左边距从recycler view左部padding算起，上边距从recycler view顶部开始，
                // 下边距到recycler view顶部padding+header高度与item的底边的最小值为止
                val bottom = (top + groupHeaderHeight.coerceAtMost(topChildView.bottom - parent.paddingTop)).toFloat()
                c.drawRect(paddingLeft.toFloat(), top.toFloat(), right.toFloat(), bottom, headPaint)
                val pos = parent.getChildAdapterPosition(topChildView)
                val text = cityAdapter.data[pos].letter
                textPaint.getTextBounds(text, 0, text.length, textRect)
                c.drawText(
                    text, (paddingLeft + DensityUtils.dip2px(context, 20f)).toFloat(),
                    bottom - groupHeaderHeight / 2f + textRect.height() / 2f, textPaint
                )
            } else { // 非header
                // topChildView就是首个可见item
                val pos = parent.getChildAdapterPosition(topChildView)
                val text = cityAdapter.data[pos].letter
                // Rows whose letter is "0" get no sticky header; the zero-size rect below paints
                // nothing.
                if (text != "0") {
                    c.drawRect(
                        paddingLeft.toFloat(), top.toFloat(), right.toFloat(), top + groupHeaderHeight.toFloat(), headPaint
                    )
                    textPaint.getTextBounds(text, 0, text.length, textRect)
                    c.drawText(
                        text, (paddingLeft + DensityUtils.dip2px(context, 20f)).toFloat(),
                        top + groupHeaderHeight / 2f + textRect.height() / 2f, textPaint
                    )
                } else {
                    c.drawRect(0f, 0f, 0f, 0f, headPaint)
                }
            }
        }
    }
}

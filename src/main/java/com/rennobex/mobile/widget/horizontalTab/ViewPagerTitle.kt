/*
 * Builds one clickable tab per title inside a horizontal LinearLayout and marks one of them as
 * current. setTitles stores the colours and the bold flag, rebuilds every tab, then selects the
 * previous index again, clamped to the new list. setCurrentItem recolours all tabs from those
 * stored fields, so it has no effect until setTitles has run. A tap only reports its index to the
 * listener; the highlight moves when the owner calls setCurrentItem.
 */
package com.rennobex.mobile.widget.horizontalTab

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.GlideUtils

/**
 * A sideways-scrolling row of tab titles. The current title takes the highlight colour, optionally
 * bold, with the highlight icon under it (or over it when the position is "top"); the row scrolls
 * to keep it in view.
 */
class ViewPagerTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /**
     * The scroll view's only child. setCurrentItem expects each of its children to be a
     * LinearLayout built by setTitles, holding one text view and one image view.
     */
    private val row = LinearLayout(context)
    private var textColor = 0
    private var highlightColor = 0
    private var highlightBold = false
    /**
     * Stays -1 until there are titles. With 5 titles, setTitles clamps -1 to 0, so the first tab
     * is highlighted.
     */
    private var currentItem = -1
    private var listener: ((Int) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        row.gravity = Gravity.CENTER_VERTICAL
        // A WRAP_CONTENT width lets the row grow wider than the view, which is what makes it
        // scroll.
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnTitleClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setTitles(
        titles: List<String>, textColor: Int, highlightColor: Int, highlightBold: Boolean,
        highlightIcon: String?, iconOnTop: Boolean
    ) {
        this.textColor = textColor
        this.highlightColor = highlightColor
        this.highlightBold = highlightBold
        // Old tabs and their click listeners are dropped, so calling setTitles again starts from
        // an empty row.
        row.removeAllViews()
        val padding = DensityUtils.dp2px(context, 10f)
        titles.forEachIndexed { index, title ->
            val tab = LinearLayout(context)
            tab.orientation = LinearLayout.VERTICAL
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            val text = AppCompatTextView(context)
            text.text = title
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            val icon = AppCompatImageView(context)
            // INVISIBLE rather than GONE keeps the 16 x 4 dp icon slot in every tab, so a title
            // does not move when the highlight passes to it or away from it.
            icon.visibility = View.INVISIBLE
            val iconParams = LinearLayout.LayoutParams(DensityUtils.dp2px(context, 16f), DensityUtils.dp2px(context, 4f))
            // With no icon URL the image stays empty but still keeps its slot.
            if (!highlightIcon.isNullOrEmpty()) GlideUtils.loadImage(context, highlightIcon, icon)
            if (iconOnTop) tab.addView(icon, iconParams)
            tab.addView(text)
            if (!iconOnTop) tab.addView(icon, iconParams)
            // Each tab captures its own index. The tap is reported but does not select the tab.
            tab.setOnClickListener { listener?.invoke(index) }
            row.addView(tab, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // A previous item 4 with a new list of 3 titles becomes 2. An empty list gives 0, which
        // setCurrentItem then rejects.
        val current = currentItem.coerceIn(0, maxOf(0, titles.size - 1))
        // Reset first, so that with an empty list the early return leaves no current item instead
        // of a stale index.
        currentItem = -1
        setCurrentItem(current)
    }

    fun setCurrentItem(index: Int) {
        // Indices outside the built tabs are ignored, and the earlier highlight stays.
        if (index !in 0 until row.childCount) return
        currentItem = index
        for (i in 0 until row.childCount) {
            val tab = row.getChildAt(i) as LinearLayout
            val selected = i == index
            for (j in 0 until tab.childCount) {
                when (val child = tab.getChildAt(j)) {
                    is AppCompatTextView -> {
                        child.setTextColor(if (selected) highlightColor else textColor)
                        // isFakeBoldText changes only the paint, and the invalidate that follows
                        // makes the view redraw with it.
                        child.paint.isFakeBoldText = selected && highlightBold
                        child.invalidate()
                    }

                    is AppCompatImageView -> child.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                }
            }
        }
        val tab = row.getChildAt(index)
        // Posted so that the left and width values come from a finished layout. The scroll centres
        // the tab: with a 360 px view and a tab at left 500 that is 80 wide, the target is 500 -
        // 140 = 360. HorizontalScrollView keeps the target within its scroll range, so tabs near
        // the start stay at 0.
        post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) }
    }
}

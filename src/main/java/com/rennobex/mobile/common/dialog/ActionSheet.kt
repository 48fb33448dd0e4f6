/*
 * Setters only record the menu's state, and showMenu turns that state into views and shows the
 * dialog. showMenu reads the styled attributes, builds one vertical panel of TextView rows, pins
 * the window to the bottom at full width, and calls show(). Calling showMenu again builds a new
 * panel from the current items.
 */
package com.rennobex.mobile.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DensityUtils

/**
 * A menu sliding up from the bottom of the screen: one row per item and, unless hidden, a cancel
 * row below them. Tapping an item closes the menu and reports the item's position. Its look comes
 * from the theme's actionSheetStyle (the ActionSheet attributes), with plain defaults.
 */
class ActionSheet(context: Context) : Dialog(context, R.style.customDialog) {

    fun interface MenuItemClickListener {
        fun onItemClick(itemPosition: Int)
    }

    /**
     * Items are appended in call order, and a row reports its index in this list. The list is
     * never cleared, so repeated addItems calls add more rows, duplicates included.
     */
    private val items = ArrayList<String>()
    private var cancelTitle: String = "取消"
    private var showCancel = true
    private var listener: MenuItemClickListener? = null

    fun setCancelableOnTouchMenuOutside(cancelable: Boolean) {
        setCanceledOnTouchOutside(cancelable)
    }

    fun setCancelButtonTitle(title: String) {
        cancelTitle = title
    }

    fun showCancel(show: Boolean) {
        showCancel = show
    }

    fun addItems(vararg titles: String) {
        items.addAll(titles)
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until the item count.
     */
    fun getItemTitle(itemPosition: Int): String = items[itemPosition]

    fun setItemClickListener(listener: MenuItemClickListener) {
        this.listener = listener
    }

    fun showMenu() {
        // A null AttributeSet means the values come only from the theme's actionSheetStyle or the
        // defaults below. The array must be recycled once it has been read.
        val style = context.obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0)
        val padding = style.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetPadding, DensityUtils.dip2px(context, 10f))
        val textSize = style.getDimension(R.styleable.ActionSheet_actionSheetTextSize, DensityUtils.sp2px(context, 16f).toFloat())
        val spacing = style.getDimensionPixelSize(R.styleable.ActionSheet_otherButtonSpacing, 0)
        val cancelMargin = style.getDimensionPixelSize(R.styleable.ActionSheet_cancelButtonMarginTop, DensityUtils.dip2px(context, 10f))
        val itemColor = style.getColor(R.styleable.ActionSheet_otherButtonTextColor, Color.parseColor("#333333"))
        val cancelColor = style.getColor(R.styleable.ActionSheet_cancelButtonTextColor, Color.parseColor("#333333"))
        val background = style.getDrawable(R.styleable.ActionSheet_actionSheetBackground)
        val itemBackground = style.getDrawable(R.styleable.ActionSheet_otherButtonSingleBackground)
        val cancelBackground = style.getDrawable(R.styleable.ActionSheet_cancelButtonBackground)
        style.recycle()

        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            this.background = background
        }
        // Every row, cancel included, is a fixed 48dp high.
        val rowHeight = DensityUtils.dip2px(context, 48f)
        items.forEachIndexed { position, title ->
            panel.addView(row(title, textSize, itemColor, itemBackground?.constantState?.newDrawable()) {
                // The menu is dismissed before the listener runs, so the listener may open another
                // dialog.
                dismiss()
                listener?.onItemClick(position)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight).apply {
                // Spacing goes only between items. For example, 3 items with 8px spacing add 16px
                // in total.
                if (position > 0) topMargin = spacing
            })
        }
        if (showCancel) {
            // The cancel row only dismisses the menu and never calls the listener.
            panel.addView(row(cancelTitle, textSize, cancelColor, cancelBackground) { dismiss() },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight).apply { topMargin = cancelMargin })
        }
        setContentView(panel)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The white window background is used only when the theme supplies no panel
            // background.
            if (background == null) it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        show()
    }

    private fun row(
        title: String,
        textSize: Float,
        color: Int,
        background: android.graphics.drawable.Drawable?,
        onClick: () -> Unit
    ) = TextView(context).apply {
        text = title
        gravity = Gravity.CENTER
        // textSize is already in pixels from getDimension or sp2px, so an sp unit here would scale
        // it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setTextColor(color)
        this.background = background
        setOnClickListener { onClick() }
    }
}

/*
 * Splits the menu entries into pages of column x row items and hands them to the Banner library's
 * pager as ArrayLists. Looping is turned off. The pager height is fixed up front by measuring one
 * item layout at the column width, because the pager cannot size itself to its pages. Page dots
 * are added only when the property asks for them and there is more than one page.
 */
package com.rennobex.mobile.widget.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.LayoutMenuBinding
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.widget.applyComponentStyle
import com.rennobex.mobile.widget.componentContentWidth
import com.rennobex.mobile.widget.componentParams
import com.youth.banner.indicator.CircleIndicator

/**
 * The menu component of the home page: its entries in pages of row x column icons that are swiped
 * sideways, with page dots when the property asks for them.
 */
class MenuView(
    context: Context,
    owner: LifecycleOwner,
    property: ComponentsProperty,
    listener: MenuPageAdapter.OnItemClickListener
) : LinearLayoutCompat(context) {

    private val binding = LayoutMenuBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root, binding.root.componentParams(property.style))
        binding.llMenuBg.applyComponentStyle(property.style)

        // Zero or negative counts act as 1, which keeps the chunk size positive (chunked requires
        // that) and the column division from dividing by zero.
        val columns = property.column.coerceAtLeast(1)
        val pageSize = columns * property.row.coerceAtLeast(1)
        val pages = property.list.chunked(pageSize).map { ArrayList(it) }

        // The pager cannot wrap its content, so it is made as high as the rows of the first page.
        val rows = (minOf(property.list.size, pageSize) + columns - 1) / columns
        // With 7 entries, 4 columns and 2 rows, pageSize is 8 and rows is (7 + 3) / 4 = 2; with 3
        // entries, rows is 1. The item width uses integer division, so any remainder pixels are
        // left over.
        val itemWidth = binding.root.componentContentWidth(property.style) / columns
        val item = LayoutInflater.from(context).inflate(R.layout.item_layout_menu, binding.menuBanner, false)
        // The item layout is measured unbound, with an exact column width and a free height. Its
        // measured height stands for every row.
        item.measure(
            MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // A single page never shows dots, even when the property asks for them.
        val showIndicator = property.showIndicator && pages.size > 1
        // 16 dp are reserved under the rows for the dots, and only when the dots are shown.
        val indicatorSpace = if (showIndicator) (16 * resources.displayMetrics.density).toInt() else 0
        binding.menuBanner.layoutParams.height = rows * item.measuredHeight + indicatorSpace

        binding.menuBanner.setAdapter(MenuPageAdapter(context, columns, property.layout, listener))
            .addBannerLifecycleObserver(owner)
            .isAutoLoop(false)
            .setDatas(pages)
        if (showIndicator) {
            binding.menuBanner.setIndicator(CircleIndicator(context))
                .setIndicatorSelectedColor(FormatUtils.getFormatColor(property.indicatorColor))
        } else {
            // Removes the indicator when dots are off.
            binding.menuBanner.removeIndicator()
        }
        // An empty list hides the whole component. The pager still gets an empty page list and a
        // height of zero rows.
        visibility = if (property.list.isEmpty()) View.GONE else View.VISIBLE
    }
}

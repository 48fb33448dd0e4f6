package com.rennobex.mobile.widget.horizontalTab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.databinding.LayoutTabNavigationBarBinding
import com.rennobex.mobile.dataclass.diy_page.StyleData
import com.rennobex.mobile.dataclass.diy_page.TabNavItem
import com.rennobex.mobile.dataclass.diy_page.TabNavProperty
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.widget.applyComponentStyle

/**
 * The tab row at the top of the home page. A tapped tab (or the "more" button) is reported to the
 * listener; which tab is highlighted follows the page actually shown, through [setCurrentItemByUrl].
 */
class TabNavigationBar(context: Context, val property: TabNavProperty) : LinearLayoutCompat(context) {

    private val binding = LayoutTabNavigationBarBinding.inflate(LayoutInflater.from(context))
    private var listener: OnTabItemClickListener? = null

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        initBackground(property.style)
        binding.vptTabNav.setTitles(
            property.items.map { it.title },
            FormatUtils.getFormatColor(property.textColor),
            FormatUtils.getFormatColor(property.textHighlightColor),
            property.highlightBold,
            property.highlightIcon,
            property.highlightPosition == "top"
        )
        binding.vptTabNav.setOnTitleClickListener { listener?.onItemClick(property.items[it]) }

        binding.rlTabNavMore.visibility = if (property.hasMoreBtn) View.VISIBLE else View.GONE
        if (property.hasMoreBtn) {
            GlideUtils.loadImage(context, property.moreIcon, binding.ivTabNavMore)
            binding.rlTabNavMore.setOnClickListener { listener?.onItemClick(TabNavItem("更多", property.moreUrl)) }
        }
    }

    fun setOnTabItemClickListener(listener: OnTabItemClickListener) {
        this.listener = listener
    }

    /** Back to the bar's own background, after [setTabBackgroundColor] took it over. */
    fun initBackground(style: StyleData) {
        binding.rlTabNavBg.applyComponentStyle(style)
    }

    /** Paints the bar in [color], e.g. to continue the colour of the banner under it. */
    fun setTabBackgroundColor(color: Int) {
        binding.rlTabNavBg.setBackgroundColor(color)
    }

    /** Highlights the first tab leading to [url]; an unknown url keeps the current one. */
    fun setCurrentItemByUrl(url: String) {
        val index = property.items.indexOfFirst { it.url == url }
        if (index >= 0) binding.vptTabNav.setCurrentItem(index)
    }
}

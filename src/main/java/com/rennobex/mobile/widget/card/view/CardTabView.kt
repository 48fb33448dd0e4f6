/*
 * Builds the tab card: a title bar, a horizontal row of tab titles, and a Banner pager of cards.
 * Titles and cards are both filled from property.list, so tab i and page i match. A title tap
 * highlights that tab and moves the banner. A page selection highlights the same index and scrolls
 * the title row to it.
 */
package com.rennobex.mobile.widget.card.view

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.databinding.LayoutTabCardBinding
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.widget.applyComponentStyle
import com.rennobex.mobile.widget.bindComponentTitle
import com.rennobex.mobile.widget.card.adapter.CardTabAdapter
import com.rennobex.mobile.widget.card.adapter.CardTabTitleAdapter
import com.rennobex.mobile.widget.componentParams
import com.youth.banner.listener.OnPageChangeListener

/**
 * The title-tab card of the home page: a row of tab titles over a pager of cards, one card per tab.
 * Tapping a title shows its card, and swiping the cards moves the highlighted title along.
 */
class CardTabView(
    context: Context,
    owner: LifecycleOwner,
    property: ComponentsProperty,
    listener: CardTabAdapter.OnItemClickListener
) : LinearLayoutCompat(context) {

    /**
     * Inflated without a parent; init adds it with the component's own layout params.
     */
    private val binding = LayoutTabCardBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root, binding.root.componentParams(property.style))
        binding.llCardTabBg.applyComponentStyle(property.style)
        // No title text view is passed, so only the bar, icon and "more" link are styled.
        bindComponentTitle(
            property, binding.llTitleCardTab, binding.ivTitleCardTab, null,
            binding.llMoreCardTab, binding.tvMoreCardTab, binding.ivMoreCardTab
        )

        val banner = binding.bannerCardTab
        val titleAdapter = CardTabTitleAdapter(property.titleModel)
        // With 3 tabs and looping on, tapping tab 0 moves to banner item 1. The tab is highlighted
        // at once, and onPageSelected highlights it again.
        titleAdapter.setOnItemClickListener { _, _, position ->
            titleAdapter.setSelectPosition(position)
            // With more than one page the looping pager has an extra page in front.
            banner.setCurrentItem(if (banner.isInfiniteLoop && banner.realCount > 1) position + 1 else position)
        }
        binding.rvTitleCardTab.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTitleCardTab.adapter = titleAdapter
        // The titles come from the same list as the cards, so tab index equals page index.
        titleAdapter.setList(property.list)

        val cardAdapter = CardTabAdapter(context, property.cardCommonStyle)
        cardAdapter.setOnItemClickListener(listener)
        // The height is converted from the card style's dp value.
        banner.layoutParams.height = DensityUtils.dp2px(context, property.cardCommonStyle.cardHeight)
        // The lifecycle observer ties auto-play to the owner. The interval is in seconds, so 2.5
        // gives 2500 ms. The indicator is removed because the title row shows the position.
        banner.setAdapter(cardAdapter)
            .addBannerLifecycleObserver(owner)
            .setLoopTime((property.interval * 1000).toLong())
            .isAutoLoop(property.autoplay)
            .removeIndicator()
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // The reported position is used directly as a title index.
                    titleAdapter.setSelectPosition(position)
                    binding.rvTitleCardTab.smoothScrollToPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        // The cards are set last, after the adapter and page listener are configured.
        banner.setDatas(property.list)
    }
}

/*
 * Two RecyclerViews share the component: a horizontal list of category tabs, and a two-column
 * staggered grid of products. Each adapter gets the property, and then the list it uses. A tapped
 * tab is highlighted and its BannerData is reported. The caller then replaces the products with
 * setList or appends a further page with addList. datas reads the product adapter's current data
 * each time it is called.
 */
package com.rennobex.mobile.widget.waterfall

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennobex.mobile.databinding.LayoutWaterfallFlowBinding
import com.rennobex.mobile.dataclass.diy_page.BannerData
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.dataclass.diy_page.WaterfallFlowData
import com.rennobex.mobile.widget.applyComponentStyle
import com.rennobex.mobile.widget.componentParams
import com.rennobex.mobile.widget.decoration.GridItemDecoration
import com.rennobex.mobile.widget.waterfall.adapter.WaterfallAdapter
import com.rennobex.mobile.widget.waterfall.adapter.WaterfallTitleAdapter

/**
 * The product waterfall of the home page: a row of category tabs (property.items) over two
 * staggered columns of products. Choosing a tab reports it so the caller can load its products.
 */
class WaterfallFlow(context: Context, property: ComponentsProperty) : LinearLayoutCompat(context) {

    private val binding = LayoutWaterfallFlowBinding.inflate(LayoutInflater.from(context))
    private val titleAdapter = WaterfallTitleAdapter()
    private val adapter = WaterfallAdapter()
    /**
     * The listener is read at tap time, so it may be set after construction.
     */
    private var listener: OnSelectedAppTabListener? = null

    /** The products shown. */
    val datas: List<WaterfallFlowData> get() = adapter.data

    init {
        addView(binding.root, binding.root.componentParams(property.style))
        binding.llWaterfallBg.applyComponentStyle(property.style)

        titleAdapter.setProperty(property)
        // The tab is highlighted before it is reported. Tapping the tab that is already selected
        // reports it again.
        titleAdapter.setOnItemClickListener { _, _, position ->
            titleAdapter.setSelectedPosition(position)
            listener?.onSelected(titleAdapter.getItem(position))
        }
        binding.rvWaterfallTitle.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvWaterfallTitle.adapter = titleAdapter
        // The tab list is filled after its adapter is attached.
        titleAdapter.setList(property.items)

        adapter.setProperty(property)
        // Two spans; the decoration below is given the same count of 2 and property.space, so the
        // gaps match the columns.
        binding.rvWaterfall.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvWaterfall.addItemDecoration(GridItemDecoration(context, property.space, 2))
        // Turns off nested scrolling for this list, so it does not take part in the nested
        // scrolling of a scrolling parent.
        binding.rvWaterfall.isNestedScrollingEnabled = false
        binding.rvWaterfall.adapter = adapter
    }

    /**
     * Replaces all products, as when a different tab is chosen.
     */
    fun setList(list: List<WaterfallFlowData>) {
        adapter.setList(list)
    }

    /**
     * Appends products after the ones already shown, keeping the current list.
     */
    fun addList(list: List<WaterfallFlowData>) {
        adapter.addData(list)
    }

    fun setOnSelectedAppTabListener(listener: OnSelectedAppTabListener) {
        this.listener = listener
    }

    interface OnSelectedAppTabListener {
        fun onSelected(bannerData: BannerData)
    }
}

/*
 * Supplies a Banner with pages, each page a list of ComponentItem shown as a grid of menu cells.
 * onCreateHolder inflates a page that holds a RecyclerView. onBindView gives that RecyclerView a
 * new GridLayoutManager with spanCount columns and a new MenuItemAdapter, then loads the page's
 * list. Item clicks are forwarded to OnItemClickListener, and the adapter starts with an empty
 * list.
 */
package com.rennobex.mobile.widget.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.youth.banner.adapter.BannerAdapter

class MenuPageAdapter(
    private val mContext: Context, private val spanCount: Int, private val layout: String?, private val mListener: OnItemClickListener
) : BannerAdapter<ArrayList<ComponentItem>, MenuPageAdapter.BannerViewHolder>(ArrayList()) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent!! throws if the Banner passes a null parent.
        val itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.item_layout_page_menu, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(holder: BannerViewHolder, data: ArrayList<ComponentItem>?, position: Int, size: Int) {
        val menuAdapter = MenuItemAdapter(layout = layout)
        // adPos is the index within this page's list, not across all pages.
        menuAdapter.setOnItemClickListener { adapter, _, adPos ->
            val item = adapter.getItem(adPos) as ComponentItem
            mListener.onItemClick(item, adPos)
        }
        holder.recyclerView.let {
            // Each bind replaces the layout manager and adapter, so a recycled holder does not
            // keep the previous page's items.
            it.layoutManager = GridLayoutManager(mContext, spanCount)
            it.adapter = menuAdapter
            menuAdapter.setList(data)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(data: ComponentItem, position: Int)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_page_menu)
    }

}

/*
 * Binds station search results: logo, name, address, distance, an ETC marker, and a nested list of
 * oil numbers with prices rendered by OilsNoAndPriceAdapter.
 */
package com.rennobex.mobile.ui.oil.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.OilData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchAdapter : BaseQuickAdapter<OilData, BaseViewHolder>(R.layout.item_oil_search) {

    override fun convert(holder: BaseViewHolder, item: OilData) {
        holder.setImageResource(R.id.iv_logo, R.mipmap.icon_oil_logo_small)

        holder.setText(R.id.tv_station_name, item.oilsName)

        holder.setText(R.id.tv_station_address, item.address)
        // A negative distance shows "--" in place of a value.
        if (item.distance < 0) holder.setText(R.id.tv_station_distance, "--")
        else holder.setText(R.id.tv_station_distance, "距离${item.distance}KM")

        // The ETC icon is hidden unless etcFlag equals the string "1".
        holder.setGone(R.id.iv_station_etc, item.etcFlag != "1")

        val rv: RecyclerView = holder.getView(R.id.rv_oil_no_desc)
        // Every bind creates a fresh layout manager and child adapter for the nested list and
        // fills it with this item's oilsNumberAndPriceList.
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = OilsNoAndPriceAdapter()
        rv.adapter = adapter
        adapter.setList(item.oilsNumberAndPriceList)
    }
}

/*
 * Binds search-result Contacts to the city row layout, showing the wrapped city's stop name and
 * province name; it keeps no selection state.
 */
package com.rennobex.mobile.ui.city.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.pinyin.Contacts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchAdapter: BaseQuickAdapter<Contacts, BaseViewHolder>(R.layout.item_city_switch) {
    override fun convert(holder: BaseViewHolder, item: Contacts) {
        holder.setText(R.id.tv_city_name, item.city.stopName)
            .setText(R.id.tv_province_name, item.city.provName)
    }
}

/*
 * Lists searchable menu entries, loads each entry's icon, and colors the first case-insensitive
 * match of the search text inside the entry name. setSearchAndList stores the query and then
 * rebuilds the visible data, which BaseQuickAdapter binds row by row through convert. Because of
 * this order, every row is bound against the current query.
 */
package com.rennobex.mobile.ui.search.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale

class MenuSearchAdapter : BaseQuickAdapter<AppMenuData, BaseViewHolder>(R.layout.item_layout_menu_search) {
    /**
     * Stays empty until setSearchAndList runs, and an empty query turns highlighting off.
     */
    private var searchStr = ""
    override fun convert(holder: BaseViewHolder, item: AppMenuData) {
        GlideUtils.loadImageAndError(context,item.picUrl,R.mipmap.icon_mine_order,holder.getView(R.id.iv_item_menu_search))
        when {
            searchStr.isNotEmpty() && !item.menuName.isNullOrEmpty() && item.menuName.contains(searchStr, ignoreCase = true) -> {
                val spannableString = SpannableString(item.menuName)
                val color = ForegroundColorSpan(Color.parseColor("#2BA76B"))
                // The span covers the first match only. For example, with the name "Order list"
                // and the stored query "ORD", indexOf ignoring case returns 0 and the end is 0 +
                // 3, so characters 0 to 2 are colored.
                val color1 = item.menuName.indexOf(searchStr, ignoreCase = true)
                val color2 = searchStr.length + color1
                spannableString.setSpan(color, color1, color2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.setText(R.id.tv_item_menu_search, spannableString)
            }
            else -> {
                holder.setText(R.id.tv_item_menu_search, item.menuName)
            }
        }

    }

    fun setSearchAndList(searchStr: String, list: ArrayList<AppMenuData>) {
        // The query is stored uppercased, but matching ignores case, so this does not change which
        // names match.
        this.searchStr = searchStr.uppercase(Locale.ROOT)
        this.setVisibleList(list)
    }

    private fun setVisibleList(list: MutableList<AppMenuData>?) {
        // Clearing first keeps rows from the previous search from staying on screen. A null list
        // leaves the adapter empty, and entries whose visibleApp equals "1" are left out.
        setList(ArrayList())
        list?.forEach {
            if (it.visibleApp != "1"){
                addData(it)
            }

        }
    }
}

/*
 * Shows the city picker as a mixed list of letter headers, cities, a history header and history
 * entries, choosing each layout from the CityModel item type. convert fills each row by its type;
 * history entries also get a rounded gray background and side margins chosen from their adapter
 * position. isGroupHeader lets CityItemDecoration spot letter-header rows.
 */
package com.rennobex.mobile.ui.city.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.CityModel
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SwitchCityAdapter : BaseMultiItemQuickAdapter<CityModel, BaseViewHolder>() {

    init {
        // 类型：0 字母头，1 城市，2 历史头，3 历史城市
        addItemType(2, R.layout.item_city_history_sort)
        addItemType(3, R.layout.item_city_history_switch)
        addItemType(0, R.layout.item_city_switch_sort)
        addItemType(1, R.layout.item_city_switch)

    }

    override fun convert(holder: BaseViewHolder, item: CityModel) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tv_item_city_sort, item.letter)
            }
            1 -> {
                holder.setText(R.id.tv_city_name, item.stopName)
                holder.setText(R.id.tv_province_name, item.provName)
            }
            2 -> {
                // The history header shows fixed labels, not item data.
                holder.setText(R.id.tv_item_city_sort_history, "历史")
                    .setText(R.id.tv_item_city_sort_history_clear, "清除历史")
            }
            3 -> {
                val textCheckbox = holder.getView<AppCompatTextView>(R.id.tv_item_history_name)
                holder.setText(R.id.tv_item_history_name, item.stopName)
                // The background is built from gray_f8 and a 4dp value converted to pixels.
                textCheckbox.background = DrawUtil.gradientDrawable(
                    DrawUtil.DEFAULT_WIDTH,
                    ContextCompat.getColor(context, R.color.gray_f8),
                    DensityUtils.dip2px(context, 4.0f),
                    ContextCompat.getColor(context, R.color.gray_f8)
                )
                val layoutParams = textCheckbox.layoutParams as LinearLayoutCompat.LayoutParams
                // Position 1 gets 20dp at the start, position 2 gets 15dp on both sides, and any
                // other position gets 20dp at the end; for example, positions 1, 2 and 3 read as
                // left, middle and right.
                when (holder.adapterPosition) {
                    1 -> {
                        layoutParams.marginStart = DensityUtils.dip2px(context, 20f)
                        layoutParams.marginEnd = 0
                    }
                    2 -> {
                        layoutParams.marginStart = DensityUtils.dip2px(context, 15f)
                        layoutParams.marginEnd = DensityUtils.dip2px(context, 15f)
                    }
                    else -> {
                        // Every branch sets both margins, so a recycled view keeps no margins from
                        // its previous row.
                        layoutParams.marginStart = 0
                        layoutParams.marginEnd = DensityUtils.dip2px(context, 20f)
                    }
                }
                // Assigning the params back makes the view lay out again with the new margins.
                textCheckbox.layoutParams = layoutParams
            }
        }
    }

    /**
     * 判断当前item是否是head
     */
    fun isGroupHeader(position: Int): Boolean {
        // Only type 0 letter headers count; the history header (type 2) does not.
        return getItemViewType(position) == 0
    }
}

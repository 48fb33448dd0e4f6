/*
 * Renders the row of tab titles, drawing the selected one bold in titleModel's highlight color and
 * the rest in normal weight with the default title color. setSelectPosition moves the selection
 * and rebinds every title.
 */
package com.rennobex.mobile.widget.card.adapter

import android.graphics.Typeface
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.dataclass.diy_page.TitleModel
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 行内Tab切换卡片标题适配器
 */
class CardTabTitleAdapter(private val titleModel: TitleModel) :
    BaseQuickAdapter<ComponentItem, BaseViewHolder>(R.layout.item_title_card_tab, null) {

    /**
     * Starts at 0, so the first tab shows as selected before any call to setSelectPosition.
     */
    private var currentPosition = 0

    override fun convert(holder: BaseViewHolder, item: ComponentItem) {
        val model = titleModel
        val tvTitle = holder.getView<AppCompatTextView>(R.id.tv_card_tab_title)
        // Compared with the holder's position at bind time; a full refresh follows each change, so
        // every title is rebound against the new value.
        if (currentPosition == holder.adapterPosition) {
            tvTitle.setTypeface(null, Typeface.BOLD)
            // 设置高亮颜色
            tvTitle.setTextColor(FormatUtils.getFormatColor(model.highlightColor))
        } else {
            tvTitle.setTypeface(null, Typeface.NORMAL)
            // 设置默认颜色
            tvTitle.setTextColor(FormatUtils.getFormatColor(model.titleTextColor))
        }
        tvTitle.text = item.tabTitle
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.titleSize)
    }

    /**
     * 设置当前选中的item
     */
    fun setSelectPosition(position: Int) {
        currentPosition = position
        // Redraws all titles, since both the old and the new selection must change.
        notifyDataSetChanged()
    }
}

/*
 * Shows each ComponentsProperty as a row that holds a horizontal list of cards drawn by
 * CardColumnAdapter. Card clicks go to OnItemRowClickListener with the card, its row and its
 * column, and setSingle decides whether the row position is reported.
 */
package com.rennobex.mobile.widget.card.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.widget.decoration.SpacesItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CardRowAdapter(private val mListener: OnItemRowClickListener) :
    BaseQuickAdapter<ComponentsProperty, BaseViewHolder>(R.layout.item_layout_card_row, null) {

    /**
     * Read when a card is clicked rather than when a row is bound, so setSingle also takes effect
     * on rows already shown.
     */
    private var isSingle: Boolean = false

    override fun convert(holder: BaseViewHolder, item: ComponentsProperty) {
        // A new column adapter is built on every bind, so each row shows the cards and style of
        // its current item.
        val cardColumnAdapter = CardColumnAdapter(item)
        holder.getView<RecyclerView>(R.id.rv_card_column).apply {
            cardColumnAdapter.setOnItemClickListener { adapter, _, position ->
                val componentItem = adapter.getItem(position) as ComponentItem
                // In single mode the row is reported as -1; otherwise adapterPosition is read at
                // click time and so follows any moves since the bind.
                if (isSingle) mListener.onItemClick(componentItem, -1, position) else {
                    mListener.onItemClick(componentItem, holder.adapterPosition, position)
                }
            }

            this.layoutManager = LinearLayoutManager(this@CardRowAdapter.context,
                RecyclerView.HORIZONTAL, false)
            // length is the number of gaps between cards. For example, 4 cards give 3, and an
            // empty list gives -1. A recycled row drops the decoration of its previous bind.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(SpacesItemDecoration(this@CardRowAdapter.context, item.space, 0)
                .also { it.length = item.list.size - 1 })
            adapter = cardColumnAdapter
        }
    }

    /**
     * 设置是否是单列卡片点击事件
     */
    fun setSingle(value: Boolean) {
        isSingle = value
    }

    fun isSingle(): Boolean = isSingle

    interface OnItemRowClickListener {
        /**
         * 列表项点击事件回调
         */
        fun onItemClick(data: ComponentItem, rowPosition: Int, position: Int)
    }
}

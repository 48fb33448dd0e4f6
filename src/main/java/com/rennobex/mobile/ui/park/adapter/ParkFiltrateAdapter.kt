/*
 * Renders filter labels in a four-column grid. The label equal to selectedItem gets white text on
 * a left-to-right green gradient, and every other label gets dark text on a white drawable.
 * Margins are then set by column so that only inner gaps remain. setSelected only stores the label
 * and does not notify, so the caller must refresh the adapter for the highlight to move.
 */
package com.rennobex.mobile.ui.park.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ParkFiltrateAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filtrate_time) {
    /**
     * Selection is by exact string equality, so this default highlights a row only if the list
     * contains exactly this text.
     */
    private var selectedItem: String = "停车订单"
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_item_filtrate, item)
        //选中背景
        var drawable: GradientDrawable
        if (selectedItem == item) {
            holder.setTextColor(R.id.tv_item_filtrate, ContextCompat.getColor(context, R.color.white))
            drawable = DrawUtil.gradientLineDrawable(
                0, 0, DensityUtils.dip2px(context, 13f),
                intArrayOf(
                    Color.parseColor("#2CB280"),
                    Color.parseColor("#59C277")
                ),
                GradientDrawable.Orientation.LEFT_RIGHT
            )
        } else {
            holder.setTextColor(R.id.tv_item_filtrate, ContextCompat.getColor(context, R.color.black_3d))
            drawable =
                DrawUtil.gradientDrawable(
                    0, 0, DensityUtils.dip2px(context, 13f),
                    ContextCompat.getColor(context, R.color.white)
                )
        }
        // The background is replaced on every bind, because recycled holders would otherwise keep
        // the previous row's highlight.
        holder.getView<AppCompatTextView>(R.id.tv_item_filtrate).background =
            drawable
        //每行4个，首尾两列只保留内侧间距
        val params =
            holder.getView<AppCompatTextView>(R.id.tv_item_filtrate).layoutParams as GridLayoutManager.LayoutParams
        // Assumes four spans and no offset from headers. Positions 0 and 4 get start margin 0 and
        // end margin 5.5dp, positions 3 and 7 get the reverse, and positions 1 and 2 get 5.5dp on
        // both sides. The cast above throws under any layout manager other than a grid.
        if (holder.adapterPosition % 4 == 0) {
            params.marginStart = DensityUtils.dip2px(context, 0f)
            params.marginEnd = DensityUtils.dip2px(context, 5.5f)
        } else if (holder.adapterPosition % 4 == 3) {
            params.marginStart = DensityUtils.dip2px(context, 5.5f)
            params.marginEnd = DensityUtils.dip2px(context, 0f)
        } else {
            params.marginStart = DensityUtils.dip2px(context, 5.5f)
            params.marginEnd = DensityUtils.dip2px(context, 5.5f)
        }
        // Reassigning the params makes the view pick up the changed margins.
        holder.getView<AppCompatTextView>(R.id.tv_item_filtrate).layoutParams = params
    }

    /**
     * No notify call is made here. A caller must call notifyDataSetChanged or similar afterwards.
     */
    fun setSelected(str: String) {
        selectedItem = str
    }
}

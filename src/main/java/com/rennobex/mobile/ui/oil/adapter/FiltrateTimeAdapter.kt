/*
 * Shows a grid of year or month numbers for a time filter and highlights the one that matches the
 * selected value. The unit string decides the default selection: the current year for "年" and the
 * current month otherwise. It also decides the grid spacing scheme. selectData replaces the
 * selection and redraws every cell, and convert restyles each cell and recomputes its margins from
 * its adapter position.
 */
package com.rennobex.mobile.ui.oil.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FiltrateTimeAdapter(private val unit: String) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_filtrate_time) {
    /**
     * Holds the selected year or month number itself, not a position, and is compared with each
     * item value.
     */
    private var selectedStr: Int = if (unit == "年")
        DateUtils.getCurrentYear() else DateUtils.getCurrentMonth()

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_item_filtrate, item.toString() + unit)
        val gradientDrawable: GradientDrawable
        // Both branches set the text color and the background, so a recycled cell never keeps the
        // look of an earlier selection.
        if (selectedStr == item) {
            holder.setTextColor(R.id.tv_item_filtrate, ContextCompat.getColor(context, R.color.white))
            gradientDrawable = DrawUtil.gradientLineDrawable(0, 0, DensityUtils.dip2px(context, 13f)
                    , intArrayOf(Color.parseColor("#2CB280"), Color.parseColor("#59C277")), GradientDrawable.Orientation.LEFT_RIGHT)
        } else {
            holder.setTextColor(R.id.tv_item_filtrate, ContextCompat.getColor(context, R.color.black_3d))
            gradientDrawable = DrawUtil.gradientDrawable(0, 0, DensityUtils.dip2px(context, 13f), ContextCompat.getColor(context, R.color.white))
        }
        holder.getView<AppCompatTextView>(R.id.tv_item_filtrate).background = gradientDrawable
        val layoutParams = holder.getView<AppCompatTextView>(R.id.tv_item_filtrate).layoutParams
        // The cast throws unless the RecyclerView uses a GridLayoutManager.
        val lp = layoutParams as GridLayoutManager.LayoutParams
        if (unit == "年") {
            // Year cells are grouped in fours. Position 0 gets start 0 and end 5.5dp, position 3
            // gets start 5.5dp and end 0, and positions 1 and 2 get 5.5dp on both sides.
            if (holder.adapterPosition % 4 == 0) {
                lp.marginStart = DensityUtils.dip2px(context, 0f)
                lp.marginEnd = DensityUtils.dip2px(context, 5.5f)
            } else if (holder.adapterPosition % 4 == 3) {
                lp.marginStart = DensityUtils.dip2px(context, 5.5f)
                lp.marginEnd = DensityUtils.dip2px(context, 0f)
            } else {
                lp.marginStart = DensityUtils.dip2px(context, 5.5f)
                lp.marginEnd = DensityUtils.dip2px(context, 5.5f)
            }
        } else {
            // Month cells are grouped in fives with 8dp gaps. Position 7 gives 7 % 5 = 2, so it is
            // a middle cell with 8dp on both sides.
            if (holder.adapterPosition % 5 == 0) {
                lp.marginStart = DensityUtils.dip2px(context, 0f)
                lp.marginEnd = DensityUtils.dip2px(context, 8f)
            } else if (holder.adapterPosition % 5 == 4) {
                lp.marginStart = DensityUtils.dip2px(context, 8f)
                lp.marginEnd = DensityUtils.dip2px(context, 0f)
            } else {
                lp.marginStart = DensityUtils.dip2px(context, 8f)
                lp.marginEnd = DensityUtils.dip2px(context, 8f)
            }
        }
        // Reassigning the params makes the view apply the new margins.
        holder.getView<AppCompatTextView>(R.id.tv_item_filtrate).layoutParams = lp
    }

    fun selectData(select: Int) {
        selectedStr = select
        notifyDataSetChanged()
    }
}

/*
 * Shows a station's pump gun numbers as labels such as 5号油枪 and highlights the selected one with a
 * gradient fill. setSelected stores a gun number and redraws every row. convert compares that
 * number with each item value, so the argument is a gun number, not an adapter position.
 */
package com.rennobex.mobile.ui.oil.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 油枪列表适配器，用来显示该加油站的油枪列表
 */
class OilGunAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_no_gun) {
    // -1 表示未选中任何油枪
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_item_no_gun, item.toString() + "号油枪")
        val textView = holder.getView<AppCompatTextView>(R.id.tv_item_no_gun)
        val gradientDrawable: GradientDrawable
        // 默认文字颜色
        holder.setTextColor(R.id.tv_item_no_gun, Color.parseColor("#38B67E"))
        // With the initial value of -1 no gun matches, so every label starts unselected.
        if (item == selectedPosition) {
            holder.setTextColor(R.id.tv_item_no_gun, ContextCompat.getColor(context, R.color.white))
            gradientDrawable = DrawUtil.gradientLineDrawable(0, 0, DensityUtils.dip2px(context, 20.0f)
                    , intArrayOf(Color.parseColor("#2CB280"), Color.parseColor("#59C277")), GradientDrawable.Orientation.RIGHT_LEFT)
        } else {
            holder.setTextColor(R.id.tv_item_no_gun, Color.parseColor("#38B67E"))
            gradientDrawable = DrawUtil.gradientDrawable(DensityUtils.dip2px(context, 1.0f), Color.parseColor("#2584D157"),
                    DensityUtils.dip2px(context, 20.0f), Color.parseColor("#D9F1D9"))
        }
        textView.background = gradientDrawable
        val layoutParams = textView.layoutParams
        // The cast throws unless the label's parent is a RelativeLayout.
        val lp = layoutParams as RelativeLayout.LayoutParams
        // Rows are grouped in threes by adapter position. Position 1 gets start 0 and end 8dp,
        // position 3 gets start 8dp and end 0, and position 2 gets 8dp on both sides.
        if (holder.adapterPosition % 3 == 1) {
            lp.marginStart = 0
            lp.marginEnd = DensityUtils.dip2px(context, 8.0f)
        } else if (holder.adapterPosition % 3 == 0) {
            lp.marginStart = DensityUtils.dip2px(context, 8.0f)
            lp.marginEnd = 0
        } else {
            lp.marginStart = DensityUtils.dip2px(context, 8.0f)
            lp.marginEnd = DensityUtils.dip2px(context, 8.0f)
        }
        // Reassigning the params makes the label apply the new margins.
        textView.layoutParams = lp
    }

    /**
     * 设置被选中的油枪号
     *
     * @param pos 被选中的油枪号
     */
    fun setSelected(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }
}

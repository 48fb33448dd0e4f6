/*
 * Shows VehicleColor choices as labels and highlights one of them. The current choice is kept in a
 * single field that starts as BLUE. selectColor replaces it and redraws every row, and
 * selectedColor reads it. In convert, each row compares its item with that field. The match gets
 * white text on a gradient background, and the other rows get green text on a different DrawUtil
 * background.
 */
package com.rennobex.mobile.ui.park.activity.order

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.rennobex.mobile.R
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PlateColorAdapter :
    BaseQuickAdapter<VehicleColor, BaseViewHolder>(R.layout.item_no_gun, null) {
    /**
     * Starts as BLUE, so BLUE shows as selected before any call to selectColor.
     */
    private var color = VehicleColor.BLUE

    val selectedColor get() = color

    override fun convert(holder: BaseViewHolder, item: VehicleColor) {
        holder.setText(R.id.tv_item_no_gun, item.desc)
        val rl = holder.getView<AppCompatTextView>(R.id.tv_item_no_gun)
        // The cast assumes the text view's parent in item_no_gun is a RelativeLayout; any other
        // parent makes this throw ClassCastException.
        val params = rl.layoutParams as RelativeLayout.LayoutParams
        // The 12.5dp margins on both sides are converted to pixels and applied again on every
        // bind, so recycled views always carry them.
        params.marginStart = DensityUtils.dip2px(context, 12.5f)
        params.marginEnd = DensityUtils.dip2px(context, 12.5f)
        rl.layoutParams = params
        // Rows are matched by value, not by position, so a color listed twice would highlight
        // twice.
        val drawable = if (color == item) {
            holder.setTextColor(R.id.tv_item_no_gun, ContextCompat.getColor(context, R.color.white))
            DrawUtil.gradientLineDrawable(
                0,
                0,
                DensityUtils.dip2px(context, 20f),
                intArrayOf(
                    Color.parseColor("#2CB280"),
                    Color.parseColor("#59C277")
                ),
                GradientDrawable.Orientation.RIGHT_LEFT
            )
        } else {
            holder.setTextColor(R.id.tv_item_no_gun, Color.parseColor("#38B67E"))
            DrawUtil.gradientDrawable(
                DensityUtils.dip2px(context, 1f),
                Color.parseColor("#2584D157"),
                DensityUtils.dip2px(context, 20f),
                Color.parseColor("#D9F1D9")
            )
        }
        rl.background = drawable
    }

    fun selectColor(color: VehicleColor) {
        this.color = color
        // A full refresh is used because the previously selected row's position is not tracked, so
        // that row must also be redrawn.
        notifyDataSetChanged()
    }
}

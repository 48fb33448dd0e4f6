/*
 * Binds OilNoData items into cells that show oilsNumberDescribe and tracks one selected index,
 * which starts at 0 so the first item is highlighted by default. convert sets each cell's
 * horizontal margins from its position modulo 3. It also picks the highlighted or plain text
 * colour and background by comparing the position with selectedPosition. setChecked moves the
 * selection and redraws every row, and getSelectedData reads the item at that index, so the list
 * must contain that position.
 */
package com.rennobex.mobile.ui.oil.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.OilNoData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OilNoAdapter : BaseQuickAdapter<OilNoData, BaseViewHolder>(R.layout.item_no_gun) {
    /**
     * Index into data; setChecked stores it without any bounds check.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: OilNoData) {
        holder.setText(R.id.tv_item_no_gun, item.oilsNumberDescribe)
        val position = holder.adapterPosition
        val textView: AppCompatTextView = holder.getView(R.id.tv_item_no_gun)
        val margin = DensityUtils.dip2px(context, 8f)
        val layoutParams =
            (textView.layoutParams as RelativeLayout.LayoutParams).apply {
                // Example with an 8dp margin: position 4 gives 4 % 3 = 1, so the cell gets only an
                // end margin, and position 5 gives 2, so it gets both margins.
                when (position % 3) {
                    0 -> {
                        marginStart = margin
                        marginEnd = 0
                    }

                    1 -> {
                        marginStart = 0
                        marginEnd = margin
                    }

                    else -> {
                        marginStart = margin
                        marginEnd = margin
                    }

                }
            }
        textView.layoutParams = layoutParams
        val drawable: GradientDrawable
        // Only the row at selectedPosition gets white text on a two-colour gradient; every other
        // row gets a fixed text colour on a single DrawUtil drawable.
        if (holder.adapterPosition == selectedPosition) {
            holder.setTextColor(R.id.tv_item_no_gun, ContextCompat.getColor(context, R.color.white))
            drawable = DrawUtil.gradientLineDrawable(
                0,
                0,
                DensityUtils.dip2px(context, 20f),
                intArrayOf(Color.parseColor("#2CB280"), Color.parseColor("#59C277")),
                GradientDrawable.Orientation.RIGHT_LEFT
            )
        } else {
            holder.setTextColor(R.id.tv_item_no_gun, Color.parseColor("#38B67E"))
            drawable = DrawUtil.gradientDrawable(
                DensityUtils.dip2px(context, 1f),
                Color.parseColor("#2584D157"),
                DensityUtils.dip2px(context, 20f),
                Color.parseColor("#D9F1D9")
            )
        }
        textView.background = drawable
    }

    fun getSelectedData(): OilNoData {
        return data[selectedPosition]
    }

    fun setChecked(position: Int) {
        selectedPosition = position
        // A full refresh is needed so the previously selected row is rebound with the plain style.
        notifyDataSetChanged()
    }
}

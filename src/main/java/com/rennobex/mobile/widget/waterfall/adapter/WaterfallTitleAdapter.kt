/*
 * Binds a row of tab titles for the waterfall list. Each row sets its title text. Once a
 * ComponentsProperty is set, the row at the selected position gets the highlight colour, optional
 * bold, 16sp text and the highlight icon; the other rows get plain 14sp text in the normal colour
 * with the icon hidden. setSelectedPosition moves the highlight by rebinding every row.
 */
package com.rennobex.mobile.widget.waterfall.adapter

import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.BannerData
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.jetbrains.anko.textColor

class WaterfallTitleAdapter :
    BaseQuickAdapter<BannerData, BaseViewHolder>(R.layout.item_waterfall_radio) {

    private var property: ComponentsProperty? = null

    /**
     * The first tab is selected by default. This value is not checked against the list size, so a
     * position out of range highlights no row.
     */
    private var selectPosition = 0

    override fun convert(holder: BaseViewHolder, item: BannerData) {
        val viewTitle = holder.getView<AppCompatTextView>(R.id.tv_item_waterfall_title)
        viewTitle.text = item.appTabTypeValue
        // Without a property only the title text is set, and the rows keep their layout styling.
        property?.let {

            GlideUtils.loadImage(
                context,
                it.highlightIcon,
                holder.getView(R.id.iv_item_waterfall_title)
            )

            // Both branches set the typeface, colour, size and icon visibility, so a recycled row
            // never keeps the highlight from its previous position.
            if (selectPosition == holder.adapterPosition) {
                val fontStyle = if (it.highlightBold) {
                    Typeface.BOLD
                } else {
                    Typeface.NORMAL
                }
                viewTitle.setTypeface(null, fontStyle)
                viewTitle.textColor = FormatUtils.getFormatColor(it.textHighlightColor)
                viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                holder.setVisible(R.id.iv_item_waterfall_title, true)
            } else {
                viewTitle.setTypeface(null, Typeface.NORMAL)
                viewTitle.textColor = FormatUtils.getFormatColor(it.textColor)
                viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                holder.setVisible(R.id.iv_item_waterfall_title, false)
            }

        }
    }

    /**
     * This only stores the style; rows are restyled on the next rebind, for example the one
     * setSelectedPosition triggers.
     */
    fun setProperty(property: ComponentsProperty) {
        this.property = property
    }

    fun setSelectedPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}

/*
 * Binds one row's cards, each a ComponentItem from property.list, as fixed-size rounded images
 * with an optional overlay button. The shared ComponentsProperty supplies the card size and corner
 * radii for every card, while each item brings its own image URL and button settings. The card's
 * pixel size is worked out once and reused on every bind.
 */
package com.rennobex.mobile.widget.card.adapter

import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.widget.corners.CornersImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CardColumnAdapter(private val property: ComponentsProperty) :
    BaseQuickAdapter<ComponentItem, BaseViewHolder>(R.layout.item_layout_card_column, property.list) {

    /**
     * Converted from dp on first use inside convert and then reused for every card, so a later
     * change to property.cardWidth or cardHeight is not seen.
     */
    private val mCardWidth: Int by lazy { DensityUtils.dp2px(context, property.cardWidth) }

    private val mCardHeight: Int by lazy { DensityUtils.dp2px(context, property.cardHeight) }

    override fun convert(holder: BaseViewHolder, item: ComponentItem) {
        property.imgModel?.let {
            holder.getView<CornersImageView>(R.id.iv_layout_card_column).apply {
                this.setLeftTopCorner(it.borderTopLeftRadius)
                this.setRightTopCorner(it.borderTopRightRadius)
                this.setRightBottomCorner(it.borderBottomRightRadius)
                this.setLeftBottomCorner(it.borderBottomLeftRadius)
            }
        }

        // A fresh params object holding only the card size is set on each bind, so every card in
        // the row gets the same width and height.
        holder.getView<CornersImageView>(R.id.iv_layout_card_column).layoutParams =
            RelativeLayout.LayoutParams(mCardWidth, mCardHeight)

        GlideUtils.loadImage(context, item.imgUrl,
            holder.getView(R.id.iv_layout_card_column))

        // When showCardBtn is false the button is hidden and the setup below is skipped, so a
        // recycled view shows no leftover button from an earlier item.
        holder.setGone(R.id.iv_item_card_btn, !item.showCardBtn)
        if (item.showCardBtn) {
            holder.getView<AppCompatImageView>(R.id.iv_item_card_btn).apply {
                val btnWidth = DensityUtils.dp2px(this@CardColumnAdapter.context, item.cardBtnModel.width)
                val btnHeight = DensityUtils.dp2px(this@CardColumnAdapter.context, item.cardBtnModel.height)
                LogUtils.i("\n -- $btnWidth\nbtnHeight -- $btnHeight")
                // marginStart and topMargin place the button at cardBtnModel's x and y offsets
                // from the top-start corner of the RelativeLayout.
                this.layoutParams = RelativeLayout.LayoutParams(btnWidth, btnHeight).also { layout ->
                    layout.marginStart =
                        DensityUtils.dp2px(this@CardColumnAdapter.context, item.cardBtnModel.x)
                    layout.topMargin =
                        DensityUtils.dp2px(this@CardColumnAdapter.context, item.cardBtnModel.y)
                }
            }
            GlideUtils.loadImage(context, item.cardBtnModel.cardBtnUrl,
                holder.getView(R.id.iv_item_card_btn))
        }

    }
}

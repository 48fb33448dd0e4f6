/*
 * Feeds a banner with tab cards, each showing an image, title, subtitle, tip text and an optional
 * button for one ComponentItem. The CardCommonStyle given at construction sets sizes, margins,
 * font weights and button corners for every page, while each item supplies its text, colors, image
 * and button width. The banner starts with an empty list, so nothing shows until items are handed
 * to the BannerAdapter. Button clicks are debounced and forwarded to the listener set with
 * setOnItemClickListener.
 */
package com.rennobex.mobile.widget.card.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.CardCommonStyle
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.widget.corners.CornersImageView
import com.youth.banner.adapter.BannerAdapter

/**
 * 行内Tab切换卡片适配器
 */
class CardTabAdapter(
    private val mContext: Context,
    private val style: CardCommonStyle
) : BannerAdapter<ComponentItem, CardTabAdapter.BannerViewHolder>(mutableListOf()) {

    /**
     * Read at click time, so it may be set before or after pages are bound; while it is null,
     * button clicks are dropped.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Looks up each child view once when the holder is created, so later binds reuse these
     * references.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCardTab: CornersImageView = view.findViewById(R.id.iv_card_tab)
        val tvTitle: AppCompatTextView = view.findViewById(R.id.tv_title_card_tab)
        val tvSubTitle: AppCompatTextView = view.findViewById(R.id.tv_sub_title_card_tab)
        val tvTip: AppCompatTextView = view.findViewById(R.id.tv_tip_card_tab)
        val button: AppCompatTextView = view.findViewById(R.id.btn_card_tab)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent is asserted non-null, and the view is inflated without attaching because
        // RecyclerView attaches it itself.
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_layout_card_tab, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        item: ComponentItem,
        position: Int,
        size: Int
    ) {
        holder.let { h ->
            item.let { data ->
                style.let { style ->
                    (h.ivCardTab.layoutParams as LinearLayoutCompat.LayoutParams).also {
                        it.width = DensityUtils.dp2px(mContext, style.imageSize)
                        it.height = DensityUtils.dp2px(mContext, style.imageSize)
                        it.marginEnd = DensityUtils.dp2px(mContext, style.marginX)
                    }
                    // A missing imgModel falls back to square corners, so a recycled view never
                    // keeps the radii of an earlier item.
                    h.ivCardTab.setLeftTopCorner(data.imgModel?.borderTopLeftRadius ?: 0f)
                    h.ivCardTab.setRightTopCorner(data.imgModel?.borderTopRightRadius ?: 0f)
                    h.ivCardTab.setRightBottomCorner(data.imgModel?.borderBottomRightRadius ?: 0f)
                    h.ivCardTab.setLeftBottomCorner(data.imgModel?.borderBottomLeftRadius ?: 0f)
                    GlideUtils.loadImage(mContext, data.imgUrl, h.ivCardTab)

                    (h.tvTitle.layoutParams as LinearLayoutCompat.LayoutParams).height =
                        DensityUtils.dp2px(mContext, style.titleHeight)
                    // Title, subtitle and tip each take height, weight and text size from the
                    // shared style but text and color from the item; subtitle and tip also get a
                    // top margin of marginY.
                    h.tvTitle.setTypeface(null, if (style.titleWeight) Typeface.BOLD else Typeface.NORMAL)
                    h.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize)
                    h.tvTitle.text = data.titleText
                    h.tvTitle.setTextColor(FormatUtils.getFormatColor(data.titleTextColor))

                    (h.tvSubTitle.layoutParams as LinearLayoutCompat.LayoutParams).also {
                        it.height = DensityUtils.dp2px(mContext, style.subTitleHeight)
                        it.topMargin = DensityUtils.dp2px(mContext, style.marginY)
                    }
                    h.tvSubTitle.setTypeface(
                        null,
                        if (style.subTitleWeight) Typeface.BOLD else Typeface.NORMAL
                    )
                    h.tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.subTitleSize)
                    h.tvSubTitle.text = data.subTitleText
                    h.tvSubTitle.setTextColor(FormatUtils.getFormatColor(data.subTitleTextColor))

                    (h.tvTip.layoutParams as LinearLayoutCompat.LayoutParams).also {
                        it.height = DensityUtils.dp2px(mContext, style.tipTextHeight)
                        it.topMargin = DensityUtils.dp2px(mContext, style.marginY)
                    }
                    h.tvTip.setTypeface(
                        null,
                        if (style.tipTextWeight) Typeface.BOLD else Typeface.NORMAL
                    )
                    h.tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.tipTextSize)
                    h.tvTip.text = data.tipText
                    h.tvTip.setTextColor(FormatUtils.getFormatColor(data.tipTextColor))

                    // Without showBtn the button is only set to gone; its earlier text and
                    // background stay on the view but are not drawn.
                    if (data.showBtn) {
                        h.button.visibility = View.VISIBLE
                        (h.button.layoutParams as LinearLayoutCompat.LayoutParams).also {
                            it.height = DensityUtils.dp2px(mContext, style.btnTextHeight)
                            it.width = DensityUtils.dp2px(mContext, data.btnWidth)
                            it.marginStart = DensityUtils.dp2px(mContext, style.marginX)
                            it.topMargin = DensityUtils.dp2px(mContext, style.btnMarginTop)
                        }
                        h.button.text = data.btnText
                        val colorInt = FormatUtils.getFormatColor(data.btnTextColor)
                        h.button.setTextColor(colorInt)
                        h.button.setTypeface(null, if (style.btnTextWeight) Typeface.BOLD else Typeface.NORMAL)
                        h.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.btnTextSize)
                        // The radii array holds two equal values per corner, in the order
                        // top-left, top-right, bottom-right, bottom-left, and the item's button
                        // text color is passed in as well.
                        h.button.background = DrawUtil.gradientDrawable(
                            DensityUtils.dp2px(mContext, 1f), colorInt,
                            floatArrayOf(
                                DensityUtils.dp2px(mContext, style.borderTopLeftRadius).toFloat(),
                                DensityUtils.dp2px(mContext, style.borderTopLeftRadius).toFloat(),
                                DensityUtils.dp2px(mContext, style.borderTopRightRadius).toFloat(),
                                DensityUtils.dp2px(mContext, style.borderTopRightRadius).toFloat(),
                                DensityUtils.dp2px(mContext, style.borderBottomRightRadius).toFloat(),
                                DensityUtils.dp2px(mContext, style.borderBottomRightRadius).toFloat(),
                                DensityUtils.dp2px(mContext, style.borderBottomLeftRadius).toFloat(),
                                DensityUtils.dp2px(mContext, style.borderBottomLeftRadius).toFloat()
                            ), Color.WHITE
                        )
                    } else h.button.visibility = View.GONE

                    // The listener is attached even when the button is hidden; a gone view takes
                    // no clicks, so it only matters once the button is shown again.
                    h.button.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTimeMillis = System.currentTimeMillis()
                            // A click is accepted only when the stored time differs from now by
                            // more than 800 ms in either direction, and the second test also lets
                            // clicks through after the clock is set back. For example, after a
                            // click at 10,000 ms, a click at 10,500 is ignored and one at 10,900
                            // is accepted.
                            if (currentTimeMillis - h.button.getLastClickTime() > 800
                                || h.button.getLastClickTime() - currentTimeMillis > 800
                            ) {
                                // Stored on the button view itself, so the 800 ms gap is counted
                                // separately for each button view.
                                h.button.setLastClickTime(currentTimeMillis)
                                // item and position are the values captured when this page was
                                // bound.
                                listener?.onItemClick(item, position)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        /**
         * 按钮点击事件
         */
        fun onItemClick(data: ComponentItem, position: Int)
    }
}

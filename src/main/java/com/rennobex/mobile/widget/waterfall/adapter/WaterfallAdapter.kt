/*
 * Renders product cards for a waterfall list. Each card always loads its picture. Once a
 * ComponentsProperty is set, the card also gets a button, name, description, price and sold count,
 * all styled from it. convert hands each part to a private helper. The price helper works inside a
 * delayed callback because it needs the measured width of the price row to share that width
 * between the current and old price.
 */
package com.rennobex.mobile.widget.waterfall.adapter

import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.BtnStyle
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.dataclass.diy_page.DesStyle
import com.rennobex.mobile.dataclass.diy_page.NameStyle
import com.rennobex.mobile.dataclass.diy_page.PriceStyle
import com.rennobex.mobile.dataclass.diy_page.WaterfallFlowData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.widget.corners.CornersTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class WaterfallAdapter : BaseQuickAdapter<WaterfallFlowData, BaseViewHolder>(R.layout.item_waterfall_flow) {

    /**
     * This stays null until setProperty is called; while it is null, only pictures are bound and
     * all text keeps its layout defaults.
     */
    private var property: ComponentsProperty? = null

    override fun convert(holder: BaseViewHolder, item: WaterfallFlowData) {
        GlideUtils.loadImage(
            context,
            item.picUrl,
            holder.getView(R.id.iv_item_waterfall)
        )

        property?.let {
            setBtn(holder, it.btnStyle)
            setName(holder, it.nameStyle, item)
            setDesc(holder, it.desStyle, item)
            setPrice(holder, it.priceStyle, item)
            holder.setVisible(R.id.tv_item_waterfall_sell, it.showSold)
            if (it.showSold) {
                // The sold text is only written when shown, e.g. salesCount 25 gives a label
                // containing 25.
                holder.setText(R.id.tv_item_waterfall_sell, "已售${item.salesCount}件")
            }
        }
    }

    /**
     * This only stores the style and does not call notifyDataSetChanged. Rows bound earlier keep
     * their old look until they are bound again, so set it before the list is filled.
     */
    fun setProperty(property: ComponentsProperty) {
        this.property = property
    }

    /** 按钮样式 **/
    private fun setBtn(holder: BaseViewHolder, bean: BtnStyle) {
        val viewBtn = holder.getView<CornersTextView>(R.id.btn_item_waterfall)
        viewBtn.text = bean.btnText
        viewBtn.textColor = FormatUtils.getFormatColor(bean.btnTextColor)
        viewBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.btnTextSize)

        // Any btnBgType other than "color" is treated as an image background.
        if (bean.btnBgType == "color") {
            viewBtn.backgroundColor = FormatUtils.getFormatColor(bean.btnBgColor)
        } else {
            viewBtn.setBackgroundImage(bean.btnBgImg)
        }

        val fontStyle = if (bean.btnTextBold) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }
        // Passing a null typeface keeps the view's font family and changes only its bold or normal
        // style.
        viewBtn.setTypeface(null, fontStyle)
        viewBtn.gravity = Gravity.CENTER

        // Each corner radius is applied separately, so the four corners of the button can differ.
        viewBtn.setLeftTopCorner(bean.borderTopLeftRadius)
        viewBtn.setRightTopCorner(bean.borderTopRightRadius)
        viewBtn.setLeftBottomCorner(bean.borderBottomLeftRadius)
        viewBtn.setRightBottomCorner(bean.borderBottomRightRadius)
    }

    /** 名称样式 **/
    private fun setName(holder: BaseViewHolder, bean: NameStyle, data: WaterfallFlowData) {
        val viewName = holder.getView<AppCompatTextView>(R.id.tv_item_waterfall_name)
        viewName.text = data.name
        viewName.textColor = FormatUtils.getFormatColor(bean.nameColor)
        viewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.nameSize)

        val fontStyle = if (bean.nameBold) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }
        viewName.setTypeface(null, fontStyle)

        // nameHeight is in dp and becomes a fixed pixel height, e.g. 40 on a 3x-density screen
        // gives 120px.
        viewName.layoutParams.height = DensityUtils.dp2px(context, bean.nameHeight)
    }

    /** 介绍样式 **/
    private fun setDesc(holder: BaseViewHolder, bean: DesStyle, data: WaterfallFlowData) {
        val viewDesc = holder.getView<AppCompatTextView>(R.id.tv_item_waterfall_desc)
        viewDesc.text = data.introduction
        viewDesc.textColor = FormatUtils.getFormatColor(bean.desColor)
        viewDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.desSize)

        val fontStyle = if (bean.desBold) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }
        viewDesc.setTypeface(null, fontStyle)

        viewDesc.layoutParams.height = DensityUtils.dp2px(context, bean.desHeight)
    }

    /** 价格样式 **/
    private fun setPrice(holder: BaseViewHolder, bean: PriceStyle, data: WaterfallFlowData) {
        val layDesc = holder.getView<LinearLayoutCompat>(R.id.ll_item_waterfall_price)
        val viewPrice = holder.getView<AppCompatTextView>(R.id.tv_item_waterfall_price)
        val viewOld = holder.getView<AppCompatTextView>(R.id.tv_item_waterfall_old_price)
        // 延迟到布局完成后再测量可用宽度
        layDesc.postDelayed({
            var formatPrice = ""
            // For price 12.5 and points 100 the text is "¥" plus the formatted money plus the
            // points part. With only one of them above 0, only that part is shown. With both at 0
            // or below, formatPrice stays empty and only the old price is drawn.
            when {
                data.price > 0 && data.points > 0 -> {
                    formatPrice =
                        String.format("¥%s + 积分%s", FormatUtils.getFormatMoney(data.price), data.points)
                }
                data.price > 0 -> {
                    formatPrice = String.format("¥%s", FormatUtils.getFormatMoney(data.price))
                }
                data.points > 0 -> {
                    formatPrice =
                        String.format("积分%s", data.points)
                }
            }
            // The old price is always built, even when marketPrice is 0.
            val formatOldPrice =
                String.format("¥%s", FormatUtils.getFormatMoney(data.marketPrice))

            // Size and weight are set first, so the widths are measured as the texts are drawn.
            viewPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.priceSize)
            val fontStylePrice = if (bean.priceBold) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
            viewPrice.setTypeface(null, fontStylePrice)
            val fontStyleOld = if (bean.costBold) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
            viewOld.setTypeface(null, fontStyleOld)
            viewOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.costSize)
            // Both widths come from each view's paint, after the text sizes and typefaces above,
            // and are measured against the same strings that get displayed.
            val widthOld = viewOld.paint.measureText(formatOldPrice).toInt()
            var widthPrice = viewPrice.paint.measureText(formatPrice).toInt()
            val padding = DensityUtils.dp2px(context, 4F)
            // Example: price 200px, old price 80px and 4dp = 12px come to 292, which is more than
            // a row 250px wide. The price is then cut to 250 − 80 − 12 = 158, so the old price
            // always keeps its full width and only the price shrinks.
            widthPrice = if (widthPrice + widthOld + padding > layDesc.width) {
                layDesc.width - widthOld - padding
            } else {
                widthPrice
            }
            viewPrice.width = widthPrice
            viewPrice.text = formatPrice
            viewPrice.textColor = FormatUtils.getFormatColor(bean.priceColor)


            // Assigning flags replaces all existing paint flags with just strike-through and
            // anti-aliasing.
            viewOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            viewOld.layoutParams.width = widthOld
            viewOld.text = String.format("¥%s", FormatUtils.getFormatMoney(data.marketPrice))
            viewOld.textColor = FormatUtils.getFormatColor(bean.costColor)
        }, 100)
    }

}

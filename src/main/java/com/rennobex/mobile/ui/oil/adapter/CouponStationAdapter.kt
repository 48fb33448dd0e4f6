/*
 * Renders coupon amounts as selectable list items, each prefixed with the currency string and with
 * its amount enlarged. One checked row is styled differently from the rest. sethCeckedPosition
 * stores the checked index and redraws every row, and convert compares that index with each row's
 * adapter position.
 */
package com.rennobex.mobile.ui.oil.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 优惠券适配器
 */
class CouponStationAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_oil_station_coupon) {
    /**
     * Starts at 0, so the first coupon is shown as checked until another position is set.
     */
    private var checkedPosition: Int = 0
    override fun convert(holder: BaseViewHolder, item: String) {
        //设置优惠券金额显示
        val text = String.format("%s%s", context.getString(R.string.amount_rmb), item)
        val spannableString = SpannableString(text)
        //金额部分字号放大为原来的1.42倍
        spannableString.setSpan(RelativeSizeSpan(1.42f), 1, spannableString.length - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.tv_item_oil_station_coupon_money, spannableString)
        //优惠券选中后的样式
        if (checkedPosition == holder.adapterPosition) {
            holder.setTextColor(R.id.tv_item_oil_station_coupon_money, ContextCompat.getColor(context, R.color.white))
        } else {
            holder.setTextColor(R.id.tv_item_oil_station_coupon_money, ContextCompat.getColor(context, R.color.gray_9))
        }
    }

    /**
     * 设置选中的优惠券的位置
     *
     * @param checkedPosition 优惠券所在的位置
     */
    fun sethCeckedPosition(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
        notifyDataSetChanged()
    }
}

/*
 * Binds each OilsList entry as its oil number description plus a per-litre starting price whose
 * amount is drawn larger than the text around it.
 */
package com.rennobex.mobile.ui.oil.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.OilsList
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OilsNoAndPriceAdapter : BaseQuickAdapter<OilsList, BaseViewHolder>(R.layout.item_oil_no_desc) {

    override fun convert(holder: BaseViewHolder, item: OilsList) {
        holder.setText(R.id.tv_oil_no_desc, item.oilsNumberDescribe)

        val oilPrice = String.format("¥%s起/升", FormatUtils.getFormatMoney(item.oilPrice))
        val ss = SpannableString(oilPrice)
        // The span skips the one-character ¥ prefix and the three-character suffix. If the amount
        // formats as 7.50, the string has length 8 and the 1.6x size covers indices 1 to 5, which
        // is exactly "7.50".
        ss.setSpan(RelativeSizeSpan(1.6f), 1, oilPrice.length - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.tv_oil_price, ss)
    }
}

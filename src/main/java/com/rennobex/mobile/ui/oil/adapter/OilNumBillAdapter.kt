/*
 * Binds per-oil-number bill totals into rows: the number description, the payable and paid amounts
 * formatted by FormatUtils with a ¥ prefix, and the accumulated volume with an L suffix.
 */
package com.rennobex.mobile.ui.oil.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.OilTypeBillData
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OilNumBillAdapter : BaseQuickAdapter<OilTypeBillData, BaseViewHolder>(R.layout.item_oil_num_bill) {
    override fun convert(holder: BaseViewHolder, item: OilTypeBillData) {
        holder.setText(R.id.tv_item_oil_num, item.oilsNumberDescribe)
        holder.setText(R.id.tv_item_cope_with, String.format("¥%s", FormatUtils.getFormatMoney(item.copeWith)))
        // The paid amount is wrapped in parentheses with its own label and sits beside the payable
        // figure.
        holder.setText(R.id.tv_item_paid_in, String.format("(实付 ¥%s)", FormatUtils.getFormatMoney(item.paidIn)))
        holder.setText(R.id.tv_item_oil_rise, String.format("累计：%sL", item.oilRise))
    }
}

/*
 * Lists invoice buyers with their title and taxpayer code and marks at most one buyer as chosen.
 * selectInvoice stores the chosen entry and redraws the list. convert then compares each row's
 * buyerId with it to pick the checked or unchecked icon, and the choice can be read back through
 * the selectInvoice property.
 */
package com.rennobex.mobile.ui.park.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.InvoiceData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InvoiceAdapter : BaseQuickAdapter<InvoiceData, BaseViewHolder>(R.layout.item_invoice) {
    /**
     * Stays null until selectInvoice is called, so every row starts unchecked.
     */
    private var currentInvoice: InvoiceData? = null
    override fun convert(holder: BaseViewHolder, item: InvoiceData) {
        holder.setText(R.id.tv_item_invoice_title, item.buyerName)
        holder.setText(R.id.tv_item_invoice_taxpayer_code, item.buyerTaxcode)
        if (currentInvoice != null) {
            // Matching is by buyerId rather than by object identity, so a reloaded entry with the
            // same id still shows as checked.
            if (currentInvoice!!.buyerId.equals(item.buyerId)) {
                holder.setImageResource(
                    R.id.iv_item_invoice,
                    R.mipmap.icon_oil_pay_type_checked
                )
            } else {
                holder.setImageResource(
                    R.id.iv_item_invoice,
                    R.mipmap.icon_oil_pay_type_uncheck
                )
            }
        } else {
            holder.setImageResource(
                R.id.iv_item_invoice,
                R.mipmap.icon_oil_pay_type_uncheck
            )
        }
        // Hides the divider only under the last row. With 3 items, the row at position 2 loses its
        // divider.
        if (holder.adapterPosition == data.size - 1) {
            holder.setVisible(R.id.view_divider, false)
        } else {
            holder.setVisible(R.id.view_divider, true)
        }
    }

    fun selectInvoice(invoice: InvoiceData) {
        currentInvoice = invoice
        // A full refresh is used because the previously checked row's position is not kept.
        notifyDataSetChanged()
    }

    val selectInvoice: InvoiceData?
        get() = currentInvoice
}

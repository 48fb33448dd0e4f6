/*
 * Binds each CardAccount row and gives it its own horizontal adapter for the card's buttons. All
 * clicks go to the three callbacks passed in by the owner, so this adapter itself starts no
 * request.
 */
package com.rennobex.mobile.ui.etc.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.CardAccount
import com.rennobex.mobile.dataclass.resposne.CardBtn
import com.rennobex.mobile.utils.FormatUtils

/**
 * The user's bound ETC cards on the ETC tab. Each row shows plate, card number, state and balance,
 * a row of the card's own function buttons, and the swipe actions top and unbind.
 */
class EtcCardAdapter(
    private val onButton: (CardBtn) -> Unit,
    private val onTop: (CardAccount) -> Unit,
    private val onUnbind: (CardAccount) -> Unit
) : BaseQuickAdapter<CardAccount, BaseViewHolder>(R.layout.item_etc_card) {

    override fun convert(holder: BaseViewHolder, item: CardAccount) {
        // The plate falls back from vehplateNo to bindPlateNumber to "". The card number shown is
        // cardNetNo and cardNo joined as one string, then formatted.
        holder.setText(R.id.tv_item_card_plate_no, item.vehplateNo ?: item.bindPlateNumber ?: "")
            .setText(R.id.tv_item_card_no, FormatUtils.getFriendCardNo(item.cardNetNo + item.cardNo))
            .setText(R.id.tv_item_card_state, item.cardStatusStr ?: "")
            .setText(R.id.tv_item_card_balance, FormatUtils.getFormatMoney(item.amount))
        val buttons = holder.getView<RecyclerView>(R.id.rv_etc_btn)
        buttons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous card's buttons. A null cardCodes list gives no buttons.
        buttons.adapter = ButtonAdapter(item.cardCodes ?: emptyList())
        // Set on every bind, so each click captures the row's current item.
        holder.getView<android.view.View>(R.id.rl_card_top).setOnClickListener { onTop(item) }
        holder.getView<android.view.View>(R.id.rl_card_unbind).setOnClickListener { onUnbind(item) }
    }

    private inner class ButtonAdapter(list: List<CardBtn>) :
        BaseQuickAdapter<CardBtn, BaseViewHolder>(R.layout.item_btn_etc_card, list.toMutableList()) {
        init {
            // Registered once per inner adapter, and it reads the item from that adapter.
            setOnItemClickListener { _, _, position -> onButton(getItem(position)) }
        }

        override fun convert(holder: BaseViewHolder, item: CardBtn) {
            // With 3 buttons, positions 0 and 1 show the divider and position 2 hides it.
            holder.setText(R.id.btn_item_etc, item.codeName)
                // No divider after the last button.
                .setGone(R.id.iv_item_card_btn_divider, holder.bindingAdapterPosition == itemCount - 1)
        }
    }
}

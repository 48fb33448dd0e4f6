/*
 * Binds each ETC card to a list row that shows its plate number and formatted card number, and
 * saves the default card's numbers in shared preferences as rows are bound.
 */
package com.ralnetec.mobile.ui.card.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.ETCCardInfo

class EtcCardAdapter : BaseQuickAdapter<ETCCardInfo, BaseViewHolder>(R.layout.tj_item_etc_card_list) {

    private var count: Int = 0
    fun isDataEmpty(): Boolean {
        // Counts only the adapter's data items, so this is true when no cards are loaded.
        return getDefItemCount() <= 0
    }

    override fun convert(holder: BaseViewHolder, item: ETCCardInfo) {
        if (item.defaultCard) {
            // Runs each time the default card's row is bound, including rebinds while scrolling;
            // if several cards are flagged default, the last one bound wins.
            SharedPreUtils.putString("cardNetNo", item.cardNetNo)
            SharedPreUtils.putString("carNo", item.cardNo)
            if (count == 0) {
                count++
            }
        }

          holder.setVisible(R.id.etc_change_car_num,true)
          holder.setText(R.id.etc_change_car_num,item.bindPlateNumber)
          holder.setGone(R.id.tv_low_value,true)
          // The network number and card number are joined before formatting, e.g. "12" and "345"
          // become "12345".
          holder.setText(R.id.text_card_no,FormatUtils.getFriendCardNo(item.cardNetNo+item.cardNo))

    }
}

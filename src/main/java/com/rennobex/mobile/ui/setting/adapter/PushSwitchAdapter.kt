/*
 * Shows push switches as a two-level list. Each top-level PushSwitchData row shows its name and
 * on/off state. When the row is on and its twoList is not empty, a nested RecyclerView lists the
 * children, each with its own switch icon. A tap on a child's icon goes to the single
 * OnSwitchClickListener set through setOnSwitchClickListener, as the parent row position plus the
 * child position; the adapter itself changes no data.
 */
package com.rennobex.mobile.ui.setting.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.PushSwitchData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PushSwitchAdapter : BaseQuickAdapter<PushSwitchData, BaseViewHolder>(R.layout.item_push_switch) {

    /**
     * Null until setOnSwitchClickListener is called; child taps before that are dropped by the
     * safe call.
     */
    private var listener: OnSwitchClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PushSwitchData) {
        // The title icon is hidden whenever remark is null or empty.
        holder.setGone(R.id.iv_push_title, item.remark.isNullOrEmpty())
        holder.setVisible(R.id.ll_item_switch_title, true)
        holder.setText(R.id.tv_push_title, item.name)
        holder.setText(R.id.switch_name, item.name)
        holder.getView<AppCompatImageView>(R.id.switch_push).isSelected = item.status

        // Hidden in exactly the cases where the early returns below stop binding, so a recycled
        // row never shows a stale child list.
        holder.setGone(R.id.rv_item_switch, item.twoList.isNullOrEmpty() || !item.status)
        val secondLevelList = item.twoList
        if (secondLevelList.isNullOrEmpty()) {
            return
        }
        if (!item.status) {
            return
        }
        // Read once at bind time and kept in the click lambda. For example, tapping the icon of
        // the third child in the row at position 1 calls onSwitchClick(1, 2).
        val parentPosition = holder.adapterPosition
        val recyclerItemSwitch = holder.getView<RecyclerView>(R.id.rv_item_switch)
        // A new child adapter is created on every bind of this row and replaces the one from the
        // previous bind.
        val pushSwitchChildAdapter = object : BaseQuickAdapter<PushSwitchData, BaseViewHolder>(R.layout.item_push_switch_child) {
            override fun convert(itemHolder: BaseViewHolder, t: PushSwitchData) {
                itemHolder.setText(R.id.tv_child_switch_name, t.name)
                itemHolder.setText(R.id.tv_child_switch_remark, t.remark)
                itemHolder.getView<AppCompatImageView>(R.id.iv_child_switch_push).isSelected = t.status
            }
        }
        // 添加点击监听器ID
        pushSwitchChildAdapter.addChildClickViewIds(R.id.iv_child_switch_push)
        // 设置子项点击事件
        pushSwitchChildAdapter.setOnItemChildClickListener { _, _, position ->
            listener?.onSwitchClick(parentPosition, position)
        }
        recyclerItemSwitch.layoutManager = LinearLayoutManager(context)
        recyclerItemSwitch.adapter = pushSwitchChildAdapter
        pushSwitchChildAdapter.setList(secondLevelList)
    }

    fun setOnSwitchClickListener(listener: OnSwitchClickListener) {
        this.listener = listener
    }

    interface OnSwitchClickListener {
        fun onSwitchClick(parentPosition: Int, childPosition: Int)
    }

}

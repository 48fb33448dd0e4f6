/*
 * Shows one service section per row: the section title and a nested four-column grid of its
 * children. Tapping a grid entry records analytics properties through FinderUtil and then passes
 * the entry's menuCode to CustomMenuUtils.onMenuClick.
 */
package com.rennobex.mobile.ui.main.fragment.service.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.utils.CustomMenuUtils
import com.rennobex.mobile.utils.FinderUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ListAdapter: BaseQuickAdapter<AppMenuData,BaseViewHolder>(R.layout.item_service_list, null) {

    override fun convert(holder: BaseViewHolder, item: AppMenuData) {
        holder.setText(R.id.item_fm_service_title,item?.menuName)
        val view = holder.getView<RecyclerView>(R.id.item_fm_service_grid)
        // A new layout manager and GridAdapter are built on every bind, so children whose
        // visibleApp is "1" are filtered again each time.
        view.layoutManager = GridLayoutManager(context,4)
        val adapter = GridAdapter(item?.children)
        adapter.setOnItemClickListener { adapter, _, position ->
            var item = adapter.getItem(position) as AppMenuData
            FinderUtil.getInstance()
                .setCurrentPage("服务")
            FinderUtil.getInstance()
                .putJson("operation_button", item.menuName)
            FinderUtil.getInstance()
                .putJson("rowindex", holder.adapterPosition)
            FinderUtil.getInstance()
                .putJson("index", position)
            FinderUtil.getInstance()
                .setEventKey("service-menu-click")

            //点击逻辑处理
            CustomMenuUtils.onMenuClick(context as BaseActivity,item.menuCode)
        }
        view.adapter = adapter
    }

}

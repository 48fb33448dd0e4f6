/*
 * Shows menu entries as a name plus an image loaded through GlideUtils; setMenuList replaces the
 * whole list, logs it and skips entries whose visibleApp is "1".
 */
package com.rennobex.mobile.ui.main.fragment.home.adapter

import android.widget.ImageView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.utils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TjMenuAdapter : BaseQuickAdapter<AppMenuData, BaseViewHolder>(R.layout.item_tj_menu) {

    override fun convert(holder: BaseViewHolder, item: AppMenuData) {

        holder.setText(R.id.tv_item_home_tj_menu, item.menuName)
        // Without a picUrl no load is started, so a recycled row keeps whatever image it last
        // showed.
        if (!item.picUrl.isNullOrEmpty()) {
            GlideUtils.loadImage(
                context,
                item.picUrl,
                holder.getView<ImageView>(R.id.iv_item_home_tj_menu)
            )
        }
    }

    fun setMenuList(list: List<AppMenuData>) {
        LogUtils.json(list)

        // Clearing first makes each call a replacement rather than an append.
        setList(ArrayList())
        list.forEach {
            if (it.visibleApp != "1") {
                addData(it)
            }
        }
    }
}

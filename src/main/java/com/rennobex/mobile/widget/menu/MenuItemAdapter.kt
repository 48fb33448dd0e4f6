/*
 * Binds each ComponentItem into a menu cell with its title, title colour, icon and optional badge.
 * The layout string passed in decides whether titles appear. Colours go through
 * FormatUtils.getFormatColor, and the icon loads through GlideUtils with icon_mine_order as the
 * fallback image.
 */
package com.rennobex.mobile.widget.menu

import android.widget.ImageView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MenuItemAdapter(private val layout: String?) : BaseQuickAdapter<ComponentItem, BaseViewHolder>(R.layout.item_layout_menu) {
    override fun convert(holder: BaseViewHolder, item: ComponentItem) {
        // The title is shown only when layout equals "iconText", so a null layout also hides it.
        holder.setGone(R.id.tv_item_menu, (layout != "iconText"))
        holder.setText(R.id.tv_item_menu, item.title)
        holder.setTextColor(R.id.tv_item_menu, FormatUtils.getFormatColor(item.titleColor))
        GlideUtils.loadImageAndError(context, item.iconUrl, R.mipmap.icon_mine_order, holder.getView<ImageView>(R.id.iv_item_menu))

        // When badge is null the badge view is hidden.
        item.badge?.also {
            // Visibility follows it.show, while text and colours are applied either way.
            holder.setGone(R.id.tv_item_menu_bade, !it.show)
            holder.setText(R.id.tv_item_menu_bade, it.text)
            holder.setTextColor(R.id.tv_item_menu_bade, FormatUtils.getFormatColor(it.textColor))
            holder.setBackgroundColor(R.id.tv_item_menu_bade, FormatUtils.getFormatColor(it.bgColor))
        } ?: holder.setGone(R.id.tv_item_menu_bade, true)
    }
}

/*
 * Binds top-level navigation buttons. Each button shows its icon. A "location" button also shows
 * the current location name. The red dot follows the shared dot flag on a "message" button, or on
 * a group that holds one. Both setters store state for the whole adapter and rebind every row, so
 * callers change the dot or the name only through them.
 */
package com.rennobex.mobile.widget.navigation.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarBtn
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NavBtnAdapter : BaseQuickAdapter<NavBarBtn, BaseViewHolder>(R.layout.item_nav_btn) {

    private var isShowDot = false
    private var locationName = ""

    override fun convert(holder: BaseViewHolder, item: NavBarBtn) {
        // Both extras are hidden first so that a recycled holder starts clean; the type checks
        // below only turn them back on.
        holder.setGone(R.id.tv_nav_btn, true)
        holder.setGone(R.id.iv_nav_btn_red_dot, true)
        GlideUtils.loadImage(context, item.icon, holder.getView(R.id.iv_nav_btn))

        if (item.type == "location") {
            holder.setGone(R.id.tv_nav_btn, false)
            // An empty name, which is the default until setLocationName is called, shows a fixed
            // fallback text instead.
            holder.setText(R.id.tv_nav_btn, locationName.ifEmpty { "定位失败" })
        }

        if (item.type == "message") {
            holder.setGone(R.id.iv_nav_btn_red_dot, !isShowDot)
        }

        if (item.isGroup) {
            // The return stops at the first "message" child, so a group of [scan, message,
            // message] sets the dot once. The return also leaves convert, so any step added after
            // this loop would be skipped for such groups.
            item.group.indices.forEach {
                if (item.group[it].type == "message") {
                    holder.setGone(R.id.iv_nav_btn_red_dot, !isShowDot)
                    return
                }
            }
        }
    }

    fun setShowDot(isShowDot: Boolean) {
        this.isShowDot = isShowDot
        notifyDataSetChanged()
    }

    fun setLocationName(locationName: String) {
        this.locationName = locationName
        notifyDataSetChanged()
    }

}

/*
 * Binds each NavBarBtn of a group to a row showing its icon and name, and shows a dot on rows of
 * type "message" while the dot flag is on. The two setters change state shared by every row and
 * then rebind the whole list through notifyDataSetChanged, so a change always reaches rows already
 * on screen.
 */
package com.rennobex.mobile.widget.navigation.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarBtn
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupAdapter : BaseQuickAdapter<NavBarBtn, BaseViewHolder>(R.layout.item_nav_bar_group) {

    private var isShowDot = false
    private var locationName = ""

    override fun convert(holder: BaseViewHolder, item: NavBarBtn) {
        GlideUtils.loadImage(
            context,
            item.icon,
            holder.getView(R.id.iv_item_nav_bar_group)
        )
        if (item.type == "location" && locationName.isNotEmpty()) {
            holder.setText(R.id.tv_item_nav_bar_group, item.typeName)
        } else {
            holder.setText(R.id.tv_item_nav_bar_group, item.typeName)
        }
        // Every row sets the dot's visibility in one branch or the other, so a recycled row never
        // keeps a dot left over from an earlier item.
        if (item.type == "message" && isShowDot) {
            holder.setGone(R.id.aiv_nav_pop_dot, false)
        } else {
            holder.setGone(R.id.aiv_nav_pop_dot, true)
        }
    }

    /**
     * This stores one flag for the whole adapter and redraws every row, so all "message" rows show
     * or hide their dot together.
     */
    fun setShowDot(isShowDot: Boolean) {
        this.isShowDot = isShowDot
        notifyDataSetChanged()
    }

    fun setLocationName(locationName: String) {
        this.locationName = locationName
        notifyDataSetChanged()
    }

}

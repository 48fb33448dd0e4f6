/*
 * Shows menu entries as icon-and-label cells. setMenuList filters the entries and can override the
 * isShow flag of the single entry set through setExistMenu, so setExistMenu must be called before
 * setMenuList for the override to apply.
 */
package com.rennobex.mobile.ui.common.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GrideAdapter : BaseQuickAdapter<AppMenuData, BaseViewHolder>(R.layout.item_gride) {

    private var existMenu: AppMenuData? = null

    override fun convert(helper: BaseViewHolder, item: AppMenuData) {
        // Three long names get a line break so they wrap at a fixed point. Every other name is
        // shown unchanged.
        when (item.menuName) {
            "ETC服务网点预约" -> {
                helper.setText(R.id.tv_item_grid, "ETC\n服务网点预约")
            }
            "联名卡标签注销" -> {
                helper.setText(R.id.tv_item_grid, "联名卡\n标签注销")
            }
            "联名卡重新激活" -> {
                helper.setText(R.id.tv_item_grid, "联名卡\n重新激活")
            }

            else -> {
                helper.setText(R.id.tv_item_grid, item.menuName)
            }
        }

        // If picUrl fails to load, a fixed menu icon is shown instead.
        GlideUtils.loadImageAndError(
                context,
                item.picUrl,
                R.mipmap.icon_mine_order,
                helper.getView(R.id.iv_item_grid)
        )
    }

    fun setExistMenu(menu: AppMenuData?) {
        this.existMenu = menu
    }

    /**
     * Clears the list first, then adds the entries one at a time, leaving out any whose visibleApp
     * is "1".
     */
    fun setMenuList(list: List<AppMenuData>) {
        setList(mutableListOf())
        list.forEach {
            // For the entry matching existMenu by menuCode, an existMenu isShow of "0" forces "0"
            // on a copy. Otherwise the entry keeps its own isShow.
            val temp = if (existMenu?.menuCode == it.menuCode)
                it.copy(isShow = if (existMenu?.isShow == "0") "0" else it.isShow)
            else it
            if (temp.visibleApp != "1") {
                addData(temp)
            }
        }
    }
}

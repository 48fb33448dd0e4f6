/*
 * Shows a grid of menu entries, each as a label plus an image loaded through GlideUtils with a
 * fallback icon. Entries whose visibleApp is "1" are dropped when the adapter is built.
 */
package com.rennobex.mobile.ui.main.fragment.service.adapter

import android.widget.ImageView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GridAdapter(list: MutableList<AppMenuData>?):
    BaseQuickAdapter<AppMenuData,BaseViewHolder>(R.layout.item_menu_view, null) {

    init {
        // The superclass starts with null data, so this call is what fills the adapter.
        setVisibleList(list)
    }
    override fun convert(holder: BaseViewHolder, item: AppMenuData) {
        var name = item.menuName;
        // Names shorter than seven characters are shown as they are. Of the longer ones, only two
        // exact names get a line break after their third character.
        if ( item.menuName.isNullOrEmpty() || item.menuName?.length!! < 7){

        }else{
            if ("联名卡标签注销" == item.menuName ){
                name = "联名卡\n标签注销";
            }else if ("联名卡重新激活" == item.menuName ){
                name = "联名卡\n重新激活";
            }
        }
        holder.setText(R.id.tv_item_grid,name)
        GlideUtils.loadImageAndError(context,item.picUrl,R.mipmap.icon_mine_order,holder.getView<ImageView>(R.id.iv_item_grid)
        )
    }

    private fun setVisibleList(list: MutableList<AppMenuData>?) {
        setList(ArrayList())
        list?.forEach {
            if (it.visibleApp != "1"){
                addData(it)
            }
        }
    }

}

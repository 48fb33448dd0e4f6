/*
 * Binds each SettingItemInfo in the list to an item_permission_detail row. Each row's container
 * gets a drawn white background, and the row's name and description texts come from the item. The
 * list passed in goes straight to BaseQuickAdapter as its data.
 */
package com.rennobex.mobile.ui.setting.adapter

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.SettingItemInfo
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PermissionsAdapter(permList: MutableList<SettingItemInfo>) :
    BaseQuickAdapter<SettingItemInfo, BaseViewHolder>(R.layout.item_permission_detail, permList) {
    override fun convert(holder: BaseViewHolder, item: SettingItemInfo) {
        // A new drawable is built on every bind, so a recycled row never keeps a background from
        // another row; the 8 dp value is converted to pixels for the current screen density.
        holder.getView<LinearLayoutCompat>(R.id.ll_permission).background = DrawUtil.gradientDrawable(
            DrawUtil.DEFAULT_WIDTH, DrawUtil.DEFAULT_COLOR,
            DensityUtils.dip2px(context, 8f), ContextCompat.getColor(context, R.color.white)
        )
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_desc,item.content)
    }

}

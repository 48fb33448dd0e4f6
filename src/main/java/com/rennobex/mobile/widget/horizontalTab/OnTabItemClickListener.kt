/*
 * Callback receiving the TabNavItem of a clicked navigation tab.
 */
package com.rennobex.mobile.widget.horizontalTab

import com.rennobex.mobile.dataclass.diy_page.TabNavItem

/**
 * Desc: 导航栏点击事件
 */
interface OnTabItemClickListener {
    fun onItemClick(data: TabNavItem)
}

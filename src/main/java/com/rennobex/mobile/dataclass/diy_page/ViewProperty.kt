/*
 * Groups a view's components, dialogs, navigation bars and page style.
 */
package com.rennobex.mobile.dataclass.diy_page

import com.rennobex.mobile.dataclass.diy_page.nav.NavBarData

/**
 * Only components and dialog may be null.
 */
data class ViewProperty(
    val components: ArrayList<Components>?,
    val dialog: ArrayList<DialogData>?,
    val navigationBar: NavBarData,
    val tabNavigationBar: TabNavData,
    val page: PageStyleData
)

/*
 * Describes one node of a menu tree, where each node may hold nested child nodes of the same type.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * Only menuCode and visibleApp must be non-null; every other property accepts null, and isShow is
 * "1" unless a value is passed.
 */
data class AppMenuData(
    val children: ArrayList<AppMenuData>?,
    val component: String?,
    val icon: String?,
    val iconType: Int?,
    val iconUrl: String?,
    val menuCode: String,
    val isCache: String?,
    val isFrame: String?,
    val logoType: Int?,
    val menuId: Int?,
    val menuName: String?,
    val menuType: String?,
    val orderNum: Int?,
    val parentId: Int?,
    val path: String?,
    val pathApp: String?,
    val visibleApp: String,
    val perms: String?,
    val picUrl: String?,
    val query: String?,
    val status: String?,
    val visible: String?,
    val isShow: String?="1"
){
    /**
     * Builds a node with no children from four values, setting visibleApp to "1" and status to
     * "0", leaving the rest null and isShow at "1".
     */
    constructor(
        menuId:Int,
        menuName: String,
        menuCode: String,
        pathApp: String
    ): this(
        children = null,
        component=null,
        icon=null,
        iconType =null,
        iconUrl = null,
        menuCode =menuCode ,
        isCache = null,
        isFrame = null,
        logoType = null,
        menuId = menuId,
        menuName =menuName,
        menuType = null,
        orderNum = null,
        parentId = null,
        path = null,
        pathApp =pathApp,
        visibleApp="1",
        perms = null,
        picUrl=null,
        query = null,
        status="0",
        visible=null

    )
}

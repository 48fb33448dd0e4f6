/*
 * Carries an app menu name and an optional code.
 */
package com.rennobex.mobile.dataclass.params

/**
 * app菜单 参数模型
 */
data class AppMenuParams(
    val menuName: String?,//菜单名称
    val menuCode: String?,//菜单code
) {
    /**
     * Leaves menuCode null.
     */
    constructor(menuName: String) : this(menuName, null)
}

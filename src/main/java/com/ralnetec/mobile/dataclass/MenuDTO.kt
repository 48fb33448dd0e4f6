/*
 * Holds a menu entry's name together with a reassignable chosen flag.
 */
package com.ralnetec.mobile.dataclass

data class MenuDTO(var isChoose: Boolean, val name: String)

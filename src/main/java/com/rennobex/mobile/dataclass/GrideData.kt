/*
 * Describes one grid item by name, url and tag, plus an integer resId.
 */
package com.rennobex.mobile.dataclass

data class GrideData(val name:String,val url:String,val tag:String,val resId:Int)

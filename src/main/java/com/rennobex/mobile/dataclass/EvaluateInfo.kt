package com.rennobex.mobile.dataclass

/**
 * Pairs a name and integer type with selected and unselected image values.
 */
data class EvaluateInfo(val name:String,val type:Int,val imgSelected: Int, val imgUnselected: Int)

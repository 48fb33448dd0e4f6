/*
 * Carries one evaluation by id; the two-argument constructor keeps the default channel and sets
 * content null.
 */
package com.rennobex.mobile.dataclass

data class EvaluateData(val id:String, val evaluateChannel: String = "666095575244563",val evaluateType: Int?,val evaluateContent: String?){
    constructor(id: String,evaluateType: Int):this(id,evaluateType = evaluateType, evaluateContent = null)
}

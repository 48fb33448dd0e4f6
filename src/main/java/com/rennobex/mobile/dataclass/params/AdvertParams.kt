/*
 * Holds an advert record whose fields are all nullable except advertType.
 */
package com.rennobex.mobile.dataclass.params

data class AdvertParams constructor(
    val advertType: Int,
    val advertUrl: String?,
    val appid: String?,
    val clickCount: Int?,
    val createTime: String?,
    val id: Int?,
    val logo: String?,
    val orderType: String?,
    val sort: Int?,
    val state: Int?,
    val updateTime:String?
) {
    /**
     * Lets callers pass only advertType and sets every other field to null.
     */
    constructor(advertType: Int):this(advertType,null,null,null,null,null,null,null ,null,null,null)
}

/*
 * Page request parameters; the two-argument constructor sets a fixed appId and leaves channelType
 * and url null.
 */
package com.rennobex.mobile.dataclass.params

data class PageParams(
    val appId: String,
    val channelType: Int?,

    val userNo: String,
    val pageType: Int,
    val url: String?
) {
    constructor(userNo: String, pageType: Int) : this("YOUR_APP_ID", null, userNo, pageType, null)
}

/*
 * Response model pairing a token with a nullable message token id.
 */
package com.rennobex.mobile.dataclass.resposne

data class SmsResData(
    val token: String,
    val messagetokenId: String?,
)

/*
 * Immutable token result holding access and refresh tokens plus expires_in; openid and unionid may
 * be null.
 */
package com.rennobex.mobile.dataclass

data class WXLoginGetAccessTokenResult (
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val openid: String?,
    val scope: String,
    val unionid: String?
)

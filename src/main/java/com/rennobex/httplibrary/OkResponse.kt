/*
 * Generic response envelope pairing a numeric code and message with a typed payload.
 */
package com.rennobex.httplibrary

data class OkResponse<T>(val code: Int, val msg: String, val data:T)

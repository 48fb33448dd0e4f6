/*
 * Response body with a numeric ret status, a message and payload.
 */
package com.ralnetec.mobile.http.response

data class TjRetResponse<T>(
    val ret : Int ,
    val msg : String ,
    val data :T
)

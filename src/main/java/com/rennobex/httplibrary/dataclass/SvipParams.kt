/*
 * Request wrapper with an app id and timestamp, plus a mutable payload and a nullable signature.
 */
package com.rennobex.httplibrary.dataclass

data class SvipParams<T>(val appId: String, val timestamp: Long, var data: T,  var signature: String?)

/*
 * Pairs a payload of type T with a non-null Error holding a code and its text.
 */
package com.rennobex.mobile.http.response

data class ObjResponse<T>(
  val data: T,
  val error: Error
)

/*
 * Holds a list of rows of type T with an integer code, a message and a total.
 */
package com.rennobex.mobile.http.response

data class ListResponse<T>(
  val code: Int,
  val msg: String,
  val rows: List<T>,
  val total: Int
)

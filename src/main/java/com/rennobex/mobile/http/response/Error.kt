/*
 * Pairs a non-null error code string with its error text.
 */
package com.rennobex.mobile.http.response

data class Error(
  val errorCode: String,
  val errorInfo: String
)

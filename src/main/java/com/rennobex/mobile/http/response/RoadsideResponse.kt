/*
 * Holds a string response code and message, an integer count, and a nullable list of T.
 */
package com.rennobex.mobile.http.response

data class RoadsideResponse<T>(
  val respCode: String,
  val respMsg: String,
  val count: Int,
  val payList: List<T>?
)

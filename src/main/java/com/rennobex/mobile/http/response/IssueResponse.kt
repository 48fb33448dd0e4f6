/*
 * Wraps a payload of any type T with an integer result code and a description.
 */
package com.rennobex.mobile.http.response

data class IssueResponse<T>(
  val resultCode:Int,
  val description:String,
  val data:T
)

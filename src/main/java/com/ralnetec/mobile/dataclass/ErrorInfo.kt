/*
 * Pairs an integer error code with an optional message text; both fields can be reassigned.
 */
package com.ralnetec.mobile.dataclass

data class ErrorInfo(var errorCode: Int, var errorInfo: String?)

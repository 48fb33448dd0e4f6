/*
 * Holds one non-null resourceId string with value-based equality.
 */
package com.rennobex.mobile.dataclass.resposne

data class FileData(val resourceId: String)

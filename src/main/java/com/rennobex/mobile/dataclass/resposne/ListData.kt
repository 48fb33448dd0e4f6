/*
 * Holds a nullable list; out variance lets ListData<Sub> be used as ListData<Super>.
 */
package com.rennobex.mobile.dataclass.resposne

data class ListData <out T>(
    val dataList: List<T>?,

    )

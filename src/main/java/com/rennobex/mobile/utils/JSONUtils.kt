package com.rennobex.mobile.utils

import com.google.gson.Gson

/**
 * Object to JSON text.
 */
object JSONUtils {
    private val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)
}

/*
 * Reads typed values from one private SharedPreferences file named appinfo, with defaults for
 * missing keys.
 */
package com.rennobex.httplibrary.utils

import android.content.Context
import android.content.SharedPreferences

object SpUtils {
    const val MAIN_SHARD_PRE_NAME = "appinfo"

    /**
     * Opened when SpUtils is first accessed, so Utils.getApp must already return the application
     * by then.
     */
    val mainShardPre: SharedPreferences =
        Utils.getApp().getSharedPreferences(MAIN_SHARD_PRE_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String {
        return getString(key, "") ?: ""
    }

    fun getString(key: String, value: String?): String? {
        return mainShardPre.getString(key, value)
    }

    fun getLong(key: String?, value: Long): Long {
        return mainShardPre.getLong(key, value)
    }

    fun getLong(key: String?): Long {
        // -1 marks an absent key, so a caller cannot tell a stored -1 from a missing value.
        return getLong(key, -1)
    }

    fun getInt(key: String?, value: Int): Int {
        return mainShardPre.getInt(key, value)
    }

    fun getInt(key: String?): Int {
        return getInt(key, -1)
    }
}

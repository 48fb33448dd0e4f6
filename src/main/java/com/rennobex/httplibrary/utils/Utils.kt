package com.rennobex.httplibrary.utils

import android.annotation.SuppressLint
import android.app.Application

/**
 * Gives the library the running Application without an init call: it is read once from the
 * framework's current ActivityThread.
 */
@SuppressLint("PrivateApi")
object Utils {
    private var app: Application? = null

    fun getApp(): Application {
        app?.let { return it }
        val current = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
        app = current
        return current
    }
}

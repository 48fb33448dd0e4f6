/*
 * Builds a new SmartCardHelper on each call from the activity, cast to AppCompatActivity, and its
 * smartManager.
 */
package com.rennobex.mobile.ui.web

import androidx.appcompat.app.AppCompatActivity
import com.rennobex.mobile.utils.SmartCardHelper

class SmartCardHelperProvider(private val activity: WebActivity) : () -> SmartCardHelper {
    override fun invoke(): SmartCardHelper = SmartCardHelper(
        activity as AppCompatActivity,
        activity.smartManager
    )
}

/*
 * Positive-button handler. It closes a BaseActivity host's permDialog, then the clicked dialog,
 * and finally launches the intent it was given, such as the app settings page.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class PermissionSettingsClickListener10(
    private val activity: ComponentActivity,
    private val intent: Intent
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
        di.dismiss()
        activity.startActivity(intent)
    }
}

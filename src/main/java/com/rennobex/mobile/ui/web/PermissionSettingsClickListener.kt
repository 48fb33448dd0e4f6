/*
 * Positive-button handler. It dismisses the host's permDialog when the host is a BaseActivity,
 * then dismisses the clicked dialog, then starts the given intent, for example the app's settings
 * page.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class PermissionSettingsClickListener(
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

/*
 * Dialog click handler that closes the host's permDialog (BaseActivity only) and the clicked
 * dialog, then starts the Intent given at construction. The which argument is ignored.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class PermissionSettingsListener(
    private val activity: ComponentActivity,
    private val intent: Intent,
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
        dialog.dismiss()
        activity.startActivity(intent)
    }
}

/*
 * Button handler that, on click, dismisses a BaseActivity host's permDialog and the clicked
 * dialog, then launches the intent passed to its constructor from the host activity.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class PermissionOpenSettingsListener(private val activity: ComponentActivity, private val intent: Intent) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (activity is BaseActivity) activity.permDialog.dismiss()
        dialog?.dismiss()
        activity.startActivity(intent)
    }

}

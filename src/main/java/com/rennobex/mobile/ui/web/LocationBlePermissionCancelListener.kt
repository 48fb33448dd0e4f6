/*
 * Handles the negative button of the location and Bluetooth settings dialog: it dismisses the
 * clicked dialog, then permDialog for BaseActivity hosts, and starts nothing.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class LocationBlePermissionCancelListener(
    private val activity: ComponentActivity
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
    }
}

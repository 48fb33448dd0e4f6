/*
 * Cancel handler that dismisses the clicked dialog and, only for BaseActivity hosts, the host's
 * permDialog too.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class PermissionCancelClickListener10(
    private val activity: ComponentActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
    }
}

/*
 * Button listener that closes the clicked dialog and then, on a BaseActivity host, closes its
 * permDialog as well, starting nothing else.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface

import androidx.activity.ComponentActivity

import com.rennobex.mobile.common.base.BaseActivity

class WebActivityPermissionNegativeListener9(private val activity: ComponentActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
    }
}

/*
 * Button listener that dismisses a BaseActivity host's permDialog and then the clicked dialog, and
 * then starts the Intent it was given at construction from the activity.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent

import androidx.activity.ComponentActivity

import com.rennobex.mobile.common.base.BaseActivity

class WebActivityPermissionPositiveListener9(private val activity: ComponentActivity, private val intent: Intent) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
        dialog.dismiss()
        activity.startActivity(intent)
    }
}

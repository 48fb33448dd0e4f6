/*
 * Handles the settings button of the permission prompt by dismissing the host's permDialog and the
 * clicked dialog, then starting the supplied intent from the activity.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class WebActivityPermissionSettingsListener(private val activity: ComponentActivity,private val intent: Intent) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //去除权限弹框
        if(activity is BaseActivity){
            activity.permDialog.dismiss()
        }
        dialog?.dismiss()
        activity.startActivity(intent)
    }
}

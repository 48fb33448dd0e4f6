/*
 * Handles the settings button: closes the activity's permDialog when the activity is a
 * BaseActivity, then the clicked dialog, then starts the intent the caller passed in.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class WebPermissionCallback13Positive (private val activity: ComponentActivity, private val intent: Intent) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        if(activity is BaseActivity){
            (activity as BaseActivity).permDialog.dismiss()
        }
        p0!!.dismiss()
        activity.startActivity(intent)
    }
}

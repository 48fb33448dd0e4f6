/*
 * Cancel button of the settings dialog shown by WebPermissionCallback12: closes the clicked
 * dialog, then permDialog when the activity is a BaseActivity.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class WebPermissionCallback14Negative(private val activity: ComponentActivity) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0!!.dismiss()
        if(activity is BaseActivity){
            (activity as BaseActivity).permDialog.dismiss()
        }
    }
}

/*
 * Handles the cancel button of the permission prompt by closing the clicked dialog and, when the
 * host is a BaseActivity, its shared permDialog too.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class WebActivityPermissionCancelListener(private val activity: ComponentActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        //去除权限弹框
        if(activity is BaseActivity){
            activity.permDialog.dismiss()
        }
    }
}

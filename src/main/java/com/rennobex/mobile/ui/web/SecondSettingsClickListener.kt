/*
 * Positive-button handler for a permission prompt: dismisses the host BaseActivity's permDialog
 * and the clicked dialog, then starts the intent passed in at construction.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

/**
 * 选择去设置之后的操作
 *
 */
class SecondSettingsClickListener(val activity: ComponentActivity, val intent: Intent) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
        dialog.dismiss()
        activity.startActivity(intent)
    }

}

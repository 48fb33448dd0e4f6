/*
 * Positive-button handler for the OCR settings prompt: it dismisses the host BaseActivity's
 * permDialog and the clicked dialog, then starts the given intent, which OcrPermissionCallback
 * builds for the app-details settings screen.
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
class OcrSettingsClickListener(val activity: ComponentActivity,val intent: Intent) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
        dialog.dismiss()
        activity.startActivity(intent)
    }

}

/*
 * Negative-button handler for a permission prompt: it closes the clicked dialog first, then, only
 * when the host is a BaseActivity, also its permDialog.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

/**
 * 选择取消之后的操作
 *
 */
class OcrCancelClickListener(val activity: ComponentActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (activity is BaseActivity) {
            activity.permDialog.dismiss()
        }
    }

}

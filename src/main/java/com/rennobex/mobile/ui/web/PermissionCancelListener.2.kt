package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

/**
 * Closes both dialogs without opening settings.
 */
class PermissionCancelListener(private val activity: ComponentActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (activity is BaseActivity) activity.permDialog.dismiss()
    }

}

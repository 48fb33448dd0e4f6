/*
 * Dialog button handler that closes the clicked dialog and, when the host is a BaseActivity, also
 * dismisses that activity's permDialog.
 */
package com.rennobex.mobile.ui.web

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.rennobex.mobile.common.base.BaseActivity

class CameraCancelListener(private val activity: ComponentActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (activity is BaseActivity) activity.permDialog.dismiss()
    }

}

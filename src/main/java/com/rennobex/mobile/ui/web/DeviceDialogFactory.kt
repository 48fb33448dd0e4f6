/*
 * Creates a device list dialog and gives it a selection listener that holds the same dialog, so
 * picking a device starts a BLE connection and then closes it.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.mobile.ui.bluetooth.dialog.DevicesListDialog

class DeviceDialogFactory(private val activity: WebActivity) : () -> DevicesListDialog {

    override fun invoke(): DevicesListDialog {
        val devicesListDialog = DevicesListDialog(activity)

        devicesListDialog.setOnItemSelectedListener(
            DeviceSelectedListener(
                activity,
                devicesListDialog
            )
        )
        return devicesListDialog
    }
}

/*
 * Handles a device picked in the list dialog: asks the activity's view model to connect to it over
 * BLE for the current business type, then dismisses the dialog.
 */
package com.rennobex.mobile.ui.web

import android.bluetooth.BluetoothDevice

import com.rennobex.mobile.ui.bluetooth.dialog.DevicesListDialog

class DeviceSelectedListener(
    private val activity: WebActivity,
    private val dialog: DevicesListDialog
) : DevicesListDialog.OnItemSelectedListener {

    override fun onItemSelected(device: BluetoothDevice) {
        activity.webVm.connectBle(device, activity.businessType)
        dialog.dismiss()
    }
}

/*
 * Shows nearby Bluetooth devices as a single-choice list in which only the row at targetPosition
 * has its checkbox checked. When DeviceUtils.isAndroid12() is true, a row gets the device name
 * only if BLUETOOTH_CONNECT is granted; otherwise the name is always set.
 */
package com.rennobex.mobile.ui.bluetooth.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@SuppressLint("MissingPermission")
class DeviceListAdapter : BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.item_bluetooth_device_list) {

    /**
     * Starts at 0, so the first row shows as checked before any call to setTargetPosition.
     */
    private var targetPosition = 0

    override fun convert(holder: BaseViewHolder, item: BluetoothDevice) {
        if (DeviceUtils.isAndroid12()) {//Android 12以上需要先判断是否有权限
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                //检查权限
                holder.setText(R.id.cb_device_list_item_name, item.name)
            }
        } else {
            holder.setText(R.id.cb_device_list_item_name, item.name)
        }
        holder.getView<AppCompatCheckBox>(R.id.cb_device_list_item_name).isChecked =
            targetPosition == holder.adapterPosition
    }

    fun setTargetPosition(position: Int) {
        targetPosition = position
        // Redraws every row so the box that was checked before is cleared as well.
        notifyDataSetChanged()
    }

}

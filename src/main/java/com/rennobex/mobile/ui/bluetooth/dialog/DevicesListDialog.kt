/*
 * Dialog that lists found Bluetooth devices so the user can pick one and confirm. setDeviceList
 * fills the list and preselects the first device. Tapping a row updates targetDevice and moves the
 * checkbox through DeviceListAdapter.setTargetPosition. Confirm passes targetDevice to the
 * registered OnItemSelectedListener. The dialog is centered, 90% of the screen width, and closes
 * on an outside touch or Cancel.
 */
package com.rennobex.mobile.ui.bluetooth.dialog

import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogDeviceListBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.bluetooth.adapter.DeviceListAdapter
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.HToast

class DevicesListDialog(context: Context) : Dialog(context, R.style.customDialog) {
    private val binding: DialogDeviceListBinding by lazy {
        DialogDeviceListBinding.inflate(LayoutInflater.from(this.context))
    }
    private val adapter: DeviceListAdapter by lazy {
        DeviceListAdapter().apply {
            // Keeps targetDevice and the checked row on the same position, so Confirm sends the
            // device the user sees checked.
            setOnItemClickListener { adapter, _, position ->
                targetDevice = adapter.getItem(position) as BluetoothDevice
                setTargetPosition(position)
            }
        }
    }
    private var listener: OnItemSelectedListener? = null

    private var targetDevice:BluetoothDevice? = null

    init {
        setContentView(binding.root)
        // Called with the same GlobalVariables.matrixType for the content root and, on the next
        // line, for the window's decor view.
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.let { AppManager.getMatrix(GlobalVariables.matrixType, it.decorView) }
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = (DensityUtils.getScreenWidth(context) * 0.9).toInt()
            layoutParams.height = WRAP_CONTENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)

        initView()
        initListener()
    }

    private fun initView() {
        binding.rvDevice.layoutManager = LinearLayoutManager(context)
        binding.rvDevice.adapter = adapter
    }

    private fun initListener() {
        binding.btnCancel.singleClick { dismiss() }
        binding.btnConfirm.singleClick {
            // Shows obu_connect_fail when no listener is registered or no device is chosen, for
            // example after an empty list. This handler does not dismiss the dialog in either
            // case.
            if (listener != null && targetDevice != null) listener!!.onItemSelected(targetDevice!!)
            else HToast.show(R.string.obu_connect_fail)
        }
    }

    fun setDeviceList(list: List<BluetoothDevice>) {
        if (list.isNotEmpty()){
            targetDevice = list[0]
            adapter.setList(list)
            adapter.setTargetPosition(0)
        }else{
            targetDevice = null
            adapter.setList(list)
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this@DevicesListDialog.listener = listener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(device: BluetoothDevice)
    }
}

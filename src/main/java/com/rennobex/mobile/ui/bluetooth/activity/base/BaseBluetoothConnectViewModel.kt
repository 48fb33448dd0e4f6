/*
 * Feeds a view with Bluetooth scan results and a prerequisite checklist, each exposed as a lazily
 * created SingleLiveEvent. continueFindNearbyDevice is the public way to start a scan: it posts a
 * loading message, asks smartManager to scan, and maps the scanner callbacks onto isOpenBluetooth,
 * deviceListEvent and hideLoading. updateStatus works on its own, building five checklist items
 * from the current network, location and Bluetooth state.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.app.Application
import android.bluetooth.BluetoothDevice
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.BluetoothCheckItem
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.smartcard.callback.ScanDeviceResultCallBack

/**
 * 开启蓝牙流程
 * */
open class BaseBluetoothConnectViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Receives the enable flag from the scanner's onIsEnable callback, which can arrive without
     * any device list.
     */
    val isOpenBluetooth by lazy { SingleLiveEvent<Boolean>() }
    val bleList by lazy { SingleLiveEvent<List<BluetoothCheckItem>>() }
    /**
     * Receives each finished scan's devices; a null list from the scanner is posted as an empty
     * list.
     */
    val deviceListEvent by lazy { SingleLiveEvent<List<BluetoothDevice>>() }
    /**
     * 刷新及重新查找搜索
     * */
    fun continueFindNearbyDevice(){
        startScanLeDevices()
    }

    /**
     * 开启扫描设备
     * */
    private fun startScanLeDevices() {
        showLoading.postValue(mApp.getString(R.string.scan_to_ble) to false)
        // Uses a safe call, so when smartManager is null no scan starts and none of these
        // callbacks run.
        smartManager?.scanBle(object : ScanDeviceResultCallBack {
            override fun onScanResult(deviceList: ArrayList<BluetoothDevice>?) {
                // Loading is hidden only when a result list arrives, not in onIsEnable or
                // onLeScan.
                hideLoading.postValue(true)
                deviceListEvent.postValue(deviceList ?: arrayListOf())
            }

            override fun onIsEnable(isEnable: Boolean) {
                isOpenBluetooth.postValue(isEnable)
            }

            override fun onLeScan(p0: BluetoothDevice?, p1: Int, p2: ByteArray?) {
                LogUtils.i("onLeScan -- $p1")
            }

        })
    }
    fun updateStatus(){
        // Each call rebuilds and posts the whole list, so the network, location and Bluetooth
        // flags show the state at call time; the first and last items always carry false in that
        // slot.
        bleList.postValue(arrayListOf(
            BluetoothCheckItem("关闭车载蓝牙及附近蓝牙设备",false,true,true,"close_other_bluetooth"),
            BluetoothCheckItem("手机可接入互联网",NetworkUtils.isConnected(mApp),true,true,"open_network"),
            BluetoothCheckItem("开启手机定位",DeviceUtils.getLocationEnabled(mApp),true,true,"open_position"),
            BluetoothCheckItem("开启手机蓝牙(无需设备配对)",DeviceUtils.getBluetoothEnable(mApp),true,true,"open_phone_bluetooth"),
            BluetoothCheckItem("开启ETC设备蓝牙",false,false,true,"open_etc_bluetooth")
        ))
    }
}

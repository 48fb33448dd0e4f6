/*
 * Base activity for screens that read a smart card through a `smartManager`, either from the
 * phone's NFC or from an external Bluetooth reader, leaving `readCard()` to subclasses. For a
 * Bluetooth ACS reader the read button starts a chain: location permission, then on Android 12+
 * Bluetooth scan/connect permissions, then `connectBluetooth()`. `connectBluetooth()` either
 * resets the card channel and reads, or scans and connects to a device and then calls itself
 * again. Each permission launcher shares the same denial handling, which either quietly dismisses
 * the base permission dialog or shows a dialog leading to the app's system settings. The
 * connection mode shown in `tvConnectModel` follows `smartManager.terminalModel`, which is
 * persisted under the "terminalModel" key as an index into `allModel`.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base.mult

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseActionBarActivity.ActionPlace
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityBaseMultConnectBinding
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.bluetooth.dialog.DevicesListDialog
import com.rennobex.mobile.ui.common.dialog.ChangeModeDialog
import com.rennobex.mobile.ui.common.dialog.HelpViewDialog
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.smartcard.callback.ScanDeviceResultCallBack
import com.rennobex.smartcard.client.SmartCardConstants
import com.rennobex.smartcard.client.SmartCardConstants.ReaderModel
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel.AUDIO
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel.BLUETOOTH
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel.NFC
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel.USB
import kotlin.math.max

abstract class BaseMultConnectActivity : BaseActionBarActivity() {

    // 权限回调处理
    private val permLocation = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Collects one display label per denied permission; a set, so that fine and coarse
        // location, or Bluetooth scan and connect, produce a single label.
        val set = HashSet<String>()
        var allGranted = true
        // Ratchets upward only: 0 means nothing was denied, 1 means a denial for which the system
        // would not show a rationale, and 2 means at least one denial for which it would.
        var hasReject = 0
        it.entries.forEach {
            // An empty result map leaves this true, so the flow continues as if everything were
            // granted.
            allGranted = allGranted and it.value
            if (!it.value) {
                LogUtils.e("it.key -- ${it.key}")
                hasReject = max(hasReject.toDouble(), 1.0).toInt()
                // A true result here means the user denied without choosing never to be asked
                // again, so the request can be repeated later. For example, if fine location is
                // denied with rationale true, `hasReject` becomes 2 and no settings dialog is
                // shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, it.key)) {
                    hasReject = max(hasReject.toDouble(), 2.0).toInt()
                }
                when (it.key) {
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        set.add("读写存储数据")
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        set.add("获取手机信息")
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        set.add("定位")
                    }
                    Manifest.permission.CAMERA -> { // 相机权限
                        set.add("相机")
                    }
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> {
                        set.add("蓝牙")
                    }
                    Manifest.permission.NFC -> { // NFC权限
                        set.add("NFC")
                    }
                }
            } else {
                // Granted permissions immediately initialise the SDKs that depend on them. A
                // phone-state grant covers the map SDK as well, so a location grant only needs to
                // start the map.
                when (it.key) {
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(applicationContext)
                        LstInitManager.initBaiduMap(applicationContext)
                        LstInitManager.initBugly(applicationContext)
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(applicationContext)
                    }
                }
            }
        }
        // Once location is granted the chain continues to the Bluetooth permission step rather
        // than connecting directly.
        if (allGranted) { // 如果全部允许
            checkAndRequestBluetooth()
            (this as? BaseActivity)?.permDialog?.dismiss()
        } else {
            // With a repeatable denial the flow stops silently. The settings dialog below is shown
            // only when every denial had rationale false, which usually means the user chose never
            // to be asked again.
            if (hasReject == 2) {
                (this as? BaseActivity)?.permDialog?.dismiss()
            } else { // 提示权限
                // `sb` becomes the dialog title and `sbTitle` the longer message, despite the
                // names. Labels come out in HashSet iteration order, which is unspecified.
                val sbTitle = StringBuilder()
                val sb = StringBuilder()
                // Joins labels with the separator and appends the closing phrase after the last
                // one. For two labels A and B, the title reads A、B followed by the not-enabled
                // suffix.
                set.forEachIndexed { index, it ->
                    sbTitle.append(it)
                    sb.append(it)
                    if (index == set.size - 1) {
                        sbTitle.append("权限已被禁止，")
                        sb.append("权限未开启")
                    } else {
                        sbTitle.append("、")
                        sb.append("、")
                    }
                }
                sbTitle.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                CustomDialog.Builder(this).apply {
                    cancelable = false
                    setDimAmount(0.3f)
                    messageGravity = Gravity.START
                    // Opens this app's own details page in system settings, where the user can
                    // grant the denied permissions by hand.
                    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    setPositiveButton("去设置") { dialog: DialogInterface, _: Int ->
                        (this@BaseMultConnectActivity as? BaseActivity)?.permDialog?.dismiss()
                        dialog.dismiss()
                        startActivity(intent)
                    }
                }.apply {
                    setTitle(sb.toString())
                    setMessage(sbTitle.toString())
                    setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        (this@BaseMultConnectActivity as? BaseActivity)?.permDialog?.dismiss()
                    }
                }.create().show()
            }
        }
    }

    /**
     * Same denial handling as `permLocation`, but a full grant goes straight to
     * `connectBluetooth()`, because this launcher is the last permission step in the chain.
     */
    private val permBluetooth = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        val set = HashSet<String>()
        var allGranted = true
        var hasReject = 0
        it.entries.forEach {
            allGranted = allGranted and it.value
            if (!it.value) {
                LogUtils.e("it.key -- ${it.key}")
                hasReject = max(hasReject.toDouble(), 1.0).toInt()
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, it.key)) {
                    hasReject = max(hasReject.toDouble(), 2.0).toInt()
                }
                when (it.key) {
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        set.add("读写存储数据")
                    }
                    Manifest.permission.READ_PHONE_STATE -> {
                        set.add("获取手机信息")
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        set.add("定位")
                    }
                    Manifest.permission.CAMERA -> { // 相机权限
                        set.add("相机")
                    }
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> {
                        set.add("蓝牙")
                    }
                    Manifest.permission.NFC -> { // NFC权限
                        set.add("NFC")
                    }
                }
            } else {
                when (it.key) {
                    Manifest.permission.READ_PHONE_STATE -> {
                        LstInitManager.initJPush(applicationContext)
                        LstInitManager.initBaiduMap(applicationContext)
                        LstInitManager.initBugly(applicationContext)
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        LstInitManager.initBaiduMap(applicationContext)
                    }
                }
            }
        }
        if (allGranted) { // 如果全部允许
            connectBluetooth()
            (this as? BaseActivity)?.permDialog?.dismiss()
        } else {
            if (hasReject == 2) {
                (this as? BaseActivity)?.permDialog?.dismiss()
            } else { // 提示权限
                val sbTitle = StringBuilder()
                val sb = StringBuilder()
                set.forEachIndexed { index, it ->
                    sbTitle.append(it)
                    sb.append(it)
                    if (index == set.size - 1) {
                        sbTitle.append("权限已被禁止，")
                        sb.append("权限未开启")
                    } else {
                        sbTitle.append("、")
                        sb.append("、")
                    }
                }
                sbTitle.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                CustomDialog.Builder(this).apply {
                    cancelable = false
                    setDimAmount(0.3f)
                    messageGravity = Gravity.START
                    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    setPositiveButton("去设置") { dialog: DialogInterface, _: Int ->
                        (this@BaseMultConnectActivity as? BaseActivity)?.permDialog?.dismiss()
                        dialog.dismiss()
                        startActivity(intent)
                    }
                }.apply {
                    setTitle(sb.toString())
                    setMessage(sbTitle.toString())
                    setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        (this@BaseMultConnectActivity as? BaseActivity)?.permDialog?.dismiss()
                    }
                }.create().show()
            }
        }
    }

    /**
     * Inflated on first access, which happens through `getContentView()`, so the base class
     * decides when the layout is created.
     */
    protected val binding by lazy { ActivityBaseMultConnectBinding.inflate(layoutInflater) }

    override fun getContentView(): View {
        return binding.root
    }

    /** 启动蓝牙的合约 */
    private val enableBluetooth = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            connectBluetooth()
        }
    }

    /**
     * The position in this array is the value persisted under "terminalModel": 0 NFC, 1 BLUETOOTH,
     * 2 USB, 3 AUDIO.
     */
    private val allModel = arrayOf(NFC, BLUETOOTH, USB, AUDIO)

    /** 切换连接模式 */
    private val changeModeDialog: ChangeModeDialog by lazy {
        // Pausing and then resuming `smartManager` restarts it against whatever terminal mode is
        // current once the user has picked a new one.
        ChangeModeDialog(this, smartManager).apply {
            setOnItemClickListener(object : ChangeModeDialog.OnItemClickListener {
                override fun onItemClick(modeName: String) {
                    binding.tvConnectModel.text = modeName
                    smartManager.onPause(this@BaseMultConnectActivity)
                    smartManager.onResume(this@BaseMultConnectActivity)
                }
            })
        }
    }

    // 帮助提示
    protected val helpDialog: HelpViewDialog by lazy {
        HelpViewDialog(this)
    }

    /** 可用蓝牙列表 */
    private val deviceDialog: DevicesListDialog by lazy {
        // Selecting a device starts the connection before the list closes. `connectBle` shows its
        // own loading view in place of the scan one.
        DevicesListDialog(this).apply {
            setOnItemSelectedListener(object : DevicesListDialog.OnItemSelectedListener {
                override fun onItemSelected(device: BluetoothDevice) {
                    // 开始连接蓝牙
                    connectBle(device)
                    dismiss()
                }
            })
        }
    }

    override fun initView() {
        // The stored value is used as an index into `allModel`, so it must lie between 0 and 3.
        val terminalModelInt = SharedPreUtils.getInt("terminalModel", 0)
        if (terminalModelInt == 0 && !SmartCardHelper.hasNfc(mContext)) {
            smartManager.terminalModel = BLUETOOTH
            SharedPreUtils.putInt("terminalModel", 1)
        } else {
            smartManager.terminalModel = allModel[terminalModelInt]
        }
        // This assignment runs in every case, so the mode chosen above is always replaced. NFC
        // hardware yields NFC (stored 0), and anything else yields BLUETOOTH (stored 1).
        if (!SmartCardHelper.hasNfc(mContext)) {
            // 不支持NFC功能，默认使用外置蓝牙读卡器
            smartManager.terminalModel = BLUETOOTH
            SharedPreUtils.putInt("terminalModel", 1)
        } else {
            smartManager.terminalModel = NFC
            SharedPreUtils.putInt("terminalModel", 0)
        }
        binding.tvConnectModel.text = FormatUtils.readCardEnum2String(smartManager.terminalModel)
    }

    override fun initListener() {
        super.initListener()
        binding.tvConnectModel.singleClick {
            changeMode()
        }
        // Only an ACS Bluetooth reader goes through the permission and connection chain. Other
        // modes read at once, relying on `smartManager` already holding a channel.
        binding.btnReadCard.checkIsLogin {
            if (smartManager.isBluetoothAcsReader()) {
                // 申请定位权限
                checkAndRequestLocation()
            } else {
                readCard()
            }
        }
        binding.btnReadCardBottom.checkIsLogin {
            // Same behaviour as the top read button, so both entry points start the same flow.
            if (smartManager.isBluetoothAcsReader()) {
                // 申请定位权限
                checkAndRequestLocation()
            } else {
                readCard()
            }
        }
    }

    override fun getActionBarImageRight(): Int? = R.mipmap.icon_connect_tips

    /**
     * The left action closes the screen and the right image opens the help dialog. Any other place
     * is ignored.
     */
    override fun onClickActionBar(place: ActionPlace) {
        if (place == ActionPlace.LEFT) {
            finish()
        } else if (place == ActionPlace.RIGHT_IMG) {
            helpDialog.show()
        }
    }

    internal fun changeMode() {
        changeModeDialog.show()
    }

    /**
     * A status of 0 triggers a read automatically, so a detected card is read without pressing a
     * button. Other statuses are ignored here.
     */
    override fun onCardStatusChange(terminal: TerminalModel, reader: ReaderModel?, status: Int, data: Intent) {
        if (status == 0) {
            readCard()
        }
    }

    abstract fun readCard()

    /**
     * Entry point after all permissions are granted. If `smartManager` reports Bluetooth open, the
     * card channel is reset before reading, and a failed reset closes the read-card loading dialog
     * and shows a toast. Otherwise a scan begins.
     */
    internal fun connectBluetooth() {
        if (smartManager.isOpenBle()) {
            smartManager.piccReset { result ->
                if (result.serviceCode == SmartCardConstants.SUCCESS) {
                    readCard()
                } else {
                    dismissReadCardLoadingDialog(false)
                    HToast.show("卡片通道复位失败")
                }
            }
        } else {
            scanBle()
        }
    }

    /** 扫描蓝牙 */
    private fun scanBle() {
        // The loading view stays up until a device connects, the device list is shown, or the scan
        // finds nothing.
        showLoadingView(R.string.scan_to_ble, false)
        smartManager.scanBle(object : ScanDeviceResultCallBack {
            override fun onScanResult(deviceList: ArrayList<BluetoothDevice>) {
                // One device connects without asking, more than one are offered in the list
                // dialog, and zero closes the loading view and tells the user nothing was found.
                if (deviceList.size == 1) { // 扫描到一个，直接连接
                    connectBle(deviceList[0])
                } else if (deviceList.size > 1) { // 扫描到多个设备，选择连接
                    deviceDialog.setDeviceList(deviceList)
                    deviceDialog.show()
                } else {
                    dissLoadingView()
                    HToast.showLong("未扫描到附近的蓝牙设备")
                }
            }

            // Per-advertisement callbacks are not used, because only the final list drives the
            // flow.
            override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            }

            // When the adapter is off, the system enable screen is launched. Its result comes back
            // through `enableBluetooth`, which calls `connectBluetooth()` again on success.
            override fun onIsEnable(isEnable: Boolean) {
                if (!isEnable) {
                    // 蓝牙没有打开，打开系统的蓝牙操作界面
                    enableBluetooth.launch(Intent(ACTION_REQUEST_ENABLE))
                }
            }
        })
    }

    /** 蓝牙连接 */
    internal fun connectBle(device: BluetoothDevice) {
        // Whatever the outcome, the loading view is closed and the service message is shown.
        showLoadingView(R.string.connecting_to_ble, false)
        smartManager.connect(device) { result ->
            dissLoadingView()
            HToast.show(result.serviceInfo)
            // A successful connection re-enters `connectBluetooth()`, which then resets the
            // channel and reads if `smartManager` reports open, or scans again otherwise.
            if (result.serviceCode == SmartCardConstants.SUCCESS) {
                connectBluetooth()
            }
        }
    }

    /** 申请蓝牙权限，Android 12开始 */
    internal fun checkAndRequestBluetooth() {
        // Android 12 made Bluetooth scan and connect runtime permissions, so only there does the
        // chain pass through `permBluetooth`. Older versions connect directly.
        if (DeviceUtils.isAndroid12()) {
            checkAndRequestPermissions(permBluetooth, arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
        } else {
            connectBluetooth()
        }
    }

    /** 申请定位权限 */
    private fun checkAndRequestLocation() {
        // 申请定位权限
        checkAndRequestPermissions(permLocation, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * Subclasses keep the action bar, which is needed because the help icon and back action are
     * handled in `onClickActionBar`.
     */
    override fun isHideActionBar(): Boolean = false

}

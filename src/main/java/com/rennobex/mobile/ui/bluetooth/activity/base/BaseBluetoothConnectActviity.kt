/*
 * Runs the setup and connection screen for a Bluetooth ETC device: a checklist of setup steps, a
 * permission chain, a device scan and a connect call. The adapter's last checklist row stands for
 * the scan step. Ticking it starts this chain: location permission, then on Android 12 the scan
 * and connect permissions, then connectVm.continueFindNearbyDevice(). Scan results come back
 * through deviceListEvent and fill deviceList. From there, the connect button or DevicesListDialog
 * passes a device to connectBluetoothDevice, which calls the abstract success or fail hooks. A
 * successful connect also sends an analytics event chosen by the eventType that onEvent stored
 * earlier.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.databinding.ActivityBluetoothConnectBinding
import com.rennobex.mobile.dataclass.BluetoothCheckItem
import com.rennobex.mobile.ext.checkAndRequestPermissions
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.bluetooth.adapter.BluetoothConnectAdapter
import com.rennobex.mobile.ui.bluetooth.dialog.DevicesListDialog
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.smartcard.client.SmartCardConstants
import org.json.JSONObject
import kotlin.math.max

abstract class BaseBluetoothConnectActviity : BaseActionBarActivity() {

    /**
     * Holds the last device passed to connectBluetoothDevice. After a successful connect, it is
     * read only for its name in the analytics payload.
     */
    private var connectBluetoothDevice: BluetoothDevice? = null

    /**
     * Stays null unless a subclass assigns it. While it is null, both onEvent and
     * bluetoothConnectEvent skip their BigDataUtils calls.
     */
    protected var eventMap: HashMap<String, Any>? = null

    /**
     * Stores the last value given to onEvent, and bluetoothConnectEvent reads it after a connect
     * succeeds. Both connect paths call onEvent before connectBluetoothDevice, so the right
     * analytics branch is picked.
     */
    private var eventType: String? = null

    /**
     * Snapshot of FinderUtil's params, taken in initView. It is written back with setParams before
     * each tracked action, so those actions report the params this screen opened with.
     */
    protected var finderParams: JSONObject? = null

    val binding: ActivityBluetoothConnectBinding by lazy {
        ActivityBluetoothConnectBinding.inflate(layoutInflater)
    }

    /**
     * One view model drives loading, toasts, the checklist contents, the Bluetooth-enabled check
     * and the scan results. initData hands it smartManager before any scan is started.
     */
    internal val connectVm: BaseBluetoothConnectViewModel by viewModels()

    /**
     * Built lazily on first access from initView. The check icon toggles a row, and the search
     * icon opens the device dialog.
     */
    internal val bleAdapter: BluetoothConnectAdapter by lazy {
        BluetoothConnectAdapter().apply {
            addChildClickViewIds(
                R.id.iv_item_ble_connect_check,
                R.id.iv_item_ble_connect_question,
                R.id.iv_item_ble_connect_search
            )
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_item_ble_connect_check -> {
                        val itemData = adapter.getItem(position) as BluetoothCheckItem
                        val isSelected = itemData.isSelected
                        // Flips the tapped row at once. The branches below may put the last row
                        // back to unticked.
                        updateData(position, !isSelected, true)
                        // Ticking the last row means "scan now". The scan only goes ahead when the
                        // adapter's selectSuccess() reports true.
                        if (!isSelected && position == adapter.data.size - 1) {
                            val allChecked = selectSuccess()
                            // Example: rows 0–1 are not ticked and the user ticks row 2, the last
                            // row. The tick is undone, a toast is shown and no permission request
                            // is made.
                            if (!allChecked) {
                                updateData(position, false, true)
                                HToast.show("请先完成全部设置并勾选确认")
                                return@setOnItemChildClickListener
                            } else {
                                // A rescan starts from an empty list. Stale devices are dropped
                                // from both the list and the dialog, and the last row stays
                                // unticked until a fresh non-empty result ticks it again.
                                if (!deviceList.isEmpty()) {
                                    deviceList.clear()
                                    updateData(position, false, true)
                                    deviceDialog.setDeviceList(deviceList)
                                }
                                // Starts the permission chain. The location result handler leads
                                // to checkAndRequestBluetooth and then the scan.
                                checkAndRequestLocation()
                            }
                        }
                        // Unticking any row makes the scan result invalid, so the device list is
                        // emptied. If the unticked row is not the last one, the last row is
                        // unticked as well.
                        if (isSelected) {
                            deviceList.clear()
                            deviceDialog.setDeviceList(deviceList)
                            if (position != adapter.data.size - 1) {
                                updateData(adapter.data.size - 1, false, true)
                            }
                        }
                    }
                    // Shows the current deviceList, which may be empty.
                    R.id.iv_item_ble_connect_search -> {
                        showDevieList()
                    }
                }
            }
        }
    }

    /**
     * Choosing a device records the equipment_link_click event type and restores finderParams. It
     * then connects and closes the dialog. The dialog is created lazily, on first show or on the
     * first list update.
     */
    private val deviceDialog: DevicesListDialog by lazy {
        DevicesListDialog(this).apply {
            setOnItemSelectedListener(object : DevicesListDialog.OnItemSelectedListener {
                override fun onItemSelected(device: BluetoothDevice) {
                    onEvent("equipment_link_click")
                    FinderUtil.getInstance().setParams(finderParams)
                    FinderUtil.getInstance().setOperatingAction("是")
                    connectBluetoothDevice(device)
                    this@apply.dismiss()
                }
            })
        }
    }

    /**
     * Filled only by the deviceListEvent observer and emptied whenever a checklist row is
     * unticked. The connect button always uses the entry at index 0.
     */
    private var deviceList: MutableList<BluetoothDevice> = mutableListOf()

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. When every requested permission is granted, this moves on
     * to the Bluetooth step.
     */
    private val permLocation: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { r ->
            var result = true
            // Uses 0 when nothing is denied, 1 when something is denied and the system would not
            // show a rationale, and 2 when at least one denied permission would still show one.
            // max() keeps the highest level reached across all entries.
            var requestPermRes = 0
            val setPerm = HashSet<String>()
            // Result is the AND of every grant. An empty result map leaves it true, so the chain
            // continues.
            r.entries.forEach {
                result = result && it.value
                if (!it.value) {
                    LogUtils.e("it.key -- " + it.key)
                    requestPermRes = max(requestPermRes, 1)
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, it.key
                        )
                    ) {
                        requestPermRes = max(requestPermRes, 2)
                    }
                    // Maps each denied permission to a user-facing label. The set merges
                    // duplicates, so SCAN and CONNECT both give one Bluetooth label, and the two
                    // storage permissions give one storage label.
                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            setPerm.add("定位")
                        }

                        Manifest.permission.NFC -> {
                            setPerm.add("NFC")
                        }

                        Manifest.permission.BLUETOOTH_CONNECT -> {
                            setPerm.add("蓝牙")
                        }

                        Manifest.permission.READ_EXTERNAL_STORAGE -> {
                            setPerm.add("读写存储数据")
                        }

                        Manifest.permission.READ_PHONE_STATE -> {
                            setPerm.add("获取手机信息")
                        }

                        Manifest.permission.CAMERA -> {
                            setPerm.add("相机")
                        }

                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            setPerm.add("读写存储数据")
                        }

                        Manifest.permission.BLUETOOTH_SCAN -> {
                            setPerm.add("蓝牙")
                        }
                    }
                } else {
                    // Granted permissions trigger the matching LstInitManager setup calls.
                    // READ_PHONE_STATE runs three initializers, one of them the same map init that
                    // location runs.
                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            LstInitManager.initBaiduMap(this.applicationContext)
                        }

                        Manifest.permission.READ_PHONE_STATE -> {
                            LstInitManager.initJPush(this.applicationContext)
                            LstInitManager.initBaiduMap(this.applicationContext)
                            LstInitManager.initBugly(this.applicationContext)
                        }
                    }
                }
            }

            // All granted: continue to the Bluetooth permission step or straight to the scan, and
            // close the base class permission dialog if this is a BaseActivity.
            if (result) {
                checkAndRequestBluetooth()
                if (this is BaseActivity) {
                    this.permDialog.dismiss()
                }
            } else {
                // Any denial undoes the scan-step tick, so the user must tick it again to retry.
                bleAdapter.updateData(bleAdapter.itemCount - 1, false, true)
                // If any denied permission can still show a rationale, the handler returns without
                // the settings dialog. The settings dialog appears only when every denied
                // permission has no rationale.
                if (requestPermRes == 2) {
                    if (this is BaseActivity) {
                        this.permDialog.dismiss()
                    }
                    return@registerForActivityResult
                }
                // Builds one title and one message from the labels. Example with labels A and B:
                // the title is "A、B" followed by the not-enabled suffix. The message is "A、B"
                // followed by the disabled suffix and the fixed explanation. HashSet order decides
                // which label comes first.
                val msgSb = StringBuilder()
                val titleSb = StringBuilder()
                val iterator = setPerm.iterator()
                // Uses position to spot the last label, which gets the suffix instead of the
                // separator. An empty set adds only the fixed explanation.
                repeat(setPerm.size) { position ->
                    val msg = iterator.next()
                    msgSb.append(msg)
                    titleSb.append(msg)
                    if (position == setPerm.size - 1) {
                        msgSb.append("权限已被禁止，")
                        titleSb.append("权限未开启")
                    } else {
                        msgSb.append("、")
                        titleSb.append("、")
                    }
                }
                msgSb.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                // 局部权限不满足
                CustomDialog.Builder(this).apply {
                    setCancelable(false)
                    setDimAmount(0.3f)
                    setMessageGravity(Gravity.START)
                    // Opens this app's system settings page. Both buttons also dismiss the base
                    // permission dialog when it is present.
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts(
                                "package", packageName, null
                            )
                        }
                    setPositiveButton(
                        "去设置"
                    ) { dialog: DialogInterface, which: Int ->
                        if (this@BaseBluetoothConnectActviity is BaseActivity) {
                            this@BaseBluetoothConnectActviity.permDialog.dismiss()
                        }
                        dialog.dismiss()
                        startActivity(intent)
                    }
                    setTitle(titleSb.toString())
                    setMessage(msgSb.toString()).setNegativeButton(
                        "取消"
                    ) { dialog, which ->
                        dialog.dismiss()
                        if (this@BaseBluetoothConnectActviity is BaseActivity) {
                            this@BaseBluetoothConnectActviity.permDialog.dismiss()
                        }
                    }.create().show()
                }
            }
        }

    /**
     * Same handling as permLocation, including the settings dialog. The difference is that a full
     * grant goes straight to connectVm.continueFindNearbyDevice() instead of asking for more
     * permissions.
     */
    private val permBluetooth: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { r ->
            var result = true
            var requestPermRes = 0
            val setPerm = HashSet<String>()
            r.entries.forEach {
                result = result && it.value
                if (!it.value) {
                    LogUtils.e("it.key -- " + it.key)
                    requestPermRes = max(requestPermRes, 1)
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, it.key
                        )
                    ) {
                        requestPermRes = max(requestPermRes, 2)
                    }
                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            setPerm.add("定位")
                        }

                        Manifest.permission.NFC -> {
                            setPerm.add("NFC")
                        }

                        Manifest.permission.BLUETOOTH_CONNECT -> {
                            setPerm.add("蓝牙")
                        }

                        Manifest.permission.READ_EXTERNAL_STORAGE -> {
                            setPerm.add("读写存储数据")
                        }

                        Manifest.permission.READ_PHONE_STATE -> {
                            setPerm.add("获取手机信息")
                        }

                        Manifest.permission.CAMERA -> {
                            setPerm.add("相机")
                        }

                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            setPerm.add("读写存储数据")
                        }

                        Manifest.permission.BLUETOOTH_SCAN -> {
                            setPerm.add("蓝牙")
                        }
                    }
                } else {
                    when (it.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            LstInitManager.initBaiduMap(this.applicationContext)
                        }

                        Manifest.permission.READ_PHONE_STATE -> {
                            LstInitManager.initJPush(this.applicationContext)
                            LstInitManager.initBaiduMap(this.applicationContext)
                            LstInitManager.initBugly(this.applicationContext)
                        }
                    }
                }
            }
            // Android 12 scan and connect permissions are granted, so the scan can resume.
            if (result) {
                connectVm.continueFindNearbyDevice()
                if (this is BaseActivity) {
                    this.permDialog.dismiss()
                }
            } else {
                bleAdapter.updateData(bleAdapter.itemCount - 1, false, true)
                if (requestPermRes == 2) {
                    if (this is BaseActivity) {
                        this.permDialog.dismiss()
                    }
                    return@registerForActivityResult
                }
                val msgSb = StringBuilder()
                val titleSb = StringBuilder()
                val iterator = setPerm.iterator()
                repeat(setPerm.size) { position ->
                    val msg = iterator.next()
                    msgSb.append(msg)
                    titleSb.append(msg)
                    if (position == setPerm.size - 1) {
                        msgSb.append("权限已被禁止，")
                        titleSb.append("权限未开启")
                    } else {
                        msgSb.append("、")
                        titleSb.append("、")
                    }
                }
                msgSb.append("本功能需要开启权限才能正常提供服务，请前往系统设置开启，取消授权不影响其他功能使用")
                // 局部权限不满足
                CustomDialog.Builder(this).apply {
                    setCancelable(false)
                    setDimAmount(0.3f)
                    setMessageGravity(Gravity.START)
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts(
                                "package", packageName, null
                            )
                        }
                    setPositiveButton(
                        "去设置"
                    ) { dialog: DialogInterface, which: Int ->
                        if (this@BaseBluetoothConnectActviity is BaseActivity) {
                            this@BaseBluetoothConnectActviity.permDialog.dismiss()
                        }
                        dialog.dismiss()
                        startActivity(intent)
                    }
                    setTitle(titleSb.toString())
                    setMessage(msgSb.toString()).setNegativeButton(
                        "取消"
                    ) { dialog, which ->
                        dialog.dismiss()
                        if (this@BaseBluetoothConnectActviity is BaseActivity) {
                            this@BaseBluetoothConnectActviity.permDialog.dismiss()
                        }
                    }.create().show()
                }
            }
        }

    /**
     * 使用 registerForActivityResult
     */
    private val enableBluetooth: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK resumes the scan. If the user declines enabling Bluetooth,
                // nothing further happens.
                connectVm.continueFindNearbyDevice()
            }
        }

    /**
     * The base class shows this root, so the lazy binding is created here first.
     */
    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Each time the activity comes back from being stopped, any current device connection is
     * dropped. The user has to connect again.
     */
    override fun onRestart() {
        super.onRestart()
        smartManager.disconnectDevice()
    }


    /**
     * Ends the BLE session held by smartManager once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        smartManager.disconnectBle()
    }

    /**
     * The params snapshot is taken here, before any click handler reads finderParams. updateStatus
     * is expected to publish the checklist through bleList.
     */
    override fun initView() {
        finderParams = FinderUtil.getInstance().params
        binding.rvBleConnect.layoutManager = LinearLayoutManager(mContext)
        binding.rvBleConnect.adapter = bleAdapter
        connectVm.updateStatus()
    }

    /**
     * The view model needs smartManager before any scan runs. The terminal model is set to
     * Bluetooth so later connect calls use that mode.
     */
    override fun initData() {
        refreshActionTitle(getString(R.string.title_etc_connect))
        connectVm.initialize(smartManager)
        smartManager.setTerminalModel(SmartCardConstants.TerminalModel.BLUETOOTH)
    }

    override fun initListener() {
        super.initListener()

        // Wrapped in checkIsLogin. The event is logged before the checks, so failed attempts are
        // recorded with a negative operating action.
        binding.btnConnect.checkIsLogin {
            FinderUtil.getInstance().setParams(finderParams)
            onEvent("etc_equipment_click")
            // A false result here reports through bluetoothConnectFail and never reaches the
            // connect call.
            val selectSuccess = bleAdapter.selectSuccess()
            if (!selectSuccess) {
                FinderUtil.getInstance().setOperatingAction("否")
                bluetoothConnectFail("请先完成全部设置并勾选确认")
                HToast.show("请先完成全部设置并勾选确认")
                return@checkIsLogin
            } else {
                FinderUtil.getInstance().setOperatingAction("是")
                // Even with all rows ticked, there is nothing to connect until a scan has filled
                // deviceList.
                if (deviceList.isEmpty()) {
                    bluetoothConnectFail("未检测到ETC设备")
                    HToast.show("未检测到ETC设备")
                    return@checkIsLogin
                } else {
                    // The first scan result is used, not a device chosen from the dialog.
                    connectBluetoothDevice(deviceList[0])
                }
            }
        }
        // Opens a fixed web page in WebActivity with an empty title.
        binding.tvBleError.checkIsLogin {
            startActivity(
                WebActivity.newInstance(
                    mContext,
                    "",
                    "https://www.service-portal.example/superplatform/svip-common/#/changeSign?nativeNavigation=false"
                )
            )
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle, and null values are ignored. showLoading
     * and showToast deliver pairs that are destructured into their two parts.
     */
    override fun initObserve() {
        connectVm.apply {
            showLoading.observe(this@BaseBluetoothConnectActviity) {
                it?.let { (msgId, cancelable) ->
                    showLoadingView(msgId, cancelable)
                }
            }
            hideLoading.observe(this@BaseBluetoothConnectActviity) {
                it?.let { dissLoadingView() }
            }
            showToast.observe(this@BaseBluetoothConnectActviity) {
                it?.let { (type, msg) ->
                    HToast.show(msg, type)
                }
            }
            // Replaces every checklist row, and with it any ticks shown in the list.
            bleList.observe(this@BaseBluetoothConnectActviity) {
                it?.let { data ->
                    bleAdapter.setList(data)
                }
            }
            // A false value asks the system to enable Bluetooth. The result is handled by
            // enableBluetooth.
            isOpenBluetooth.observe(this@BaseBluetoothConnectActviity) {
                it?.let { isOpen ->
                    if (!isOpen) {
                        enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }
                }
            }
            // Replaces deviceList with the new scan result. A non-empty result ticks the last row.
            // An empty result unticks it, shows a toast and may report the failure.
            deviceListEvent.observe(this@BaseBluetoothConnectActviity) {
                if (it != null) {
                    deviceList.clear()
                    deviceList.addAll(it.toMutableList())
                    if (it.isNotEmpty()) {
                        bleAdapter.updateData(bleAdapter.itemCount - 1, true, false)
                    } else {
                        // The failed scan is reported with code 10001, unless sdkOrderNo equals
                        // the fixed value compared here.
                        if (sdkOrderNo != "100000000000000000") {
                            connectVm.saveWriteDeviceResultST(
                                sdkOrderNo,
                                "",
                                "",
                                false,
                                "scanBle",
                                "未检测到ETC设备",
                                "10001"
                            )
                        }

                        bleAdapter.updateData(bleAdapter.itemCount - 1, false, true)
                        HToast.show("未检测到ETC设备")
                    }
                }
            }

        }
    }

    /**
     * Pushes the latest list before showing, because the dialog keeps its own copy.
     */
    private fun showDevieList() {
        deviceDialog.setDeviceList(deviceList)
        deviceDialog.show()
    }

    /**
     * Shows a loading view that cannot be cancelled, then asks smartManager to connect. Success
     * leads to bluetoothConnectEvent. Failure hides the loading view and shows the service message
     * as a long toast.
     */
    internal fun connectBluetoothDevice(bluetoothDevice: BluetoothDevice) {
        this.connectBluetoothDevice = bluetoothDevice
        showLoadingView(R.string.connecting_to_ble, false)
        smartManager.connect(bluetoothDevice) {
            // 43520 is the success code reported by the smart card service
            if (it.serviceCode == SmartCardConstants.SUCCESS) {
                bluetoothConnectEvent()
            }else{
                // Records the failed connect with the service code and message under the same
                // sdkOrderNo rule used for empty scans.
                if (sdkOrderNo != "100000000000000000") {
                    connectVm.saveWriteDeviceResultST(
                        sdkOrderNo,
                        "",
                        "",
                        false,
                        "connect",
                        it.serviceInfo,
                        it.serviceCode.toString()
                    )
                }
                dissLoadingView()
                HToast.showLong(it.serviceInfo)
            }
        }
    }

    /**
     * Calls the subclass success hook first. Analytics follow only when eventMap is set and
     * eventType matches one of the two cases.
     */
    private fun bluetoothConnectEvent() {
        bluetoothConnectSuccess()
        if (this.eventMap != null) {
            when (eventType) {
                "etc_equipment_click" -> {
                    val eventKeyMap = HashMap<String, String>()
                    // Each checklist row adds its eventKey with the string "true" or "false". Rows
                    // with the same eventKey overwrite one another.
                    bleAdapter.data.forEach { checkItem ->
                        eventKeyMap[checkItem.eventKey] =
                            if (checkItem.isSelected) "true" else "false"
                    }
                    if (DeviceUtils.isAndroid12() && ActivityCompat.checkSelfPermission(
                            this, Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        BigDataUtils.etcEquipmentEvent(
                            this.eventMap!!,
                            eventKeyMap,
                            this.connectBluetoothDevice?.name ?: "",
                            ""
                        )
                    } else {
                        BigDataUtils.etcEquipmentEvent(
                            this.eventMap!!,
                            eventKeyMap,
                            this.connectBluetoothDevice?.name ?: "",
                            ""
                        )
                    }
                }

                "equipment_link_click" -> {
                    // Sends the names of all scanned devices as a JSON array, along with the name
                    // of the device that was connected.
                    val linkNameList = ArrayList<String>()
                    deviceList.forEach { bluetoothDevice ->
                        linkNameList.add(bluetoothDevice.name)
                    }
                    if (DeviceUtils.isAndroid12() && ActivityCompat.checkSelfPermission(
                            this, Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        BigDataUtils.equipmentLinkEvent(
                            this.eventMap!!,
                            GsonUtils.toJson(linkNameList),
                            this.connectBluetoothDevice?.name ?: "",
                            ""
                        )
                    } else {
                        BigDataUtils.equipmentLinkEvent(
                            this.eventMap!!,
                            GsonUtils.toJson(linkNameList),
                            this.connectBluetoothDevice?.name ?: "", ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Open so subclasses can override it. It always stores eventType. For etc_equipment_click with
     * an incomplete checklist, it also reports the row states along with the prompt text when
     * eventMap is set.
     */
    open fun onEvent(eventType: String) {
        this.eventType = eventType
        when (eventType) {
            "etc_equipment_click" -> {
                val selectSuccess = bleAdapter.selectSuccess()
                if (!selectSuccess) {
                    val eventKeyMap = HashMap<String, String>()
                    bleAdapter.data.forEach { checkItem ->
                        eventKeyMap[checkItem.eventKey] =
                            if (checkItem.isSelected) "true" else "false"
                    }
                    if (this.eventMap != null) {
                        BigDataUtils.etcEquipmentEvent(
                            this.eventMap!!,
                            eventKeyMap,
                            "",
                            "请先完成全部设置并勾选确认"
                        )
                    }
                }
            }
        }
    }

    /**
     * On Android 12 and above, the scan and connect runtime permissions go through permBluetooth.
     * Older versions scan at once.
     */
    internal fun checkAndRequestBluetooth() {
        if (DeviceUtils.isAndroid12()) {
            checkAndRequestPermissions(
                permBluetooth,
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            )
        } else {
            connectVm.continueFindNearbyDevice()
        }
    }

    /**
     * Only fine location is requested, and the result goes to permLocation.
     */
    private fun checkAndRequestLocation() {
        checkAndRequestPermissions(
            permLocation,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        )
    }

    /**
     * Subclasses must implement both hooks. Fail is called from the connect button checks. Success
     * is called after smartManager reports a successful connect.
     */
    abstract fun bluetoothConnectFail(failure: String)
    abstract fun bluetoothConnectSuccess()

    /**
     * Keeps the action bar visible, so the title set in initData is shown.
     */
    override fun isHideActionBar(): Boolean {
        return false
    }

}

/*
 * Runs a short Bluetooth LE scan and returns the devices whose advertised name contains "ETC". The
 * singleton needs initialize with a context before scanBle. scanBle checks that an adapter exists,
 * that Bluetooth is enabled, that a scanner exists and, on Android 12 and up, that BLUETOOTH_SCAN
 * is granted. It then starts a scan whose BluetoothScanCallback fills deviceList, and after
 * SCAN_PERIOD it stops the scan and hands the list to onScanResult. Every path, early exits
 * included, ends in one onScanResult call with the shared deviceList, which the next scan clears.
 */
package com.rennobex.smartcard.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.rennobex.smartcard.callback.ScanDeviceResultCallBack;

import java.util.ArrayList;

public class BleScanUtil {

    /**
     * Set by initialize; every scan reads system services and permissions through it, so
     * initialize must come before scanBle.
     */
    private Context mContext;

    /**
     * 2秒后停止查找搜索.
     */
    private static final long SCAN_PERIOD = 2000;

    /**
     * 扫描到的蓝牙设备列表
     **/
    private final ArrayList<BluetoothDevice> deviceList = new ArrayList<>();


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BleScanUtil INSTANCE;


    private BleScanUtil() {
    }

    public static BleScanUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (BleScanUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BleScanUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 在 Application 中初始化
     *
     * @param context Application
     */
    public void initialize(Context context) {
        this.mContext = context;
    }


    public void scanBle(ScanDeviceResultCallBack callBack) {
        continueInitBluetoothAdapter(callBack);
    }


    /**
     * 初始化蓝牙,并开始扫描
     */
    public void continueInitBluetoothAdapter(ScanDeviceResultCallBack callBack) {
        // The same list object is passed to every callback, so a caller holding an earlier result
        // sees it emptied here.
        deviceList.clear();
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter != null) {
            // 未打开蓝牙
            if (!bluetoothAdapter.isEnabled()) {
                callBack.onIsEnable(false);
                // With Bluetooth off, the caller learns this through onIsEnable(false) and gets
                // the empty list right away.
                callBack.onScanResult(deviceList);
            } else {
                // 打开蓝牙
                callBack.onIsEnable(true);
                startScanLeDevices(bluetoothAdapter, callBack);
            }
        } else {
            //  没有蓝牙模块
            callBack.onLeScan(null, 1, null);
            // After the no-adapter report above, the empty list is still delivered so the caller
            // always gets a result.
            callBack.onScanResult(deviceList);
        }
    }


    /**
     * 开始扫描蓝牙
     */
    public void startScanLeDevices(BluetoothAdapter bluetoothAdapter, ScanDeviceResultCallBack callBack) {
        // Cleared again so a direct call to this method also starts from an empty list.
        deviceList.clear();
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // getBluetoothLeScanner returns null when Bluetooth is not on; in that case the empty list
        // is delivered and no scan runs.
        if (bluetoothLeScanner == null) {
            callBack.onScanResult(deviceList);
            return;
        }

        // One callback object per scan, and the same object is needed to stop that scan.
        BluetoothScanCallback callback = new BluetoothScanCallback();

        // 如果是未获取蓝牙扫描权限
        if (DeviceUtils.isAndroid12()) {
            // On Android 12+ the scan starts only if BLUETOOTH_SCAN is granted. Otherwise the
            // empty list is returned at once.
            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                callBack.onScanResult(deviceList);
                return;
            } else {
                bluetoothLeScanner.startScan(callback);
            }
        } else {
            bluetoothLeScanner.startScan(callback);
        }


        //2秒后关掉蓝牙扫描
        Handler messageHandler = new Handler();
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread; after 2000 ms the scan stops and the
        // collected list is delivered.
        messageHandler.postDelayed(() -> {
            bluetoothLeScanner.stopScan(callback);

            // Logs the first device's name, or "null" when nothing matched.
            Log.d("BleScanUtil", "startScanLeDevices -- " + (deviceList.size() > 0 ? deviceList.get(0).getName() : "null"));

            callBack.onScanResult(deviceList);
        }, SCAN_PERIOD);
    }

    private class BluetoothScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            // On Android 12 and up, results are dropped unless BLUETOOTH_CONNECT is granted, since
            // reading a device name needs that permission.
            if (DeviceUtils.isAndroid12()) {
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    // Only devices with a non-null name containing "ETC" are kept.
                    if (result != null && result.getDevice() != null && result.getDevice().getName() != null && result.getDevice().getName().contains("ETC")) {
                        // A scan reports the same device many times, and BluetoothDevice equality
                        // compares addresses, so each device is listed once.
                        if (!deviceList.contains(result.getDevice())) {
                            Log.i("BleScanUtil", "onScanResult -- " + (result.getDevice().getName()));
                            deviceList.add(result.getDevice());
                        }
                    }
                }
            } else {
                if (result != null && result.getDevice() != null && result.getDevice().getName() != null && result.getDevice().getName().contains("ETC")) {
                    if (!deviceList.contains(result.getDevice())) {
                        Log.i("BleScanUtil", "onScanResult -- " + (result.getDevice().getName()));
                        deviceList.add(result.getDevice());
                    }
                }
            }
        }
    }
}

/*
 * Watches USB smart card readers on Android. init registers a broadcast receiver for permission,
 * attach and detach events, then sends each device that is already connected through the same
 * attach path. A device that UsbAcsReader.isSupported accepts gets a permission request. When the
 * grant broadcast arrives, a background thread sets up a UsbAcsReader on that device, stores it as
 * mMobileReader and reports each stage to MoblieTerminalManager. Detaching that same device
 * reports TERMINAL_STATUS_PLUGOUT and destroys the reader. Broadcast handling and the setup thread
 * both lock mReceiver, so mMobileReader and mReaderDevice change under one lock; init must run
 * before any event is seen, and destory undoes it.
 */
package com.rennobex.smartcard.transport;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;

import java.util.ArrayList;

public class UsbTerminal extends MobileTerminal {

    private static final SmartCardConstants.TerminalModel MODEL = SmartCardConstants.TerminalModel.USB;

    private static final String LOG_TAG = "UsbTerminal";
    private static final String ACTION_USB_PERMISSION = "com.rennobex.smartcard.ACTION_USB_PERMISSION";

    /**
     * Held in a volatile field so the double-checked locking in getUsbTerminal publishes a fully
     * built instance to other threads.
     */
    private static volatile UsbTerminal mUsbTerminal;

    private UsbManager mUsbManager;

    /**
     * Guards init and destory so repeated calls do nothing; init sets it before registering the
     * receiver and destory clears it before unregistering.
     */
    private boolean isInit;

    /**
     * Device the current reader was set up on; usbDeviceDetached compares against it so unplugging
     * an unrelated USB device leaves the reader alone.
     */
    private UsbDevice mReaderDevice;

    public static UsbTerminal getUsbTerminal(Context context){
        if (mUsbTerminal == null){
            synchronized (UsbTerminal.class){
                if (mUsbTerminal == null ){
                    mUsbTerminal = new UsbTerminal(context);
                }
            }
        }
        return mUsbTerminal;
    }

    /**
     * Private so getUsbTerminal is the only way in; only the context of the first call ever
     * reaches this constructor.
     */
    private UsbTerminal(Context context) {
        super(context);
    }

    @Override
    public void init() {
        if (isInit) {
            Log.i(LOG_TAG, "UsbTerminal has initializationed.");
            return;
        }

        isInit = true;
        Log.i(LOG_TAG, "UsbTerminal initialization.");

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_USB_PERMISSION);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registered before existing devices are scanned so the permission replies their requests
        // trigger are not missed.
        mContext.registerReceiver(mReceiver, intentFilter);

        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // Devices already plugged in produce no attach broadcast, so each is pushed through
        // usbDeviceAttached here; this loop runs outside the mReceiver lock.
        for (final UsbDevice usbDevice : mUsbManager.getDeviceList().values()){
            usbDeviceAttached(usbDevice);
        }
    }

    @Override
    public void destory() {
        if (!isInit){
            Log.i(LOG_TAG, "UsbTerminal has destoryed.");
            return;
        }

        isInit = false;
        Log.i(LOG_TAG, "UsbTerminal destory.");

        // Unregistering first stops further broadcasts from reaching a reader that is about to be
        // destroyed.
        mContext.unregisterReceiver(mReceiver);

        if (mMobileReader != null){
            mMobileReader.destory();
            mMobileReader = null;
        }
        mUsbManager = null;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // Every handled action carries the device, and an intent without one is ignored, so
            // the branches below can use usbDevice without null checks.
            if (usbDevice == null) {
                return;
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                // Inside the anonymous receiver this is the receiver object itself, the same lock
                // usbDevicePermission's thread takes as mReceiver.
                synchronized (this) {
                    usbDeviceAttached(usbDevice);
                }

            } else if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
                synchronized (this) {
                    final boolean permissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    if (permissionGranted) {
                        usbDevicePermission(usbDevice);

                    } else {
                        Log.i(LOG_TAG, "Permission denied for device " + usbDevice.getDeviceName());
                        // A denied request reports TERMINAL_STATUS_NO_PERMISSION with no reader,
                        // and nothing is asked again until the device is attached again.
                        MoblieTerminalManager.onTerminalStateChange(MODEL,null,SmartCardConstants.TERMINAL_STATUS_NO_PERMISSION);
                    }

                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                // Reset the card reader upon USB detach
                synchronized (this) {
                    usbDeviceDetached(usbDevice);
                }

            }
        }
    };

    private void usbDeviceAttached(UsbDevice usbDevice) {
        if (UsbAcsReader.isSupported(mUsbManager, usbDevice)) {
            // The UsbAcsReader is a supported smart card reader

            // Request the permission to access the smart card reader
            Intent aIntent = new Intent(ACTION_USB_PERMISSION);
            // Making the intent explicit to this package means only this app's receiver gets the
            // permission result.
            aIntent.setPackage(mContext.getPackageName());
            PendingIntent mPermissionIntent;
            // From Android 12 a PendingIntent must state its mutability; it has to be mutable
            // because the system adds EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to it when
            // replying.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, aIntent, PendingIntent.FLAG_MUTABLE);
            }else {
                mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, aIntent, 0);
            }
            mUsbManager.requestPermission(usbDevice, mPermissionIntent);

        }
    }

    protected void usbDevicePermission(UsbDevice usbDevice) {
        // Reader setup runs on a new thread so onReceive returns at once.
        Thread aThread = new Thread() {
            @Override
            public void run() {
                UsbAcsReader usbAcsReader = UsbAcsReader.getUsbAcsReader(mContext);
                // DETECTING is sent before the lock is taken; a successful run then reports
                // RECOGNIZED and a failed one UNRECOGNIZED, and each is followed by DETECTING_END
                // from the finally block.
                MoblieTerminalManager.onTerminalStateChange(MODEL,usbAcsReader,SmartCardConstants.TERMINAL_STATUS_DETECTING);
                synchronized (mReceiver) {
                try {
                    // Initialize the UsbAcsReader object
                    mMobileReader = usbAcsReader;
                    mReaderDevice = usbDevice;
                    usbAcsReader.init(usbDevice);
                    Log.i(LOG_TAG, "recognized  UsbAcsReader.");
                    MoblieTerminalManager.onTerminalStateChange(MODEL,usbAcsReader,SmartCardConstants.TERMINAL_STATUS_RECOGNIZED);

                } catch (Exception e) {
                    mMobileReader = null;
                    usbAcsReader.destory();
                    Log.e(LOG_TAG, "recognized  UsbAcsReader error.", e);
                    MoblieTerminalManager.onTerminalStateChange(MODEL,usbAcsReader, SmartCardConstants.TERMINAL_STATUS_UNRECOGNIZED);

                } finally {
                    MoblieTerminalManager.onTerminalStateChange(MODEL,usbAcsReader,SmartCardConstants.TERMINAL_STATUS_DETECTING_END);

                }
                }
            }
        };
        aThread.start();
    }

    protected void usbDeviceDetached(UsbDevice usbDevice) {
        // Reset the reader smartcard reader upon USB detach
            if (mMobileReader != null && usbDevice.equals(mReaderDevice)) {
                // PLUGOUT is reported while the reader still exists, and the reader is destroyed
                // only after that.
                MoblieTerminalManager.onTerminalStateChange(MODEL, mMobileReader, SmartCardConstants.TERMINAL_STATUS_PLUGOUT);
                mMobileReader.destory();
                mMobileReader = null;
            }
    }



    @Override
    public ArrayList<SmartCardConstants.ReaderModel> getSupportReaderModels() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }
}

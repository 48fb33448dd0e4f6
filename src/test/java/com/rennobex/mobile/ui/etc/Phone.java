package com.rennobex.mobile.ui.etc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A phone with NFC and Bluetooth LE, as the app finds it from its start on: the features are there
 * when the card service first looks for the phone's NFC adapter, before it looks for Bluetooth.
 */
@Implements(NfcAdapter.class)
public class Phone extends ShadowNfcAdapter {
    @Implementation
    protected static NfcAdapter getNfcAdapter(Context context) {
        setNfcHardwareExists(true);
        ShadowPackageManager packageManager = Shadows.shadowOf(context.getPackageManager());
        packageManager.setSystemFeature(PackageManager.FEATURE_NFC, true);
        packageManager.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        return ShadowNfcAdapter.getNfcAdapter(context);
    }
}

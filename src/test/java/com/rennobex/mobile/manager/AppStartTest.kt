package com.rennobex.mobile.manager

import android.Manifest
import com.ralsadex.pay.sdk.app.ElectricPaySDKApplication
import com.rennobex.mobile.utils.SharedPreUtils
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's Application from the manifest: SDKs start only once the privacy policy is agreed. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun sdksStartAfterThePrivacyAgreement() {
        val app = RuntimeEnvironment.getApplication() as LstApplication
        LstApplication.deviceId = null
        // A launch before the agreement reads no device id.
        app.onCreate()
        assertNull(LstApplication.deviceId)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SharedPreUtils.putInt("privacyVersion", LstApplication.PRIVACY_VERSION)
        // The next launch finds the agreement stored.
        app.onCreate()
        assertNotNull(LstApplication.deviceId)
        assertSame(app, ElectricPaySDKApplication.ElectricPaySDKApplication)
    }
}

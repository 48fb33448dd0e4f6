/*
 * Builds a password login and checks what LoginData carries, then runs SecretUtils, DESUtils and
 * HMacMD5 against fixed outputs and round trips. Each expected string fixes the cipher mode, the
 * padding and the text encoding, so a change to any of them in the helpers fails here.
 */
package com.rennobex.mobile.utils

import android.app.Application
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.dataclass.params.LoginData
import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.utils.encry.DESUtils
import com.rennobex.mobile.utils.encry.HMacMD5
import com.rennobex.mobile.utils.encry.SecretUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Expected values come from openssl and the FIPS-197 / RFC 1321 / RFC 2104 test vectors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptionTest {

    @Test
    fun passwordLoginSendsTheNameAesEncryptedAndThePasswordMd5Hashed() {
        val login = LoginData("13800138000", "abc", LoginType.PASSWORD.code, null)
        // loginName holds base64 ciphertext rather than the number; the decrypt below turns it
        // back.
        assertEquals("l83038g92Lo44n7RY5ElIA==", login.loginName)
        // The password is kept as 32 lowercase hex digits, the 16-byte MD5 digest.
        assertEquals("9098b617171e5464c43a69093fed6963", login.password)
        assertEquals("13800138000", SecretUtils.decryptMode(login.loginName, BuildConfig.SECRET_KEY))
        // A code login sends no password.
        assertNull(LoginData("13800138000", "abc", LoginType.VERIFY_CODE.code, "t").password)
    }

    @Test
    fun aesAndDesMatchTheStandardVectorsAndRoundTrip() {
        val fipsKey = String(CharArray(16) { it.toChar() })
        val fipsPlain = ByteArray(16) { (it * 0x11).toByte() }
        // 16 input bytes give 44 base64 characters, which is 32 bytes: a full block still gets a
        // padding block.
        assertEquals("acNt7Lm8SCOWkikKvRSOIgIQUSJf4J0w9cPMWuGaPLx=", SecretUtils.encryptMode(fipsPlain, fipsKey))
        // Input that is not valid ciphertext yields null rather than an exception.
        assertNull(SecretUtils.decryptMode("not a cipher", BuildConfig.SECRET_KEY))

        // encodeV4 takes the key first and returns uppercase hex; 32 digits are two 8-byte DES
        // blocks.
        assertEquals("D5CF0799612021367647B966250A43DB", DESUtils.encodeV4("12345678", "粤B12345"))
        assertEquals("粤B12345", DESUtils.decodeV4("12345678", "D5CF0799612021367647B966250A43DB"))
        assertEquals("1evyTJXf8tKDLSEzNJPJgg==", DESUtils.encryptMode("粤B12345".toByteArray(), "12345678"))

        assertEquals("750c783e6ab0b503eaa86e310a5db738", HMacMD5.encodeMac("what do ya want for nothing?", "Jefe"))
    }
}

/*
 * Builds a device identifier by joining the Android ID, the wlan0 MAC address and a UUID derived
 * from build-property lengths with "|" separators, then SHA-1 hashing that text and hex-encoding
 * the digest. getDeviceId drives the whole path: it calls the three source getters first, then
 * getHashByString, then bytesToHex. If no source yields text, or hashing produces nothing, a
 * random UUID without dashes is returned, so that fallback differs on each call. No state is kept
 * between calls.
 */
package com.rennobex.mobile.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface
import java.net.SocketException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID

object DeviceIdUtils {

    /**
     * 获取手机的唯一标识
     * */
    fun getDeviceId(context: Context): String {
        val resultDeviceID = StringBuilder()
        val androidId = getAndroidId(context)
        val mansAddress = getLocalMacAddress()
        val uuid = getDeviceUUID()

        // Each source is appended only when non-empty, and the first two carry a trailing "|".
        // With only the Android ID and MAC present, the text therefore ends in "|".
        if (androidId.isNotEmpty()) {
            resultDeviceID.append(androidId).append("|")
        }

        if (mansAddress.isNotEmpty()) {
            resultDeviceID.append(mansAddress).append("|")
        }

        if (uuid.isNotEmpty()) {
            resultDeviceID.append(uuid)
        }

        if (resultDeviceID.isNotEmpty()) {
            try {
                // A successful SHA-1 digest is 20 bytes, which becomes 40 lowercase hex
                // characters. A failed hash yields an empty array and an empty string, so control
                // falls through to the random fallback.
                val byteArray: ByteArray = getHashByString(resultDeviceID.toString())
                val result: String = bytesToHex(byteArray)
                LogUtils.i("androidId -- $androidId\nuuid -- $uuid\nmacAddress -- $mansAddress\nsbDeviceId -- $resultDeviceID\nsha1 -- $result")
                if (result.isNotEmpty()) {
                    return result
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The 36-character random UUID becomes 32 hex characters once its four dashes are removed.
        val uuid1 = UUID.randomUUID().toString()
        return uuid1.replace("-", "")
    }

    /**
     * 获取Android ID，获取失败时返回随机UUID
     * */
    fun getAndroidId(context: Context): String {
        // If reading the secure setting throws, a dashed random UUID is returned instead, and it
        // changes on every call.
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            UUID.randomUUID().toString()
        }
    }

    /**
     * 根据设备硬件信息生成UUID
     */
    private fun getDeviceUUID(): String {
        return try {
            // The value is 6 plus seven length-mod-10 terms, so it lies between 6 and 69. For
            // example, lengths 5, 6, 7, 4, 3, 11 and 8 give 6+5+6+7+4+3+1+8 = 40.
            val devIDShort =
                6 + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.DEVICE.length % 10 +
                        Build.HARDWARE.length % 10 + Build.ID.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10
            // An Int's hashCode is the Int itself, so the high 64 bits are just that small sum and
            // the low bits are fixed. Devices with matching length digits therefore produce the
            // same string.
            UUID(devIDShort.hashCode().toLong(), (-822955055L)).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取 wlan0 网口的物理地址--mac地址
     * 若 wlan0 未开启则获取不到
     */
    private fun getLocalMacAddress(): String {
        // Stays empty when no interface is named wlan0 (case-insensitive), when it has no hardware
        // address, or when enumeration throws SocketException.
        var macAddress = ""
        try {
            val interfaces: MutableList<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            val netWork: NetworkInterface =
                interfaces.firstOrNull { it.name.equals("wlan0", ignoreCase = true) } ?: return macAddress
            val addr: ByteArray = netWork.hardwareAddress ?: return macAddress
            val buf = StringBuilder()
            for (b in addr) {
                // Each byte becomes two uppercase hex digits plus ":". Six bytes give 18
                // characters, and 17 once the trailing colon is dropped.
                buf.append(String.format("%02X:", b))
            }
            if (buf.isNotEmpty()) {
                buf.deleteCharAt(buf.length - 1)
            }
            macAddress = buf.toString()
        } catch (e: SocketException) {
            LogUtils.e(e.message)
        }
        return macAddress
    }

    /**
     * 哈希计算
     */
    private fun getHashByString(info: String): ByteArray {
        try {
            val sha1: MessageDigest = MessageDigest.getInstance("SHA1")
            sha1.reset()
            val charset: Charset = Charset.forName("UTF-8")
            val bytes = info.toByteArray(charset)
            sha1.update(bytes)
            return sha1.digest()
        } catch (e: Exception) {
            return "".toByteArray()
        }

    }

    /**
     * 16进制转换
     */
    private fun bytesToHex(data: ByteArray): String {
        val hexString = StringBuilder()
        for (byte in data) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). Single-digit
            // results get a leading zero, so every byte contributes two characters.
            val hex = Integer.toHexString(0xFF and byte.toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }

}

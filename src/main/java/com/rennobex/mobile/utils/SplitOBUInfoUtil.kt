package com.rennobex.mobile.utils

import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo

/**
 * Turns the OBU's answers (hex text as Hex.toHexString gives it, bytes separated by spaces) into
 * the values the issuing server takes.
 */
object SplitOBUInfoUtil {

    /**
     * Reads the OBU system information file (GB/T 20851 layout): issuer 8 bytes, agreement type
     * 1, contract version 1, contract serial number 8, signing date 4, expiry date 4, dismantle
     * flag 1. The contract version is the OBU's version (its brand); its unsigned decimal value is
     * the maker number postSN. The serial number is the label number, the dates are their BCD
     * digits (yyyyMMdd), and dismantle is the flag as a decimal number. Fills the shared
     * OBUBaseInfo and returns it.
     */
    fun spiltOBUBaseInfo(hex: String?): OBUBaseInfo {
        val bytes = Hex.toByteArray(hex)
        val compact = splitCarInfo(Hex.toHexString(bytes))
        return OBUBaseInfo.getInstanceOBUBaseInfo().apply {
            obuVersion = bytes[9]
            postSN = (bytes[9].toInt() and 0xFF).toString()
            labelNo = compact.substring(20, 36)
            labelStartDate = compact.substring(36, 44)
            labelEndDate = compact.substring(44, 52)
            dismantle = (bytes[26].toInt() and 0xFF).toString()
        }
    }

    /** The hex text without its spaces, e.g. "1A 2B" gives "1A2B". */
    fun splitCarInfo(hex: String): String = hex.replace(" ", "")

    /** Same as splitCarInfo: the hex text without its spaces. */
    fun splitTrim(hex: String): String = hex.replace(" ", "")

    /** The 4-byte random as the 8-byte MAC input: the random followed by four zero bytes. */
    fun getRandomMAC(randomHex: String): String = splitCarInfo(randomHex) + "00000000"

    /** length random bytes as lowercase hex pairs separated by spaces, e.g. "3f 0a c7". */
    fun getHexByte(length: Int): String = com.rennobex.smartcard.util.Hex.getHexByte(length)
}

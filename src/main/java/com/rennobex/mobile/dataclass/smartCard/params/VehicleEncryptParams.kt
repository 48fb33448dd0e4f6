/*
 * Packs OBU and card numbers with vehicle data into string fields. Both secondary constructors
 * encrypt obuNo and cardNo with SecretUtils.encryptMode using the same key string. Each
 * hex-encodes the encrypt bytes and passes them through SplitOBUInfoUtil.splitCarInfo. The two
 * constructors differ only in where random comes from.
 */
package com.rennobex.mobile.dataclass.smartCard.params

import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.smartcard.util.Hex

data class VehicleEncryptParams(
    val obuNo: String,
    val cardNo: String,
    val vehicleInfoOfEncrypt: String,
    val random: String,
    val obuVersion: String
) {
    /**
     * Builds random here from Hex.getHexByte(8) run through SplitOBUInfoUtil.splitTrim, instead of
     * taking it from the caller. obuVersion becomes its signed decimal text, so 0x10 gives "16"
     * and 0xFF gives "-1".
     */
    constructor(
        obuNo: String,
        cardNo: String,
        encrypt: ByteArray,
        obuVersion: Byte
    ) : this(
        SecretUtils.encryptMode(obuNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        SecretUtils.encryptMode(cardNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(encrypt)),
        SplitOBUInfoUtil.splitTrim(Hex.getHexByte(8)),
        obuVersion.toString()
    )

    /**
     * Stores the caller's random unchanged, so a value made elsewhere is carried over as is.
     */
    constructor(
        obuNo: String,
        cardNo: String,
        encrypt: ByteArray,
        random: String,
        obuVersion: Byte
    ) : this(
        SecretUtils.encryptMode(obuNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        SecretUtils.encryptMode(cardNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        SplitOBUInfoUtil.splitCarInfo(Hex.toHexString(encrypt)),
        random,
        obuVersion.toString()
    )
}

/*
 * Carries an image Uri plus four integer settings, each defaulting to zero when not given.
 */
package com.rennobex.mobile.dataclass

import android.net.Uri

data class CropImageResult(
    val uri: Uri,
    val aspectX: Int = 0,
    val aspectY: Int = 0,
    val outputX: Int = 0,
    val outputY: Int = 0,
)

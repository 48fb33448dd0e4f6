package com.rennobex.mobile.dataclass

import android.net.Uri

/**
 * 相册中的一张图片
 */
data class ImageData(val uri: Uri)

package com.rennobex.mobile.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Images to and from Base64 text for the H5 pages.
 */
object Base64Utils {
    /** compressImageWithQuality lowers the JPEG quality until the image is at most this size. */
    private const val MAX_IMAGE_BYTES = 200 * 1024

    /** The file's bytes as Base64; null when there is no such file. */
    fun pathToBase64(path: String?): String? {
        val file = path?.let { File(it) } ?: return null
        return if (file.isFile) Base64.encode(file.readBytes()) else null
    }

    /** What the Uri points at as Base64; null when it cannot be read. */
    fun uriToBase64(uri: Uri, context: Context): String? =
        context.contentResolver.openInputStream(uri)?.use { Base64.encode(it.readBytes()) }

    /**
     * The photo as a JPEG in Base64, at the highest quality (in steps of 10) that keeps it within
     * 200 KB. With rotate, the photo is first turned upright as its EXIF orientation says (some
     * cameras store it sideways). Null when the file is not an image.
     */
    fun compressImageWithQuality(path: String, rotate: Boolean): String? {
        var bitmap = BitmapFactory.decodeFile(path) ?: return null
        if (rotate) {
            val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            if (degrees != 0) {
                val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        }
        var quality = 100
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        while (output.size() > MAX_IMAGE_BYTES && quality > 10) {
            quality -= 10
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        }
        return Base64.encode(output.toByteArray())
    }

    /** Decodes Base64 image data (a "data:image/...;base64," prefix is allowed); null when not an image. */
    fun base64ToBitmap(base64: String): Bitmap? = BitmapUtils.base64ToBitmap(base64.substringAfter(","))

    /** Saves Base64 image data to the shared album; false when it is not an image or the save failed. */
    fun base64ToGallery(context: Context, base64: String): Boolean {
        val bitmap = base64ToBitmap(base64) ?: return false
        return FileUtils.saveBitmapToAlbum(context, bitmap)
    }
}

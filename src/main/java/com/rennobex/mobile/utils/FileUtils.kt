package com.rennobex.mobile.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

object FileUtils {

    /**
     * Copies what a content (or file) Uri points at into the app's cache directory, keeping its
     * display name, and returns the copy; null when the Uri cannot be read. From Android 10 on,
     * other apps' files are only reachable this way.
     */
    fun uriToFileApiQ(uri: Uri, context: Context): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val resolver = context.contentResolver
        var name = "${System.currentTimeMillis()}"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                val base = File(cursor.getString(0)).name
                if (base.isNotEmpty() && base != "." && base != "..") name = base
            }
        }
        val input = resolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    /** The file's bytes as Base64 text. */
    fun getFileString(file: File): String = Base64.encode(file.readBytes())

    /** Saves bitmap as a JPEG into the shared Pictures album; false when the save failed. */
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val output = resolver.openOutputStream(uri) ?: return false
        return output.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}

package com.rennobex.mobile.common

import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContract
import com.rennobex.mobile.dataclass.CropImageResult
import java.io.File

class CropImage : ActivityResultContract<CropImageResult, Uri?>() {

    /**
     * Set by createIntent and read by parseResult, so the same instance must launch and parse;
     * null before the first launch.
     */
    var outUri: Uri? = null

    /** Set on Q and later, where the output is a MediaStore entry that a failed crop removes. */
    private var resolver: ContentResolver? = null

    override fun createIntent(
        context: Context,
        input: CropImageResult
    ): Intent {
        val cropImageIntent = Intent("com.android.camera.action.CROP")
        val mimeType = context.contentResolver.getType(input.uri)
        val extension =
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // Launch time in millis plus the extension for the input's MIME type, e.g. "123" with
        // "image/png" gives "123.png".
        val fileName = System.currentTimeMillis().toString() + "." + extension
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM
            )
            // On Q and later the output is a MediaStore entry under DCIM; insert can return null.
            outUri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            resolver = context.contentResolver
            // The output Uri goes in the clip data so the crop activity is granted write access to
            // it. The grant covers the input Uri too, and granting write on a read-only picker Uri
            // throws, so it is given only for a MediaStore input. Below Q a file Uri in the clip
            // data would throw FileUriExposedException.
            if (input.uri.authority == MediaStore.AUTHORITY) outUri?.let {
                cropImageIntent.clipData = ClipData.newRawUri("", it)
                cropImageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        } else {
            // Below Q the output is a file Uri in the external cache dir; `!!` throws if that dir
            // is unavailable.
            outUri = Uri.fromFile(File(context.externalCacheDir!!.absolutePath, fileName))
        }
        context.grantUriPermission(context.packageName, outUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        //加入可读权限
        cropImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        cropImageIntent.putExtra("noFaceDetection", true)
        cropImageIntent.setDataAndType(input.uri, mimeType)
        cropImageIntent.putExtra("crop", "true")
        cropImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        cropImageIntent.putExtra("outputFormat", "JPEG")
        cropImageIntent.putExtra("return-data", true)
        cropImageIntent.putExtra("aspectX", 1)
        cropImageIntent.putExtra("aspectY", 1)
        cropImageIntent.putExtra("outputX", 180)
        cropImageIntent.putExtra("outputY", 180)
        return cropImageIntent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Uri? {
        // The returned intent is not read; null stands for a cancelled or failed crop or no output
        // Uri.
        if (resultCode != Activity.RESULT_OK) {
            outUri?.let { resolver?.delete(it, null, null) }
            return null
        }
        return outUri
    }
}

/*
 * Launches the system gallery, a file chooser or the camera through startActivityForResult, and
 * turns a returned image Uri into a file path. Before starting the camera, the camera methods
 * create the output location. On Android Q and later that is a new MediaStore row under Pictures,
 * otherwise a FileProvider Uri in the external cache directory, and it is kept in the shared
 * mCameraUri. Each camera launch overwrites that field, so the caller should read it in its result
 * handling before starting another capture.
 */
package com.rennobex.mobile.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.rennobex.mobile.common.Constants

import java.io.File

/**
 * 跳转系统相册、相机
 */
object CameraUtils {

    /**
     * Output Uri of the latest camera launch; the camera writes the photo there, so the result
     * handler reads it here.
     */
    var mCameraUri: Uri? = null

    fun openAlbum(act: AppCompatActivity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        //使用选择器打开相册
        act.startActivityForResult(Intent.createChooser(intent, ""), requestCode)
    }

    /** 打开系统相机拍照 **/
    fun openCamera(act: Activity, requestCode: Int) {
        // Without the photo permissions the method returns before launching anything, passing the
        // same requestCode to PermHelper.
        if (!PermHelper.checkAndRequestPermissions(
                act, requestCode,
                *Constants.PermConstants.PHOTO_PERMISSIONS
            )
        ) return

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no app able to take pictures nothing is launched and mCameraUri keeps its earlier
        // value.
        if (intent.resolveActivity(act.packageManager) != null) {
            mCameraUri = if (DeviceUtils.isAndroidQ()) {
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "lst" + System.currentTimeMillis() + ".jpg")
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                act.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                // externalCacheDir!! throws if external storage is unavailable; the authority must
                // match the app's FileProvider declaration.
                val outImagePath = File(act.externalCacheDir!!.absolutePath, "lst" + System.currentTimeMillis() + ".jpg")
                FileProvider.getUriForFile(act, "com.rennobex.mobile.fileprovider", outImagePath)
            }

            // A failed MediaStore insert leaves mCameraUri null and the camera is not started.
            if (mCameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                act.startActivityForResult(intent, requestCode)
            }
        }
    }

    /** 打开系统选择器,选择图片 **/
    fun openImageChooser(act: Activity, requestCode: Int) {
        if (!PermHelper.checkAndRequestPermissions(
                act, requestCode,
                *Constants.PermConstants.STORAGE_PERMISSIONS
            )
        ) return

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        act.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), requestCode)
    }

    fun getPhotoFileUri(context: Context): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "web" + DateUtils.getTimeMillis() + ".jpg")
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            val outImagePath = File(context.externalCacheDir!!.absolutePath, "web" + DateUtils.getTimeMillis() + ".jpg")
            FileProvider.getUriForFile(context, "com.rennobex.mobile.fileprovider", outImagePath)
        }
    }

    /** 系统相机拍照的Intent：照片写到getPhotoFileUri给出的位置，该位置记在mCameraUri */
    fun getCameraPicker(context: Context): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Replaces mCameraUri even when null; then the intent goes out without an output Uri.
        mCameraUri = getPhotoFileUri(context)
        mCameraUri?.let {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        return intent
    }

    /** 图片Uri对应的文件路径：file Uri取其路径，content Uri查MediaStore的DATA列；查不到时为空串 */
    fun getPathFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path ?: ""
        // A null cursor, a missing DATA column, an empty result or a null value all yield the
        // empty string; use closes the cursor.
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            if (column >= 0 && cursor.moveToFirst()) return cursor.getString(column) ?: ""
        }
        return ""
    }
}

/*
 * Gives fragments a main-thread coroutine scope cancelled in onDestroy, a flag that tracks resume
 * and pause, a camera launcher and permission helpers. Permission requests first show a
 * PermissionDialog if anything is missing, then delegate to PermHelper, whose answer is returned.
 */
package com.rennobex.mobile.common.base

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.rennobex.mobile.common.dialog.PermissionDialog
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.PermHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Coroutines launched from the fragment use this scope; after onDestroy cancels it, new launches
 * are cancelled at once.
 */
open class BaseFragment : Fragment(), CoroutineScope by MainScope() {
    /**
     * UI状态
     */
    protected var isVisibleFragment = false

    protected var isCreatedSuccess = false
    /**
     * Handed to cameraResult when the camera returns, since the callback ignores the capture's
     * success flag.
     */
    private var photoUri: Uri? = null
    /**
     * Uses requireContext, so first access must come after the fragment is attached.
     */
    val permDialog: PermissionDialog by lazy {
        PermissionDialog(requireContext())
    }

    /**
     * Reuses existing margin params or wraps the current ones, then sets the top margin to the
     * status bar height to push the view below it.
     */
    open fun setStatusBarHeight(view: View) {
        val params = (view.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(view.layoutParams)
        params.topMargin = DensityUtils.getStatusBarHeight(requireActivity())
        view.layoutParams = params
    }

    /**
     * Registered during construction, as the Activity Result API requires before the fragment is
     * created.
     */
    private val requestCamera: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            cameraResult(photoUri)
        }

    override fun onResume() {
        super.onResume()
        isVisibleFragment = true
    }

    override fun onPause() {
        super.onPause()
        isVisibleFragment = false
    }

    override fun onDestroy() {
        // Cancels the coroutine scope before the framework teardown.
        cancel()
        super.onDestroy()
    }

    /**
     * 设置状态栏
     */
    open fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /**
     * 权限申请结果
     */
    protected fun checkResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        return PermHelper.checkResult(this, permDialog, requestCode, permissions, grantResults)
    }

    protected fun hasPermission(permission: String) =
        PermHelper.hasPermission(requireContext(), permission)

    /**
     * 权限申请
     */
    protected fun checkAndRequestPermissions(
        title: String, content: String,
        requestCode: Int, vararg permissions: String
    ): Boolean {
        // The dialog shows at most once per call: with one permission granted and another missing,
        // it appears on the missing one and the loop stops.
        for (permission in permissions) {  // 权限任一值未获得
            if (!hasPermission(permission)) {
                permDialog.setMessage(
                    title = title,
                    content = content
                )
                permDialog.show()
                break
            }
        }
        return PermHelper.checkAndRequestPermissions(
            this,
            requestCode, *permissions
        )
    }

    /**
     * 打开相册后回调
     *
     * @param uri Uri
     */
    open fun albumResult(uri: Uri) {}

    /**
     * 相机返回
     *
     * @param uri Uri
     */
    open fun cameraResult(uri: Uri?) {}
}

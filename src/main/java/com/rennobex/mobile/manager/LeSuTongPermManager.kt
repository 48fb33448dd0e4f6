/*
 * Shows a prompt listing the location and phone-state permissions that are not yet granted, and
 * starts push setup right away when location is already granted. checkPermissionsResult decides
 * which rows to show, builds the dialog and keeps it in mDialog. release dismisses and drops that
 * dialog and runs before each new one is built, so at most one dialog is held.
 */
package com.rennobex.mobile.manager

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface

import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.ui.splash.SplashActivity
import com.rennobex.mobile.utils.PermHelper
import com.rennobex.mobile.widget.PermissionsDialog

/** app权限管理 */
class LeSuTongPermManager(private val mActivity: BaseActivity){

    private var mDialog: Dialog? = null

    fun checkPermissionsResult() {
        val builder = PermissionsDialog.Builder(mActivity)
        // Counts the missing permissions. With both granted it stays 0 and the method returns
        // without building a dialog.
        var num = 0
        //如果没有位置权限，代表可能未初始化极光推送
        if (!PermHelper.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            num++
            builder.setShowLocation(true)
        } else {
            LstInitManager.initJPush(mActivity)
        }
        if (!PermHelper.hasPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            num++
            builder.setShowPhone(true)
        }
        //不是所有权限均开启，弹框提示开启权限
        if(num == 0) return
        release()
        builder.setNegativeButton("我同意", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            checkAndRequestPermissions()
        })
        // On the splash screen, closing through this button goes on to the update check with
        // false.
        builder.setPositiveOnClickListener { dialog, which ->
            if (mActivity is SplashActivity) {
                mActivity.splashVM.checkUpdateByVersion(false)
            }
            dialog.dismiss()
        }
        val dialog = builder.create()
        mDialog = dialog
        dialog.show()
    }

    /** 所需的动态权限 */
    private fun checkAndRequestPermissions() {
        val needRequestPermissionsList = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        )
    }

    fun release(){
        mDialog?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
        mDialog = null
    }
}

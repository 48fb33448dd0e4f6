/*
 * Top-anchored dialog that shows a permission title and explanation set through setMessage.
 * binding is public, so callers can reach its views directly. Back presses and outside touches are
 * disabled, so the caller must dismiss it.
 */
package com.rennobex.mobile.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogPermissionsBinding
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils

class PermissionDialog(private val mContext: Context) : Dialog(mContext, R.style.customDialog) {

    val binding: DialogPermissionsBinding by lazy {
        DialogPermissionsBinding.inflate(LayoutInflater.from(mContext))
    }

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.run {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            val layoutParams = attributes
            // Nine tenths of the screen width in integer math: 1080 px becomes 972 px.
            layoutParams.width = mContext.let { DensityUtils.getScreenWidth(it).times(9).div(10) }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.TOP)
            // The top_dialog_animation style is used for the window's enter and exit.
            setWindowAnimations(R.style.top_dialog_animation)
            decorView.setPadding(0, 0, 0, 0)
            attributes = layoutParams
            setDimAmount(0.5f)
            // These two calls resolve to the Dialog, not the Window, because the run block's
            // receiver has no such methods.
            setCanceledOnTouchOutside(false)  // 禁止点击外部关闭弹窗
            setCancelable(false)

        }
    }

    fun setMessage(title:String,content:String){
        binding.tvPermissionTitle.text=title
        binding.tvPermissionContent.text=content
    }
}

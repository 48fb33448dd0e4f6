/*
 * Shows a centered poster dialog that neither back nor outside touches can close. Its image comes
 * from a DialogProperty, and tapping it hands a jump target to a NativeJumpListener or opens a web
 * page. Callers set the image with setActImage and the listener with setNativeJumpListener, then
 * call show(). show() advances index, which the property branch of the tap handler passes to
 * onJump. dismiss() clears the property, so a tap after closing finds nothing to forward. The
 * close button only dismisses the dialog, behind an 800 ms debounce stored on the view.
 */
package com.rennobex.mobile.ui.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogActBinding
import com.rennobex.mobile.dataclass.diy_page.DialogProperty
import com.rennobex.mobile.dataclass.resposne.ActMarktData
import com.rennobex.mobile.ext.checkNetClick
import com.rennobex.mobile.ext.lastClickTime
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.GlideUtils

//带有活动海报的弹框
class ActDialog(context: Context) :
    Dialog(context, R.style.customDialogTransparent) {

    /**
     * Receives the jump string and the poster index, or -1 when the jump comes from the actData
     * native link.
     */
    interface NativeJumpListener {
        fun onJump(jump: String, index: Int)
    }

    private val binding by lazy { DialogActBinding.inflate(LayoutInflater.from(context)) }
    private var actData: ActMarktData? = null
    private var property: DialogProperty? = null
    /**
     * Counts shows and starts at -1, so the first show() yields 0. clearIndex() puts it back to -1
     * so counting restarts.
     */
    var index = -1
    fun clearIndex() {
        index = -1
    }

    fun hasActData(): Boolean = actData != null

    private var listener: NativeJumpListener? = null

    init {
        setContentView(binding.root)
        val window: Window? = this.window
        // 设置窗口位置
        if (window != null) {
            AppManager.getMatrix(GlobalVariables.matrixType,window.decorView)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER // 显示在屏幕中间
            // The window is 70% of screen width, for example 756 px on a 1080 px screen, and its
            // height wraps the poster.
            layoutParams.width = (DensityUtils.getScreenWidth(context) * 0.7).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.decorView.setPadding(0, 0, 0, 0) // 消除边距
            window.attributes = layoutParams
            window.setDimAmount(0.5f)
        }
        // With both flags off, only the close button or a poster tap can close the dialog.
        this.setCanceledOnTouchOutside(false) //外部点击不取消
        this.setCancelable(false)
        initListener()
    }

    fun setActImage(property: DialogProperty) {
        this.property = property
        // The image width matches the window's 70% width. CENTER scaling does not resize the
        // bitmap to fit.
        val params = binding.ivDialogAct.layoutParams as RelativeLayout.LayoutParams
        params.width = (DensityUtils.getScreenWidth(context) * 0.7).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.ivDialogAct.layoutParams = params
        binding.ivDialogAct.scaleType = ImageView.ScaleType.CENTER
        GlideUtils.loadImage(context, property.imgUrl, binding.ivDialogAct)
    }

    override fun show() {
        // The index is incremented before super.show(), so it refers to the poster now being
        // shown.
        index++
        GlobalVariables.isFromSplash = false
        super.show()
    }

    override fun dismiss() {
        property = null
        super.dismiss()
    }

    fun initListener() {
        binding.ivDialogActClose.apply {
            // 防止重复点击，间隔记录在控件上
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A click is accepted only if more than 800 ms separate it from the last
                    // accepted one. For example, last 1000 and now 1500 is ignored. The reverse
                    // comparison lets a click through when the stored time is ahead of the clock.
                    if (currentTimeMillis - lastClickTime > 800 || lastClickTime - currentTimeMillis > 800) {
                        lastClickTime = currentTimeMillis
                        dismiss()
                    }
                }
            })
        }
        binding.ivDialogAct.checkNetClick {
            // With actData, the tap first records tracking events. A native link (urlLineType 1)
            // then goes to the listener with index -1, and any other link opens WebActivity. If
            // actUrl is empty the dialog stays open.
            if (actData != null) {
                actData!!.apply {
                    FinderUtil.getInstance().setCurrentPage("首页")
                    FinderUtil.getInstance().setActivityInfo(id, actName)
                    FinderUtil.getInstance().setOperationToPage(actName, actUrl)
                    FinderUtil.getInstance().onEventV3("marketing_activity_click")
                    if (!actUrl.isNullOrEmpty()) {
                        if (urlLineType == 1) {//原生跳转
                            listener?.onJump(actUrl, -1)
                        } else {
                            context.startActivity(WebActivity.newInstance(context, actName, actUrl))
                        }
                        dismiss()
                    }
                }
            } else {
                // Without actData, the property url goes to the listener with the current index,
                // with "" used when the url is null, and the dialog closes.
                property?.apply {
                    listener?.onJump(property?.url ?: "", index)
                    dismiss()
                }
            }
        }
    }

    fun setNativeJumpListener(listener: NativeJumpListener) {
        this.listener = listener
    }
}

/*
 * Shows a centered, non-cancelable prompt suggesting card binding, with a "don't show again"
 * checkbox, and reports analytics events for showing and closing it. Showing it stamps a start
 * time, starts a timeout coroutine and logs a show event. The cancel button, the confirm button
 * and the timeout each save the checkbox state under one preference key before dismissing.
 * isNotShow reads that key back. Only the cancel and timeout paths notify the registered
 * OnCancelListener.
 */
package com.rennobex.mobile.common.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.DialogCustomBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.SharedPreUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnbindDialog(private val activity: BaseActivity) : Dialog(activity, R.style.customDialog) {

    /**
     * Reported as recommend_binding_card_count. It is set only through show(count), so a plain
     * show() reuses the last value, or 0 at first.
     */
    private var count: Int = 0
    internal var listener: OnCancelListener? = null
    /**
     * Inflated on first access, which is setContentView in init.
     */
    internal val binding: DialogCustomBinding by lazy { DialogCustomBinding.inflate(LayoutInflater.from(activity)) }
    /**
     * Stays empty until show() runs, then is sent as page_begin_time with every event from that
     * showing.
     */
    private var startTime: String = ""
    private var timeoutJob: Job? = null
    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.let {
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            val dl = it.attributes
            //设置对话框的位置
            dl.gravity = Gravity.CENTER
            // For example, a 1080 px wide screen gives a dialog width of 864 px.
            dl.width = (DensityUtils.getScreenWidth(activity) * 0.80).toInt()
            dl.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = dl
            it.setDimAmount(0.5f)
        }

        // With both flags off, back presses and outside taps do nothing. Only the buttons or the
        // timeout close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initListener()
    }

    private fun initView() {
        binding.cbDialogNotTips.visibility = View.VISIBLE
        binding.title.text = activity.getString(R.string.dialog_warm_tips)
        binding.message.text = activity.getString(R.string.dialog_unbind_msg)
        binding.message.gravity = Gravity.START
        binding.btnCancel.text = activity.getString(R.string.cancel)
        binding.btnConfirm.text = "去绑卡"
        binding.cbDialogNotTips.text = "以后不再提示本信息"
    }

    /**
     * Store the count before show(), so showEvent reports it.
     */
    fun show(count: Int) {
        this.count = count
        show()
    }

    override fun show() {
        startTime = DateUtils.getCurrentDate()
        // Close automatically if still showing after 3 minutes
        timeoutJob?.cancel()
        // Runs in the activity's lifecycleScope, so it ends when the activity is destroyed.
        timeoutJob = activity.lifecycleScope.launch {
            delay(3 * 60 * 1000L)
            // Skips everything if the dialog was already closed before the delay ran out.
            if (isShowing) {
                SharedPreUtils.putBoolean("key_is_show_unbind_dialog", binding.cbDialogNotTips.isChecked)
                closeEvent("untip_alert_click")
                dismiss()
                listener?.onCancel()
            }
        }
        showEvent()
        super.show()
    }

    private fun initListener() {
        binding.btnCancel.singleClick {
            // Saving before dismiss lets isNotShow reflect the choice as soon as the listener
            // runs.
            SharedPreUtils.putBoolean("key_is_show_unbind_dialog", binding.cbDialogNotTips.isChecked)
            closeEvent("unbinding_alert_click")
            dismiss()
            listener?.onCancel()
        }
        // This path dismisses without calling listener.
        binding.btnConfirm.checkIsLogin {
            context.startActivity(WebActivity.newInstance(
                context,
                "",
                "https://www.service.example/superplatform/svip-etc/#/myEtc/batchBind?bindingChannel=1",
                true
            ))
            SharedPreUtils.putBoolean("key_is_show_unbind_dialog", binding.cbDialogNotTips.isChecked)
            bindEvent()
            dismiss()
        }
    }

    /**
     * Returns true only after a close with the checkbox ticked. It returns false before anything
     * is saved.
     */
    fun isNotShow(): Boolean {
        return SharedPreUtils.getBoolean("key_is_show_unbind_dialog",
            false
        )
    }

    private fun showEvent() {
        val params = initParams()
        // The finish time is sent empty because the dialog has only just opened.
        params["page_finish_time"] = ""
        params["recommend_binding_count"] = 1
        params["recommend_binding_user_count"] = 1
        params["recommend_binding_card_count"] = count
        BigDataUtils.onEvent("推荐绑卡", "binding_card_alert_eject", params)
    }

    private fun bindEvent() {
        val params = initParams()
        params["choose_prompt_info"] = binding.cbDialogNotTips.isChecked
        params["page_finish_time"] = DateUtils.getCurrentDate()
        BigDataUtils.onEvent(
            "推荐绑卡",
            "binding_alert_click",
            params
        )
    }

    internal fun closeEvent(event: String) {
        val params = initParams()
        params["choose_prompt_info"] = binding.cbDialogNotTips.isChecked
        params["page_finish_time"] = DateUtils.getCurrentDate()
        BigDataUtils.onEvent(
            "推荐绑卡",
            event,
            params
        )
    }

    /**
     * Builds a new map on each call, so events never share entries. operation_time is read fresh
     * each time.
     */
    private fun initParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["page_aource_id"] = "binding_card_popup_page"
        params["page_aource_name"] = "弹窗页"
        params["order_no"] = "tjbk20230000000001"
        params["page_begin_time"] = startTime
        params["operation_time"] = DateUtils.getCurrentDate()
        return params
    }

    /**
     * Replaces any earlier listener, so only one is held at a time.
     */
    fun setOnCancelListener(listener: OnCancelListener) {
        this.listener = listener
    }

    interface OnCancelListener {
        fun onCancel()
    }
}

/*
 * Shows a centred reminder for an order whose activation failed, fills it from failData and
 * reports each user action to two analytics helpers. The caller sets failData before show().
 * show() stamps startTime, fills the texts and logs the show event. Each button handler logs its
 * event and starts any server call before dismiss(), because dismiss() clears failData and
 * initParams reads the order number and type from it. The ignore button also asks the server to
 * stop prompting for this order.
 */
package com.rennobex.mobile.common.dialog

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.rennobex.httplibrary.OkResponse
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.DialogCloseBinding
import com.rennobex.mobile.dataclass.params.MessageNoPrompParams
import com.rennobex.mobile.dataclass.resposne.ActivateFailData
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleOkCallback
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.CustomMenuUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SharedPreUtils
import retrofit2.Response

class ActivateDialog(private val activity: BaseActivity) :
    Dialog(activity, R.style.customDialog) {

    /**
     * Lazy, so the first access in init inflates the view tree once, and setContentView and every
     * listener share it.
     */
    private val binding: DialogCloseBinding by lazy {
        DialogCloseBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Set on each show() and sent as page_begin_time in every event until the next show().
     */
    private var startTime = ""

    /**
     * Must be set before show(). If it is null, the tip is cleared, String.format prints "null" in
     * the order lines, and events send empty order values.
     */
    var failData: ActivateFailData? = null

    init {
        setContentView(binding.root)
        window?.run {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER//可以调整弹窗位置哦
            // Integer math gives four fifths of the screen width: 1080 px becomes 1080*4/5 = 864
            // px.
            layoutParams.width = DensityUtils.getScreenWidth(context).times(4).div(5)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = 0.4f
            decorView.setPadding(0, 0, 0, 0)
            // Assigning the attributes back is what makes the window apply the changed gravity,
            // size and dim.
            attributes = layoutParams
        }
        initListener()
    }


    override fun show() {
        // Reset on every show so a dialog shown again reports a fresh begin time.
        startTime = DateUtils.getCurrentDate()
        binding.tvTitle.text = "温馨提示"
        binding.tvDialogTips.text = failData?.tipContents
        binding.tvOrderType.text = String.format("订单类型：%s", failData?.orderType)
        binding.tvOrderNo.text = String.format("订单号：%s", failData?.orderNo)
        binding.btnCancel.text = "暂时忽略"
        binding.btnConfirm.text = "去激活"
        // Logged before super.show(), with page_finish_time left empty because the page is still
        // open.
        showEvent()
        super.show()
    }

    override fun dismiss() {
        // After this line order data is gone, so any handler that needs it must use it before
        // calling dismiss().
        failData = null
        super.dismiss()
    }

    private fun initListener() {

        //关闭
        binding.ivClose.checkIsLogin {
            closeEvent("x_alert_click")
            dismiss()
        }

        //暂时忽略
        binding.btnCancel.checkIsLogin {
            FinderUtil.getInstance().apply {
                setCurrentPage("首页")
                putJson("operation_to_menucode", "")
                putJson("operation_button", "忽略")
                setEventKey("Shouye-jihuoshibai-click")
                onEventV3()
            }
            // Writes false under this preference key as part of ignoring the reminder.
            SharedPreUtils.putBoolean("sp_card_activation_fail_request", false)
            closeEvent("ignore_alert_click")
            // Must run before dismiss(): with failData already cleared, noPrompMessage would send
            // no request.
            noPrompMessage()
            dismiss()
        }

        //去激活
        binding.btnConfirm.checkIsLogin {
            // Logged before dismiss() so the event still carries the order number and type.
            activateEvent()
            dismiss()
            // Opens WebActivity on the order page through the dialog's context, after the dialog
            // has closed.
            context.startActivity(
                WebActivity.newInstance(
                    context,
                    "",
                    "https://www.etc-portal.example/superplatform/svip-etc/#/myOrder?nativeNavigation=false"
                )
            )
        }

        //去待办
        binding.tvNeedDealtWith.checkIsLogin {
            FinderUtil.getInstance().apply {
                setCurrentPage("首页")
                putJson("operation_button", "去待办项")
                setEventKey("Shouye-jihuoshibai-click")
            }
            // Passes the hosting activity and a menu code to CustomMenuUtils, then closes the
            // dialog.
            CustomMenuUtils.onMenuClick(activity, "home_dbxtx")
            dismiss()
        }

    }

    /**
     *  通知服务端不再提示该订单的激活提醒
     */
    private fun noPrompMessage() {
        // Skipped entirely when failData is null. The order number and type are copied into params
        // before enqueue, so the asynchronous reply does not depend on failData afterwards.
        failData?.run {
            val params = ParamsUtils.initParams(MessageNoPrompParams(1, orderNo, orderType))
            SingleRetrofit.retrofitApiService.noPrompMessage(params).enqueue(object :
                SingleOkCallback<Any>() {
                override fun onSuccess(body: OkResponse<Any>) {
                    // On success, sends the unread-message action as a broadcast through the
                    // application context, so it does not depend on the closed dialog. onError
                    // leaves failures unhandled.
                    LstApplication.appCtx.sendBroadcast(Intent().apply {
                        action = "com.etc.etc2mobile.ACTION_UNREAD_MESSAGE"
                    })
                }

                override fun onError(response: Response<OkResponse<Any>>?, msg: String) {

                }
            })
        }
    }


    private fun initParams(): HashMap<String, Any> {
        // Builds a new map on each call, so keys one event adds never reach another. A null
        // failData gives empty order fields, and operation_time is the time of this call.
        return hashMapOf<String, Any>().apply {
            put("page_aource_id", "activate_popup_page")
            put("page_aource_name", "弹窗页")
            put("order_no", failData?.orderNo ?: "")
            put("order_type", failData?.orderType ?: "")
            put("page_begin_time", startTime)
            put("operation_time", DateUtils.getCurrentDate())
        }
    }

    private fun showEvent() {
        // The show event counts one recommended service and one user.
        val paramsCollection = initParams().apply {
            put("recommend_service_count", 1)
            put("recommend_service_user_count", 1)
            put("page_finish_time", "")
        }
        BigDataUtils.onEvent(
            "ETC激活提醒", "activate_alert_eject",
            paramsCollection
        )
    }


    private fun closeEvent(operation: String) {
        val paramsCollection = initParams().apply {
            // Shared by the close icon and the ignore button; the operation name passed in tells
            // them apart.
            put("page_finish_time", DateUtils.getCurrentDate())
        }
        BigDataUtils.onEvent("ETC激活提醒", operation, paramsCollection)
    }

    private fun activateEvent() {

        val paramsCollection = initParams()
        paramsCollection.run {
            put("page_finish_time", DateUtils.getCurrentDate())
            // Accept counts are sent only with the activate click.
            put("accept_service_count", 1)
            put("accept_service_user_count", 1)
        }

        BigDataUtils.onEvent("ETC激活提醒", "activate_alert_click", paramsCollection)

        // The same click goes to FinderUtil with the target page, and onEventV3 sends it.
        FinderUtil.getInstance().apply {
            setCurrentPage("首页")
            putJson("operation_button", "去激活")
            putJson("operation_to_menucode", "")
            setOperationToPage(
                "",
                "https://www.etc-portal.example/superplatform/svip-etc/#/myOrder?nativeNavigation=false"
            )
            setEventKey("Shouye-jihuoshibai-click")
            onEventV3()
        }

    }
}

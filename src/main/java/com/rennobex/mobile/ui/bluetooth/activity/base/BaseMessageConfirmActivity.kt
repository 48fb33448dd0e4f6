/*
 * Base screen that lists vehicle, OBU label and card details for the user to confirm, then hands
 * the write or activation step to a subclass through writeOrActivate. A subclass fills the list by
 * calling initVehicle, whose last two rows read cardInfo and obuInfo, both pulled lazily from
 * intent extras. Tapping the connect button checks the network before calling writeOrActivate. The
 * subclass then reports the outcome through showResultDialog or showCustomDialog, which close the
 * progress dialog and choose texts from the isApplyCard and doReActive flags. dissLoadingView is
 * overridden so any loading dismissal also stops the progress dialog's timer.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityActivateMessageBinding
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.platform.response.Vehicle
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.bluetooth.adapter.MessageConfirmAdapter
import com.rennobex.mobile.ui.etc.dialog.GradientProgressBarDialog
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.NetworkUtils
import java.util.HashMap

abstract class BaseMessageConfirmActivity : BaseActionBarActivity() {

    /**
     * Inflated once on first access; getContentView returns its root, so every later binding
     * access refers to the views actually on screen.
     */
    protected val binding: ActivityActivateMessageBinding by lazy {
        ActivityActivateMessageBinding.inflate(layoutInflater)
    }
    protected val gradientProgressBar: GradientProgressBarDialog by lazy {
        // Created on first use and shared by showResultDialog and dissLoadingView, which both
        // check isShowing before dismissing it.
        GradientProgressBarDialog(this as AppCompatActivity)
    }

    protected val msgAdapter: MessageConfirmAdapter by lazy { MessageConfirmAdapter() }

    /**
     * 是否是重新激活的操作
     */
    private var doReActive: Boolean = false

    /**
     * 是否是申请卡激活跳转，由子类控制
     */
    protected var isApplyCard: Boolean = false

    protected var eventMap: HashMap<String, Any>? = null

    /**
     * The launching intent must carry this extra: the non-null cast throws on first access if it
     * is missing, and the same holds for obuInfo below.
     */
    protected val cardInfo: SuTongCardInfo by lazy { intent?.getSerializableExtra("h5_card_info_key") as SuTongCardInfo }
    protected val obuInfo: OBUBaseInfo by lazy { intent?.getSerializableExtra("h5_obu_info_key") as OBUBaseInfo }

    //写卡or激活
    abstract fun writeOrActivate()

    override fun getContentView(): View = binding.root

    override fun initView() {
        refreshActionTitle(getString(R.string.title_etc_message_confirm))
        binding.rvOrderInfo.layoutManager = LinearLayoutManager(mContext)
        binding.rvOrderInfo.adapter = msgAdapter

        binding.btnScan.background = DrawUtil.gradientDrawable(
            DensityUtils.dip2px(mContext, 1.0f),
            Color.parseColor("#2CB280"),
            DensityUtils.dip2px(mContext, 24.0f),
            ContextCompat.getColor(mContext, R.color.white)
        )
    }

    /**
     * 根据信息获取车辆信息展示到list中
     */
    protected fun initVehicle(vehicle: Vehicle) {
        // The list is cleared first, so calling initVehicle again replaces the rows instead of
        // appending duplicates.
        msgAdapter.setList(null)

        if (!vehicle.veh_PLATE_NUMBER.isNullOrEmpty())
            msgAdapter.addData(BlueMsgConfirmData("车牌号:", vehicle.veh_PLATE_NUMBER))
        if (!vehicle.veh_PLATE_COLOR.isNullOrEmpty()) {
            val colorText = getColorText(vehicle.veh_PLATE_COLOR)
            msgAdapter.addData(BlueMsgConfirmData("车牌颜色:", colorText))
        }
        //车辆类型
        val vehicleType = FormatUtils.getVehicleType(vehicle.veh_TYPE)
        msgAdapter.addData(BlueMsgConfirmData("车辆类型:", vehicleType))
        // The passenger-count row is shown only when isTruck is false. It prefers veh_LIMIT_MANNED
        // when that is non-null and non-zero, and otherwise falls back to veh_WEIGHT_LIMITS under
        // the same label. For example, with type "1", LIMIT_MANNED 0 and WEIGHT_LIMITS "5", the
        // row shows 5.
        if (vehicle.veh_LIMIT_MANNED != null && vehicle.veh_LIMIT_MANNED != 0 && !isTruck(vehicle.veh_TYPE)) {
            msgAdapter.addData(
                BlueMsgConfirmData("核定载人数(人):", vehicle.veh_LIMIT_MANNED.toString())
            )
        } else if (!vehicle.veh_WEIGHT_LIMITS.isNullOrEmpty() && !isTruck(vehicle.veh_TYPE)) {
            msgAdapter.addData(
                BlueMsgConfirmData("核定载人数(人):", vehicle.veh_WEIGHT_LIMITS)
            )
        }
        if (!vehicle.veh_LENGTH.isNullOrEmpty())
            msgAdapter.addData(BlueMsgConfirmData("车长(mm):", vehicle.veh_LENGTH))
        // For truck types only, the total-mass row prefers veh_TOTAL_WEIGHT and falls back to
        // veh_BODY_WEIGHT when that is empty.
        if (!vehicle.veh_TOTAL_WEIGHT.isNullOrEmpty() && isTruck(vehicle.veh_TYPE))
            msgAdapter.addData(BlueMsgConfirmData("总质量(kg):", vehicle.veh_TOTAL_WEIGHT))
        else if (!vehicle.veh_BODY_WEIGHT.isNullOrEmpty() && isTruck(vehicle.veh_TYPE))
            msgAdapter.addData(BlueMsgConfirmData("总质量(kg):", vehicle.veh_BODY_WEIGHT))
        if (!vehicle.veh_AXLES.isNullOrEmpty() && isTruck(vehicle.veh_TYPE))
            msgAdapter.addData(BlueMsgConfirmData("总轴数(个):", vehicle.veh_AXLES))
        if (!vehicle.veh_CLASS.isNullOrEmpty()) {
            val vehicleClass = getVehicleClass(vehicle.veh_CLASS)
            msgAdapter.addData(BlueMsgConfirmData("车型:", vehicleClass))
        }
        //标签号
        msgAdapter.addData(BlueMsgConfirmData("标签号:", obuInfo.labelNo))
        //速通卡号
        msgAdapter.addData(BlueMsgConfirmData("速通卡号:", cardInfo.file0015Content.file0015Friendly.cardNumber))
    }

    override fun initListener() {
        super.initListener()

        // Leaving this screen also drops the device connection, so the next screen starts
        // disconnected.
        binding.btnScan.checkIsLogin {
            smartManager.disconnectDevice()
            finish()
        }

        binding.btnConnect.checkIsLogin {
            // Without a network the user only sees a toast and writeOrActivate is never called.
            if (!NetworkUtils.isConnected(this)) {
                HToast.showLong("网络未连接，请检查网络")
                return@checkIsLogin
            }
            writeOrActivate()
        }

    }

    /**
     * The loading views are dismissed first so they do not stay up behind the message; the button
     * only closes the dialog and leaves this screen open.
     */
    fun showCustomDialog(content: String) {
        dissLoadingView()
        DialogUtils.showNoCancelDialog(this, "", content, "返回") { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    fun showResultDialog(type: ActiveResult) {
        var title = ""
        var content = ""
        // The texts depend on the result and the mode. isApplyCard is checked before doReActive,
        // so when both are true the application texts win. OBU_INTERFACE_ERROR sets no title, and
        // unlisted results leave both title and content empty.
        when (type) {
            ActiveResult.ACTIVE_SUCCESSE -> {
                if (isApplyCard) {
                    title = getString(R.string.volvo_dialog_input_info_success_title)
                    content = getString(R.string.volvo_dialog_input_info_success_content)
                } else if (doReActive) {
                    title = getString(R.string.volvo_re_active_success)
                    content = getString(R.string.volvo_re_active_success_content)
                } else {
                    title = getString(R.string.volvo_dialog_input_info_success_title)
                    content = getString(R.string.volvo_dialog_input_info_success_content)
                }
                // Only the success branch disconnects the device and uses the success stop on the
                // progress timer; every failure branch calls the plain stopTimer.
                gradientProgressBar.stopTimerSuccess()
                smartManager.disconnectDevice()
            }

            ActiveResult.OBU_ABNORMAL -> {
                if (isApplyCard) {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_dialog_input_info_abnormal_content)
                } else if (doReActive) {
                    title = getString(R.string.volvo_re_active_fail)
                    content = getString(R.string.volvo_dialog_input_info_abnormal_content)
                } else {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_dialog_input_info_abnormal_content)
                }
                gradientProgressBar.stopTimer()
            }

            ActiveResult.ACTIVE_FAIL -> {
                if (isApplyCard) {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_dialog_input_info_failure_content)
                } else if (doReActive) {
                    title = getString(R.string.volvo_re_active_fail)
                    content = getString(R.string.volvo_re_active_fail_content)
                } else {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_dialog_input_info_failure_content)
                }

                gradientProgressBar.stopTimer()
            }

            ActiveResult.OBU_ANTI_DISMANTLE_ERROR -> {
                if (isApplyCard) {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_obu_device_error)
                } else if (doReActive) {
                    title = getString(R.string.volvo_re_active_fail)
                    content = getString(R.string.volvo_obu_device_error)
                } else {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_obu_device_error)
                }
                gradientProgressBar.stopTimer()
            }

            ActiveResult.OBU_INTERFACE_ERROR -> {
                content = getString(R.string.volvo_obu_interface_error)
                gradientProgressBar.stopTimer()
            }

            else -> {
                gradientProgressBar.stopTimer()
            }
        }

        // The timer was already stopped in the branch above, so only the dialog itself still needs
        // closing here.
        if (gradientProgressBar.isShowing) {
            gradientProgressBar.dismiss()
        }
        // Success, OBU_ABNORMAL and interface errors offer a return to home: all activities other
        // than MainActivity are finished, then this one. Every other result only finishes this
        // screen.
        if (type == ActiveResult.ACTIVE_SUCCESSE || type == ActiveResult.OBU_ABNORMAL || type == ActiveResult.OBU_INTERFACE_ERROR) {
            DialogUtils.showCustomDialog(this, title, content, "返回首页") { dialog, _ ->
                dialog.dismiss()
                appManager.finishActivityOther(MainActivity::class.java)
                finish()
            }
        } else {
            DialogUtils.showCustomDialog(this, title, content, "返回") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
        }
    }

    /**
     * Besides the base loading view, this also stops the progress timer and closes the progress
     * dialog if it is showing.
     */
    override fun dissLoadingView() {
        super.dissLoadingView()
        if (gradientProgressBar.isShowing) {
            gradientProgressBar.stopTimer()
            gradientProgressBar.dismiss()
        }
    }

    /**
     * Maps plate colour codes "0" to "6" to their display names, for example "1" becomes 黄色
     * (yellow). Any other value, including an unknown code, is shown unchanged.
     */
    fun getColorText(color: String): String {
        return when (color) {
            "0" -> "蓝色"
            "1" -> "黄色"
            "2" -> "黑色"
            "3" -> "白色"
            "4" -> "绿白"
            "5" -> "绿黄"
            "6" -> "绿色"
            else -> color
        }
    }

    /**
     * True only for the exact strings "3", "4" and "14"; null or any other value counts as
     * non-truck. The result decides between passenger rows and mass or axle rows in initVehicle.
     */
    private fun isTruck(vehType: String?): Boolean {
        if (vehType == "3" || vehType == "4" || vehType == "14") {
            return true
        }
        return false
    }

    /**
     * Codes 1–4 map to passenger-car classes, 11–16 to truck classes and 21–26 to special
     * operation vehicle classes. For example, "13" becomes 3类货车 (class 3 truck). Unmatched codes
     * are shown unchanged.
     */
    private fun getVehicleClass(vehClass: String): String {
        return when (vehClass) {
            "1" -> "1类客车"
            "2" -> "2类客车"
            "3" -> "3类客车"
            "4" -> "4类客车"
            "11" -> "1类货车"
            "12" -> "2类货车"
            "13" -> "3类货车"
            "14" -> "4类货车"
            "15" -> "5类货车"
            "16" -> "6类货车"
            "21" -> "1类专项作业车"
            "22" -> "2类专项作业车"
            "23" -> "3类专项作业车"
            "24" -> "4类专项作业车"
            "25" -> "5类专项作业车"
            "26" -> "6类专项作业车"
            else -> vehClass
        }
    }

    /**
     * The action bar stays visible so that the title set in initView is shown.
     */
    override fun isHideActionBar(): Boolean {
        return false
    }
}

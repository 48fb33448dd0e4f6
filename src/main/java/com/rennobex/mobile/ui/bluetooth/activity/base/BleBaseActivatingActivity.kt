/*
 * Abstract base screen for a Bluetooth activation flow, built from a single view binding. It reads
 * the card, OBU and order records from intent extras and fills a confirmation list from a Vehicle
 * through initVehicle. When the connect button passes a network check, it shows a progress dialog
 * and hands control to the subclass's writeOrActivate. The subclass then reports back through
 * showResultDialog or showCustomDialog, and each of these closes the progress dialog before the
 * next screen or dialog appears. The Bluetooth terminal model is set in initView, and the device
 * is disconnected in onDestroy.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityActivatingBleBinding
import com.rennobex.mobile.dataclass.BleActivateData
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.platform.response.Vehicle
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.bluetooth.adapter.MessageConfirmAdapter
import com.rennobex.mobile.ui.bluetooth.dialog.ActivateProgressDialog
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.NetworkUtils
import com.rennobex.smartcard.client.SmartCardConstants

/**
 * 激活流程
 */
abstract class BleBaseActivatingActivity : BaseActionBarActivity() {
    /**
     * 埋点参数
     */
    protected var eventMap: HashMap<String, Any>? = null

    /**
     * 是否申办卡行为
     */
    protected var isApplyCard: Boolean = false
    /**
     * Used only when isApplyCard is false; when true, failure results use the re-activation titles
     * instead of the generic input-failure title.
     */
    protected var doReActive: Boolean = false
    private val binding: ActivityActivatingBleBinding by lazy {
        ActivityActivatingBleBinding.inflate(layoutInflater)
    }

    /**
     * dialog
     */
    protected val gradientProgressBar by lazy {
        ActivateProgressDialog(this)
    }

    protected val msgAdapter by lazy {
        MessageConfirmAdapter()
    }

    protected val cardInfo: SuTongCardInfo by lazy {
        // The launching screen must supply this extra: the cast is to a non-null type, so a
        // missing extra makes the first access fail. The same holds for obuInfo and mOrderInfo.
        intent?.getSerializableExtra("h5_card_info_key") as SuTongCardInfo
    }

    protected val obuInfo: OBUBaseInfo by lazy {
        intent?.getSerializableExtra("h5_obu_info_key") as OBUBaseInfo
    }

    protected val mOrderInfo: BleActivateData by lazy {
        intent?.getSerializableExtra("h5_order_info_key") as BleActivateData
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun isHideActionBar(): Boolean {
        return false
    }

    override fun getActionBarTitle(): String {
        return "激活流程"
    }

    override fun initView() {
        // Set before any writeOrActivate call can run, because that call is reachable only from
        // the connect button.
        smartManager.terminalModel = SmartCardConstants.TerminalModel.BLUETOOTH
        binding.rvOrderInfo.layoutManager = LinearLayoutManager(mContext)
        binding.rvOrderInfo.adapter = msgAdapter
        binding.btnScan.background = DrawUtil.gradientDrawable(
            DensityUtils.dip2px(mContext, 1f),
            Color.parseColor("#2CB280"),
            DensityUtils.dip2px(mContext, 24f),
            ContextCompat.getColor(mContext, R.color.white)
        )
    }

    protected fun initVehicle(vehicle: Vehicle) {
        // The list is cleared first, so calling this again for another vehicle replaces the rows
        // rather than appending to them.
        msgAdapter.setList(null)
        // 车牌号
        if (!vehicle.veh_PLATE_NUMBER.isNullOrEmpty()) {
            msgAdapter.addData(BlueMsgConfirmData("车牌号:", vehicle.veh_PLATE_NUMBER))
        }
        // 车牌颜色
        if (!vehicle.veh_PLATE_COLOR.isNullOrEmpty()) {
            val plateColor = FormatUtils.getPlateColorToChinese(vehicle.veh_PLATE_COLOR)
            msgAdapter.addData(BlueMsgConfirmData("车牌颜色:", plateColor))
        }
        // 车辆类型
        val vehicleType = FormatUtils.getVehicleType(vehicle.veh_TYPE)
        msgAdapter.addData(BlueMsgConfirmData("车辆类型:", vehicleType))
        //核定载人数
        if (vehicle.veh_LIMIT_MANNED != null && vehicle.veh_LIMIT_MANNED != 0 && !isTruck(vehicle.veh_TYPE)) {
            msgAdapter.addData(
                BlueMsgConfirmData(
                    "核定载人数(人):",
                    vehicle.veh_LIMIT_MANNED.toString()
                )
            )
        } else if (!vehicle.veh_WEIGHT_LIMITS.isNullOrEmpty() && (!isTruck(vehicle.veh_TYPE))) {
            msgAdapter.addData(BlueMsgConfirmData("核定载人数(人):", vehicle.veh_WEIGHT_LIMITS))
        }
        // 总轴数 货车显示
        if (!vehicle.veh_AXLES.isNullOrEmpty() && (isTruck(vehicle.veh_TYPE))) {
            msgAdapter.addData(BlueMsgConfirmData("总轴数(个):", vehicle.veh_AXLES))
        }
        //车型
        if (!vehicle.veh_CLASS.isNullOrEmpty()) {
            val vehicleClass = FormatUtils.getVehicleClass(vehicle.veh_CLASS)
            msgAdapter.addData(BlueMsgConfirmData("车型:", vehicleClass))
        }
        //标签号
        val labelNo = obuInfo.labelNo
        // The label and card number rows are always added, whatever the vehicle, so this is the
        // first point where the lazy obuInfo and cardInfo extras are read.
        msgAdapter.addData(BlueMsgConfirmData("标签号:", labelNo))
        //速通卡号
        val cardNumber = cardInfo.file0015Content.file0015Friendly.cardNumber
        msgAdapter.addData(BlueMsgConfirmData("速通卡号:", cardNumber))
    }


    override fun initListener() {
        super.initListener()
        // The scan button does nothing but close this screen. Both actions are passed through
        // checkIsLogin.
        binding.btnScan.checkIsLogin {
            finish()
        }
        binding.btnConnect.checkIsLogin {
            // The network check runs before the progress dialog is shown, so an offline tap leaves
            // no progress dialog to dismiss.
            if (!NetworkUtils.isConnected(this)) {
                HToast.showLong("网络未连接，请检查网络")
            } else {
                showGradientProgress()
                writeOrActivate()
            }
        }
    }

    /**
     * 流程入口
     */
    abstract fun writeOrActivate()


    /**
     * The "再次写入" choice only closes the dialog and leaves the user on this screen, where the
     * connect button starts the flow again. The other choice opens MainActivity through
     * getSwitchHomePage.
     */
    fun showCustomDialog(content: String) {
        dismissGradientProgress(false)
        DialogUtils.showCustomDialog(
            this,
            "温馨提示",
            content,
            "返回首页",
            { dialog, _ ->
                dialog.dismiss()
                startActivity(MainActivity.getSwitchHomePage(mContext))
            },
            "再次写入",
            { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    /**
     * Maps a result to a title and body. isApplyCard is checked before doReActive, and the
     * progress dialog's timer is stopped with success only on ACTIVE_SUCCESSE.
     */
    fun showResultDialog(type: ActiveResult) {
        var title = ""
        var content = ""
        when (type) {
            ActiveResult.ACTIVE_SUCCESSE -> {
                dismissGradientProgress(true)
                // On success no dialog is shown: the method opens the success screen with the
                // order number and card file and returns early.
                BleSuccessActivity.startTargetActivity(
                    mContext,
                    mOrderInfo.orderNo,
                    cardInfo.file0015Content
                )
                return
            }
            ActiveResult.ACTIVE_FAIL -> {
                if (isApplyCard) {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_dialog_input_info_failure_content)
                } else {
                    if (doReActive) {
                        title = getString(R.string.volvo_re_active_fail)
                        content = getString(R.string.volvo_re_active_fail_content)
                    } else {
                        title = getString(R.string.volvo_dialog_input_info_failure_title)
                        content = getString(R.string.volvo_dialog_input_info_failure_content)
                    }
                }
                dismissGradientProgress(false)
            }
            ActiveResult.OBU_ABNORMAL -> {
                if (isApplyCard) {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_dialog_input_info_abnormal_content)
                } else {
                    if (doReActive) {
                        title = getString(R.string.volvo_re_active_fail)
                        content = getString(R.string.volvo_dialog_input_info_abnormal_content)
                    } else {
                        title = getString(R.string.volvo_dialog_input_info_failure_title)
                        content = getString(R.string.volvo_dialog_input_info_abnormal_content)
                    }
                }
                dismissGradientProgress(false)
            }
            ActiveResult.OBU_INTERFACE_ERROR -> {
                // No title is set here, so this dialog shows only the body text.
                content = getString(R.string.volvo_obu_interface_error)
                dismissGradientProgress(false)

            }
            ActiveResult.OBU_ANTI_DISMANTLE_ERROR -> {
                if (isApplyCard) {
                    title = getString(R.string.volvo_dialog_input_info_failure_title)
                    content = getString(R.string.volvo_obu_device_error)
                } else {
                    if (doReActive) {
                        title = getString(R.string.volvo_re_active_fail)
                        content = getString(R.string.volvo_obu_device_error)
                    } else {
                        title = getString(R.string.volvo_dialog_input_info_failure_title)
                        content = getString(R.string.volvo_obu_device_error)
                    }
                }
                dismissGradientProgress(false)
            }
            else -> {
                // Any other result keeps the empty title and body, and falls through to a dialog
                // whose only button is "返回".
                dismissGradientProgress(false)
            }
        }
        if (type == ActiveResult.ACTIVE_SUCCESSE || type == ActiveResult.OBU_ABNORMAL || type == ActiveResult.OBU_INTERFACE_ERROR) {
            DialogUtils.showCustomDialog(
                this,
                title,
                content,
                "返回首页"
            ) { dialog, _ ->
                dialog.dismiss()
                // For OBU_ABNORMAL and OBU_INTERFACE_ERROR, the button clears the back stack down
                // to MainActivity, and then this screen closes.
                appManager.finishActivityOther(MainActivity::class.java)
                finish()
            }
        } else {
            DialogUtils.showCustomDialog(
                this,
                title,
                content,
                "返回"
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
        }
    }

    /**
     * desc   : 展示渐变进度条
     */
    protected fun showGradientProgress() {
        // The check keeps repeated connect taps from calling show on a dialog that is already
        // visible.
        if (!gradientProgressBar.isShowing) {
            gradientProgressBar.show()
        }
    }


    /**
     * desc   : 取消渐变进度条
     */
    protected fun dismissGradientProgress(success: Boolean) {
        // When the dialog is not showing, this call does nothing, so every result path can call it
        // without first checking state. The timer is stopped before the dialog is dismissed.
        if (gradientProgressBar.isShowing) {
            gradientProgressBar.stopTimer(success)
            gradientProgressBar.dismiss()
        }
    }

    private fun isTruck(vehType: String?): Boolean {
        // Only these three type codes count as trucks. This choice decides between the seat-count
        // row and the axle row in initVehicle.
        return vehType == "3" || vehType == "4" || vehType == "14"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects the device whenever the screen is destroyed, whether the flow succeeded,
        // failed or was left.
        smartManager.disconnectDevice()
    }
}

/*
 * Bottom sheet dialog that shows one parking lot's name, address, distance, charge and level, and
 * starts navigation to it. showParkInfo stores the ParkingData in detail, fills the text views
 * from it and shows the dialog. Tapping the start-navigation button first checks that location
 * services are on. It then records the lot's fields through FinderUtil, logs a start_navigation
 * event, and hands the lot's name, address and coordinates to the registered OnClickListener as
 * LocationData.
 */
package com.rennobex.mobile.ui.park.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.helper.TrafficMapHelper
import com.rennobex.mobile.databinding.DialogParkLocationBinding
import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast

/**
 * 单个车位弹窗
 */
class ParkLocationDialog(private val activity: AppCompatActivity) :
    Dialog(activity, R.style.dialog_bottom_full) {

    private val binding by lazy { DialogParkLocationBinding.inflate(LayoutInflater.from(activity)) }
    /**
     * Public, and also set by setOnClickListener. If it is null, a navigation tap still logs the
     * event but reaches no callback.
     */
    var listener: OnClickListener? = null
    /**
     * Holds the lot last passed to showParkInfo. The click handler reads it at tap time, so a tap
     * before any showParkInfo does nothing past the location check.
     */
    var detail: ParkingData? = null

    init {
        setContentView(binding.root)
        // 适配矩阵
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)

        window?.run {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            // The layout params are read, edited and assigned back. Only the assignment makes the
            // width and height take effect.
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottom_dialog_animation)
            // The default decor view padding would inset the sheet, so it is cleared to let the
            // MATCH_PARENT width reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            attributes = lp
            setDimAmount(0.5f)
        }
        binding.llParkLocation.background = DrawUtil.gradientDrawable(
            floatArrayOf(16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f),
            ContextCompat.getColor(activity, R.color.gray_f7),
        )
        binding.btnStartNav.singleClick {
            // With location off, the handler shows a toast and returns, so neither the logging nor
            // the listener runs.
            if (!TrafficMapHelper.isLocServiceEnable(activity)) {
                HToast.show("请打开定位功能")
                return@singleClick
            }
            detail?.let { it ->
                FinderUtil.getInstance().setParkingName(it.parkName)
                FinderUtil.getInstance().setDistanceRange(it.distance.toString())
                // Level code mapping: null or empty gives an empty string, 0 gives above ground, 1
                // gives underground, and any other value, such as 2, gives both joined with a plus
                // sign. initData joins the on-screen label with 、 instead.
                FinderUtil.getInstance().setLocationInformation(if (it.position.isNullOrEmpty()) "" else if (
                    it.position == "0"
                ) "地上" else if (it.position == "1") "地下" else "地上+地下")
                FinderUtil.getInstance().setChargeStandard(it.chargeDetail)
                FinderUtil.getInstance().onEventV3("start_navigation")
                listener?.run {
                    onClick(
                        LocationData(
                            it.parkName,
                            it.address,
                            it.parkLatitude,
                            it.parkLongitude
                        )
                    )
                }
            }
        }
    }

    /**
     * Use this rather than show() alone, because it sets detail and fills the views before the
     * dialog becomes visible. Calling it again replaces the displayed lot.
     */
    fun showParkInfo(detail: ParkingData) {
        this.detail = detail
        initData()
        show()
    }

    private fun initData() {
        detail?.let { parkingData ->
            binding.tvParkName.text = parkingData.parkName
            binding.tvParkAddress.text = parkingData.address
            // The distance is formatted with %s and km appended, with no rounding; for example 1.5
            // becomes 1.5km.
            binding.tvParkDistance.text = String.format("%skm", parkingData.distance)
            binding.tvParkCharge.text = parkingData.chargeDetail
            binding.tvParkPosition.text = if (parkingData.position.isNullOrEmpty()) "" else if (
                parkingData.position == "0"
            ) "地上" else if (parkingData.position == "1") "地下" else "地上、地下"
        }
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onClick(locationData: LocationData)
    }
}

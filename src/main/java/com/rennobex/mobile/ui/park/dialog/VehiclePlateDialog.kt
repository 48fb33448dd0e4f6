/*
 * Shows a bottom dialog that lists vehicles and reports which one the user picks or that they want
 * to manage vehicles. Building the dialog sets the content view, applies AppManager.getMatrix to
 * the root and the window's decor view, and fits the window to full width and two fifths of the
 * screen height at the bottom. It then wires the list and the manage link. Callers fill the list
 * with setVehicleList and register a callback with setOnItemSelected; both click paths go through
 * that callback and then dismiss.
 */
package com.rennobex.mobile.ui.park.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogVehiclePlateBinding
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.park.adapter.VehiclePlateAdapter
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil

class VehiclePlateDialog(private val activity: AppCompatActivity) :
        Dialog(activity, R.style.dialog_bottom_full) {

    /**
     * Stays null until setOnItemSelected is called; until then clicks only dismiss the dialog.
     */
    private var listener: OnItemSelectedListener? = null

    private val binding by lazy { DialogVehiclePlateBinding.inflate(LayoutInflater.from(activity)) }

    /**
     * Created lazily the first time initView attaches it to the RecyclerView.
     */
    private val adapter: VehiclePlateAdapter by lazy {
        VehiclePlateAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                listener?.let {
                    val vehicle = adapter.getItem(position) as VehicleInfo
                    // The adapter is told the chosen position before the caller receives the
                    // vehicle.
                    setVehicleInfo(position)
                    it.onSelected(vehicle)
                }
                // Runs whether or not a listener is set.
                dismiss()
            }
        }
    }

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.let {
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Multiplying before dividing keeps integer precision; a 2000 px screen gives 800 px.
            params.height = DensityUtils.getScreenHeight(activity) * 2 / 5
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.bottom_dialog_animation)
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = params
            it.setDimAmount(0.5f)
        }

        initView()
        initListener()
    }

    fun setVehicleList(vehicleList: List<VehicleInfo>) {
        adapter.setList(vehicleList)
        // With more than six vehicles the window layout is applied again, with the same bottom
        // gravity and two-fifths height as in init.
        if (vehicleList.size > 6) {
            window?.let {
                val params = it.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = DensityUtils.getScreenHeight(activity) * 2 / 5
                it.setGravity(Gravity.BOTTOM)
                it.setWindowAnimations(R.style.bottom_dialog_animation)
                it.decorView.setPadding(0, 0, 0, 0)
                it.attributes = params
                it.setDimAmount(0.5f)
            }
        }
    }

    private fun initView() {
        binding.rvVehicle.layoutManager = LinearLayoutManager(activity)
        binding.rvVehicle.adapter = adapter
        // The first four radii are 12 dp converted to pixels and the last four are zero.
        binding.llVehicleDialog.background = DrawUtil.gradientDrawable(
                floatArrayOf(
                        DensityUtils.dip2px(activity, 12f).toFloat(),
                        DensityUtils.dip2px(activity, 12f).toFloat(),
                        DensityUtils.dip2px(activity, 12f).toFloat(),
                        DensityUtils.dip2px(activity, 12f).toFloat(),
                        0f,
                        0f,
                        0f,
                        0f
                ), ContextCompat.getColor(activity, R.color.white)
        )
    }

    private fun initListener() {
        binding.tvVehicleManage.singleClick {
            listener?.onVehicleManage()
            dismiss()
        }
    }

    fun setOnItemSelected(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    /**
     * Implemented by the caller to receive the selected vehicle or the request to manage vehicles.
     */
    interface OnItemSelectedListener {
        fun onSelected(vehicleInfo: VehicleInfo)

        fun onVehicleManage()
    }

}

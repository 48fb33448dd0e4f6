/*
 * Lets the user enter a licence plate number and pick a plate colour, then asks
 * VehicleAddViewModel to add a new vehicle or update an existing one. Callers build the launch
 * Intent with getIntent. Its extras feed the lazy vehicleNo, vehicleColor and isEditColor fields,
 * which decide whether the plate input is locked, whether colour taps are accepted and which
 * view-model call the confirm button makes. Validation failures and view-model results are
 * reported through FinderUtil with the params captured in onCreate. A successful result closes the
 * screen with RESULT_OK.
 */
package com.rennobex.mobile.ui.park.activity.vehicle.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityVehicleAddBinding
import com.rennobex.mobile.enum_.VehicleAuth
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.park.activity.order.PlateColorAdapter
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.bririrel.LicensePlateView
import org.json.JSONObject

class VehicleAddActivity : BaseActivity() {
	private val binding by lazy { ActivityVehicleAddBinding.inflate(layoutInflater) }
	private val addVm: VehicleAddViewModel by viewModels()
	private val adapter by lazy {
		PlateColorAdapter().apply {
			// Taps change the selection only when no colour came in the Intent or colour editing
			// is allowed, so a colour passed with isEditColor false stays fixed.
			setOnItemClickListener { adapter, _, i ->
				if (vehicleColor == null || isEditColor) {
					val item = adapter.getItem(i)
					selectColor(item as VehicleColor)
				}
			}
		}
	}
	//车牌号
	private val vehicleNo by lazy {
		// An empty string means add mode; a non-empty value locks the plate input in initView and
		// is prefilled in initLicensePlateView.
		intent?.getStringExtra("vehicle_no") ?: ""
	}
	//车牌颜色
	private val vehicleColor by lazy {
		intent?.getSerializableExtra("vehicleColor") as VehicleColor?
	}
	//是否可以编辑车牌颜色
	private val isEditColor by lazy {
		intent?.getBooleanExtra("isEditColor", true) ?: true
	}

	//车牌颜色列表
	private val colorList by lazy {
		// Shown in a three-column grid, so the six colours fill two rows.
		arrayListOf(
			VehicleColor.BLUE,
			VehicleColor.YELLOW,
			VehicleColor.BLACK,
			VehicleColor.WHITE,
			VehicleColor.GREENWHITE,
			VehicleColor.GREENYELLOW
		)
	}

	companion object {
		/**
		 * vehicleColor 车牌颜色
		 */

		fun getIntent(
			context: Context,
			vehicleNo: String,
			vehicleColor: VehicleColor? = null,
			isEditColor: Boolean = true
		): Intent {
			val intent = Intent(context, VehicleAddActivity::class.java)
			intent.putExtra("vehicle_no", vehicleNo)
			intent.putExtra("vehicleColor", vehicleColor)
			intent.putExtra("isEditColor", isEditColor)
			return intent
		}
	}

	private var finderParams: JSONObject? = null

	@SuppressLint("SetTextI18n")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		//兼容状态栏
		setStatusBarHeight(binding.actionToolbar)
		initObserve()
		initListener()
		initLicensePlateView()
		initView()

		// Captured once so every FinderUtil event from this screen can re-apply the same params
		// through setParams.
		finderParams = FinderUtil.getInstance().params
	}

	@SuppressLint("SetTextI18n")
	private fun initView() {
		binding.rvPlateColor.setLayoutManager(GridLayoutManager(mContext, 3))
		binding.rvPlateColor.setAdapter(adapter)

		adapter.setList(colorList)
		if (vehicleColor != null) {
			adapter.selectColor(vehicleColor!!)
		}

		if (vehicleNo.isNotEmpty()) {
			binding.lpvPark.setDisable()
			binding.tbVehicleEdit.text = "暂时不支持编辑车牌号"
		} else {
			binding.tbVehicleEdit.text = "请输入您的车牌号"
		}

		// Edit wording needs both a given plate number and editable colour; a given plate with a
		// locked colour still shows the add wording.
		if (vehicleNo.isNotEmpty() && isEditColor) {
			binding.actionToolbarTitle.text = "修改车辆"
			binding.btnConfirmAdd.text = "确认修改"
		} else {
			binding.actionToolbarTitle.text = "添加车辆"
			binding.btnConfirmAdd.text = "确定添加"
		}
	}

	private fun initLicensePlateView() {
		binding.lpvPark.clipBounds
		binding.lpvPark.setKeyboardContainerLayout(binding.rlPlateNo)
		binding.lpvPark.hideLastView()
		binding.lpvPark.onSetTextColor(Color.parseColor("#000000"))

		if (vehicleNo.isNotEmpty()) {
			// An 8-character plate needs the extra last cell and any other length hides it; the
			// content is cleared before the stored number is set.
			if (vehicleNo.length == 8) {
				binding.lpvPark.showLastView()
			} else {
				binding.lpvPark.hideLastView()
			}
			binding.lpvPark.clearEditText()
			LogUtils.i(vehicleNo)
			binding.lpvPark.setEditContent(vehicleNo)
		}
	}

	private fun initListener() {
		binding.actionToolbar.setNavigationOnClickListener { finish() }
		binding.actionBarRight.singleClick {
			setResult(Activity.RESULT_OK)
			finish()
		}

		binding.lpvPark.inputListener = object : LicensePlateView.InputListener {
			override fun inputComplete(text: String?) {
			}

			override fun deleteContent() {
				// Once deletion brings a non-empty plate down to 7 characters or fewer, the eighth
				// cell is hidden again.
				if (!TextUtils.isEmpty(binding.lpvPark.editContent) && binding.lpvPark.editContent.length <= 7) {
					binding.lpvPark.hideLastView()
				}
			}
		}
		//添加
		binding.btnConfirmAdd.checkIsLogin {
			LogUtils.d(binding.lpvPark.editContent)
			val editContent = binding.lpvPark.editContent
			// Checks run in order and stop at the first failure, each logging the content with a
			// false flag and its message before showing the same toast. Seven-character plates
			// must not use GREENYELLOW or GREENWHITE, and eight-character plates must use one of
			// them: 8 characters with BLUE is rejected as a mismatch, while 8 with GREENWHITE
			// passes.
			if (editContent == null || editContent.isEmpty()) {
				FinderUtil.getInstance().setParams(finderParams)
				FinderUtil.getInstance().setCarPlateNumber(binding.lpvPark.editContent, false, "请输入车牌号")
				FinderUtil.getInstance().onEventV3("car_management")
				HToast.show("请输入车牌号")
				return@checkIsLogin
			} else if (editContent.length < 7) {
				FinderUtil.getInstance().setParams(finderParams)
				FinderUtil.getInstance().setCarPlateNumber(binding.lpvPark.editContent, false, "请输入正确的车牌号")
				FinderUtil.getInstance().onEventV3("car_management")
				HToast.show("请输入正确的车牌号")
				return@checkIsLogin
			} else if (editContent.length == 7 && (adapter.selectedColor == VehicleColor.GREENYELLOW || adapter.selectedColor == VehicleColor.GREENWHITE)) {
				FinderUtil.getInstance().setParams(finderParams)
				FinderUtil.getInstance().setCarPlateNumber(binding.lpvPark.editContent, false, "车牌号与车牌颜色不符")
				FinderUtil.getInstance().onEventV3("car_management")
				HToast.show("车牌号与车牌颜色不符")
				return@checkIsLogin
			} else if (editContent.length == 8 && (adapter.selectedColor != VehicleColor.GREENYELLOW && adapter.selectedColor != VehicleColor.GREENWHITE)) {
				FinderUtil.getInstance().setParams(finderParams)
				FinderUtil.getInstance().setCarPlateNumber(binding.lpvPark.editContent, false, "车牌号与车牌颜色不符")
				FinderUtil.getInstance().onEventV3("car_management")
				HToast.show("车牌号与车牌颜色不符")
				return@checkIsLogin
			}
			// Update passes the newly selected colour together with the original colour from the
			// Intent; every other case adds the vehicle as VehicleAuth.NOT_AUTH.
			if (vehicleColor != null && isEditColor) {
				addVm.updateMyVehicle(adapter.selectedColor, vehicleColor!!, editContent)
			} else {
				addVm.addMyVehicle(VehicleAuth.NOT_AUTH, adapter.selectedColor, editContent)
			}
		}
	}

	private fun initObserve() {
		addVm.showLoading.observe(this) {
			it?.let {
				showLoadingView(it.first, it.second)
			}
		}

		addVm.hideLoading.observe(this) {
			dissLoadingView()
		}

		// The pair holds a success flag and a message; a non-empty message is shown whether or not
		// the call succeeded, and only success closes the screen.
		addVm.isSuccess.observe(this) {
			it?.let {
				if (it.second.isNotEmpty()) {
					HToast.show(it.second)
				}
				if (it.first) {
					setResult(Activity.RESULT_OK)
					finish()
				}
			}
		}

		// Unlike isSuccess, this result is also logged through FinderUtil with the current plate
		// content, the success flag and the message before the same toast and close handling.
		addVm.isBindSuccess.observe(this) {
			it?.let {
				FinderUtil.getInstance().setParams(finderParams)
				FinderUtil.getInstance().setCarPlateNumber(binding.lpvPark.editContent, it.first, it.second)
				FinderUtil.getInstance().onEventV3("car_management")

				if (it.second.isNotEmpty()) {
					HToast.show(it.second)
				}
				if (it.first) {
					setResult(Activity.RESULT_OK)
					finish()
				}
			}
		}
	}
}

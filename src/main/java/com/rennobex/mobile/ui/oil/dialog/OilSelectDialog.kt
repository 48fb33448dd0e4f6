/*
 * Shows a bottom sheet with two three-column grids: fuel grades on top and the pump guns of the
 * chosen grade below. Choosing a grade, by tap or through setLastOilNo, runs initGun, which clears
 * any chosen gun, marks the grade, tells the listener and refills the gun grid. Tapping a gun
 * reports it, marks it and closes the dialog. Callers load the grades with setGunAndNo and
 * register the listener before calling setLastOilNo.
 */
package com.rennobex.mobile.ui.oil.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogBottomSelectOilNoBinding
import com.rennobex.mobile.dataclass.OilNoData
import com.rennobex.mobile.ui.oil.adapter.OilGunAdapter
import com.rennobex.mobile.ui.oil.adapter.OilNoAdapter
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil

class OilSelectDialog : Dialog {
    private val activity: AppCompatActivity

    /**
     * Inflated on first access using activity, so activity has to be assigned before anything
     * reads binding.
     */
    private val binding: DialogBottomSelectOilNoBinding by lazy {
        DialogBottomSelectOilNoBinding.inflate(LayoutInflater.from(activity))
    }

    private val noOrGunAdapter: OilNoAdapter by lazy {
        OilNoAdapter().apply {
            // Any tap on a grade goes through initGun, the same path setLastOilNo uses, so taps
            // and preselection behave the same.
            setOnItemClickListener { adapter, view, position ->
                initGun(position)
            }
        }
    }

    private val gunAdapter: OilGunAdapter by lazy {
        OilGunAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val gunNo = adapter.getItem(position) as Int
                listener?.onSelectGun(gunNo)
                setSelected(gunNo)
                dismiss()
            }
        }
    }

    private var listener: OnSelectListener? = null
    /**
     * Holds the list passed to setGunAndNo. setLastOilNo reads it to find indices, so it stays
     * null until setGunAndNo runs.
     */
    private var oilNoList: MutableList<OilNoData>? = null

    /** 从底部弹出的时候 */
    constructor(activity: AppCompatActivity) : super(
        activity, R.style.dialog_bottom_full
    ) {
        // Must come before setContentView(binding.root), because the lazy binding inflates from
        // activity.
        this.activity = activity
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.apply {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            val attributes = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // The sheet takes half of the reported screen height, for example 2000 px gives 1000
            // px, and full width.
            attributes.height = DensityUtils.getScreenHeight(activity) / 2
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottom_dialog_animation)
            decorView.setPadding(0, 0, 0, 0)
            setAttributes(attributes)
            setDimAmount(0.5f)
            setCanceledOnTouchOutside(true)
        }
        // The first four values of the array are 16 and the last four 0; the drawable made from
        // them on a white fill becomes the panel background.
        DrawUtil.gradientDrawable(
            floatArrayOf(
                16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f
            ), ContextCompat.getColor(activity, R.color.white)
        ).also {
            binding.llOilSelect.background = it
        }
        initView()
    }

    private fun initView() {
        binding.rvOilNo.layoutManager = GridLayoutManager(activity, 3)
        binding.rvOilNo.adapter = noOrGunAdapter
        binding.rvOilGun.layoutManager = GridLayoutManager(activity, 3)
        binding.rvOilGun.adapter = gunAdapter
    }

    /**
     * Sets both the list later searched by setLastOilNo and the grade grid's data, so it must be
     * called first.
     */
    fun setGunAndNo(no: MutableList<OilNoData>?) {
        oilNoList = no
        noOrGunAdapter.setList(oilNoList)
    }

    fun setLastOilNo(no: OilNoData?) {
        // A null or empty list returns here, so initGun(0) below never sees an empty grade list.
        if (oilNoList.isNullOrEmpty()) return
        var filterIndex = -1
        var defaultIndex = -1
        oilNoList!!.forEachIndexed { index, oilNoData ->
            if (oilNoData.oilsNumber == no?.oilsNumber) {
                filterIndex = index
            }
            if (oilNoData.oilsNumber == "95") {
                defaultIndex = index
            }
        }
        // The priority is the previous grade, then the grade whose oilsNumber is "95", then the
        // first grade. For example, with no match and "95" at index 2, grade 2 is selected.
        if (filterIndex != -1) {
            initGun(filterIndex)
        } else if (defaultIndex != -1) {
            initGun(defaultIndex)
        } else {
            initGun(0)
        }
    }

    private fun initGun(position: Int) {
        // Clears the gun mark first, so a gun chosen under the old grade is not left marked in the
        // new grade's list.
        gunAdapter.setSelected(-1)
        noOrGunAdapter.setChecked(position)
        val selectItem = noOrGunAdapter.getItem(position)
        // onSelectNo fires only if a listener is already set, so call setSelectListener before
        // setLastOilNo.
        listener?.onSelectNo(selectItem)
        if (selectItem.oilGunNo.isNotEmpty()) {
            gunAdapter.setList(selectItem.oilGunNo)
        } else {
            // A grade with no guns gets a null list, which empties the gun grid.
            gunAdapter.setList(null)
        }
    }

    fun setSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun onSelectNo(no: OilNoData)

        fun onSelectGun(gunNo: Int)
    }
}

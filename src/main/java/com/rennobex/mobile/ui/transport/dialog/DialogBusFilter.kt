/*
 * Bottom-anchored, full-width filter dialog with four checkboxes whose states are reported through
 * OnFilterListener. The init block sets up the window, blocks outside-touch and back-key
 * dismissal, styles the panel and wires the buttons, so the dialog closes only through cancel or a
 * successful query. Callers register a listener and may preset the boxes with setCheckTime before
 * showing.
 */
package com.rennobex.mobile.ui.transport.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogBusFilterBinding
import com.rennobex.mobile.ext.lastClickTime
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.HToast

/**
 * 底部条件筛选弹窗
 */
class DialogBusFilter(context: Context) : Dialog(context, R.style.dialog_bottom_full) {
    /**
     * Inflated on first access inside init, so the checkbox views exist before setCheckTime or any
     * click handler reads them.
     */
    private val binding by lazy { DialogBusFilterBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Optional; when null, cancel and query still clear or dismiss the dialog but report nothing.
     */
    private var mListener: OnFilterListener? = null

    interface OnFilterListener {
        /**
         * Arguments follow the checkbox order cbFilterOne to cbFilterFour; called only when at
         * least one of them is true.
         */
        fun onFilter(
            isChecked0: Boolean,
            isChecked1: Boolean,
            isChecked2: Boolean,
            isChecked3: Boolean
        )

        fun onCancel()
    }

    init {
        window?.let {
            setContentView(binding.root)
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.bottom_dialog_animation)
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = params
            it.setDimAmount(0.5f)
        }
        // With both flags off, neither an outside touch nor the back key closes the dialog, so the
        // buttons are the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The first four radius entries are 12 dp converted to pixels and the last four are zero.
        binding.bgDialogFilter.background =
            DrawUtil.gradientDrawable(
                floatArrayOf(
                    DensityUtils.dp2px(context, 12f).toFloat(),
                    DensityUtils.dp2px(context, 12f).toFloat(),
                    DensityUtils.dp2px(context, 12f).toFloat(),
                    DensityUtils.dp2px(context, 12f).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                ), ContextCompat.getColor(context, R.color.white)
            )

        initListener()
    }

    /**
     * 设置各筛选项的选中状态
     */
    fun setCheckTime(
        isChecked0: Boolean,
        isChecked1: Boolean,
        isChecked2: Boolean,
        isChecked3: Boolean
    ) {
        // Only sets view state; nothing reaches the listener until the query button is pressed.
        binding.cbFilterOne.isChecked = isChecked0
        binding.cbFilterTwo.isChecked = isChecked1
        binding.cbFilterThree.isChecked = isChecked2
        binding.cbFilterFour.isChecked = isChecked3
    }


    private fun initListener() {
        binding.tvFilterCancel.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // Debounce: a tap is accepted only when it is more than 800 ms from this view's last
            // accepted tap, in either direction. For example, with a last tap at 1000, a tap at
            // 1500 is ignored and a tap at 1900 is accepted.
            if ((currentClickTime - it.lastClickTime) > 800 || (it.lastClickTime - currentClickTime) > 800) {
                it.lastClickTime = currentClickTime
                //清空数据
                setCheckTime(false, false, false, false)
                // The boxes are reset before onCancel, so the dialog reopens unchecked unless
                // setCheckTime is called again.
                mListener?.let { cb ->
                    cb.onCancel()
                }
                dismiss()
            }
        }

        // Reset only: clears all four boxes but keeps the dialog open and does not notify the
        // listener.
        binding.tvFilterRefresh.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if ((currentClickTime - it.lastClickTime) > 800 || (it.lastClickTime - currentClickTime) > 800) {
                it.lastClickTime = currentClickTime
                //清除数据
                setCheckTime(false, false, false, false)
            }
        }

        binding.btnFilterQuery.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if ((currentClickTime - it.lastClickTime) > 800 || (it.lastClickTime - currentClickTime) > 800) {
                it.lastClickTime = currentClickTime
                val cbOne = binding.cbFilterOne.isChecked
                val cbTwo = binding.cbFilterTwo.isChecked
                val cbThree = binding.cbFilterThree.isChecked
                val cbFour = binding.cbFilterFour.isChecked
                // With nothing selected, a toast is shown and the dialog stays open, so onFilter
                // never receives four false values.
                if (!cbOne && !cbTwo && !cbThree && !cbFour) {
                    HToast.showLong("请选择筛选条件")
                } else {
                    mListener?.let { cb ->
                        cb.onFilter(cbOne, cbTwo, cbThree, cbFour)
                    }
                    // Dismissal happens even without a listener, and the current selections stay
                    // on the boxes.
                    dismiss()
                }
            }
        }
    }

    fun setOnFilterListener(listener: OnFilterListener) {
        mListener = listener
    }


}

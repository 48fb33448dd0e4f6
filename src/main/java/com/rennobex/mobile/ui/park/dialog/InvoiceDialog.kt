/*
 * Shows a bottom sheet that lists invoices in a RecyclerView and reports the user's choice through
 * OnInvoiceListener. The init block sets the content view, sizes the window, and then wires the
 * views and clicks, so callers only need to supply a list and a listener. setInvoiceList fills the
 * adapter and preselects the last entry. Confirm passes the adapter's current selection to the
 * listener without dismissing, cancel dismisses, and the edit button defers to the listener's
 * onEdit.
 */
package com.rennobex.mobile.ui.park.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogInvoiceBinding
import com.rennobex.mobile.dataclass.InvoiceData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.park.adapter.InvoiceAdapter
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil

/**
 * @Description:    选择发票
 */
class InvoiceDialog constructor(
    private val activity: AppCompatActivity
) : Dialog(activity,R.style.dialog_bottom_full) {

    /**
     * Lazy, but first read by setContentView in init, so the layout is inflated once, from the
     * activity's inflater, before any window or view setup.
     */
    private val binding by lazy {
        DialogInvoiceBinding.inflate(LayoutInflater.from(activity))
    }
    /**
     * Lazy until initView assigns it to the RecyclerView; a tapped row is handed to selectInvoice,
     * so the selection follows the last tap.
     */
    internal val adapter by lazy {
        InvoiceAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val invoiceData = adapter.getItem(position) as InvoiceData
                this.selectInvoice(invoiceData)
            }
        }
    }


    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        val window = window
        if (window != null) {
            AppManager.getMatrix(GlobalVariables.matrixType, window.decorView)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // A fixed share of screen height, truncated to whole pixels: on a 2000 px screen the
            // sheet is 1200 px tall.
            params.height = (DensityUtils.getScreenHeight(activity) * 0.6).toInt()
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.bottom_dialog_animation)
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
            window.setDimAmount(0.5f)
        }
        initView()
        initListener()
    }

    private fun initView() {
        binding.tvCancel.background = DrawUtil.gradientDrawable(
            radius = DensityUtils.dp2px(activity, 1f).toFloat(),
            color = ContextCompat.getColor(activity, R.color.gray_e7),
            solidRadius = DensityUtils.dp2px(activity, 44f).toFloat(),
            solidColor = ContextCompat.getColor(activity, R.color.white)
        )
        binding.tvConfirm.background = DrawUtil.gradientLineDrawable(
            radiusLeftTop = 0,
            radiusRightTop = 0,
            radiusBottom = DensityUtils.dp2px(activity, 44f),
            toColor = intArrayOf(Color.parseColor("#2CB280"), Color.parseColor("#59C277")),
            orientation = GradientDrawable.Orientation.RIGHT_LEFT
        )
        binding.llDialogInvoice.background = DrawUtil.gradientDrawable(
            radius = floatArrayOf(DensityUtils.dp2px(activity, 12f).toFloat(),DensityUtils.dp2px(activity, 12f).toFloat(),DensityUtils.dp2px(activity, 12f).toFloat(),DensityUtils.dp2px(activity, 12f).toFloat()
                ,0f,0f,0f,0f,),
            color = ContextCompat.getColor(activity, R.color.white)
        )
        binding.rvInvoice.layoutManager = LinearLayoutManager(activity)
        binding.rvInvoice.adapter = adapter
    }

    fun setInvoiceList(list: List<InvoiceData>) {
       adapter.setList(list)
        // The list must be non-empty: an empty list gives index -1 and the call throws, after
        // setList has already run.
        adapter.selectInvoice(list[list.size-1])
    }

    private fun initListener() {
        binding.tvCancel.singleClick {
            dismiss()
        }
        // Confirm does not dismiss, so the listener decides when the sheet closes.
        binding.tvConfirm.singleClick {
            // The !! throws if no invoice is selected, which is why setInvoiceList preselects one
            // before this can be tapped.
            listener?.onSelected(adapter.selectInvoice!!)
        }
        binding.tvEditInvoice.singleClick {
            listener?.onEdit()
        }
    }

    /**
     * Stays null until setOnSelectListener is called; until then the safe calls make confirm and
     * edit do nothing.
     */
    private var listener: OnInvoiceListener? = null
    interface OnInvoiceListener {
        fun onSelected(invoice: InvoiceData)
        fun onEdit()
    }

    fun setOnSelectListener(listener: OnInvoiceListener) {
        this.listener = listener
    }

}

/*
 * Lets the user choose which card reader mode the SuTongSmart manager uses, from a fixed list of
 * four modes shown through a ChangeModeAdapter. A click first checks that the phone supports the
 * chosen mode. It then stores the row index in SharedPreUtils under "terminalModel", switches the
 * manager to that model, reports the mode name to the listener, disconnects the current device and
 * closes the dialog. show() reads the same stored index back to mark the current row, so the
 * stored int and the two parallel arrays must stay in step.
 */
package com.rennobex.mobile.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogChangeModeBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.common.adapter.ChangeModeAdapter
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.smartcard.client.SmartCardConstants
import com.rennobex.smartcard.util.SuTongSmart

class ChangeModeDialog(context: Context, private val smartManager: SuTongSmart) : Dialog(context, R.style.customDialog) {
    private var listener: OnItemClickListener? = null
    private val binding by lazy { DialogChangeModeBinding.inflate(LayoutInflater.from(context)) }
    //可用的读卡器类型
    private val models by lazy {
        // Read from the manager on the first click on a non-NFC row, not when the dialog is built.
        smartManager.supportTerminalModels
    }
    /**
     * Index-aligned with allModel: the adapter position, the stored "terminalModel" int and both
     * arrays share one index, so reordering them changes what earlier saved values mean.
     */
    private val allNames = arrayListOf("手机自带NFC", "手机蓝牙读卡", "USB外接读卡器" ,"音频外接读卡器")
    private val allModel = arrayOf(SmartCardConstants.TerminalModel.NFC, SmartCardConstants.TerminalModel.BLUETOOTH, SmartCardConstants.TerminalModel.USB , SmartCardConstants.TerminalModel.AUDIO)

    private val modeAdapter by lazy {
        ChangeModeAdapter().apply {
            // Row 0 (NFC) is checked with SmartCardHelper.hasNfc instead of the supported list; an
            // unsupported non-NFC row only shows a toast and leaves the dialog open, while a phone
            // without NFC also closes it.
            setOnItemClickListener { _, _, position ->
                if (position != 0 && !models.contains(allModel[position])) {
                    HToast.showLong("该手机不支持${allNames[position]}")
                    return@setOnItemClickListener
                } else if (position == 0 && !SmartCardHelper.hasNfc(context)) {
                    HToast.show("该手机不支持NFC读卡！")
                    dismiss()
                    return@setOnItemClickListener
                }
                // Saved before switching so the next show() checks this row, e.g. choosing the USB
                // reader stores 2.
                SharedPreUtils.putInt("terminalModel", position)
                smartManager.setTerminalModel(allModel[position])
                listener?.apply {
                    onItemClick(FormatUtils.readCardEnum2String(allModel[position]))
                }
                // Runs after the listener is told, dropping any connection made under the previous
                // mode.
                smartManager.disconnectDevice()
                dismiss()
            }
        }
    }

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.let {
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            // Dialog is 90% of the screen width, e.g. 1080 px gives 972 px, and as tall as its
            // content.
            lp.width = (DensityUtils.getScreenWidth(context) * 0.9).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Clearing the decor view padding lets the content fill the computed width.
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = lp
        }
        setCanceledOnTouchOutside(true)
        initView()
        initListener()
    }

    private fun initView() {
        binding.rvChangeMode.layoutManager = LinearLayoutManager(context)
        binding.rvChangeMode.adapter = modeAdapter
        modeAdapter.setList(allNames)
    }

    private fun initListener() {
        binding.tvChangeCancel.singleClick { dismiss() }
    }

    override fun show() {
        super.show()
        // Called after super.show() so the checked row matches the stored index; with nothing
        // stored it falls back to 0, the NFC row.
        modeAdapter.setChecked(SharedPreUtils.getInt("terminalModel",0))
    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Receives the text FormatUtils.readCardEnum2String returns for the newly chosen model.
     */
    interface OnItemClickListener {

        fun onItemClick(modeName: String )
    }

}

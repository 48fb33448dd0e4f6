/*
 * Shows a help dialog with one instruction panel for each card-reader connection mode (NFC,
 * Bluetooth, audio, USB), and only one panel is visible at a time. Construction inflates the
 * layout and wires the radio-group listener and the panel taps. It then fills the panels with
 * highlighted text and checks the radio button that matches the saved terminal model. The order
 * matters: the listener must be attached before autoHelp checks a button, because that check is
 * what sets the title and the panel visibility. Tapping the visible panel closes the dialog.
 */
package com.rennobex.mobile.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogHelpViewBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.smartcard.client.SmartCardConstants

/**
 * 查看帮助弹窗
 */
class HelpViewDialog(context: Context) : Dialog(context, R.style.Dialog) {
    /**
     * Inflated on first access, which happens at once in init, so the view tree exists for the
     * dialog's whole life.
     */
    private val binding by lazy {
        DialogHelpViewBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)

        // Listeners are wired before initData so that the radioGroup.check call in autoHelp
        // reaches the change listener and updates the title and panels.
        initListener()
        initData()
    }

    private fun initListener() {
        // Each branch sets the mode title and makes exactly one of the four panels VISIBLE and the
        // other three GONE; an id outside these four leaves the views unchanged.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbNfc -> {
                    binding.tvType.text = context.getString(R.string.read_card_mode_nfc)
                    binding.layoutNfc.llHelpNfc.visibility = View.VISIBLE
                    binding.layoutBle.llHelpBle.visibility = View.GONE
                    binding.layoutAudio.llHelpAudio.visibility = View.GONE
                    binding.layoutUsb.llHelpUsb.visibility = View.GONE
                }
                R.id.rbBle -> {
                    binding.tvType.text = context.getString(R.string.dialog_help_mode_bluetooth)
                    binding.layoutNfc.llHelpNfc.visibility = View.GONE
                    binding.layoutBle.llHelpBle.visibility = View.VISIBLE
                    binding.layoutAudio.llHelpAudio.visibility = View.GONE
                    binding.layoutUsb.llHelpUsb.visibility = View.GONE
                }
                R.id.rbAudio -> {
                    binding.tvType.text = context.getString(R.string.dialog_help_mode_audio)
                    binding.layoutNfc.llHelpNfc.visibility = View.GONE
                    binding.layoutBle.llHelpBle.visibility = View.GONE
                    binding.layoutAudio.llHelpAudio.visibility = View.VISIBLE
                    binding.layoutUsb.llHelpUsb.visibility = View.GONE
                }
                R.id.rbUsb -> {
                    binding.tvType.text = context.getString(R.string.dialog_help_mode_usb)
                    binding.layoutNfc.llHelpNfc.visibility = View.GONE
                    binding.layoutBle.llHelpBle.visibility = View.GONE
                    binding.layoutAudio.llHelpAudio.visibility = View.GONE
                    binding.layoutUsb.llHelpUsb.visibility = View.VISIBLE
                }
            }
        }

        // Any panel tap closes the dialog; only the panel that is currently visible can receive
        // the tap.
        binding.layoutNfc.llHelpNfc.singleClick {
            dismiss()
        }

        binding.layoutBle.llHelpBle.singleClick {
            dismiss()
        }

        binding.layoutAudio.llHelpAudio.singleClick {
            dismiss()
        }

        binding.layoutUsb.llHelpUsb.singleClick {
            dismiss()
        }
    }

    private fun initData() {
        // Leaves the NFC panel as the only visible one until autoHelp selects the saved mode.
        binding.layoutBle.llHelpBle.visibility = View.GONE
        binding.layoutAudio.llHelpAudio.visibility = View.GONE
        binding.layoutUsb.llHelpUsb.visibility = View.GONE

        //设置字符串子串
        setNfcSpan()
        setBleSpan()
        setAudioSpan()
        setUsbSpan()

        //设置模式
        autoHelp()
    }

    /**
     * Colours the two quoted menu names in the NFC hint; indexOf finds the first match, and a
     * missing substring would return -1 and make setSpan throw.
     */
    private fun setNfcSpan() {
        //设置字符串子串
        val strNfc = "确认您的手机 “设置” - “NFC” 功能已开启；"
        val startNfc = strNfc.indexOf("设置")    //获取设置首字符index
        val endNfc = strNfc.indexOf("NFC")    //获取NFC首字符index
        val spannedNfc = SpannableStringBuilder(strNfc)
        // The end offset adds the match length: two characters for 设置 and three for NFC.
        spannedNfc.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            startNfc,
            startNfc + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannedNfc.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            endNfc,
            endNfc + 3,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.layoutNfc.tvNfcSpan.text = spannedNfc
    }

    /**
     * Same highlighting as setNfcSpan, applied to the Bluetooth hint; both quoted names are two
     * characters long.
     */
    private fun setBleSpan() {
        val strBle = "确保您的手机 “设置” - “蓝牙” 功能已开启；"
        val startBle = strBle.indexOf("设置")    //获取设置首字符index
        val endBle = strBle.indexOf("蓝牙")    //获取蓝牙首字符index
        val spannedBle = SpannableStringBuilder(strBle)
        spannedBle.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            startBle,
            startBle + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannedBle.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            endBle,
            endBle + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.layoutBle.tvBleSpan.text = spannedBle
    }

    /**
     * Highlights 我的 and 设置 in the audio hint, each two characters long.
     */
    private fun setAudioSpan() {
        val strAudio = "在 “我的” - “设置” 里选择音频外接读卡器；"
        val startAudio = strAudio.indexOf("我的")    //获取我的首字符index
        val endAudio = strAudio.indexOf("设置")    //获取设置首字符index
        val spannedAudio = SpannableStringBuilder(strAudio)
        spannedAudio.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            startAudio,
            startAudio + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannedAudio.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            endAudio,
            endAudio + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.layoutAudio.tvAudioSpan.text = spannedAudio
    }

    private fun setUsbSpan() {
        val strUsb = "在 “我的” - “设置” 里选择USB外接读卡器；"
        val startUsb = strUsb.indexOf("我的")    //获取我的首字符index
        val endUsb = strUsb.indexOf("设置")    //获取设置首字符index
        val spannedUsb = SpannableStringBuilder(strUsb)
        spannedUsb.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            startUsb,
            startUsb + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannedUsb.setSpan(
            ForegroundColorSpan(0xFF32A238.toInt()),
            endUsb,
            endUsb + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The same builder is set on both USB text views, so both lines show the same highlighted
        // text.
        binding.layoutUsb.tvUsb1Span.text = spannedUsb
        binding.layoutUsb.tvUsb2Span.text = spannedUsb
    }

    /**
     * Maps the saved terminalModel index to a mode: 0 is NFC, 1 Bluetooth, 2 USB and 3 audio, with
     * 0 used when nothing is saved. The index must be 0 to 3, otherwise temp[index] throws; note
     * the array puts USB before audio, unlike the radio-button order. For example, a saved 2
     * selects TerminalModel.USB and checks rbUsb, and the change listener then shows the USB
     * panel.
     */
    private fun autoHelp() {
        val index = SharedPreUtils.getInt("terminalModel", 0)
        val temp = arrayOf(
            SmartCardConstants.TerminalModel.NFC,
            SmartCardConstants.TerminalModel.BLUETOOTH,
            SmartCardConstants.TerminalModel.USB,
            SmartCardConstants.TerminalModel.AUDIO
        )
        if (temp[index] == SmartCardConstants.TerminalModel.NFC) {
            binding.radioGroup.check(R.id.rbNfc)
        } else if (temp[index] == SmartCardConstants.TerminalModel.BLUETOOTH) {
            binding.radioGroup.check(R.id.rbBle)
        } else if (temp[index] == SmartCardConstants.TerminalModel.USB) {
            binding.radioGroup.check(R.id.rbUsb)
        } else if (temp[index] == SmartCardConstants.TerminalModel.AUDIO) {
            binding.radioGroup.check(R.id.rbAudio)
        }
    }

}

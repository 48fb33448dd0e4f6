/*
 * Shows a full-screen guide that cannot be cancelled, with two text pages in a ViewPager2 and one
 * dot per page beneath it. The constructor sizes the window, wires the button and page callback,
 * and then builds the dots and adapter. The page callback keeps the dot selection and button label
 * in step with the current page. The button moves from page 0 to page 1; on any other page it
 * stores the key_show_etc_guid flag and dismisses. Calling isShowBefore reads that flag back, so
 * callers can skip the guide once it has been seen.
 */
package com.rennobex.mobile.ui.etc.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogHelpEtcBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.SharedPreUtils
import org.jetbrains.anko.textColor

class HelpEtcDialog(context: Context) : Dialog(context, R.style.Dialog) {
    val binding: DialogHelpEtcBinding by lazy {
        DialogHelpEtcBinding.inflate(LayoutInflater.from(context))
    }
    private val strList = arrayListOf(
        "向左滑动卡片，可【置顶】任一卡片，或【解绑】重新绑定其他速通卡片",
        "点击可查看账户信息详情",
    )
    /**
     * Index of the dot currently marked selected; onPageSelected clears it and records the new
     * position.
     */
    private var currentDot = 0

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        window?.apply {
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = DensityUtils.getScreenWidth(context)
            params.height = DensityUtils.getScreenHeight(context)
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            setDimAmount(0.5f)
        }
        initListener()
        initView()
        // With both calls set to false, back presses and outside touches are ignored, so the
        // button is the only way to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        val tvParams = LinearLayoutCompat.LayoutParams(
            DensityUtils.dip2px(context, 6f),
            DensityUtils.dip2px(context, 6f)
        )
        // Every dot shares this one params object, so each is 6 dp square with 2 dp of margin on
        // each side.
        tvParams.leftMargin = DensityUtils.dip2px(context, 2f)
        tvParams.rightMargin = DensityUtils.dip2px(context, 2f)
        for (index in strList.indices) {
            val iv = AppCompatImageView(context)
            iv.setImageResource(R.drawable.dot_help_etc)
            iv.layoutParams = tvParams
            binding.llDotHelpEtc.addView(iv)
        }
        val adapter = MyAdapter()
        binding.vpHelpEtc.adapter = adapter
        binding.vpHelpEtc.postDelayed({
            binding.vpHelpEtc.currentItem = 0
        }, 100)
        binding.llDotHelpEtc.postDelayed({
            binding.llDotHelpEtc.getChildAt(0).isSelected = true
        }, 100)
    }

    private fun initListener() {
        binding.btnHelpEtc.singleClick {
            // The index 1 is fixed, so with the two entries in strList the else branch runs only
            // on the last page.
            if (binding.vpHelpEtc.currentItem == 0) {
                binding.vpHelpEtc.currentItem = 1
            } else {
                SharedPreUtils.putBoolean("key_show_etc_guid", true)
                dismiss()
            }
        }

        binding.vpHelpEtc.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.llDotHelpEtc.getChildAt(position).isSelected = true
                // When position equals currentDot, as when page 0 is selected while currentDot is
                // still 0, this line clears the dot that the previous line just set.
                binding.llDotHelpEtc.getChildAt(currentDot).isSelected = false
                currentDot = position
                // Every page except the last shows the next label; the last page shows the literal
                // text instead.
                if (position < strList.size - 1) {
                    binding.btnHelpEtc.text = context.getString(R.string.next)
                } else {
                    binding.btnHelpEtc.text = "关闭"
                }
            }
        })
    }

    inner class MyAdapter : RecyclerView.Adapter<MyAdapter.PagerViewHolder>() {
        val tvParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        inner class PagerViewHolder(itemView: AppCompatTextView) :
            RecyclerView.ViewHolder(itemView) {
            // Styling is reapplied on every bind. The shared MATCH_PARENT params make each page
            // fill the pager, which ViewPager2 requires.
            fun bindData(str: String) {
                (itemView as AppCompatTextView).apply {
                    gravity = Gravity.CENTER
                    textColor = Color.parseColor("#2FAA6B")
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    layoutParams = tvParams
                }.also {
                    it.text = str
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PagerViewHolder {
            return PagerViewHolder(AppCompatTextView(context))
        }

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bindData(strList[position])
        }

        override fun getItemCount(): Int {
            return strList.size
        }
    }

    /**
     * Returns false until the button has dismissed the dialog from its last page at least once.
     */
    fun isShowBefore():Boolean{
        return SharedPreUtils.getBoolean("key_show_etc_guid", false)
    }
}

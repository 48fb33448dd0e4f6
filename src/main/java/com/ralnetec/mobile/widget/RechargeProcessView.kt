/*
 * Shows a three-step recharge progress bar whose look comes from two styled attributes read at
 * construction. The constructors chain to the three-argument one. It reads the step index and the
 * no-card flag, then adds the inflated layout to this view. It then applies both values through
 * setProcess and setNoCardStyle. The step can be set only during construction. The card mode and
 * the three descriptions can be changed later through the public setters.
 */
package com.ralnetec.mobile.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.TjViewRechargeProcessBinding

/**
 * 文 件 名: RechargeProcessView.kt
 * 功   能: 充值流程
 */
class RechargeProcessView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attr,
            R.styleable.RechargeProcessView, defStyle, 0
        )
        // Index 1 of the styleable is the step and index 0 is the no-card flag. A missing step
        // defaults to -1, which highlights no step.
        mProcess = array.getInt(1, -1)
        isNoCard = array.getBoolean(0, false)
        array.recycle()
        // The layout must be added before the data is applied, because applying it touches the
        // binding's views.
        initRechargeProcessView()
        initRechargeProcessData()
    }

    /**
     * The layout is inflated on first access, without a parent, and attached once by
     * initRechargeProcessView.
     */
    private val binding by lazy {
        TjViewRechargeProcessBinding.inflate(LayoutInflater.from(context))
    }

    private var mProcess: Int = 0
    private var isNoCard: Boolean = false

    private fun initRechargeProcessView() {
        addView(binding.root)
    }

    /**
     * 初始化充值导航数据
     */
    private fun initRechargeProcessData() {
        setProcess(mProcess)
        // This runs after setProcess, so in no-card mode the three descriptions are set to the
        // no-card strings.
        setNoCardStyle(isNoCard)
    }

    /**
     * @param isNoCard 是否是无卡充值
     */
    fun setNoCardStyle(isNoCard: Boolean) {
        this.isNoCard = isNoCard
        // Only the text changes here. Selection and colours are left to setProcess.
        if (isNoCard) {
            binding.processDesc1.text = resources.getString(R.string.recharge_no_card_p1)
            binding.processDesc2.text = resources.getString(R.string.recharge_no_card_p2)
            binding.processDesc3.text = resources.getString(R.string.recharge_no_card_p3)
        } else {
            binding.processDesc1.text = resources.getString(R.string.recharge_card_p1)
            binding.processDesc2.text = resources.getString(R.string.recharge_card_p2)
            binding.processDesc3.text = resources.getString(R.string.recharge_card_p3)
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setProcess(process: Int) {
        mProcess = process
        // Each step marks itself and every earlier dot as selected, but only its own description
        // and background. Example: step 1 selects dots 1 and 2, description 2 and background 2,
        // and draws the first connecting line in its selected image.
        when (process) {
            -1 -> {
                binding.processView1.isSelected = false
                binding.processView2.isSelected = false
                binding.processView3.isSelected = false
                val color: Int = ContextCompat.getColor(context, R.color.white50)
                binding.processDesc1.setTextColor(color)
                binding.processDesc2.setTextColor(color)
                binding.processDesc3.setTextColor(color)
                binding.processViewBg1.isSelected = false
                binding.processViewBg2.isSelected = false
                binding.processViewBg3.isSelected = false
            }
            0 -> {
                binding.processView1.isSelected = true
                binding.processView2.isSelected = false
                binding.processView3.isSelected = false
                binding.processDesc1.isSelected = true
                binding.processDesc2.isSelected = false
                binding.processDesc3.isSelected = false
                binding.processViewBg1.isSelected = true
                binding.processViewBg2.isSelected = false
                binding.processViewBg3.isSelected = false
                binding.processLine1.setImageResource(R.mipmap.image_recharge_line)
                binding.processLine2.setImageResource(R.mipmap.image_recharge_line)
            }
            1 -> {
                binding.processView1.isSelected = true
                binding.processView2.isSelected = true
                binding.processView3.isSelected = false
                binding.processDesc1.isSelected = false
                binding.processDesc2.isSelected = true
                binding.processDesc3.isSelected = false
                binding.processViewBg1.isSelected = false
                binding.processViewBg2.isSelected = true
                binding.processViewBg3.isSelected = false
                binding.processLine1.setImageResource(R.mipmap.image_recharge_line_sel)
                binding.processLine2.setImageResource(R.mipmap.image_recharge_line)
            }
            2 -> {
                binding.processView1.isSelected = true
                binding.processView2.isSelected = true
                binding.processView3.isSelected = true
                binding.processDesc1.isSelected = false
                binding.processDesc2.isSelected = false
                binding.processDesc3.isSelected = true
                binding.processViewBg1.isSelected = false
                binding.processViewBg2.isSelected = false
                binding.processViewBg3.isSelected = true
                binding.processLine1.setImageResource(R.mipmap.image_recharge_line_sel)
                binding.processLine2.setImageResource(R.mipmap.image_recharge_line_sel)
            }
            else -> {
                // Any value other than -1, 0, 1 or 2 ends construction with this exception.
                throw RuntimeException("process only is 0 or 1 or 2.")
            }
        }
    }

    /**
     * process1 的描述文字
     */
    fun setProcessDesc1(desc: String?) {
        // This text replaces whatever setNoCardStyle last wrote to the first description.
        binding.processDesc1.text = desc
    }

    /**
     * process2 的描述文字
     */
    fun setProcessDesc2(desc: String?) {
        binding.processDesc2.text = desc
    }

    /**
     * process3 的描述文字
     */
    fun setProcessDesc3(desc: String?) {
        binding.processDesc3.text = desc
    }
}

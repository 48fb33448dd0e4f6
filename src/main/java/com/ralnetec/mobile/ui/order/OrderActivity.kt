/*
 * Shows ETC orders in a two-page ViewPager2, with unfinished orders on page 0 and finished orders
 * on page 1. It also keeps two tab headers in step with the selected page. initView attaches the
 * adapter and initData adds both fragments, and their order fixes which page index each fragment
 * gets. Tapping a header goes through checkIsLogin before the pages switch, and the page-change
 * callback recolours the headers. The page passed in the "currItem" extra is applied in onCreate,
 * and the Bluetooth business helper is reset on every resume.
 */
package com.ralnetec.mobile.ui.order

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityOrderBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.utils.smartcard.BluetoothBizConstantsHelper
import com.ralnetec.mobile.ui.order.adapter.FragmentAdapter
import com.ralnetec.mobile.ui.order.finished.OrderFinishedFragment
import com.ralnetec.mobile.ui.order.unfinished.OrderUnFinishedFragment

class OrderActivity : BaseActionBarActivity() {

    /**
     * 绑定内容布局
     */
    private val binding: TjActivityOrderBinding by lazy {
        TjActivityOrderBinding.inflate(layoutInflater)
    }

    /**
     * 获取当前页
     */
    private val currItem: Int by lazy {
        // Read once, on first access; falls back to 0, the unfinished page, when there is no
        // intent or no extra.
        if (intent != null) {
            intent.getIntExtra("currItem", 0)
        } else 0
    }


    /**
     * 写入适配器
     */
    private val fAdapter: FragmentAdapter by lazy {
        FragmentAdapter(this)
    }

    private val mFragmentUnFinished: OrderUnFinishedFragment by lazy {
        OrderUnFinishedFragment()
    }

    private val mFragmentFinished: OrderFinishedFragment by lazy {
        OrderFinishedFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate, so an extra of 1 opens the finished page.
        binding.viewpager.currentItem = currItem
    }

    override fun getContentView(): View = binding.root


    override fun isHideActionBar(): Boolean = false

    override fun initView() {
        refreshActionTitle("ETC订单")
        binding.viewpager.adapter = fAdapter
    }

    override fun initData() {
        // Adding order sets page indices: unfinished becomes 0 and finished becomes 1. The when
        // branches and the header taps below rely on these indices.
        fAdapter.addFragment(mFragmentUnFinished)
        fAdapter.addFragment(mFragmentFinished)
    }

    override fun initListener() {
        super.initListener()
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only positions 0 and 1 are handled. Each branch colours the selected header
                // green_main and shows its icon, then greys the other header in black44 and hides
                // its icon.
                when (position) {
                    0 -> {
                        binding.tvUnfinished.setTextColor(ContextCompat.getColor(mContext, R.color.green_main))
                        binding.ivUnfinished.visibility = View.VISIBLE
                        binding.tvFinished.setTextColor(ContextCompat.getColor(mContext, R.color.black44))
                        binding.ivFinished.visibility = View.GONE
                    }
                    1 -> {
                        binding.tvUnfinished.setTextColor(ContextCompat.getColor(mContext, R.color.black44))
                        binding.ivUnfinished.visibility = View.GONE
                        binding.tvFinished.setTextColor(ContextCompat.getColor(mContext, R.color.green_main))
                        binding.ivFinished.visibility = View.VISIBLE
                    }
                }

            }
        })
        //未完成
        binding.layoutUnfinished.checkIsLogin {
            // The page switch sits inside the checkIsLogin block, so it happens only when that
            // check runs the block.
            binding.viewpager.currentItem = 0
        }
        //已完成
        binding.layoutFinished.checkIsLogin {
            binding.viewpager.currentItem = 1
        }
    }

    override fun onClickActionBar(place: ActionPlace) {
        // Only the left action-bar button closes the screen; taps in any other place are ignored.
        if (place == ActionPlace.LEFT) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including on returning from another screen, not just the first
        // time the screen opens.
        BluetoothBizConstantsHelper.getInstance().reset()
    }
}

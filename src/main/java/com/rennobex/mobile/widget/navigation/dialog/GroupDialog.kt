/*
 * Shows a popup window under an anchor view that lists a group's navigation buttons. setList fills
 * the adapter and then shows the window. show places the window using the anchor's screen
 * coordinates. Once the list has been laid out, show shifts the arrow view so it points at the
 * anchor. The binding and the adapter are lazy, and both are first created from the init block
 * through contentView and initView.
 */
package com.rennobex.mobile.widget.navigation.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.LayoutNavBarGroupBinding
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarBtn
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.widget.navigation.adapter.GroupAdapter

class GroupDialog(private val activity: AppCompatActivity) : PopupWindow() {

    private val binding: LayoutNavBarGroupBinding by lazy {
        LayoutNavBarGroupBinding.inflate(
            activity.layoutInflater
        )
    }

    private val mAdapter: GroupAdapter by lazy {
        GroupAdapter().apply {
            setOnItemClickListener { _, _, _ ->

            }
        }
    }

    /**
     * A background drawable is set, here a transparent one, because PopupWindow only closes on a
     * touch outside when it has a background and isOutsideTouchable is true.
     */
    init {
        //设置弹出窗体的View
        contentView = binding.root
        //设置弹出窗体的宽
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //实例化一个透明的ColorDrawable
        val dw = ColorDrawable(ContextCompat.getColor(activity, R.color.transparent))
        //设置弹出窗体的背景
        setBackgroundDrawable(dw)
        //设置弹出窗体外部可触摸
        isOutsideTouchable = true

        initView()
    }

    private fun initView() {
        binding.rvNavBarGroup.layoutManager = LinearLayoutManager(activity)

        binding.rvNavBarGroup.adapter = mAdapter
    }

    /**
     * The adapter is filled before the window is shown, so the list lays out with these rows.
     */
    fun setList(list: ArrayList<NavBarBtn>, view: View) {
        mAdapter.setList(list)
        show(view, Gravity.END, 1)
        show(view)
    }

    fun show(view: View, gravity: Int, index: Int) {

    }

    /**
     * The window's left edge is one anchor width left of the anchor: an anchor at x=900 that is
     * 120px wide puts the window at x=780. The top goes 5dp above the anchor's bottom, so the
     * popup overlaps the button slightly.
     */
    fun show(view: View) {
        val locationViewLeft = IntArray(2)
        view.getLocationOnScreen(locationViewLeft)
        val xBtn = locationViewLeft[0]
        val yBtn = locationViewLeft[1]

        showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            xBtn - view.width,
            yBtn + view.height - DensityUtils.dp2px(activity, 5F)
        )

        // This is posted because the list's screen position is only correct after the newly shown
        // window has been laid out.
        binding.rvNavBarGroup.post {
        val rv = IntArray(2)
        binding.rvNavBarGroup.getLocationOnScreen(rv)
        val xRv = rv[0]
        val yRv = rv[1]

        // 让指示箭头对准锚点按钮的中心
        val marginStart = (xBtn + view.width / 2 - xRv - DensityUtils.dp2px(activity, 10F))

        val log = "\nanchorX -- $xBtn" +
                "\nrvX -- $xRv" +
                "\nmarginStart -- $marginStart"

        LogUtils.w(log)

        // marginStart is the anchor's centre minus the list's left edge minus 10dp. For example,
        // with the anchor at 900 and 120 wide, the list at 700 and 10dp = 30px, it is 900 + 60 −
        // 700 − 30 = 330. The cast requires the arrow's parent to be a LinearLayoutCompat.
        val params = binding.sjvNavBarGroup.layoutParams as LinearLayoutCompat.LayoutParams
        params.marginStart = marginStart
        // The params are assigned back so the view requests a new layout; changing the margin
        // alone would not move the arrow on screen.
        binding.sjvNavBarGroup.layoutParams = params
        }
    }

}

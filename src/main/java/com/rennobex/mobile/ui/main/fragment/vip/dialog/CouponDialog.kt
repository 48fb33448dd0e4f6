/*
 * Shows a centered dialog that lists a RightsData's coupon activities and hands that RightsData to
 * OnConfirmListener when confirm is clicked. The init block sizes the window and wires the views
 * once. Callers then set a listener and call show(RightsData), which stores the data, sizes the
 * list from the item count, fills the adapter and displays the dialog. The confirm handler reads
 * the listener and data only at click time.
 */
package com.rennobex.mobile.ui.main.fragment.vip.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogCouponRightsBinding
import com.rennobex.mobile.dataclass.rights.CouponActivityResp
import com.rennobex.mobile.dataclass.rights.RightsData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.fragment.vip.adapter.CouponAdapter
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils

class CouponDialog(
    private val mContext: Context
) : Dialog(mContext, R.style.customDialog) {
    private val binding: DialogCouponRightsBinding by lazy {
        DialogCouponRightsBinding.inflate(LayoutInflater.from(mContext))
    }
    private val mAdapter: CouponAdapter by lazy {
        CouponAdapter()
    }

    private var listener: OnConfirmListener? = null
    private var rightsData: RightsData? = null

    init {
        setContentView(binding.root)

        window?.let {
            AppManager.getMatrix(GlobalVariables.matrixType, it.decorView)
            val params = it.attributes
            it.attributes = params.also {
                it.gravity = Gravity.CENTER
                // The width uses integer math at four fifths of the screen, e.g. a 1080 px screen
                // gives 1080 * 4 / 5 = 864 px, while the height follows the content.
                it.width = DensityUtils.getScreenWidth(mContext) * 4 / 5
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.dimAmount = 0.4f
            }
            it.decorView.setPadding(0, 0, 0, 0)
        }

        initView()
        initListener()
    }

    private fun initView() {
        binding.title.text = "领取优惠券"

        binding.rvRightsCoupon.layoutManager = LinearLayoutManager(context)
        binding.rvRightsCoupon.adapter = mAdapter

        binding.btnConfirm.text = "立即领取"
    }

    /**
     * Use this rather than the plain show() so the confirm button has data to pass on; a later
     * call replaces both the stored data and the list.
     */
    fun show(rightsData: RightsData) {
        this.rightsData = rightsData

        updateDialogHeight(rightsData.couponActivityRespVos)
        mAdapter.setList(rightsData.couponActivityRespVos)
        show()
    }

    private fun updateDialogHeight(data: ArrayList<CouponActivityResp>) {
        // 超过3项时固定列表高度，否则自适应
        val layoutParams = binding.rvRightsCoupon.layoutParams as RelativeLayout.LayoutParams
        // With four or more items the list gets the fixed space_258 height and scrolls inside it;
        // three or fewer, or an empty list, wrap their content.
        if (data.size > 3) {
            layoutParams.height = mContext.resources.getDimensionPixelSize(R.dimen.space_258)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.rvRightsCoupon.layoutParams = layoutParams
    }

    private fun initListener() {
        binding.btnConfirm.singleClick(800L) {
            // A click does nothing until both a listener is set and show(RightsData) has run.
            listener?.let { l ->
                rightsData?.let { r ->
                    l.onConfirm(r)
                }
            }
        }
    }

    // region 自定义接口
    fun interface OnConfirmListener {
        fun onConfirm(rightsData: RightsData)
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }
    // endregion
}

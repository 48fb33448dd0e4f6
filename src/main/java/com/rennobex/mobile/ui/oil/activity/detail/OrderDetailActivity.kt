/*
 * Displays one completed oil order whose id arrives as an Intent extra built by newInstance.
 * onCreate registers the observers, then asks OrderDetailViewModel to query that id. The
 * detailInfo observer fills the text views only for a successful result that carries data.
 */
package com.rennobex.mobile.ui.oil.activity.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityOilOrderDetailBinding
import com.rennobex.mobile.dataclass.resposne.OilOrderData
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

class OrderDetailActivity : BaseActivity() {
    private val binding: ActivityOilOrderDetailBinding by lazy {
        ActivityOilOrderDetailBinding.inflate(layoutInflater)
    }
    private val detailVm by viewModels<OrderDetailViewModel>()

    /**
     * A missing intent or extra yields an empty string, which is still sent to the query.
     */
    private val oilsId: String by lazy {
        intent?.getStringExtra(ORDER_ID) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setStatusBarHeight(binding.actionToolbar)

        initObserve()
        initListener()

        detailVm.queryOilPaymentCompletedInfo(oilsId)
    }

    private fun initData(orderData: OilOrderData) {
        binding.tvSerialNumber.text = orderData.orderNo
        binding.tvOrderTime.text = orderData.finishTime
        binding.tvStationName.text = orderData.oilsName
        binding.tvStationAddress.text = orderData.address
        binding.tvOilNo.text = orderData.oilsNumberDescribe
        // For example, oilGunNo 3 gives "3号油枪" and oilQuantity 20.5 gives "20.5L".
        binding.tvOilGun.text = String.format("%s号油枪", orderData.oilGunNo)
        binding.tvOilLitre.text = String.format("%sL", orderData.oilQuantity)
        binding.tvFourCode.text = orderData.fourKey
        binding.tvTotalAmount.text = String.format("¥%s", FormatUtils.getFormatMoney(orderData.copeWith))
        binding.tvPayAmount.text = String.format("¥%s", FormatUtils.getFormatMoney(orderData.paidIn))
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initObserve() {
        detailVm.showLoading.observe(this) { res ->
            res?.let { r ->
                showLoadingView(r.first, r.second)
            }
        }
        detailVm.hideLoading.observe(this) { dissLoadingView() }
        // The pair is swapped for HToast.show, so a posted (0, msg) becomes show(msg, 0).
        detailVm.showToast.observe(this) { res ->
            res?.let { r ->
                HToast.show(r.second, r.first)
            }
        }

        detailVm.detailInfo.observe(this) { res ->
            if (res == null || !res.first) {
                return@observe
            }

            val orderData = res.second ?: return@observe

            initData(orderData)
        }
    }
    
    companion object {
        const val ORDER_ID = "order_id"

        /**
         * The extra is stored under ORDER_ID, which is the key the oilsId property reads back.
         */
        fun newInstance(context: Context, orderId: String): Intent {
            return Intent(context, OrderDetailActivity::class.java).apply {
                putExtra(ORDER_ID, orderId)
            }
        }
    }
}

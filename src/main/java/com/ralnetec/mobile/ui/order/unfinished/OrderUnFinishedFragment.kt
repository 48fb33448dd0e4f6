/*
 * Shows the user's unfinished orders as a paged, refreshable list and lets them delete, pay for or
 * open each one. Loading a page calls the view model, and the fragment reacts to the LiveData it
 * posts back. The order list fills or extends the adapter, and the loading, toast and success
 * events drive the host activity's spinner, toasts and refresh. Taps on a row's buttons either
 * confirm a delete through the view model or open payment or detail screens. The fragment casts
 * its activity to OrderActivity, so it must be hosted there.
 */
package com.ralnetec.mobile.ui.order.unfinished

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.viewModels
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseRefreshFragment
import com.rennobex.mobile.enum_.RecyclerMode
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.entity.OrderType
import com.ralnetec.mobile.ui.card.recharge.payment.PaymentActivity
import com.ralnetec.mobile.ui.order.OrderActivity
import com.ralnetec.mobile.ui.order.adapter.OrderAdapter
import com.ralnetec.mobile.ui.order.detail.OrderPayDetailActivity

class OrderUnFinishedFragment : BaseRefreshFragment() {

    private val orderVm by viewModels<OrderUnFinishedViewModel>()
    /**
     * Holds the order whose payment button was tapped last; it is set before the payment screen is
     * opened.
     */
    private var orderInfoPay: OrderInfo? = null

    override fun initView() {
        setDelayRecyclerMode(RecyclerMode.TOP)
        // Sets the base class's initial display state before the first response arrives.
        setErrorType(6)
        // Starts at page 1 so the first response replaces the list instead of appending to it.
        currentPage = 1
        loadData()
    }

    override fun initObserve() {
        orderVm.showLoading.observe(this) {
            // The pair's first value is the loading text and its second is the flag; both go to
            // the host OrderActivity.
            it?.run {
                (requireActivity() as OrderActivity).showLoadingView(first, second)
            }
        }
        orderVm.hideLoading.observe(this) {
            (requireActivity() as OrderActivity).dissLoadingView()
        }
        orderVm.showToast.observe(this) {
            // The view model posts (type, message), so the pair is passed to HToast.show in
            // reverse order.
            it?.run { HToast.show(second, first) }
        }

        orderVm.isSuccess.observe(this) {
            it?.apply {
                // A successful status change, which follows a confirmed delete, triggers the base
                // class refresh.
                if (first) {
                    autoRefresh()
                }
            }
        }
        orderVm.orderInfo.observe(this) {
            val total: Int
            // On page 1 the list is replaced and the state is chosen from the response. Null,
            // which the view model posts for error code -1, gives 5. An empty list gives 1, and
            // data gives 4. Later pages append whatever arrives and always use 4.
            if (currentPage == 1) {
                mAdapter.setList(it ?: emptyList())
                total = if (mAdapter.isDataEmpty) {
                    when {
                        it == null -> {
                            5
                        }
                        it.isEmpty() -> {
                            1
                        }
                        else -> {
                            4
                        }
                    }
                } else {
                    4
                }
            } else {
                total = 4
                mAdapter.addData(it ?: emptyList())
            }
            setErrorType(total)
            checkMore(currentPage, currentPage + 1)
        }
    }

    override fun loadData() {
        super.loadData()
        // Requests the current page with a page size of 20.
        orderVm.queryUnFinishedOrders(currentPage, 20)
    }

    private val mAdapter: OrderAdapter by lazy {
        OrderAdapter().apply {
            // Only views registered here reach the child click listener below.
            addChildClickViewIds(
                R.id.button_delete,
                R.id.button_payment,//待支付:支付
                R.id.layout_detail,
                R.id.button_write_label_post_info//待支付:详情
            )
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as OrderInfo
                when (view.id) {
                    R.id.button_delete -> {
                        // Deleting asks for confirmation first. Only the "是" (yes) button calls
                        // the view model, and "否" (no) just closes the dialog.
                        val negativeListener = { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                        val positiveListener = { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                            orderVm.doChangeOrderStatus(item.orderNo)
                        }
                        DialogUtils.showNoMsgDialog(requireContext(), "是否删除订单?", "否", negativeListener, "是", positiveListener)
                            .show()
                    }
                    R.id.button_payment -> {
                        orderInfoPay = item
                        // Only recharge orders open the payment screen; other order types do
                        // nothing on tap.
                        when(item.orderType){
                            OrderType.RECHARGE -> {
                                val intent = PaymentActivity.getLaunchIntent(requireActivity(), item)
                                startActivity(intent)
                            }
                            else ->{}
                        }

                    }
                    // The detail area and the second button share one handler. For recharge
                    // orders, the order number is passed to the detail screen under the extra key
                    // "orderNo".
                    R.id.layout_detail, R.id.button_write_label_post_info -> {
                        when (item.orderType) {
                            OrderType.RECHARGE -> {
                                val intent = Intent(requireActivity(), OrderPayDetailActivity::class.java)
                                intent.putExtra("orderNo", item.orderNo)
                                startActivity(intent)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<OrderInfo, BaseViewHolder> {
        return mAdapter
    }

}

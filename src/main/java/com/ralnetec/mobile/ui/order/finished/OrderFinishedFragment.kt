/*
 * Shows a paged list of completed orders backed by OrderFinishedViewModel. The base refresh
 * fragment calls loadData, which asks the view model for the current page. The orderInfo event
 * then either replaces the adapter list on page 1 or appends to it on later pages. Loading, toast
 * and success events from the same view model drive the host OrderActivity's loading view and
 * toasts, and a successful delete triggers a new refresh. Row child clicks open a delete
 * confirmation or, for recharge orders only, the payment detail screen.
 */
package com.ralnetec.mobile.ui.order.finished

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
import com.ralnetec.mobile.ui.order.OrderActivity
import com.ralnetec.mobile.ui.order.adapter.OrderAdapter
import com.ralnetec.mobile.ui.order.detail.OrderPayDetailActivity

class OrderFinishedFragment : BaseRefreshFragment() {

    /**
     * Scoped to this fragment, so every event observed below comes from the same instance that
     * loadData and the delete dialog call into.
     */
    private val orderVm by viewModels<OrderFinishedViewModel>()

    override fun initView() {
        setDelayRecyclerMode(RecyclerMode.TOP)
        // Starts the first load without user input; the request itself is made in loadData.
        autoRefresh()
    }

    override fun initObserve() {
        orderVm.apply {

            // The host is cast to OrderActivity here and in hideLoading, so hosting this fragment
            // in any other activity throws ClassCastException when these events fire.
            showLoading.observe(this@OrderFinishedFragment) {
                if (it != null) {
                    (requireActivity() as OrderActivity).showLoadingView(it.first, it.second)
                }
            }

            hideLoading.observe(this@OrderFinishedFragment) {
                val mActivity = requireActivity() as OrderActivity
                mActivity.dissLoadingView()
            }

            showToast.observe(this@OrderFinishedFragment) {
                if (it != null) {
                    HToast.show(it.second, it.first)
                }
            }

            // Posted only after a delete reports success, so the list reloads and the deleted
            // order disappears.
            isSuccess.observe(this@OrderFinishedFragment) {
                if (it != null && it.first) {
                    autoRefresh()
                }
            }
            // A null list means a first-page error with code -1. An empty list means another
            // first-page error or an empty result.
            this.orderInfo.observe(this@OrderFinishedFragment) {
                // On page 1 the whole list is replaced, and the empty-state type depends on the
                // value: null gives 5, an empty list gives 1.
                if (currentPage == 1) {
                    mAdapter.setList(it ?: arrayListOf())
                    if (mAdapter.isDataEmpty) {
                        if (it == null) {
                            setErrorType(5)
                        } else if (it.isEmpty()) {
                            setErrorType(1)
                        } else {
                            setErrorType(4)
                        }
                    } else {
                        setErrorType(4)
                    }
                } else {
                    // Errors on later pages post a toast instead of a list, so this branch only
                    // receives successful pages, which are appended.
                    setErrorType(4)
                    mAdapter.addData(it ?: arrayListOf())
                }
                // Runs after every result, whether it is the first page or a later one.
                checkMore(currentPage, currentPage + 1)
            }
        }
    }

    /**
     * Created lazily on first use by getAdapter or the observer. Only the ids registered here
     * reach the child click listener below.
     */
    private val mAdapter: OrderAdapter by lazy {
        OrderAdapter().apply {

            addChildClickViewIds(
                R.id.button_delete,
                R.id.button_payment,
                R.id.layout_detail,
                R.id.button_write_label_post_info
            )
            setOnItemChildClickListener { _, view, position ->
                val order = getItem(position)
                when (view.id) {
                    R.id.button_delete -> {
                        DialogUtils
                            .showNoMsgDialog(requireContext(), "是否删除订单?",
                                "否", { p0, p1 -> p0.dismiss() },
                                "是", { p0, p1 ->
                                    p0.dismiss()
                                    // Runs only after the user confirms. The result comes back
                                    // through the hideLoading, showToast and isSuccess observers
                                    // above.
                                    orderVm.doChangeOrderStatus(order.orderNo)
                                }).show()
                    }
                    R.id.button_write_label_post_info, R.id.layout_detail -> {
                        // Only recharge orders open the detail screen. For other order types,
                        // clicks on these views do nothing.
                        if (order.orderType == OrderType.RECHARGE) {
                            val intent =
                                Intent(requireActivity(), OrderPayDetailActivity::class.java)
                            // The detail activity receives the order number under the key orderNo.
                            intent.putExtra("orderNo", order.orderNo)
                            startActivity(intent)
                        }
                    }
                    else -> {

                    }
                }

            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<OrderInfo, BaseViewHolder> {
        return mAdapter
    }

    override fun loadData() {
        super.loadData()
        // Asks for 20 rows for the page number kept by the base class.
        orderVm.queryFinishedOrders(currentPage, 20)
    }
}

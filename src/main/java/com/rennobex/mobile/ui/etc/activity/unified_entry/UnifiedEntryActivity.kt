/*
 * Shows a user's ETC orders that are waiting for activation and sends each one to the matching
 * activation, install, center or special-business screen. On creation the activity asks
 * UnifiedEntryViewModel for the account's orders, and observers on the view model's LiveData drive
 * loading, toasts and the list. The orders observer keeps only four status values and swaps
 * between an empty view and the list with a footer. Tapping an item's activate button picks a
 * target screen from the order type. The search screen, opened from the empty view or the footer,
 * can hand back its own order list, which replaces the adapter contents.
 */
package com.rennobex.mobile.ui.etc.activity.unified_entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityUnifiedEntryBinding
import com.rennobex.mobile.databinding.EmptyUnifiedActivateBinding
import com.rennobex.mobile.databinding.FooterUnifiedActivateBinding
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.resposne.ApplyOrderData
import com.rennobex.mobile.dataclass.special.SpecialOrderInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ui.etc.activity.activation.ActivateConnectActivity
import com.rennobex.mobile.ui.etc.activity.center.CenterConnectActivity
import com.rennobex.mobile.ui.etc.activity.install.InstallActiveSearchActivity
import com.rennobex.mobile.ui.etc.activity.install.InstallActivity
import com.rennobex.mobile.ui.etc.activity.special.SpecialConnectActivity
import com.rennobex.mobile.ui.etc.adapter.UnifiedEntryAdapter
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.HToast

class UnifiedEntryActivity : BaseActivity() {

    /**
     * Each binding is inflated once and reused, so the same empty and footer root views can be
     * removed and re-added by identity on every list update.
     */
    private val binding: ActivityUnifiedEntryBinding by lazy { ActivityUnifiedEntryBinding.inflate(layoutInflater) }
    private val emptyBinding: EmptyUnifiedActivateBinding by lazy { EmptyUnifiedActivateBinding.inflate(layoutInflater) }
    private val footBinding: FooterUnifiedActivateBinding by lazy { FooterUnifiedActivateBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity by the viewModels delegate, so queries and observers share one
     * instance that survives configuration changes.
     */
    private val entryVm by viewModels<UnifiedEntryViewModel>()

    private val adapter: UnifiedEntryAdapter by lazy {
        UnifiedEntryAdapter().apply {
            // The child-click listener below fires only for view ids registered here, so a new
            // clickable child needs its id added too.
            addChildClickViewIds(R.id.btn_activate)
            //注册一个子View的点击事件监听
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btn_activate -> {
                        FinderUtil.getInstance().setPageAource("etc_etcjh", "ETC激活")
                        // The adapter only ever receives ApplyOrderData, from the observer or the
                        // search result, so this cast relies on that.
                        val data = adapter.getItem(position) as ApplyOrderData
                        // The branches are tested in order and the first match wins, so reordering
                        // them changes where an order goes.
                        if (data.orderType.toInt() == OrderType.CHANGE_CARD.code || data.orderType.toInt() == OrderType.CHANG_CARD_523.code) {
                            //跳转特殊业务流程
                            val orderInfo = SpecialOrderInfo(
                                data.orderNo,
                                data.vehPlateNo,
                                data.vehPlateColor,
                                "",
                                "",
                                "",
                                data.orderStatus.toInt(),
                                data.orderType
                            )
                            // Unlike the fallback branch, both change-card types pass the fixed
                            // special type 2001.
                            SpecialConnectActivity.startTargetActivity(
                                this@UnifiedEntryActivity,
                                2001,
                                orderInfo
                            )

                        } else if (data.orderType.toInt() == OrderType.PREPAUMENT_APPLY_CARD.code) {
                            //跳转激活流程
                            val orderInfo = H5OrderData(
                                data.vehPlateColor,
                                data.vehPlateNo,
                                "",
                                data.orderNo,
                                data.orderType.toInt()
                            )
                            // Prepayment card applications go straight to activation with an empty
                            // vehicle type.
                            ActivateConnectActivity.newInstance(this@UnifiedEntryActivity.mContext, orderInfo)
                        } else if (data.orderType.toInt() == OrderType.CENTER_CHANGE_CARD.code
                            || data.orderType.toInt() == OrderType.CENTER_CHANG_CARD_AND_OBU.code
                        ) {
                            //客车换卡，车型固定为客车
                            val orderInfo = H5OrderData(
                                data.vehPlateColor,
                                data.vehPlateNo,
                                "客车",
                                data.orderNo,
                                data.orderType.toInt()
                            )
                            CenterConnectActivity.startTargetActivity(this@UnifiedEntryActivity.mContext, orderInfo, false)
                        } else if (data.orderType.toInt() == OrderType.BRANDED_CARD_APPLY_CARD.code || data.reloadVehinfoFlag == false) {
                            val orderInfo = H5OrderData(
                                data.vehPlateColor,
                                data.vehPlateNo,
                                "",
                                data.orderNo,
                                data.orderType.toInt()
                            )
                            InstallActivity.newInstance(this@UnifiedEntryActivity, orderInfo)
                        } else {
                            // Reached only when reloadVehinfoFlag is not false and no earlier type
                            // matched.
                            if (data.orderType.toInt() == OrderType.GUARANTEE_APPLY_CARD.code) {
                                //保函激活
                                val orderInfo = H5OrderData(
                                    data.vehPlateColor,
                                    data.vehPlateNo,
                                    "",
                                    data.orderNo,
                                    data.orderType.toInt()
                                )
                                ActivateConnectActivity.newInstance(this@UnifiedEntryActivity.mContext, orderInfo)
                            } else if (data.orderType.toInt() == OrderType.CENTER_CHANGE_OBU.code) {
                                //客车换OBU
                                val orderInfo = H5OrderData(
                                    data.vehPlateColor,
                                    data.vehPlateNo,
                                    "客车",
                                    data.orderNo,
                                    data.orderType.toInt()
                                )
                                InstallActivity.newInstance(this@UnifiedEntryActivity.mContext, orderInfo)
                            } else {
                                //跳转特殊业务流程
                                var specialType = -1
                                if (data.orderType.toInt() == OrderType.CHANGE_OBU.code) {
                                    specialType = 2004
                                } else if (data.orderType.toInt() == OrderType.OBU_REACTIVE.code) {
                                    specialType = 2003
                                } else if (data.orderType.toInt() == OrderType.CHANGE_VEHICLE.code || data.orderType.toInt() == OrderType.AUDIT_CHANGE_VEHICLE.code) {
                                    specialType = 2002
                                } else if (data.orderType.toInt() == OrderType.CHANG_CARD_AND_OBU.code) {
                                    specialType = 2005
                                }
                                val orderInfo = SpecialOrderInfo(
                                    data.orderNo,
                                    data.vehPlateNo,
                                    data.vehPlateColor,
                                    "",
                                    "",
                                    "",
                                    data.orderStatus.toInt(),
                                    data.orderType
                                )
                                SpecialConnectActivity.startTargetActivity(
                                    this@UnifiedEntryActivity,
                                    specialType,
                                    orderInfo
                                )
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * which the result API requires.
     */
    private val requestStartLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The returned list replaces the adapter contents as is, without the status filter
                // the orders observer applies.
                val list = result.data?.getSerializableExtra("order_list") as List<ApplyOrderData>
                adapter.removeEmptyView()
                // The footer is removed before setList and added back after, so repeated results
                // never stack a second footer.
                adapter.removeFooterView(footBinding.root)
                adapter.setList(list)
                adapter.addFooterView(footBinding.root)
            }
        }

    /**
     * setContentView must run before initView, because initView attaches the adapter to views in
     * this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)

        initView()
        initListener()
        initObserve()
    }

    private fun initView() {
        // Both pull gestures are disabled, so the list is loaded by the initial query and by
        // results from the search screen.
        binding.srlUnified.setEnableLoadMore(false)
        binding.srlUnified.setEnableRefresh(false)
        binding.rvEtcUnifiedActivation.layoutManager = LinearLayoutManager(mContext)
        binding.rvEtcUnifiedActivation.adapter = adapter
        // The empty view is shown until the first query result arrives.
        adapter.setEmptyView(emptyBinding.root)

        // The query uses the logged-in account's mobile number with null as the second argument.
        entryVm.queryAppOrderInfoqueryAppOrderInfo(GlobalVariables.accountInfo!!.mobileNo, null)
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }

        //刷新事件
        binding.srlUnified.checkNetRefresh {
            // Runs the same query as initView; the orders observer ends the refresh when the
            // result arrives.
            entryVm.queryAppOrderInfoqueryAppOrderInfo(GlobalVariables.accountInfo!!.mobileNo, null)
        }

        //去查看更多
        emptyBinding.emptyMore.layoutDetail.checkIsLogin {
            // The empty view and the footer both open the search screen through one launcher, so
            // either path ends in the same result handler.
            requestStartLauncher.launch(Intent(mContext, InstallActiveSearchActivity::class.java))
        }
        footBinding.layoutDetail.checkIsLogin {
            requestStartLauncher.launch(Intent(mContext, InstallActiveSearchActivity::class.java))
        }
    }

    private fun initObserve() {
        // The Pair's first and second values are passed in that order to showLoadingView.
        entryVm.showLoading.observe(this) {
            it?.let { loading ->
                showLoadingView(loading.first, loading.second)
            }
        }
        entryVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        entryVm.showToast.observe(this) {
            // The Pair's values reach HToast.show in reverse order: second first, then first.
            it?.let { toast ->
                HToast.show(toast.second, toast.first)
            }
        }
        // finishRefresh runs before the null check, so the refresh indicator stops even when the
        // list is null.
        entryVm.orderList.observe(this) { list ->
            binding.srlUnified.finishRefresh()
            list?.let {
                val viewList: MutableList<ApplyOrderData>? = ArrayList()
                for (element in list) {
                    // Only orders whose status is one of these four strings are shown; statuses
                    // "2", "3" and "7" keep "2" and "7".
                    if (("7" == element.orderStatus || "12" == element.orderStatus || "2" == element.orderStatus || "5" == element.orderStatus)) {
                        viewList?.add(element)
                    }
                }
                // When no order passes the filter, the empty view is shown and the footer removed,
                // so its search link does not appear twice.
                if (viewList?.isEmpty()!!) {
                    adapter.setEmptyView(emptyBinding.root)
                    adapter.removeFooterView(footBinding.root)
                } else {
                    // The empty view and the old footer are cleared before the new list, and the
                    // footer is added last so it stays below the items.
                    adapter.removeEmptyView()
                    adapter.removeFooterView(footBinding.root)
                    adapter.setList(viewList)
                    adapter.addFooterView(footBinding.root)
                }
            }
        }
    }

}

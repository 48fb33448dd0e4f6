/*
 * Queries an account and a card through CardQueryViewModel and shows the result. initData must
 * give the view model smartManager before it asks for account info. readCard shows a loader, and
 * the observers react to the view model's LiveData by toggling loaders, showing toasts, opening
 * the result screen or swapping in the main-card panel.
 */
package com.rennobex.mobile.ui.etc.activity.card.query

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.ui.bluetooth.activity.base.mult.BaseMultConnectActivity
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

class CardQueryActivity : BaseMultConnectActivity() {
    private val queryVm by viewModels<CardQueryViewModel>()

    override fun getActionTitleRightColor() = ContextCompat.getColor(mContext, R.color.green_main)
    override fun getActionBarImageRight(): Int? = R.mipmap.icon_connect_tips

    override fun getActionBarTitle() = getString(R.string.title_etc_card_query)

    override fun getActionBarTitleRight() = "充值"

    /**
     * The loader stays up until the view model posts hideLoading.
     */
    override fun readCard() {
        showLoadingView("正在查询，请稍后", false)
        queryVm.readCard()
    }

    override fun initView() {
        super.initView()
        // The right title stays hidden until account data qualifies.
        setHideRightTitle(true, 0)
    }

    override fun initData() {
        sdkEventType = "sdk_card_query"
        queryVm.initialize(smartManager)
        queryVm.getAccountInfo()
    }

    override fun initObserve() {
        queryVm.run {
            showLoading.observe(this@CardQueryActivity) {
                it?.apply { showLoadingView(first, second) }
            }
            hideLoading.observe(this@CardQueryActivity) {
                it?.apply { dissLoadingView() }
            }
            showToast.observe(this@CardQueryActivity) {
                // HToast.show receives the pair's elements in reverse order.
                it?.apply { HToast.show(second, first) }
            }
            // 读卡成功
            readSuccess.observe(this@CardQueryActivity) {
                it?.apply {
                    startActivity(CardQueryResultActivity.getIntent(mContext, this))
                }
            }
            // 账户信息查询成功
            accountData.observe(this@CardQueryActivity) {
                it?.apply {
                    // All three must hold: a balance of "0.00" parses to 0.0 and keeps the connect
                    // view.
                    if (mainCardCardNo.isNotEmpty() && balance.isNotEmpty() && balance.toDouble() != 0.0
                    ) {
                        // Swaps the connect view for the main-card panel and shows the right title
                        // in place of the image.
                        binding.svBaseConnect.visibility = View.GONE
                        binding.llCardQueryMainCard.visibility = View.VISIBLE
                        setHideRightTitle(false, 0)
                        setHideRightImage(true)
                        binding.tvMainCardNo.text = mainCardCardNo
                        binding.tvAccountBalance.text = "%s元".format(FormatUtils.getFormatMoney(balance))
                    }
                }
            }
        }
    }
}

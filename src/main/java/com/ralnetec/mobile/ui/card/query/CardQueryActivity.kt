/*
 * Card query screen built on the multi-connection Bluetooth activity. initData sets the SDK event
 * type, initializes CardQueryViewModel with smartManager and opens the help dialog. initObserve
 * turns the view model's loading and page-switch events into UI actions. readCard, a base-class
 * hook, only forwards to the view model.
 */
package com.ralnetec.mobile.ui.card.query

import androidx.activity.viewModels

import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity.ActionPlace
import com.rennobex.mobile.ui.bluetooth.activity.base.mult.BaseMultConnectActivity

class CardQueryActivity : BaseMultConnectActivity() {
    private val queryVm by viewModels<CardQueryViewModel>()

    override fun getActionBarTitle(): String {
        return getString(R.string.title_etc_card_query)
    }
    override fun getActionBarImageRight(): Int? {
        return R.mipmap.icon_connect_tips
    }

    override fun initView() {
        super.initView()
        setHideRightTitle(false,0)
    }

    /**
     * The view model's read steps all call through smartManager, so initialize must run before any
     * readCard.
     */
    override fun initData() {
        sdkEventType = "sdk_card_query"
        //vm必须初始化
        queryVm.initialize(smartManager)
        helpDialog.show()
    }

    override fun initObserve() {
        queryVm.showLoading.observe(this){
            showLoadingView(it.first, it.second)
        }
        queryVm.hideLoading.observe(this){
            dissLoadingView()
        }
        // Each posted Intent opens the query result screen once the whole read chain has
        // succeeded.
        queryVm.switchPage.observe(this){
            startActivity(it)
        }
    }

    /**
     * The left action closes the screen and the right image reopens the help dialog. Any other
     * place is ignored.
     */
    override fun onClickActionBar(place: ActionPlace) {
        if (place == ActionPlace.LEFT){
            finish()
        }else if (place == ActionPlace.RIGHT_IMG){
            helpDialog.show()
        }
    }
    /**
     * No guard is needed here because the view model rejects overlapping reads itself.
     */
    override fun readCard() {
            queryVm.readCard()
    }
}

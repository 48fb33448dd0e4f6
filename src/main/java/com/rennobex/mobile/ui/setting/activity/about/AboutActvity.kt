/*
 * Shows the about screen under a visible action bar titled from resources, where the left action
 * closes it. It fills in a fixed version string and the WeChat text, and shows the
 * customer-service row with its divider. Tapping the record number opens the filing lookup site in
 * a browser.
 */
package com.rennobex.mobile.ui.setting.activity.about

import android.view.View
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityAboutBinding
import com.rennobex.mobile.ext.goToBrowser
import com.rennobex.mobile.ext.singleClick

/**
 * @ClassName: AboutActvity
 * @Description: 关于
 */
class AboutActvity : BaseActionBarActivity() {

    companion object {
        const val WECHAT_BJ_ETC = "速通卡（sutongka）"
    }

    /**
     * Inflated lazily on first access, so getContentView and initView work on the same binding
     * instance.
     */
    private val binding by lazy { ActivityAboutBinding.inflate(layoutInflater) }

    override fun getContentView(): View = binding.root

    override fun isHideActionBar(): Boolean = false

    override fun getActionBarTitle(): String = getString(R.string.title_about)

    /**
     * Only the LEFT place closes the screen; every other place is ignored.
     */
    override fun onClickActionBar(place: BaseActionBarActivity.ActionPlace) {
        if (place == BaseActionBarActivity.ActionPlace.LEFT) {
            finish()
        }
    }

    override fun initView() {
        binding.tvAboutVersion.text = "4.2.19"
        // The row and its divider are made visible together so the divider never shows without its
        // row.
        binding.llAboutCustomerService.visibility = View.VISIBLE
        binding.viewDividerAboutCustomerService.visibility = View.VISIBLE
        binding.tvAboutWechat.text = WECHAT_BJ_ETC
    }

    override fun initListener() {
        super.initListener()
        binding.tvRecordNo.singleClick { goToBrowser("https://beian.miit.gov.cn") }
        binding.ivLogo.singleClick { }
    }
}

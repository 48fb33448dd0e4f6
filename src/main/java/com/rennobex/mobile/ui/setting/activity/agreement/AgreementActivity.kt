/*
 * Shows three agreement links, each opening WebActivity with a page title and an agreement page
 * URL. The toolbar's navigation button closes the screen.
 */
package com.rennobex.mobile.ui.setting.activity.agreement

import android.os.Bundle
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityAgreementBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.web.WebActivity

class AgreementActivity : BaseActivity() {

    /**
     * Lazy, so setContentView and every listener below use the same inflated views.
     */
    private val binding: ActivityAgreementBinding by lazy { ActivityAgreementBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Passes the toolbar to the base class's status-bar height handling after the layout
        // becomes the content view.
        setStatusBarHeight(binding.actionToolbar)
        binding.tvAgreement.singleClick {
            // Each link passes its title twice, as the screen title and as the URL's title query,
            // so both name the same page; the three links differ only in these strings.
            startActivity(WebActivity.newInstance(
                mContext,
                "用户服务协议",
                "https://www.tollcard.example/superplatform/svip-etc/#/AgreementPage?title=用户服务协议",
                false
            ))
        }
        binding.tvPrivacy.singleClick {
            startActivity(WebActivity.newInstance(
                mContext,
                "隐私政策",
                "https://www.tollcard.example/superplatform/svip-etc/#/AgreementPage?title=隐私政策",
                false
            ))
        }
        binding.tvDisclaimer.singleClick {
            startActivity(WebActivity.newInstance(
                mContext,
                "免责声明",
                "https://www.tollcard.example/superplatform/svip-etc/#/AgreementPage?title=免责声明",
                false
            ))
        }
        // The toolbar's navigation button closes this screen.
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
    }
}

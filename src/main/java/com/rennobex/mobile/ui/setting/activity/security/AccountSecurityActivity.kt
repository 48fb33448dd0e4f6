/*
 * Shows the account security screen and sends its two entries to other screens: the password entry
 * opens ModifyPasswordActivity and the cancellation entry opens LogoffActivity, each started from
 * a block passed to checkIsLogin. The base activity reads the layout, the title and the action bar
 * setting from the overrides here.
 */
package com.rennobex.mobile.ui.setting.activity.security

import android.content.Intent
import android.view.View
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityAccountSecurityBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.setting.activity.logoff.LogoffActivity
import com.rennobex.mobile.ui.setting.activity.password.ModifyPasswordActivity

class AccountSecurityActivity : BaseActionBarActivity() {

    /**
     * Lazy, so the first access inflates the layout and every later access returns the same views,
     * which keeps the listeners on the views that are shown.
     */
    private val binding: ActivityAccountSecurityBinding by lazy {
        ActivityAccountSecurityBinding.inflate(layoutInflater)
    }

    override fun getContentView(): View = binding.root

    override fun getActionBarTitle(): String = getString(R.string.title_account_security)

    override fun initListener() {
        // The base activity's own listener setup runs before these two are added.
        super.initListener()
        binding.tvSecurityPassword.checkIsLogin {
            startActivity(Intent(mContext, ModifyPasswordActivity::class.java))
        }
        binding.tvSecurityCancellation.checkIsLogin {
            startActivity(Intent(mContext, LogoffActivity::class.java))
        }
    }

    override fun isHideActionBar(): Boolean = false
}

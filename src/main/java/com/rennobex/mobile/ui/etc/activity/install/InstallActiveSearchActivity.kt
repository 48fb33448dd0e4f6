/*
 * Reads the phone and plate fields when the search button passes its login check, then asks the
 * view model to query. The screen reacts through the view model's LiveData: it shows loading,
 * shows toasts, and on an order list either shows the empty tip or returns the list as the result
 * and closes.
 */
package com.rennobex.mobile.ui.etc.activity.install

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityInstallAtiveSreachBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.etc.activity.unified_entry.UnifiedEntryViewModel
import com.rennobex.mobile.utils.HToast

/**
 * Finds activation orders by mobile number and, optionally, plate number. The orders found go back
 * to the activation entry under "order_list".
 */
class InstallActiveSearchActivity : BaseActivity() {

    private val binding: ActivityInstallAtiveSreachBinding by lazy { ActivityInstallAtiveSreachBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity, so it is a separate instance from the one on the activation entry
     * screen.
     */
    private val entryVm by viewModels<UnifiedEntryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        binding.actionToolbar.setNavigationOnClickListener { finish() }

        binding.btnOrderSreachBtn.checkIsLogin {
            val phone = binding.iasEtPhoneNum.text.toString().trim()
            val plate = binding.iasEtLicenseNum.text.toString().trim()
            if (phone.isEmpty()) {
                HToast.show(getString(R.string.order_sreach_hint_phone))
            } else {
                // Both fields are trimmed. A blank plate such as "  " becomes "" and is sent as
                // null, so the search uses the phone number alone.
                entryVm.queryAppOrderInfoqueryAppOrderInfo(phone, plate.ifEmpty { null })
            }
        }

        entryVm.showLoading.observe(this) { it?.let { pair -> showLoadingView(pair.first, pair.second) } }
        entryVm.hideLoading.observe(this) { dissLoadingView() }
        entryVm.showToast.observe(this) { it?.let { pair -> HToast.show(pair.second, pair.first) } }
        // A null list takes the same branch as an empty one and shows the empty tip.
        entryVm.orderList.observe(this) { list ->
            // A failed query has already shown its message; a query that finds nothing says so.
            if (list.isNullOrEmpty()) {
                HToast.show(getString(R.string.etc_install_active_empty_tips))
            } else {
                // Copied into an ArrayList, the list type that this putExtra overload accepts.
                setResult(Activity.RESULT_OK, Intent().putExtra("order_list", ArrayList(list)))
                finish()
            }
        }
    }
}

/*
 * Runs one wallet recharge from amount entry to its final result. A tap on the submit button sends
 * the account number, the amount in hundredths and the user number to RechargeViewModel. The
 * response's URL is opened in WebActivity through requestStartLauncher. When that page returns
 * RESULT_OK, the recharge number is queried, and the rechargeResult observer either finishes this
 * screen with RESULT_OK or shows a failure toast. The observers are attached in onCreate, so each
 * step's response reaches the next step.
 */
package com.rennobex.mobile.ui.wallet.recharge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityWalletRechargeBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.HToast

/**
 * 钱包充值页面
 */
class RechargeActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityWalletRechargeBinding by lazy {
        ActivityWalletRechargeBinding.inflate(layoutInflater)
    }

    private val rechargeVm: RechargeViewModel by viewModels()

    companion object {
        const val ACCOUNT = "WALLET_ACCOUNT_NO"
        // Builds the intent that carries the wallet account number under ACCOUNT; the caller
        // starts it.
        fun newInstance(context: Context, accountNo: String): Intent {
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra(ACCOUNT, accountNo)
            return intent
        } 
    }

    /**
     * Falls back to an empty string when the extra is absent; first read when the submit button is
     * tapped.
     */
    private val accountNo by lazy {
        intent?.getStringExtra(ACCOUNT) ?: ""
    }
  
    /**
     * Registered as a property initializer, so registration happens before onCreate, as the
     * Activity Result API requires.
     */
    private val requestStartLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it?.resultCode == Activity.RESULT_OK) {
            // Takes the recharge number from the latest rechargeData value, which was set just
            // before the web page was launched.
            rechargeVm.rechargeInitiateQuery(rechargeVm.rechargeData.value!!.rechargeNo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initObserve()
        initView()
        initListener()
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        binding.btnRechargeSubmit.checkIsLogin {
            // Input that is blank after trimming, or not a number, returns without sending
            // anything.
            val money = binding.etBalance.text.toString().trim { it <= ' ' }
            if (money.isEmpty()) return@checkIsLogin
            val amount = money.toBigDecimalOrNull() ?: return@checkIsLogin
            // The amount is sent in hundredths: "12.5" becomes 1250.0 after the decimal point is
            // moved two places right.
            rechargeVm.rechargeInitiate(
                accountNo, amount.movePointRight(2).toDouble(),
                "https://portal.example/superplatform/svip-etc/#/pcloud", GlobalVariables.accountInfo!!.userNo)
        }
    }

    private fun initObserve() {
        // 充值请求失败时提示原因
        rechargeVm.isSuccess.observe(this) {
            // Only failures show a toast; a success pair carries an empty message.
            if (it != null && !it.first) HToast.show(it.second)
        }
        rechargeVm.rechargeData.observe(this) {
            it?.apply {
                // The URL from the initiate response is opened in the web page, and its result
                // comes back through requestStartLauncher.
                val intent = WebActivity.newInstance(this@RechargeActivity, "", url!!, true)
                requestStartLauncher.launch(intent)
            }
        }
        rechargeVm.rechargeResult.observe(this) {
            it?.apply {
                // Only status "2" counts as success. Any other value, including the "3" the view
                // model posts on errors, shows a failure toast and keeps the screen open.
                if (it == "2") {
                    HToast.show("充值成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    HToast.show("充值失败")
                }
            }
        }
    }

    private fun initView() {
    }
}

/*
 * Shows the result of a card query and lets the user continue to recharge. The card passed in the
 * launch intent goes to CardQueryResultViewModel, which publishes card details, deposit records
 * and navigation outcomes through the observed fields wired in initObserve; the activity renders
 * each one into the layout. Tapping the right text starts a deposit through the view model,
 * sending the user to login first when no account is present and retrying after a successful
 * login. Moving to the pay or load screen also requires a passed maintenance check and a logged-in
 * account at the moment the check answers.
 */
package com.ralnetec.mobile.ui.card.query.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ItemCardQueryResultBinding
import com.rennobex.mobile.databinding.TjActivityCardQueryResultBinding
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.ralnetec.mobile.ui.card.recharge.load.CardRechargeLoadActivity
import com.ralnetec.mobile.ui.card.recharge.pay.CardRechargePayActivity
import com.ralnetec.mobile.utils.MaintenanceUpgradeHelper

class CardQueryResultActivity : BaseActionBarActivity() {

    /**
     * Built lazily on first access; getContentView returns its root, so the rendering methods work
     * on that same inflated view tree.
     */
    private val binding by lazy { TjActivityCardQueryResultBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity through the androidx viewModels delegate, so the same instance is
     * kept across configuration changes.
     */
    private val resultVm by viewModels<CardQueryResultViewModel>()

    companion object {
        private const val EXTRA_CARD_INDO = "cardInfo"
        // Puts the card under EXTRA_CARD_INDO, the key initData reads back with
        // getSerializableExtra and casts to SuTongCardInfo.
        fun getLaunchIntent(context: Context, cardInfo: SuTongCardInfo): Intent {
            return Intent(context, CardQueryResultActivity::class.java).putExtra(EXTRA_CARD_INDO, cardInfo)
        }
    }

    /**
     * Only the left action closes the screen; other places are ignored. The action bar is hidden,
     * so the toolbar listener in initListener handles back navigation.
     */
    override fun onClickActionBar(place: ActionPlace) {
        if (place == ActionPlace.LEFT) {
            finish()
        }
    }

    override fun getActionBarTitle(): String = ""

    override fun isHideActionBar(): Boolean = true

    override fun getContentView(): View = binding.root

    override fun initData() {
        sdkEventType = "sdk_recharge_transference"
        // The view model is initialized twice: first with smartManager, then with the card from
        // the intent.
        resultVm.initialize(smartManager)
        val cardInfo = intent?.getSerializableExtra(EXTRA_CARD_INDO)
        // The cast expects a non-null SuTongCardInfo, so the screen should be opened with the
        // intent from getLaunchIntent.
        resultVm.initialize(cardInfo as SuTongCardInfo)
    }

    override fun initListener() {
        binding.tjQcToolbarId.setNavigationOnClickListener { CardQueryResultActivity@ finish() }
        binding.actionBarRightText.singleClick {
            // With no account, login is launched and requestLogin calls cardDeposit again only if
            // login returns RESULT_OK.
            if (GlobalVariables.accountInfo == null) {
                requestLogin.launch(Intent(this@CardQueryResultActivity, LoginActivity::class.java))
            } else {
                resultVm.cardDeposit(this@CardQueryResultActivity)
            }
        }
    }

    override fun initObserve() {
        resultVm.hideLoading.observe(this) { dissLoadingView() }
        resultVm.showDepositEmpty.observe(this) { showDepositEmpty() }
        // Each emission appends one row per record to groupRechargeRecords; rows already shown are
        // not removed here.
        resultVm.showDepositRecord.observe(this) { list ->
            list?.forEach { data ->
                showDepositRecord(data.time, data.type, data.flag, data.balance)
            }
        }
        resultVm.showCardBaseInfo.observe(this) { pair ->
            pair?.let { p -> showCardBaseInfo(p.first, p.second) }
        }
        // first is the message and second the bundle. A null bundle counts as failure and the
        // message is toasted, so a bundle is present whenever isSuccess is true.
        resultVm.switchDepositPage.observe(this) { pair ->
            pair?.let { p -> switchDepositPage(p.second != null, p.first, p.second) }
        }
        // A null bundle is ignored, so no dialog appears.
        resultVm.switchDepositLoadPage.observe(this) { bundle ->
            bundle?.let { switchDepositLoadPage(it) }
        }
    }

    /**
     * 展示空充值记录
     */
    private fun showDepositEmpty() {
        // Inflated without attaching (false) so the layout params come from the parent, then added
        // explicitly at the end.
        val itemBinding =
            ItemCardQueryResultBinding.inflate(layoutInflater, binding.groupRechargeRecords, false)
        itemBinding.textDate.visibility = View.GONE
        itemBinding.textBalance.visibility = View.GONE
        itemBinding.textType.text = "暂无充值记录"
        binding.groupRechargeRecords.addView(itemBinding.root)
    }

    /**
     * 展示充值记录
     */
    private fun showDepositRecord(date: String, type: String, flag: Int, balance: String) {
        val itemBinding =
            ItemCardQueryResultBinding.inflate(layoutInflater, binding.groupRechargeRecords, false)
        itemBinding.textDate.text = date
        itemBinding.textType.text = type
        itemBinding.textBalance.text = balance
        // Flag 1 shows the plus icon and 2 the minus icon; any other value clears the image.
        when (flag) {
            1 -> itemBinding.textFlag.setImageResource(R.mipmap.card_query_result_plus)
            2 -> itemBinding.textFlag.setImageResource(R.mipmap.card_query_result_reduce)
            else -> itemBinding.textFlag.setImageBitmap(null)
        }
        binding.groupRechargeRecords.addView(itemBinding.root)
    }

    /**
     * 跳转充值支付页面
     */
    private fun switchDepositPage(isSuccess: Boolean, msg: String?, bundle: Bundle?) {
        if (isSuccess) {
            // Navigation happens only when the helper answers isUpdate false and an account is
            // still present; otherwise nothing happens.
            MaintenanceUpgradeHelper(mContext, 1).isMaintenanceUpgrade(object :
                MaintenanceUpgradeHelper.MaintenanceUpgradeInterface {
                override fun isMaintenanceUpgrade(isUpdate: Boolean) {
                    if (!isUpdate) {
                        if (GlobalVariables.accountInfo != null) {
                            // channelType "4" is added to the view model's bundle before it is
                            // forwarded under the key "bundle".
                            bundle?.putString("channelType", "4")
                            startActivity(
                                Intent(mActivity, CardRechargePayActivity::class.java)
                                    .putExtra("bundle", bundle)
                            )
                        }
                    }
                }
            })
        } else {
            HToast.showLong(msg)
        }
    }

    /**
     * 跳转圈存页面
     */
    private fun switchDepositLoadPage(bundle: Bundle) {
        // The dialog has a single confirm button; the maintenance check and the move to the load
        // screen run only after it is tapped.
        DialogUtils.showNoCancelDialog(
            mActivity, "提示", "有可圈存金额，请先进行圈存！", "确定"
        ) { _, _ ->
            MaintenanceUpgradeHelper(mContext, 1).isMaintenanceUpgrade(object :
                MaintenanceUpgradeHelper.MaintenanceUpgradeInterface {
                override fun isMaintenanceUpgrade(isUpdate: Boolean) {
                    if (!isUpdate) {
                        if (GlobalVariables.accountInfo != null) {
                            val intent =
                                Intent(mActivity, CardRechargeLoadActivity::class.java)
                            intent.putExtra("bundle", bundle)
                            startActivity(intent)
                        }
                    }
                }
            })
        }.show()
    }

    /**
     * 展示卡片基本信息
     */
    private fun showCardBaseInfo(cardNumber: String, cardBalance: String) {
        // The two card-type checks are independent, so both balance groups, one of them or neither
        // may be visible.
        if (FormatUtils.isDepositCard(cardNumber)) {
            binding.groupCardBalance.visibility = View.VISIBLE
        } else {
            binding.groupCardBalance.visibility = View.GONE
        }
        if (FormatUtils.isBJSTChargeCard(cardNumber)) {
            binding.groupCardBalanceFu.visibility = View.VISIBLE
        } else {
            binding.groupCardBalanceFu.visibility = View.GONE
        }
        binding.textCardBalance.text = cardBalance
        binding.textCardNumber.text = FormatUtils.getFriendCardNo(cardNumber)
    }


    /**
     * 登录成功后继续充值
     */
    private val requestLogin =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                resultVm.cardDeposit(this@CardQueryResultActivity)
            }
        }


}

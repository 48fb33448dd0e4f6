/*
 * Shows the result of a card read: a SuTongCardInfo arrives in the intent, is handed to
 * CardQueryResultViewModel, and the activity renders whatever the view model publishes through its
 * LiveData fields. onCreate runs view setup, data loading, listeners and observers in that order,
 * so initialize is called before any observer is attached. Card type, balances and deposit-record
 * rows are written into the binding's views. Deposit and load events open WebActivity with the
 * emitted bundle, but only while GlobalVariables.accountInfo is set.
 */
package com.rennobex.mobile.ui.etc.activity.card.query

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityCardQueryResultBinding
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.CustomMenuUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast

class CardQueryResultActivity : BaseActivity() {
    companion object {
        const val CARD_INFO = "sutong_card_info"

        /**
         * The extra is stored under CARD_INFO and read back by getSerializableExtra in cardInfo,
         * so both sides must use this key.
         */
        fun getIntent(context: Context, cardInfo: SuTongCardInfo): Intent {
            val intent = Intent(context, CardQueryResultActivity::class.java)
            intent.putExtra(CARD_INFO, cardInfo)
            return intent
        }
    }

    private val binding: ActivityCardQueryResultBinding by lazy {
        ActivityCardQueryResultBinding.inflate(layoutInflater)
    }
    private val resultVm: CardQueryResultViewModel by viewModels()

    //读取到的卡信息
    private val cardInfo by lazy {
        // Yields null when the activity has no intent or the extra is absent; initData and the
        // base-info observer both check for that.
        intent?.getSerializableExtra(CARD_INFO) as SuTongCardInfo?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
        initListener()
        initObserve()
    }

    private fun initView() {
        setStatusBarHeight(binding.actionToolbar)
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        binding.actionToolbarRightText.checkIsLogin {
            CustomMenuUtils.onMenuClick(mActivity, "etc_czqc")
        }
    }

    private fun initData() {
        // With no card info the view model is never initialized, so only the toast appears and the
        // page stays empty.
        if (cardInfo != null) resultVm.initialize(cardInfo!!)
        else HToast.showLong("读卡失败，请重试！")
    }

    private fun initObserve() = resultVm.apply {
        // Each emitted pair is unpacked into the two arguments of showLoadingView; null emissions
        // are ignored.
        showLoading.observe(this@CardQueryResultActivity) { if (it != null) showLoadingView(it.first, it.second) }
        hideLoading.observe(this@CardQueryResultActivity) { dissLoadingView() }
        showToast.observe(this@CardQueryResultActivity) { if (it != null) HToast.show(it.second, it.first) }

        //显示充值记录为空
        showDepositEmpty.observe(this@CardQueryResultActivity) { showDepositEmpty() }
        //充值页面，补充渠道类型
        switchDepositPage.observe(this@CardQueryResultActivity) {
            if (it != null && GlobalVariables.accountInfo != null) {
                // channelType "4" is added to the bundle in place and the web page opens, only
                // when an account is logged in.
                it.putString("channelType", "4")
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("bundle", it)
                startActivity(intent)
            }
        }

        //需圈存
        switchDepositLoadPage.observe(this@CardQueryResultActivity) {
            // The bundle is not opened directly; the user must first confirm the dialog in
            // switchDepositLoadPage.
            if (it != null) switchDepositLoadPage(it)
        }
        //显示充值记录
        showDepositRecord.observe(this@CardQueryResultActivity) {
            // Each record adds one row to groupRechargeRecords, and rows are never cleared, so a
            // second emission appends to the existing list.
            it?.forEach { data ->
                showDepositRecord(data.time, data.type, data.flag, data.balance)
            }
        }
        //显示卡基本信息
        showCardBaseInfo.observe(this@CardQueryResultActivity) {
            // The card number comes from the read card itself, while the emitted pair supplies
            // only the type and the balance.
            if (it != null && cardInfo != null) {
                val cardNo = cardInfo!!.file0015Content.file0015Friendly.cardNumber //卡号
                // The pair's first element is passed as the card type and the second as the
                // balance.
                showCardBaseInfo(cardNo, it.first, it.second)
            }
        }

        //显示子账户余额
        subsidiaryAccountBalance.observe(this@CardQueryResultActivity) {
            // Filled asynchronously after showCardBaseInfo requests the balance for charge cards.
            if (it != null) binding.tvCardOtherBalance.text = it
        }
    }

    //显示卡基本信息
    private fun showCardBaseInfo(cardNo: String, cardType: String, cardBalance: String) {
        // cardNo decides which balance groups are visible: the main balance for deposit cards, the
        // subsidiary balance for BJST charge cards.
        binding.tvCardType.text = cardType
        //储值卡显示余额
        if (FormatUtils.isDepositCard(cardNo)) binding.groupCardBalance.visibility = View.VISIBLE
        else binding.groupCardBalance.visibility = View.GONE
        //储蓄卡符合规则就显示子账户余额
        if (FormatUtils.isBJSTChargeCard(cardNo)) {
            binding.groupCardBalanceFu.visibility = View.VISIBLE
            // The request is answered through the subsidiaryAccountBalance observer, and a loading
            // view is shown in the meantime.
            resultVm.subsidiaryAccountBalance(cardNo)
            showLoadingView("", false)
        } else binding.groupCardBalanceFu.visibility = View.GONE

        binding.tvCardBalance.text = cardBalance
        binding.tvCardNumber.text = FormatUtils.getFriendCardNo(cardNo)
    }

    //显示充值记录为空
    private fun showDepositEmpty() {
        // Inflated without attaching so the parent's layout params apply, then added by hand at
        // the end.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_card_query_result, binding.groupRechargeRecords, false)
        view.findViewById<View>(R.id.text_date).visibility = View.GONE
        view.findViewById<View>(R.id.text_balance).visibility = View.GONE
        view.findViewById<AppCompatTextView>(R.id.text_type).text = "暂无充值记录"
        binding.groupRechargeRecords.addView(view)
    }

    //显示充值记录
    private fun showDepositRecord(date: String, type: String, flag: Int, balance: String) {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_card_query_result, binding.groupRechargeRecords, false)
        view.findViewById<TextView>(R.id.text_date).text = date
        view.findViewById<TextView>(R.id.text_type).text = type
        view.findViewById<TextView>(R.id.text_balance).text = balance
        // Flag 1 shows the plus icon and flag 2 the minus icon; any other value shows no icon.
        if (flag == 1) {
            view.findViewById<AppCompatImageView>(R.id.text_flag).setImageResource(R.mipmap.card_query_result_plus)
        } else if (flag == 2) {
            view.findViewById<AppCompatImageView>(R.id.text_flag).setImageResource(R.mipmap.card_query_result_reduce)
        } else {
            view.findViewById<AppCompatImageView>(R.id.text_flag).setImageBitmap(null)
        }
        binding.groupRechargeRecords.addView(view)
    }

    //需圈存
    private fun switchDepositLoadPage(bundle: Bundle) {
        // The dialog cannot be cancelled, so the user's only choice is confirm. The bundle is
        // passed on unchanged, without the channelType that the deposit page adds.
        DialogUtils.showNoCancelDialog(this, "提示", "有可圈存金额，请先进行圈存！", "确定") { dia, _ ->
            dia.dismiss()
            if (GlobalVariables.accountInfo != null) {
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("bundle", bundle)
                startActivity(intent)
            }
        }.show()
    }

}

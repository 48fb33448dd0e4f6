/*
 * Shows the result of writing an ETC card balance back to the card. The result is chosen from a
 * status and a balance passed in the launching intent. initView picks the message, icon and labels
 * for that status. initListener wires one button back to the home screen and another on to the
 * recharge screen.
 */
package com.ralnetec.mobile.ui.card.write

import android.content.Intent
import android.view.View
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityWriteUpResultBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.utils.FormatUtils
import com.ralnetec.mobile.entity.WriteUpCardResultInfo
import com.ralnetec.mobile.ui.card.recharge.CardRechargeActivity

/**
 * ETC卡片余额补写结果界面
 */
class CardRechargeWriteUpResultActivity : BaseActionBarActivity() {

    private val binding by lazy {
        TjActivityWriteUpResultBinding.inflate(layoutInflater)
    }

    /**
     * Stays empty unless the status is FAILURE. getActionBarTitle returns whatever it holds when
     * the base class asks for it.
     */
    private var mTitle = ""

    override fun getContentView(): View {
        return binding.root
    }

    override fun getActionBarTitle(): String {
        return mTitle
    }

    override fun onClickActionBar(place: ActionPlace) {
        when (place) {
            ActionPlace.LEFT -> {
                finish()
            }
            else -> {}
        }
    }

    override fun isHideActionBar(): Boolean = false

    override fun initView() {
        // A missing extra, or any status other than the three handled, leaves the layout as
        // inflated because no branch matches. The balance defaults to 0 when it is absent.
        val writingStatus: WriteUpCardResultInfo.WritingStatus? =
            intent.getSerializableExtra("writeUpResult") as WriteUpCardResultInfo.WritingStatus?
        val currentBalance = intent.getLongExtra("balance", 0)
        if (writingStatus == WriteUpCardResultInfo.WritingStatus.NONEED_WRITING) {
            binding.tvWriteUpResult.text = "您的ETC卡内余额暂不需要补写！"
            binding.tvBalanceText.text = "当前卡面金额"
            binding.tvBalance.text = FormatUtils.getFormatMoney(currentBalance)
        } else if (writingStatus == WriteUpCardResultInfo.WritingStatus.FAILURE) {
            binding.ivWriteUpResult.setImageResource(R.mipmap.write_up_failure)
            binding.tvWriteUpResult.text = "卡面余额补写失败，请您尝试重新补写"
            // On failure there is no balance to show, so the label, mark and amount are all
            // hidden.
            binding.tvBalanceText.visibility = View.GONE
            binding.tvBalanceMark.visibility = View.GONE
            binding.tvBalance.visibility = View.GONE
            // Only the label changes. The click handler below still opens the recharge screen, so
            // retrying goes through recharge again.
            binding.tvContinueToRecharge.text = "重新补写"
            mTitle = "补写失败"
        } else if (writingStatus == WriteUpCardResultInfo.WritingStatus.ALREADY_WRITING) {
            binding.tvWriteUpResult.text = "补写成功！"
            binding.tvBalanceText.text = "当前卡面金额"
            binding.tvBalance.text = FormatUtils.getFormatMoney(currentBalance)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.tvBackToHome.singleClick {
            appManager.finishActivityOther(MainActivity::class.java)
        }

        // The tap runs only after checkIsLogin's own check. This result screen is finished, so
        // going back from recharge does not return here.
        binding.tvContinueToRecharge.checkIsLogin {
            startActivity(Intent(mContext,CardRechargeActivity::class.java))
            finish()
        }
    }
}

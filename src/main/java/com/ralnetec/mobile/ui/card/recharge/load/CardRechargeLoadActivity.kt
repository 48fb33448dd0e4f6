/*
 * Shows the amounts waiting to be loaded onto a card and performs the load when the user taps next
 * or a card status change reports 0. initData reads the Bundle passed under "bundle" and the
 * serialized OrderInfo, fills the screen, and keeps cardNumber and maxRecharge for later use.
 * creditForLoad hands the load to SmartCardHelper with a main-looper Handler. The reply either
 * shows a toast (104) or opens PaymentResultActivity with the order and the reply Bundle and then
 * closes this screen (105). The isLoading flag is set before each query and cleared by every
 * reply, so only one load runs at a time.
 */
package com.ralnetec.mobile.ui.card.recharge.load

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseActionBarActivity.ActionPlace
import com.rennobex.mobile.databinding.TjActivityCardRechargeLoadBinding
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.smartcard.callback.ResultCallback
import com.rennobex.smartcard.client.SmartCardConstants
import com.rennobex.smartcard.service.ServiceResult
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.ui.card.recharge.result.PaymentResultActivity
import com.ralnetec.mobile.utils.SmartCardHelper

class CardRechargeLoadActivity : BaseActionBarActivity() {
    private val binding by lazy { TjActivityCardRechargeLoadBinding.inflate(layoutInflater) }

    private var orderInfo: OrderInfo? = null

    private var cardNumber: String? = null
    /**
     * Upper bound used to cap the amount shown as loadable; a zero taken from the Bundle is
     * replaced by a default in initData.
     */
    private var maxRecharge: Long = 0
    /**
     * True from the start of creditForLoad until the Handler receives a reply; it blocks a second
     * load from starting.
     */
    private var isLoading = false

    private val smartCardHelper by lazy {
        SmartCardHelper(this, smartManager)
    }

    private val handler: Handler = object :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            dissLoadingView()
            isLoading = false
            // Every message sent to this Handler must carry a Bundle in obj, even for codes that
            // fall through to else.
            val bundle = msg.obj as Bundle
            when (msg.what) {
                104 -> {
                    HToast.show(bundle.getString("msg"))
                }

                105 -> {
                    startActivity(
                        PaymentResultActivity.getLaunchIntent(
                            mContext,
                            orderInfo,
                            bundle,
                        )
                    )
                    finish()
                }

                else -> {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initListener()
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun getActionBarTitle(): String {
        return getString(R.string.title_load_card)
    }

    override fun onClickActionBar(place: ActionPlace) {
        if (place == ActionPlace.LEFT) {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        binding.rechargeProcess.setProcessDesc2("充值圈存")
    }

    override fun initData() {
        sdkEventType = "sdk_recharge_transference"
        orderInfo = intent.getSerializableExtra("orderInfo") as OrderInfo?
        sdkOrderNo = (if (orderInfo != null) orderInfo!!.orderNo else null) ?: "100000000000000000"
        val bundle = intent?.getBundleExtra("bundle")
        cardNumber = bundle?.getString("cardNumber")
        maxRecharge = bundle?.getLong("maxRecharge") ?: 0
        // A missing key and a stored 0 both read as 0 through getLong, so either case uses the
        // default 3_000_000.
        if (0L == maxRecharge) {
            maxRecharge = 3_000_000
        }

        val cardBalance = bundle?.getLong("cardBalance") ?: 0
        val payBalance = bundle?.getLong("payBalance") ?: 0

        loadAccountBalance(cardNumber, cardBalance, payBalance)
    }

    override fun initListener() {
        super.initListener()
        val nextView: View = binding.next
        nextView.setOnClickListener(object: View.OnClickListener{
              override fun onClick(view: View?) {
                  val curTime = System.currentTimeMillis()
                  // Debounce: a click counts only if it is more than 800 ms from the last accepted
                  // click in either direction, so a clock set backwards does not lock the button.
                  if (curTime - nextView.getLastClickTime() > 800 || nextView.getLastClickTime() - curTime > 800) {
                      nextView.setLastClickTime(curTime)
                      val next = nextView as AppCompatButton
                      when {
                      //蓝牙读卡器圈存
                          smartManager.isBluetoothAcsReader -> {
                              if (smartManager.isOpenBle) {
                                  showLoadingView("正在读卡，请稍候！",false)
                                  smartManager.piccReset(object: ResultCallback{
                                        override fun onResult(result: ServiceResult){
                                            if (result.getServiceCode() == SmartCardConstants.SUCCESS) { //寻卡成功
                                                creditForLoad()
                                            } else {
                                                dissLoadingView()
                                                HToast.show("读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！")
                                            }
                                        }
                                  })
                              }
                          }

                          else -> {
                                creditForLoad()
                          }
                      }
                  }
              }
        })

    }

    override fun onPause() {
        super.onPause()
        // Dismisses any loading view left by a pending read or load when the screen leaves the
        // foreground; isLoading is not reset here.
        dissLoadingView()
    }

    override fun onCardStatusChange(
        terminal: SmartCardConstants.TerminalModel,
        reader: SmartCardConstants.ReaderModel?,
        status: Int,
        intent: Intent
    ) {
        if (status == 0) {
            creditForLoad()
        }
    }

    /**
     * 显示充值相关提示信息
     * @param accountNumber 卡号
     * @param cardBalance   卡内余额
     * @param payBalance    可圈存总额
     */
    @SuppressLint("SetTextI18n")
    private fun loadAccountBalance(accountNumber: String?, cardBalance: Long, payBalance: Long) {
        binding.textCardNumber.setText(FormatUtils.getFriendCardNo(accountNumber))
        binding.cardBalance.setText(String.format("%s元", FormatUtils.getFormatMoney(cardBalance)))
        binding.textTotal.setText(String.format("可圈存总额为%s元", FormatUtils.getFormatMoney(payBalance)))
        // Caps the load so that card balance plus load does not exceed maxRecharge. For example,
        // cardBalance 2_500_000 and payBalance 1_000_000 against 3_000_000 show 500_000, while
        // payBalance 400_000 shows 400_000 unchanged.
        val rechargeBalance = if (cardBalance + payBalance > maxRecharge) {
            maxRecharge - cardBalance
        } else {
            payBalance
        }
        binding.loadBalance.setText(String.format("%s元", FormatUtils.getFormatMoney(rechargeBalance)))
        binding.textRechargeTip.text = "规则：单笔充值金额需小于1万元，速通卡每张最多可圈存3万元"
    }

    /**
     * 执行圈存
     */
    @Synchronized
    fun creditForLoad() {
        // @Synchronized serializes the calls from the click listener, the piccReset callback and
        // card status changes, and isLoading turns repeat calls into no-ops until a reply arrives.
        // cardNumber!! requires the incoming Bundle to have carried cardNumber.
        if (!isLoading) {
            isLoading = true
            showLoadingView("正在圈存，请不要拿走卡片！", false)
            smartCardHelper.queryAfterRecharge(handler, cardNumber!!, orderInfo)
        }
    }

    override fun isHideActionBar(): Boolean {
        return false
    }
}

/*
 * Lets the user pick or type a recharge amount for a card, checks it against the card type and the
 * wallet limit, and places a recharge order that hands off to PaymentActivity; it also runs a
 * separate write-up flow for cards the server lists. initData fills the card fields from the
 * intent bundle, the preset buttons and the text watcher keep payBalance in step with the input
 * box, and next() gates the order call in recharge(). The write-up flow starts in getCardBalance,
 * which reads the card through smartManager, then checkNeedWriteUpCard asks the server what to do,
 * and a WAIT_LOAD answer starts smartCardHelper.queryAfterRecharge, whose result comes back as a
 * message to handler. isNeedWriteUpCard, set by whichever button was pressed, tells handler which
 * flow a message belongs to, and writeUpSuccess makes the second getCardBalance pass report the
 * new balance instead of asking the server again.
 */
package com.ralnetec.mobile.ui.card.recharge.pay

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityCardRechargePayBinding
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.SuTongCardInfo
import com.rennobex.mobile.ext.checkLoginAndNetClick
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.JSONUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.ralnetec.mobile.entity.RechargeInfo
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.entity.TJVehicleInfo
import com.ralnetec.mobile.entity.WriteUpAmountInfo
import com.ralnetec.mobile.entity.WriteUpCardInfo
import com.ralnetec.mobile.entity.WriteUpCardResultInfo
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.ui.card.recharge.load.CardRechargeLoadActivity
import com.ralnetec.mobile.ui.card.recharge.payment.PaymentActivity
import com.ralnetec.mobile.ui.card.recharge.result.PaymentResultActivity
import com.ralnetec.mobile.ui.card.write.CardRechargeWriteUpResultActivity
import com.ralnetec.mobile.utils.CommonUtils
import com.ralnetec.mobile.utils.HmacUtils
import com.ralnetec.mobile.utils.SmartCardHelper

class CardRechargePayActivity : BaseActionBarActivity() {

    companion object {
        /**
         * Message code handled in handler; on receipt it starts a card query for the current
         * order, using its orderNo when present.
         */
        private const val AUTO_LOAD = 1111
    }


    /**
     * Optional channel from the bundle; recharge() sends an empty string when it is null or empty.
     */
    private var channelType: String? = null
    private var deviceID: String? = null
    private var cardNumber: String? = null
    /**
     * Starts as the bundle value and is overwritten by the card read in getCardBalance; recharge()
     * copies it into the server's order, and checkNeedWriteUpCard sends it as cardOldAmount.
     */
    private var cardBalance: Long = 0//从卡片判断卡片余额
    /**
     * Upper limit for balance plus recharge on deposit cards, checked in next().
     */
    private var maxRecharge: Long = 0
    /**
     * Snapshot of payBalance taken when the order is placed; handler's 104 branch passes it on
     * through toLong, so 20000.0 becomes 20000.
     */
    private var recharge = 0.0//充值金额：recharge
    private var orderInfo: RechargeOrderInfo? = null
    /**
     * Order type sent in recharge(); an empty value from the bundle is replaced there by "0".
     */
    private var rechargeType = "0"
    private val binding by lazy {
        TjActivityCardRechargePayBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use, wrapping this activity and smartManager; its queryAfterRecharge
     * reports back through handler.
     */
    private val smartCardHelper by lazy {
        SmartCardHelper(this, smartManager)
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun getActionBarTitle(): String {
        return "充 值"
    }

    override fun isHideActionBar(): Boolean = false

    /**
     * Only the left action-bar item is handled, and it closes the screen.
     */
    override fun onClickActionBar(place: BaseActionBarActivity.ActionPlace) {
        if (place === BaseActionBarActivity.ActionPlace.LEFT) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun initView() {
        // Typing fires mTextWatcher, which recomputes payBalance from the text.
        binding.inputBalance.addTextChangedListener(mTextWatcher)
        // Digits only, so the watcher never sees a sign or a decimal point.
        binding.inputBalance.inputType = InputType.TYPE_CLASS_NUMBER
    }

    override fun initData() {
        sdkEventType = "sdk_recharge_transference"
        // Every card field comes from the "bundle" extra; without it the fields keep their
        // defaults and only the later steps run.
        val bundle = intent?.getBundleExtra("bundle")
        bundle?.run {
            this@CardRechargePayActivity.cardNumber = getString("cardNumber")
            this@CardRechargePayActivity.cardBalance = getLong("cardBalance")
            this@CardRechargePayActivity.maxRecharge = getLong("maxRecharge")
            this@CardRechargePayActivity.channelType = getString("channelType")
            this@CardRechargePayActivity.carPlateNumber = getString("carPlateNumber")
            val isChinaMobileRechage = getBoolean("isChinaMobileRechage" ,false)
            this@CardRechargePayActivity.deviceID = getString("deviceID")
            // The empty default is replaced by "0" in recharge().
            this@CardRechargePayActivity.rechargeType = getString("rechargeType", "")
            // The boolean flag hides the recharge progress view and shows a spacer in its place.
            if (isChinaMobileRechage) {
                binding.rechargeProcess.visibility =View.GONE
                binding.viewSpace.visibility =View.VISIBLE
            } else {
                binding.rechargeProcess.visibility =View.VISIBLE
                binding.rechargeProcess.setNoCardStyle(false)
                binding.viewSpace.visibility =View.GONE
            }
        }
        // The second step label of the progress view depends on whether FormatUtils treats the
        // number as a deposit card.
        if (!FormatUtils.isDepositCard(cardNumber)) {
            binding.rechargeProcess.setProcessDesc2("账户充值")
        } else {
            binding.rechargeProcess.setProcessDesc2("充值圈存")
        }
        if (!carPlateNumber.isNullOrEmpty()) {
            binding.llGroupCarPlateNumber.visibility = View.VISIBLE
            binding.textCarPlateNumber.text = carPlateNumber
        }
        binding.textCardNumber.text = FormatUtils.getFriendCardNo(cardNumber)
        //默认是充值100元
        this@CardRechargePayActivity.changeBalance(false, 10000.0)
        // Selection must be set after changeBalance, because changeBalance clears all four preset
        // buttons.
        binding.rechargeBalance100.isSelected = true
        // Queries the server only for cards CommonUtils.isWriteUpCard accepts, and may reveal the
        // write-up button.
        getWriteUpWhiteList()
    }

    override fun initListener() {
        super.initListener()
        // Each preset button follows the same pattern: debounce the click, set the amount in
        // hundredths, then select itself.
        with(binding.rechargeBalance100) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Accepts a click when more than 800 ms have passed since the last accepted
                    // one on this view, or when the stored time is over 800 ms ahead of now, so a
                    // clock moved backwards does not block the button.
                    if (currentTimeMillis - getLastClickTime(this@with) > 800 || getLastClickTime(this@with) - currentTimeMillis > 800) {
                        setLastClickTime(this@with, currentTimeMillis)
                        // 10000.0 shows as "100" in the input box, since changeBalance divides by
                        // 100.
                        this@CardRechargePayActivity.changeBalance(false, 10000.0)
                        binding.rechargeBalance100.isSelected = true
                    }
                }
            })
        }
        // Same flow as the 100 button; 20000.0 shows as 200.
        with(binding.rechargeBalance200) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime(this@with) > 800 || getLastClickTime(this@with) - currentTimeMillis > 800) {
                        setLastClickTime(this@with, currentTimeMillis)
                        this@CardRechargePayActivity.changeBalance(false, 20000.0)
                        binding.rechargeBalance200.isSelected = true
                    }
                }
            })
        }
        // Same flow; 50000.0 shows as 500.
        with(binding.rechargeBalance500) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime(this@with) > 800 || getLastClickTime(this@with) - currentTimeMillis > 800) {
                        setLastClickTime(this@with, currentTimeMillis)
                        this@CardRechargePayActivity.changeBalance(false, 50000.0)
                        binding.rechargeBalance500.isSelected = true
                    }
                }
            })
        }
        // Same flow; 100000.0 shows as 1000.
        with(binding.rechargeBalance1000) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime(this@with) > 800 || getLastClickTime(this@with) - currentTimeMillis > 800) {
                        setLastClickTime(this@with, currentTimeMillis)
                        this@CardRechargePayActivity.changeBalance(false, 100000.0)
                        binding.rechargeBalance1000.isSelected = true
                    }
                }
            })
        }

        // Marks the write-up flow so that handler routes later messages to write-up handling, then
        // reads the card.
        binding.btnWriteUp.checkLoginAndNetClick {
            isNeedWriteUpCard = true
            getCardBalance()
        }
        // Clears the write-up flag, so a later 105 message opens the payment result and a 104
        // message offers manual loading.
        binding.btnNext.checkLoginAndNetClick {
            isNeedWriteUpCard = false
            next()
        }
    }

    /**
     * Sets payBalance and clears every preset selection, so callers that want a button highlighted
     * must set it afterwards. When isInput is false the input box is rewritten, which fires
     * mTextWatcher at once; the watcher calls back in with isInput true, so the text is not set
     * again and no loop forms.
     */
    private fun changeBalance(isInput: Boolean, balance: Double) {
        if (!isInput) {
            // Converts to Int before dividing, so 20000.0 becomes 200 and any part below a hundred
            // is dropped from the displayed text.
            binding.inputBalance.setText((balance.toInt()/ 100).toString())
            CommonUtils.HideKeyboard(binding.inputBalance)
        }
        // Assigned after setText, so the preset value wins over whatever the watcher derived from
        // the text.
        payBalance = balance

        binding.rechargeBalance100.isSelected = false
        binding.rechargeBalance200.isSelected = false
        binding.rechargeBalance500.isSelected = false
        binding.rechargeBalance1000.isSelected = false
    }

    /**
     * Amount for this order, in hundredths of the number shown in the input box; 0.0 means no
     * valid amount is entered.
     */
    private var payBalance = 0.0

    /**
     * Rejects card numbers that FormatUtils.isRechargeable classifies as 1 to 5, each with its own
     * toast, then validates the amount before calling recharge().
     */
    private fun next() {
        when (FormatUtils.isRechargeable(this.cardNumber)) {
            1 -> {
                HToast.showLong("您是银行联名卡用户，不能使用APP进行充值操作，请通过银行充值！")
            }

            2 -> {
                HToast.showLong("很抱歉，您的卡类型不支持APP充值！")
            }

            3 -> {
                HToast.showLong("非本系统卡不能进行充值操作！")
            }

            4 -> {
                HToast.showLong("充值天津的ETC卡请将发卡方切换至天津发卡方再进行卡充值操作！")
            }
            5 -> {
                HToast.showLong("充值北京的ETC卡请将发卡方切换至北京发卡方再进行卡充值操作！")
            }

            else -> {
                //上边的条件用来判断是卡，下边的条件用来判断金额：
                showLoadingView("正在加载，请稍候！", false)
                // A zero amount, as after clearing the box, stops here and hides the loading view
                // that was just shown.
                if (payBalance == 0.0) {
                    dissLoadingView()
                    HToast.showLong("无效的充值金额！")
                    return
                }
                // Only deposit cards have this limit; for example, cardBalance 150000 plus
                // payBalance 100000 gives 250000, which exceeds a maxRecharge of 200000 and is
                // refused.
                if (FormatUtils.isDepositCard(cardNumber) && (payBalance + cardBalance) > maxRecharge) {
                    dissLoadingView()
                    HToast.showLong("卡内余额与充值金额之和大于电子钱包限额" + FormatUtils.getFormatMoney(maxRecharge) + "元！")
                    return
                }
                recharge()
            }
        }

    }

    //订单接口
    private fun recharge() {
        // A fresh order is built for each attempt; handler's 104 branch later reads maxRecharge
        // and cardBalance from this object, so it has to exist before that message arrives in the
        // payment flow.
        orderInfo = RechargeOrderInfo()
        orderInfo!!.rechargeInfo = RechargeInfo()
        if (TextUtils.isEmpty(rechargeType)) {
            rechargeType = "0"
        }
        orderInfo!!.rechargeOrderType = rechargeType

        orderInfo!!.rechargeInfo.byCard = false
        // The card number is sent only in encrypted form, through DESUtils.encodeV4.
        orderInfo!!.rechargeInfo.cardNo = DESUtils.encodeV4("your_des_key", cardNumber)//加密
        orderInfo!!.rechargeInfo.rechargeFee = this.payBalance//充值金额
        // Kept for handler's 104 branch, which passes this amount on to the manual loading screen.
        recharge = this.payBalance
        orderInfo!!.deviceID = this.deviceID
        // A null or empty channel becomes an empty string, so the field is always set.
        if (!TextUtils.isEmpty(channelType)) {
            orderInfo!!.channelType = channelType
        } else {
            orderInfo!!.channelType = ""
        }

        //新的订单接口
        TjSingleRetrofit.retrofitTjService.rechargeOrderNew(orderInfo!!)
            .enqueue(object : SingleTjObjCallBack<RechargeOrderInfo>() {
                override fun onError(code: Int, msg: String) {
                    dissLoadingView()
                    // Code 6002 is treated as an expired login: the stored account is cleared and
                    // a single-login broadcast carries the same message.
                    if(code== 6002){
                        dissLoadingView()
                        HToast.show("登录状态失效，请重新登录！")
                        GlobalVariables.accountInfo = null
                        sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN").putExtra("message", "登录状态失效，请重新登录！"))
                        return
                    }
                    HToast.show(msg)
                }

                override fun onSuccess(data: RechargeOrderInfo) {
                    dissLoadingView()
                    // Copies the balance held by this screen into the returned order before
                    // PaymentActivity receives it.
                    data.rechargeInfo.cardBalance = cardBalance
                    startActivity(PaymentActivity.getLaunchIntent(mContext, data))
                }
            })
    }

    private fun getWriteUpWhiteList() {
        // Cards outside the write-up check skip the query entirely, so btnWriteUp stays in its
        // layout state.
        if (!CommonUtils.isWriteUpCard(cardNumber)) {
            return
        }
        showLoadingView("正在加载，请稍候", false)
        TjSingleRetrofit.retrofitTjService.getCardAccountWriting(cardNumber!!)
            .enqueue(object : SingleTjObjCallBack<WriteUpCardInfo>() {
                override fun onError(code: Int, msg: String) {
                    dissLoadingView()
                    HToast.show(msg)
                }

                override fun onSuccess(data: WriteUpCardInfo) {
                    dissLoadingView()
                    // Only a listed card reveals btnWriteUp and stores the info that
                    // checkNeedWriteUpCard and notifyWriteUpSuccess read.
                    if (data.isExist) {
                        //通过接口查询在名单中，显示补写按钮
                        binding.btnWriteUp.visibility = View.VISIBLE
                        writeUpCardInfo = data
                    }
                }
            })
    }

    /**
     * Plate colour decoded from the card in getCardBalance and sent as plateColor.
     */
    private var vehicleColor: TJVehicleInfo.VehicleColor? = null
    /**
     * Server reply from getWriteUpWhiteList; while it is null, cardNo and writingNo are left out
     * of the requests.
     */
    private var writeUpCardInfo: WriteUpCardInfo? = null
    /**
     * True while the write-up button's flow is running; handler uses it to route messages 104 and
     * 105.
     */
    private var isNeedWriteUpCard = false
    /**
     * Reads the card in two steps, file 0015 and then the balance, each nested in the previous
     * callback, so the balance is read only after the card number matches. A successful read
     * leaves the loading view up, and the network call that follows hides it.
     */
    private fun getCardBalance() {
        showLoadingView("正在加载，请稍候", false)
        smartManager.getCardInfo {
            // Only serviceCode 43520 counts as a successful read, both here and in the balance
            // callback; any other code sends the user to the failure result.
            if (it.serviceCode == 43520) {
                //has card
                val cardInfo = SuTongCardInfo()
                val bs0015 = it.serviceObject as ByteArray
                val file0015Content = File0015Content(bs0015)
                cardInfo.file0015Content = file0015Content
                var cardNumberOnTheCard = cardInfo.file0015Content.file0015Friendly.cardNumber
                // Guards against a different card held to the reader; stopping here leaves
                // writeUpSuccess unchanged.
                if (cardNumber != cardNumberOnTheCard) {
                    HToast.show("读到的卡片与充值卡片不符！")
                    dissLoadingView()
                    return@getCardInfo
                }
                smartManager.getBalance {
                    if (it.serviceCode == 43520) {
                        cardInfo.cardBalance = SuTongCardInfo.CardBalance(it.serviceObject as ByteArray)
                        vehicleColor =
                            CommonUtils.getCarColor(
                                FormatUtils.getColorOfPlate(
                                    cardInfo.file0015Content.file0015Friendly.colorOfPlate
                                )
                            )
                        // Overwrites the bundle balance with the balance just read, which both of
                        // the following calls use.
                        cardBalance = cardInfo.cardBalance.f_cardBalance
                        // On the pass started by a 105 message, the balance is reported as the
                        // amount after writing; on the first pass, the server is asked whether a
                        // write-up is needed.
                        if (writeUpSuccess) {
                            notifyWriteUpSuccess(cardBalance)
                        } else {
                            checkNeedWriteUpCard()
                        }

                    } else {
                        startToWriteUpResultActivity()
                        dissLoadingView()
                        // Reset so that a later attempt starts again from the first pass.
                        writeUpSuccess=false
                    }
                }
            } else {
                startToWriteUpResultActivity()
                dissLoadingView()
                writeUpSuccess=false
            }
        }
    }

    /**
     * Read from the bundle; shown on screen and sent as plateNo when present.
     */
    private var carPlateNumber: String? = null

    /**
     * Builds a signed request asking the server whether this card's account must be written to the
     * card.
     */
    private fun checkNeedWriteUpCard() {
        val map = HashMap<String, Any>()
        map["action"] = "saveCardAccountWriting"
        val timestamp = HmacUtils.getIso8601Timestamp()
        map["timestamp"] = timestamp
        map["signatureMethod"] = "HmacSHA1"
        // Optional fields are added only when known, so their keys are absent rather than null.
        writeUpCardInfo?.cardNo?.let { map["cardNo"] = it }
        carPlateNumber?.let { map["plateNo"] = it }
        vehicleColor?.let { map["plateColor"] = it }
        map["cardOldAmount"] = cardBalance.toBigDecimal()
        map["phoneNo"] = GlobalVariables.accountInfo!!.mobileNo
        // writingNo is added only when cardNo is present; both come from writeUpCardInfo.
        if (writeUpCardInfo?.cardNo != null) {
            map["writingNo"] = writeUpCardInfo!!.writingNo
        }
        // The signature covers every entry put above, so any new field must be added before this
        // line.
        map["signature"] = HmacUtils.cardAccountSignature(GlobalVariables.accountInfo!!.userNo, map)
        // The map is serialized to JSON and read back as WriteUpCardResultInfo, so a key reaches
        // the request only if it matches a field of that class.
        val writeUpCardResultInfo = GsonUtils.changeGsonToBean(JSONUtils.toJson(map), WriteUpCardResultInfo::class.java)
        TjSingleRetrofit.retrofitTjService.saveCardAccountWriting(writeUpCardResultInfo).enqueue(
            object : SingleTjObjCallBack<WriteUpCardResultInfo>() {
                override fun onSuccess(data: WriteUpCardResultInfo) {
                    dissLoadingView()
                    when (data.writingStatus) {
                        // No write-up needed: the result screen receives the balance just read.
                        WriteUpCardResultInfo.WritingStatus.NONEED_WRITING -> {
                            startActivity(
                                Intent(
                                    this@CardRechargePayActivity,
                                    CardRechargeWriteUpResultActivity::class.java
                                ).apply {
                                    putExtra("balance", cardBalance)
                                    putExtra("writeUpResult", WriteUpCardResultInfo.WritingStatus.NONEED_WRITING)
                                })
                        }

                        WriteUpCardResultInfo.WritingStatus.WAIT_LOAD -> {
                            showLoadingView("补写中...", false)
                            // No order exists in this flow, so a fixed order number is set before
                            // the query; the query result comes back to handler.
                            sdkOrderNo = "100000000000000000"
                            // Passes null instead of orderInfo; with isNeedWriteUpCard true,
                            // handler turns 104 into the failure result and 105 into a second card
                            // read.
                            smartCardHelper.queryAfterRecharge(
                                handler,
                                cardNumber!!,
                                null
                            )
                        }

                        else -> {
                            LogUtils.e("其他补写状态")
                            startToWriteUpResultActivity()
                        }
                    }
                }

                // Any request error ends in the failure result, with no toast.
                override fun onError(code: Int, msg: String) {
                    dissLoadingView()
                    startToWriteUpResultActivity()
                }

            }
        )
    }


    /**
     * Set by handler's 105 branch so that the next getCardBalance reports the new balance instead
     * of asking again; cleared by notifyWriteUpSuccess and by failed card reads.
     */
    private var writeUpSuccess = false
    private fun notifyWriteUpSuccess(balance: Long) {
        // Cleared before the call, so a later getCardBalance starts from the check step.
        writeUpSuccess = false
        // The balance is sent as a string; writingNo is null if the whitelist query found nothing.
        val writeUpAmountInfo = WriteUpAmountInfo(writeUpCardInfo?.writingNo, balance.toString())
        TjSingleRetrofit.retrofitTjService.callBackWriteStatus(writeUpAmountInfo)
            .enqueue(
                object : SingleTjObjCallBack<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        dissLoadingView()
                        // Only a true reply counts as confirmed; false is handled like an error.
                        if (data) {
                            startActivity(
                                Intent(
                                    this@CardRechargePayActivity,
                                    CardRechargeWriteUpResultActivity::class.java
                                ).apply {
                                    putExtra("balance", balance)
                                    putExtra("writeUpResult", WriteUpCardResultInfo.WritingStatus.ALREADY_WRITING)
                                })
                        } else {
                            startToWriteUpResultActivity()
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        dissLoadingView()
                        HToast.show(msg)
                        startToWriteUpResultActivity()
                    }

                }
            )
    }

    /**
     * Shared by all failure paths; opens the result screen with FAILURE and no balance.
     */
    fun startToWriteUpResultActivity() {
        startActivity(
            Intent(
                this@CardRechargePayActivity,
                CardRechargeWriteUpResultActivity::class.java
            ).apply { putExtra("writeUpResult", WriteUpCardResultInfo.WritingStatus.FAILURE) })
    }

    /**
     * Bound to the main looper, so its branches can touch views and start activities; it receives
     * the results that smartCardHelper.queryAfterRecharge sends.
     */
    private val handler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // In the payment flow, 104 shows a dialog offering manual loading; in the
                    // write-up flow, it ends in the failure result.
                    104 -> {
                        if (isNeedWriteUpCard) {
                            dissLoadingView()
                            startToWriteUpResultActivity()
                            return
                        }
                        // Reuses the bundle from the message and adds the card and order fields
                        // passed on to CardRechargeLoadActivity, taking the limit and balance from
                        // orderInfo rather than from this screen.
                        val bundle = msg.obj as Bundle
                        bundle.putString("cardNumber", cardNumber)
                        bundle.putLong("maxRecharge", orderInfo!!.rechargeInfo.maxRecharge)
                        bundle.putLong("cardBalance", orderInfo!!.rechargeInfo.cardBalance)

                        // A true payBalanceType flag in the message passes 0 instead of the order
                        // amount.
                        if (bundle.getBoolean("payBalanceType",false)){
                            bundle.putLong("payBalance",0)
                        }else{
                            bundle.putLong("payBalance", recharge.toLong())

                        }

                        // The confirm callback opens CardRechargeLoadActivity with the enriched
                        // bundle and the order.
                        DialogUtils.showAlertDialog(
                            this@CardRechargePayActivity,
                            "提示",
                            "自动圈存失败，请手动圈存！",
                            false,
                            "确定",
                            { dialog: DialogInterface, i: Int ->
                                startActivity(
                                    Intent(
                                        this@CardRechargePayActivity,
                                        CardRechargeLoadActivity::class.java
                                    ).apply {
                                        putExtra("bundle", bundle)
                                        putExtra("orderInfo", orderInfo)
                                    }
                                )
                               },
                            null, null, null
                        ).show()
                    }

                    // In the write-up flow, 105 sets writeUpSuccess and triggers a second card
                    // read; otherwise the payment result opens with the message bundle.
                    105 -> {
                        if (isNeedWriteUpCard) {
                            dissLoadingView()
                            writeUpSuccess = true
                            getCardBalance()
                        } else {
                            startActivity(
                                PaymentResultActivity.getLaunchIntent(
                                    this@CardRechargePayActivity,
                                    orderInfo,
                                    msg.obj as Bundle
                                )
                            )
                        }
                    }

                    //自动圈存：
                    AUTO_LOAD ->{
                        // Falls back to the fixed order number when no order has been placed.
                        sdkOrderNo = orderInfo?.orderNo ?: "100000000000000000"
                        smartCardHelper.queryAfterRecharge(
                            handler,
                            cardNumber!!,
                            orderInfo
                        )
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * Keeps payBalance in step with the typed text and shows inputBalanceDesc only while there is
     * text.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            //去掉单独的0：
            if (binding.inputBalance.text.toString().trim { it <= ' ' } == "0") {
                // Clearing re-enters this watcher with empty text, which resets payBalance to 0.0
                // before the outer call continues.
                binding.inputBalance.setText("")
            }
            //设置大于0的数：
            if (!TextUtils.isEmpty(binding.inputBalance.text.toString().trim { it <= ' ' })) {
                // Conversion of the typed whole number is left to
                // FormatUtils.getFormatMoneyYuanInt.
                this@CardRechargePayActivity.payBalance =
                    FormatUtils.getFormatMoneyYuanInt(binding.inputBalance.text.toString().trim { it <= ' ' }).toDouble()
                LogUtils.e(payBalance.toString() + ":Double")
                binding.inputBalanceDesc.visibility = View.VISIBLE
            } else {
                this@CardRechargePayActivity.payBalance = 0.0
                binding.inputBalanceDesc.visibility = View.GONE
            }
            // Called with isInput true, so the text is not rewritten, which would re-enter the
            // watcher; it also deselects the presets, so typing by hand clears the highlight.
            this@CardRechargePayActivity.changeBalance(true, payBalance)
        }


        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }
}

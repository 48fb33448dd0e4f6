/*
 * Shows the outcome of a payment for one kind of goods and lets the user move on from there. It
 * reads the goods type, order number, vehicle and result code from the launching intent. For OILS,
 * LEASE and PARK it asks PayResultViewModel for the order's status, and LiveData observers redraw
 * the icon, texts and buttons when the answer arrives. ROADSIDE is drawn at once from the intent
 * extras. An advert banner is loaded from the view model as well, and a paid parking order can
 * lead to a prompt to bind the vehicle plate.
 */
package com.rennobex.mobile.ui.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityPayResultBinding
import com.rennobex.mobile.dataclass.resposne.ParkOrderTypeData
import com.rennobex.mobile.enum_.AdvertType
import com.rennobex.mobile.enum_.GoodsType
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.common.adapter.BannerImageAdapter
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FinderUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.SharedPreUtils
import com.youth.banner.listener.OnBannerListener

/**
 * 支付结果页面
 */
class PaymentResultActivity : BaseActivity() {
    /**
     * Inflated lazily on first use. onCreate hands binding.root to setContentView before any other
     * view access.
     */
    private val binding by lazy { ActivityPayResultBinding.inflate(layoutInflater) }
    /**
     * Activity-scoped view model that holds every query result this screen observes, so the
     * back-button handler can read parkOrderData after the fact.
     */
    private val vm: PayResultViewModel by viewModels()

    /**
     * Each of the three companion builders puts GOODS, so this cast has a value when the screen is
     * opened through them.
     */
    private val goods: GoodsType by lazy { intent.getSerializableExtra(GOODS) as GoodsType }
    /**
     * Falls back to an empty string when the builder used did not put an order number, as with the
     * error-code newIntent overload.
     */
    private val orderId: String by lazy { intent?.getStringExtra(ORDER_ID).orEmpty() }
    /**
     * Defaults to -1 when the extra is absent. In the ROADSIDE branch of initView, anything other
     * than 0 takes the failure path.
     */
    private val errorCode: Int? by lazy { intent?.getIntExtra(ERROR_CODE, -1) }
    private val resultMsg: String by lazy { intent?.getStringExtra(RESULT_MSG).orEmpty() }
    /**
     * Only getIntent supplies the vehicle extras. They are later used to look up the user's
     * vehicles and to build the plate-binding address.
     */
    private val vehicleNo: String by lazy { intent?.getStringExtra(VEHICLE_NO).orEmpty() }
    private val vehicleColor: VehicleColor by lazy { intent?.getSerializableExtra(VEHICLE_COLOR) as VehicleColor }
    /**
     * Reused buffer of advert logo addresses. It is cleared and refilled on each advertList
     * emission before being handed to the banner.
     */
    private val bannerList = mutableListOf<String>()

    /**
     * Extra keys shared by the builders below and the lazy readers above, so a renamed key must
     * change in both places.
     */
    companion object {
        const val GOODS = "goods"
        const val ORDER_ID = "order_number"
        const val VEHICLE_NO = "vehicle_number"
        const val VEHICLE_COLOR = "vehicle_color"
        const val ERROR_CODE = "error_code"
        const val RESULT_MSG = "pay_result_msg"
        // Starts the screen directly instead of returning an intent, and puts only the goods type
        // and order number, so vehicleNo stays empty.
        fun newIntent(context: Context, type: GoodsType, orderId: String) {
            val intent = Intent(context, PaymentResultActivity::class.java)
            intent.putExtra(GOODS, type)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }

        // Returns the intent for the caller to start. It is the only builder that carries the
        // plate number and color used by the vehicle-binding prompt.
        fun getIntent(
            context: Context, type: GoodsType,
            orderId: String, vehicleNo: String, vehicleColor: VehicleColor
        ): Intent {
            val intent = Intent(context, PaymentResultActivity::class.java)
            intent.putExtra(GOODS, type)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(VEHICLE_NO, vehicleNo)
            intent.putExtra(VEHICLE_COLOR, vehicleColor)
            return intent
        }

        // Carries a result code and message instead of an order number. initView reads these two
        // extras only in the ROADSIDE branch.
        fun newIntent(
            context: Context,
            type: GoodsType,
            errorCode: Int,
            msg: String
        ): Intent {
            return Intent(
                context, PaymentResultActivity::class.java
            ).apply {
                putExtra(GOODS, type)
                putExtra(ERROR_CODE, errorCode)
                putExtra(RESULT_MSG, msg)
            }
        }
    }

    /**
     * Observers are attached before initView fires the order queries, then listeners are set, and
     * the advert request is made last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initObserve()
        initView()
        initListener()
        vm.getAdvertList(AdvertType.ADBERT_PAY_RESULT)
    }

    private fun initView() {
        binding.apply {
            // Starts with a single placeholder item so the banner has data before the advert list
            // arrives, auto-looping every 2000 ms.
            banner.setAdapter(BannerImageAdapter(this@PaymentResultActivity))
                .addBannerLifecycleObserver(this@PaymentResultActivity)
                .setDatas(arrayListOf("R.mipmap.banner_default"))
                .setLoopTime(2000)
                .isAutoLoop(true)
                .setOnBannerListener(object : OnBannerListener<Any> {
                    // A click needs a logged-in account, otherwise it opens LoginActivity. With an
                    // account, it opens the advert address for that position and records tracking
                    // events.
                    override fun OnBannerClick(data: Any?, position: Int) {
                        if (GlobalVariables.accountInfo == null) {
                            startActivity(Intent(this@PaymentResultActivity, LoginActivity::class.java))
                            return
                        }
                        var url: String ?= null
                        vm.advertList.value?.run {
                            // The bounds check matters while the placeholder is still shown or the
                            // list is empty: position 0 with an empty list opens nothing.
                            if (this.isNotEmpty()&&position<this.size)
                            {
                                url = this[position].advertUrl
                                openLocalActivity(url)
                                FinderUtil.getInstance().setCurrentPage("支付结果")
                                FinderUtil.getInstance().setOperationBanner(this[position].id.toString(),this[position].advertTypeName)
                                FinderUtil.getInstance().setOperationToPage(this[position].advertTypeName,url)
                                FinderUtil.getInstance().onEventV3("operation_banner_click")
                            }
                        }
                    }

                })
                .start()
            btnInvoice.background = DrawUtil.gradientDrawable(
                DensityUtils.dp2px(mContext, 1.0f),
                Color.parseColor("#2CB280"),
                DensityUtils.dp2px(mContext, 80.0f),
                ContextCompat.getColor(mContext, R.color.white)
            )
            // Chooses how the result is obtained. OILS queries the oil order, LEASE and PARK query
            // the parking order with flag 1 and 0 respectively, and ROADSIDE is drawn from extras
            // with no query. Other types keep the inflated layout.
            when (goods) {
                GoodsType.OILS -> {
                    //支付成功或失败
                    vm.selectOilsOrderByPlatOrderNo(orderId)
                }
                GoodsType.LEASE -> {
                    vm.queryParkOrderStatus(orderId, 1)
                }
                GoodsType.PARK -> {
                    vm.queryParkOrderStatus(orderId, 0)
                }
                GoodsType.ROADSIDE -> {
                    // 0 means success. For example, an intent built without ERROR_CODE yields -1
                    // and lands in the failure branch.
                    when (errorCode) {
                        0 -> {
                            actionToolbarTitle.text = "支付成功"
                            tvPayResult.text = resultMsg
                            ivPayResult.setImageResource(R.mipmap.icon_payment_success)
                            llFourCode.visibility = View.GONE
                            btnKnow.visibility = View.VISIBLE
                            btnInvoice.visibility = View.GONE
                        }
                        else -> {
                            ivPayResult.setImageResource(R.mipmap.icon_payment_failure)
                            actionToolbarTitle.text = "支付失败"
                            tvPayResult.text = resultMsg
                            llFourCode.visibility = View.GONE
                            btnKnow.visibility = View.GONE
                            btnInvoice.visibility = View.VISIBLE
                            // This text also switches the button's click handler in initListener
                            // to a plain finish, because only the text "开具发票" opens the invoice
                            // page.
                            btnInvoice.text = "返回订单，重新支付"
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun initListener() {
        //返回按钮
        binding.actionToolbar.setNavigationOnClickListener {
            // For PARK and LEASE, a confirmed successful payment calls
            // appManager.finishActivityOther with MainActivity. Otherwise the screen just finishes
            // and returns to its caller.
            when (goods) {
                GoodsType.PARK, GoodsType.LEASE -> {
                    // Null when the parking query has not answered yet. orderStatus is then null
                    // and the plain finish branch runs.
                    val orderStatus =
                        (vm.parkOrderData.value as Pair<Boolean, ParkOrderTypeData>?)?.second?.payStatus
                    if (orderStatus == "TRADE_SUCCESS") {
                        appManager.finishActivityOther(MainActivity::class.java)
                    } else {
                        finish()
                    }
                }
                else -> finish()
            }
        }

        binding.btnKnow.singleClick {
            when (goods) {
                GoodsType.PARK -> {
                    // The parking-orders address is read from shared preferences under
                    // "sp_parking_orders", with a fixed fallback address when nothing is stored.
                    val url = SharedPreUtils.getString(
                        "sp_parking_orders", "https://www.tollportal.example/superplatform/svip-etc/#/ParkingOrders"
                    )
                    appManager.finishActivityOther(MainActivity::class.java)
                    startActivity(
                        WebActivity.newInstance(
                            mContext, "", url, true
                        )
                    )
                }
                GoodsType.OILS -> {
                    appManager.finishActivityOther(MainActivity::class.java)
                }
                GoodsType.ROADSIDE -> {
                    // ROADSIDE reports success to the screen that started this one for a result,
                    // instead of navigating elsewhere.
                    setResult(RESULT_OK)
                    finish()
                }
                else -> {}
            }
        }

        // The click runs only through checkIsLogin. The button's current text decides the action:
        // any text but "开具发票" finishes the screen, which is the "return to order" case.
        binding.btnInvoice.checkIsLogin {
            if (binding.btnInvoice.text != "开具发票") {
                finish()
            } else {
                // The invoice page gets invoiceType "oils" for OILS and "park" for every other
                // goods type.
                val url = when (goods) {
                    GoodsType.OILS -> {
                        "https://www.tollportal.example/superplatform/svip-etc/?invoiceType=%s#/Invoice/Home".format("oils")
                    }
                    else -> {
                        "https://www.tollportal.example/superplatform/svip-etc/?invoiceType=%s#/Invoice/Home".format("park")
                    }
                }
                // Appends fixed tracking parameters naming the invoice button and the
                // payment-success page as the source.
                val finalUrl = url.plus("?operation_button_id=invoice&operation_button_name=开具发票&page_aource_id=payment&page_aource_name=支付成功页面")
                startActivity(WebActivity.newInstance(this, "", finalUrl, true))
            }
        }

    }

    private fun initObserve() {
        vm.apply {
            // The pair's first and second values go unchanged to showLoadingView. A null emission
            // is ignored.
            showLoading.observe(this@PaymentResultActivity, { pair ->
                pair ?: return@observe
                this@PaymentResultActivity.showLoadingView(pair.first, pair.second)
            })
            hideLoading.observe(this@PaymentResultActivity, {
                dissLoadingView()
            })
            showToast.observe(this@PaymentResultActivity, { pair ->
                pair?.let {
                    HToast.show(pair.second, pair.first)
                }
            })
            // Nothing is redrawn unless first is true. Then orderStatus "1" counts as paid, and
            // any other status or a null order counts as failed.
            oilOrderDta.observe(this@PaymentResultActivity, { pair ->
                if (pair?.first == true) {
                    pair.second?.let {
                        if (pair.second?.orderStatus == "1") {
                            binding.ivPayResult.setImageResource(R.mipmap.icon_payment_success)
                            binding.tvPayResult.text =
                                "您已支付￥%s".format(FormatUtils.getFormatMoney(pair.second!!.payAmount.toLong()))
                            binding.actionToolbarTitle.text = "支付成功"
                            binding.tvOrderHint.text = "本次四位码"
                            binding.tvFourCode.text = pair.second!!.fourKey
                            binding.tvFourCode.visibility = View.VISIBLE
                            binding.btnKnow.visibility = View.VISIBLE
                            binding.btnInvoice.visibility = View.GONE
                        } else {
                            binding.ivPayResult.setImageResource(R.mipmap.icon_payment_failure)
                            binding.actionToolbarTitle.text = "支付失败"
                            binding.tvPayResult.text = "支付失败"
                            binding.tvOrderHint.text = "订单支付错误，请重新支付"
                            binding.tvFourCode.visibility = View.GONE
                            binding.btnKnow.visibility = View.GONE
                            binding.btnInvoice.text = "返回订单，重新支付"
                            binding.btnInvoice.visibility = View.VISIBLE
                        }
                    } ?: run {
                        binding.ivPayResult.setImageResource(R.mipmap.icon_payment_failure)
                        binding.tvPayResult.text = "支付失败"
                        binding.tvOrderHint.text = "订单支付错误，请重新支付"
                        binding.tvFourCode.visibility = View.GONE
                        binding.btnKnow.visibility = View.GONE
                        binding.btnInvoice.text = "返回订单，重新支付"
                        binding.btnInvoice.visibility = View.VISIBLE
                    }
                }
            })
            // Only payStatus "TRADE_SUCCESS" counts as paid. A first value of false leaves the
            // screen as it was.
            parkOrderData.observe(this@PaymentResultActivity, { pair ->
                if (pair?.first == true) {
                    pair.second?.let {
                        if (pair.second?.payStatus == "TRADE_SUCCESS") {
                            binding.ivPayResult.setImageResource(R.mipmap.icon_payment_success)
                            binding.tvPayResult.text = "支付成功"
                            binding.actionToolbarTitle.text = "支付成功"
                            // LEASE hides the code block. PARK shows it with a hint about leaving
                            // within a time limit.
                            if (goods == GoodsType.LEASE) {
                                binding.llFourCode.visibility = View.GONE
                            } else {
                                binding.llFourCode.visibility = View.VISIBLE
                                //如果是支付成功
                                val colorSpanStart = 10
                                // The hint has 18 characters, so the end is 15. Characters 10
                                // through 14 are "15分钟内", and only those are drawn in red.
                                val colorSpanEnd = "提示：请在缴费成功后15分钟内离场！".length - 3
                                val span = SpannableString("提示：请在缴费成功后15分钟内离场！")
                                span.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FF5E5E")),
                                    colorSpanStart,
                                    colorSpanEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding.tvOrderHint.text = span
                                binding.tvFourCode.visibility = View.VISIBLE
                            }
                            binding.btnKnow.visibility = View.VISIBLE
                            // Setting this text is what makes btnInvoice open the invoice page
                            // rather than finish.
                            binding.btnInvoice.text = "开具发票"
                            binding.btnInvoice.visibility = View.VISIBLE
                            // After a paid parking or lease order, the user's vehicles matching
                            // this plate are fetched. The vehicleList observer decides from the
                            // result whether to offer binding.
                            vm.getMyVehicleList(vehicleColor, vehicleNo)
                        } else {
                            binding.ivPayResult.setImageResource(R.mipmap.icon_payment_failure)
                            binding.actionToolbarTitle.text = "支付失败"
                            binding.tvPayResult.text = "支付失败"
                            binding.tvOrderHint.text = "订单支付错误，请重新支付"
                            binding.tvFourCode.visibility = View.GONE
                            binding.btnKnow.visibility = View.GONE
                            binding.btnInvoice.text = "返回订单，重新支付"
                            binding.btnInvoice.visibility = View.VISIBLE
                        }
                    } ?: run {
                        binding.ivPayResult.setImageResource(R.mipmap.icon_payment_failure)
                        binding.tvPayResult.text = "支付失败"
                        binding.actionToolbarTitle.text = "支付失败"
                        binding.tvOrderHint.text = "订单支付错误，请重新支付"
                        binding.tvFourCode.visibility = View.GONE
                        binding.btnKnow.visibility = View.GONE
                        binding.btnInvoice.text = "返回订单，重新支付"
                        binding.btnInvoice.visibility = View.VISIBLE
                    }
                }
            })
            vehicleList.observe(this@PaymentResultActivity, {
                // Only a non-null empty list opens the prompt. A null list or one that already
                // holds the plate shows nothing.
                if (it?.isEmpty() == true) {
                    DialogUtils.showCustomDialog(
                        this@PaymentResultActivity, "是否绑定该车牌",
                        "绑定后方便下次查询停车交易及发票等操作", "下次再说", { dialog, _ ->
                            FinderUtil.getInstance().setOperationButton("payment-bind", "支付成功页面-绑定车牌")
                            FinderUtil.getInstance().setPageAource("payment", "支付成功页面")
                            FinderUtil.getInstance().setBindCarOrderInfo(if (goods == GoodsType.LEASE)
                                "长租办理" else "停车", orderId, "下次再说")
                            FinderUtil.getInstance().setCarPlateNumber(vehicleNo, false, "下次再说")
                            FinderUtil.getInstance().onEventV3("car_management")
                            dialog.dismiss()
                        }, "确定", { dialog, _ ->
                            FinderUtil.getInstance().setOperationButton("payment-bind", "支付成功页面-绑定车牌")
                            FinderUtil.getInstance().setPageAource("payment", "支付成功页面")
                            FinderUtil.getInstance().setBindCarOrderInfo(if (goods == GoodsType.LEASE)
                                "长租办理" else "停车", orderId, "绑定")
                            // The tracking parameters collected just above are read back and
                            // embedded in the add-vehicle address as collectParams.
                            val params = FinderUtil.getInstance().params
                            // Passes the plate color and number so the web page can prefill the
                            // vehicle to add, followed by the same page-source tracking fields.
                            val url = "https://www.tollportal.example/superplatform/svip-etc/#/addCar?vehplateColor=$vehicleColor&vehplateNo=$vehicleNo"+
                                    "&operation_button_id=payment-bind&operation_button_name=支付成功页面-绑定车牌&page_aource_id=payment&page_aource_name=支付成功页面"+
                                    "&collectParams=${params}"

                            startActivity(
                                WebActivity.newInstance(mContext, "", url, true)
                            )
                            dialog.dismiss()
                        }
                    ).show()
                }
            })
            //广告
            advertList.observe(this@PaymentResultActivity) {
                // Logos are added in advertList order, so a banner position maps straight to the
                // advert the click handler reads at that index.
                it?.run {
                    bannerList.clear()
                    for (item in it) {
                        bannerList.add(item.logo)
                    }
                    binding.banner.setDatas(bannerList)
                }
            }
        }
    }

}

/*
 * Shows the result screen after a Bluetooth card activation. initData gives the shared smart card
 * manager and the card info from the intent to BleSuccessViewModel, then asks it to load a
 * dictionary list and to read the card for the order number. Observers turn the view model's
 * LiveData into loading dialogs, the vehicle info list, the evaluation panel's visibility and the
 * chosen evaluation item. A touch outside the panel and the two buttons hides the panel. Both
 * exits start another screen and finish this one, and onDestroy disconnects the device.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityBleSuccessBinding
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.bluetooth.adapter.EvaluateAdapter
import com.rennobex.mobile.ui.bluetooth.adapter.MessageConfirmAdapter
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.smartcard.client.SmartCardConstants

class BleSuccessActivity: BaseActionBarActivity() {
    private val binding by lazy { ActivityBleSuccessBinding.inflate(layoutInflater) }
    internal val successVm: BleSuccessViewModel by viewModels()
    /**
     * Read from the extra that startTargetActivity writes; it is null if the activity was started
     * without that extra.
     */
    private val mOrderNo by lazy { intent.getStringExtra("h5_order_no_key") }
    private val msgAdapter by lazy { MessageConfirmAdapter() }
    /**
     * A click creates an evaluation only while the adapter reports position -1. After a successful
     * post, the evaluateResult observer calls setCurrentPosition on this adapter.
     */
    private val evaluateAdapter by lazy { EvaluateAdapter(successVm.evaluateList).apply {
        setOnItemClickListener { _, _, position ->
            if (getCurrentPosition() == -1) {
                successVm.createEvaluate(position)
            }
        }
    } }

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Only the left action bar item is handled: it opens the home page and finishes this screen.
     * Other places do nothing.
     */
    override fun onClickActionBar(place: ActionPlace) {
        when(place) {
            ActionPlace.LEFT -> {
                startActivity(MainActivity.getSwitchHomePage(mContext))
                finish()
            }
            else -> {}
        }
    }

    override fun initView() {
        // Sets the Bluetooth terminal model on the same manager that initData passes to the view
        // model.
        smartManager.setTerminalModel(SmartCardConstants.TerminalModel.BLUETOOTH)
        with(binding) {
            // The evaluation options are laid out four per row.
            rvSuccessEvaluate.layoutManager = GridLayoutManager(mContext, 4)
            rvSuccessEvaluate.adapter = evaluateAdapter
            rvOrderInfo.layoutManager = LinearLayoutManager(mContext)
            rvOrderInfo.adapter = msgAdapter
            // Builds a green pill-shaped background with a white border. The 1 dp stroke and 24 dp
            // radius are converted to pixels for the screen density.
            val bgShape = DrawUtil.gradientDrawable(
                width = DensityUtils.dip2px(mContext, 1f),
                fillColor = Color.parseColor("#2CB280"),
                radius = DensityUtils.dip2px(mContext, 24f),
                strokeColor = ContextCompat.getColor(mContext, R.color.white),
            )
            btnToHome.background = bgShape
        }
    }

    override fun initData() {
        successVm.initialize(smartManager)
        // If the extra is missing, this is null, and the confirm button then formats a null card
        // number into its URL.
        successVm.file0015Content = intent?.getSerializableExtra("h5_card_info_key") as File0015Content?
        successVm.hasEvaluate.postValue(false)
        successVm.queryDictListByCode()
        successVm.readCard(mOrderNo)
    }

    override fun initListener() {
        super.initListener()
        with(binding) {
            btnConfirm.singleClick {
                // With a null card number, String.format writes the text "null" into the cardNo
                // query parameter.
                val info = successVm.file0015Content?.file0015Friendly?.cardNumber
                val relUrl =
                    String.format("https://www.card-portal.example/superplatform/svip-common/#/paySetting?nativeNavigation=false&cardNo=%s", info)
                startActivity(WebActivity.newInstance(mContext,"", relUrl))
                finish()
            }
            btnToHome.singleClick {
                startActivity(MainActivity.getSwitchHomePage(mContext))
                finish()
            }
            fvSuccessEvaluate.singleClick { successVm.showEvaluate.postValue(true) }
        }
    }

    override fun initObserve() {
        super.initObserve()
        with(successVm) {
            showLoading.observe(this@BleSuccessActivity) {
                showLoadingView(it.first, it.second)
            }
            hideLoading.observe(this@BleSuccessActivity) { dissLoadingView() }
            bleVehicleInfo.observe(this@BleSuccessActivity) {
                it?.let {
                    binding.llVehicleInfo.visibility = View.VISIBLE
                    msgAdapter.setList(it)
                }
            }
            evaluateResult.observe(this@BleSuccessActivity) {
                it?.let { array ->
                    val postResult = array.first
                    if (postResult) {
                        val postPosition = array.second
                        evaluateAdapter.setCurrentPosition(postPosition)
                    }
                }
            }
            // When false, this observer shows the evaluation entry again. The hasEvaluate observer
            // below keeps the entry hidden when false.
            showEvaluate.observe(this@BleSuccessActivity) {
                if (it) {
                    binding.fvSuccessEvaluate.visibility = View.GONE
                    binding.ivBleSuccess.visibility = View.GONE
                    binding.llSuccessEvaluate.visibility = View.VISIBLE
                } else {
                    binding.llSuccessEvaluate.visibility = View.GONE
                    binding.fvSuccessEvaluate.visibility = View.VISIBLE
                    binding.ivBleSuccess.visibility = View.VISIBLE
                }
            }
            hasEvaluate.observe(this@BleSuccessActivity) {
                if (it) {
                    binding.fvSuccessEvaluate.visibility = View.GONE
                    binding.ivBleSuccess.visibility = View.GONE
                    binding.llSuccessEvaluate.visibility = View.VISIBLE
                } else {
                    binding.llSuccessEvaluate.visibility = View.GONE
                    binding.fvSuccessEvaluate.visibility = View.GONE
                    binding.ivBleSuccess.visibility = View.VISIBLE
                }
            }
        }
    }

    //点击空白区域，如果是评价状态就取消，否则是正常流程
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is examined. A press inside the visible panel, or on either button,
        // passes through unchanged. Any other press while the panel is visible posts showEvaluate
        // false. The event is still dispatched normally in every case.
        with(binding) {
            ev?.let {
                if (it.action == MotionEvent.ACTION_DOWN) {
                    val x = it.rawX
                    val y = it.rawY
                    if (llSuccessEvaluate.visibility == View.VISIBLE && isPointInView(x, y, llSuccessEvaluate)) {
                        // 如果触摸的是 View，则不处理，只在View外部的区域才会走下面的代码
                        return super.dispatchTouchEvent(ev)
                    }
                    val confirmView = binding.btnConfirm
                    val backHomeView = binding.btnToHome
                    if (isPointInView(x, y, confirmView) || isPointInView(x, y, backHomeView)) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (llSuccessEvaluate.visibility == View.VISIBLE) successVm.showEvaluate.postValue(false)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. Example: a
     * view at (100, 200) that is 50 wide and 40 tall contains x from 100 to 150 and y from 200 to
     * 240.
     */
    private fun isPointInView(x: Float, y: Float, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return x >= left && x <= left + view.width && y >= top && y <= top + view.height
    }

    override fun getActionBarTitle(): String = "激活流程"

    override fun isHideActionBar(): Boolean = false

    /**
     * Disconnects the Bluetooth device when the screen is destroyed, after the base class
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        smartManager.disconnectDevice()
    }

    companion object {
        /**
         * The extra keys must match the ones read by mOrderNo and initData. File0015Content is
         * passed as a Serializable extra.
         */
        fun startTargetActivity(context: Context, orderNo: String, file0015Content: File0015Content) {
            val intent = Intent(context, BleSuccessActivity::class.java)
            intent.putExtra("h5_order_no_key", orderNo)
            intent.putExtra("h5_card_info_key", file0015Content)
            context.startActivity(intent)
        }
    }
}

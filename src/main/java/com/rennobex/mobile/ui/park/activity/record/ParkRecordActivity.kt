/*
 * Shows the parking records for one plate number in a list and lets the user open an unpaid order
 * or a finished one. The plate comes from the launching intent, and RecordViewModel runs the query
 * once in onCreate. Results reach the screen only through the LiveData observers attached in
 * initObserve. Pressing the pay button opens the unpaid-order screen for a result, and a returned
 * OK result tagged as a parking payment runs the query again. Tapping a row opens the
 * finished-order screen, but only for a successful trade.
 */
package com.rennobex.mobile.ui.park.activity.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityParkRecordBinding
import com.rennobex.mobile.dataclass.ParkRecordData
import com.rennobex.mobile.dataclass.params.ParkOrderParams
import com.rennobex.mobile.enum_.GoodsType
import com.rennobex.mobile.ui.park.activity.order.ParkOrderFinishedActivity
import com.rennobex.mobile.ui.park.activity.order.ParkOrderUnFinishDetailActivity
import com.rennobex.mobile.ui.park.adapter.ParkRecordAdapter
import com.rennobex.mobile.utils.HToast

class ParkRecordActivity : BaseActivity() {
    private val binding by lazy {
        ActivityParkRecordBinding.inflate(layoutInflater)
    }
    private val recordVm: RecordViewModel by viewModels()

    /**
     * Built on first use from vehicleNo, so it must not be touched before the intent is available.
     * It is reused for every refresh after a payment.
     */
    private val params by lazy {
        ParkOrderParams(entryTime = null, parkId = null, vehplateNo = vehicleNo)
    }

    private val parkAdapter by lazy {
        ParkRecordAdapter().apply {
            addChildClickViewIds(R.id.tv_to_pay)
            setOnItemChildClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as ParkRecordData
                // Uses requestLauncher so the payment result comes back to the callback declared
                // below.
                requestLauncher.launch(ParkOrderUnFinishDetailActivity.newInstance(this@ParkRecordActivity, item))
            }
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as ParkRecordData
                // Rows with any other status ignore taps.
                if (item.orderStatus == "TRADE_SUCCESS") {
                    startActivity(
                        Intent(
                            this@ParkRecordActivity,
                            ParkOrderFinishedActivity::class.java
                        ).putExtra("ORDER_NO", item.orderNo)
                    )
                }
            }
        }
    }

    private val vehicleNo by lazy {
        // A missing extra gives an empty plate, and the query is still sent with it.
        intent?.getStringExtra(VEHICLE_NO) ?: ""
    }

    /**
     * Registered as a property initializer, which happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val requestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val data = it.data
            // The list is refreshed only when the returned data tags the goods as PARK. It passes
            // isFirst false, so the view model clears its search tracking instead of reporting a
            // new search.
            if (data?.getSerializableExtra("GOODS") == GoodsType.PARK) {
                recordVm.parkPayInfoQuery(params, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.actionToolbar)
        initView()
        initListener()
        // Observers are attached before the first query is sent, so its posted results reach them.
        initObserve()
        //执行查询
        recordVm.parkPayInfoQuery(ParkOrderParams(entryTime = null, parkId = null, vehplateNo = vehicleNo), true)
    }

    private fun initView() {
        binding.rvRecord.layoutManager = LinearLayoutManager(this)
        binding.rvRecord.adapter = parkAdapter
    }

    private fun initListener() {
        binding.actionToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initObserve() {
        recordVm.run {
            showLoading.observe(this@ParkRecordActivity) {
                it?.run {
                    // first is the loading message and second is the flag the view model sends,
                    // false for this query.
                    showLoadingView(first, second)
                }
            }
            hideLoading.observe(this@ParkRecordActivity) {
                dissLoadingView()
            }
            showToast.observe(this@ParkRecordActivity) {
                it?.run {
                    // The view model posts a code paired with the message, and they are passed
                    // here in swapped order.
                    HToast.show(second, first)
                }
            }

            recordList.observe(this@ParkRecordActivity) {
                it?.run {
                    parkAdapter.setList(it)
                    // An empty list, including the one posted on error, shows the empty-record
                    // layout.
                    if (isNotEmpty()) {
                        parkAdapter.removeEmptyView()
                    } else {
                        parkAdapter.setEmptyView(R.layout.empty_park_record)
                    }
                }
            }
            isSuccess.observe(this@ParkRecordActivity) {
                it?.run {
                    //false时为失败，提示第二个字段的信息
                    if (!first) {
                        HToast.show(second)
                    }
                }
            }
        }
    }

    companion object {
        const val VEHICLE_NO = "vehicle_no"
        /**
         * Starts the activity directly and returns nothing, passing the plate under VEHICLE_NO.
         */
        fun newInstance(contxt: Context, vehicleNo: String) {
            contxt.startActivity(Intent(contxt, ParkRecordActivity::class.java).apply {
                putExtra(VEHICLE_NO, vehicleNo)
            })
        }
    }
}

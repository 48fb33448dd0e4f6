/*
 * Shows a read-only list of a vehicle's details: plate, plate colour, vehicle type, an optional
 * user type, and the old tag and card numbers. All of it comes from the H5BleCheckSpecResp in the
 * launch intent. Pressing Continue hands that same response back to the caller with RESULT_OK and
 * closes the screen. getIntent puts both objects into the intent, and the lazy properties read
 * them back on first use, so both extras must be present before initData or the button handler
 * runs.
 */
package com.rennobex.mobile.ui.etc.activity.special

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityActivateMessageBinding
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.special.H5BleCheckSpecResp
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ui.bluetooth.adapter.MessageConfirmAdapter
import com.rennobex.mobile.utils.FormatUtils

class SpecialWriteUpSuccessActivity : BaseActionBarActivity() {

    companion object {
        const val REQUEST_ORDERINFO_KEY = "request_orderinfo_key"
        const val REQUEST_OBUINFO_KEY = "request_obuinfo_key"
        /**
         * Both objects go in as Serializable extras under the two keys that the lazy properties
         * read. The activity answers through setResult, so only a caller that started it for a
         * result will see the answer.
         */
        fun getIntent(context: Context, obuInfo: OBUBaseInfo,resp: H5BleCheckSpecResp): Intent {
            val intent = Intent(context, SpecialWriteUpSuccessActivity::class.java)
            intent.putExtra(REQUEST_OBUINFO_KEY, obuInfo)
            intent.putExtra(REQUEST_ORDERINFO_KEY,  resp)
            return intent
        }
    }

    private val binding: ActivityActivateMessageBinding by lazy {
        ActivityActivateMessageBinding.inflate(layoutInflater)
    }

    private val mCheckSpecResp: H5BleCheckSpecResp by lazy {
        // This casts to a non-null type, so a missing extra throws on first access, which happens
        // in initData or in the button handler.
        intent?.getSerializableExtra(REQUEST_ORDERINFO_KEY) as H5BleCheckSpecResp
    }

    private val obuInfo: OBUBaseInfo by lazy {
        intent?.getSerializableExtra(REQUEST_OBUINFO_KEY) as OBUBaseInfo
    }
    private val msgAdapter: MessageConfirmAdapter by lazy {
        MessageConfirmAdapter()
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun initView() {
        binding.rvOrderInfo.layoutManager = LinearLayoutManager(mContext)
        binding.rvOrderInfo.adapter = msgAdapter
        // The shared message-confirmation layout is reused here: the connect button is relabelled
        // and the scan button is hidden.
        binding.btnConnect.text = "继续"
        binding.btnScan.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        // The result is set only when checkIsLogin invokes this block. It returns the same
        // response object read from the launch intent, under the same key.
        binding.btnConnect.checkIsLogin {
            val intent = Intent()
            intent.putExtra(REQUEST_ORDERINFO_KEY,  mCheckSpecResp)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        // Rows are appended in the order plate, colour, type, user type, tag number, card number,
        // and the adapter lists them in that order.
        with(mCheckSpecResp.vehicle) {
            //车牌号码
            val veh_PLATE_NUMBER = this.veh_PLATE_NUMBER
            msgAdapter.addData(BlueMsgConfirmData("车牌号:", veh_PLATE_NUMBER));

            //车牌颜色
            val veh_PLATE_COLOR = this.veh_PLATE_COLOR
            val color = getColorText(veh_PLATE_COLOR)
            msgAdapter.addData(BlueMsgConfirmData("车牌颜色:", color));


            //车辆类型
            val carType = FormatUtils.getCarTypeFromResp(this.veh_TYPE, this.truck_TYPE_CODE)
            msgAdapter.addData(BlueMsgConfirmData("车辆类型:", carType))


            //特殊车辆用户类型
            val carUserType = FormatUtils.getCarUserTypeFromResp(mCheckSpecResp.vehicle.truck_TYPE_CODE)
            // The user-type row and the separate llCarUserType view appear only when the mapping
            // is non-empty. Otherwise no row is added and the view keeps its layout visibility.
            if (carUserType.isNotEmpty()) {
                msgAdapter.addData(BlueMsgConfirmData("车辆用户类型:", carUserType))
                binding.llCarUserType.visibility = View.VISIBLE
                binding.tvCarModel.text = carUserType
            }
        }
        //OBU标签号码
        val obuNo = mCheckSpecResp.oldObuNo
        msgAdapter.addData(BlueMsgConfirmData("标签号:", obuNo));

        //通行卡号
        val cardNo = mCheckSpecResp.oldCardNo
        msgAdapter.addData(BlueMsgConfirmData("速通卡号:", cardNo));

    }

    /**
     * 根据车牌颜色返回具体的文字
     */
    private fun getColorText(vehicleColor: String): String {
        // Codes "0" to "6" map to fixed colour labels. Any other string, such as "9", is displayed
        // unchanged.
        return when (vehicleColor) {
            "0" -> {
                "蓝色"
            }
            "1" -> {
                "黄色"
            }
            "2" -> {
                "黑色"
            }
            "3" -> {
                "白色"
            }
            "4" -> {
                "绿白"
            }
            "5" -> {
                "绿黄"
            }
            "6" -> {
                "绿色"
            }
            else -> {
                vehicleColor
            }
        }
    }


    /**
     * 当前页面是否隐藏标题栏
     */
    override fun isHideActionBar(): Boolean {
        // Keeps the action bar visible on this screen.
        return false
    }
}

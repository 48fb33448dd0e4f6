/*
 * Lists roadside parking orders with a display mode and a selection. setList stores the mode in
 * payState before replacing the data, so convert draws each row either as pending with a check
 * icon or as paid or refunded without one. addOrderInfo, selectAll and selectClear edit
 * selectOrderList, recompute totalAmount and redraw every row so the check icons match the
 * selection. When drawing, a row is matched to the selection by orderSn; addOrderInfo instead
 * tests list membership by equality.
 */
package com.rennobex.mobile.ui.park.adapter

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.EmptyParkRecordBinding
import com.rennobex.mobile.dataclass.RoadsideOrderData
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ParkRoadRecordAdapter : BaseQuickAdapter<RoadsideOrderData, BaseViewHolder>(R.layout.item_park_road_record){

    var payState: Int = 0 //0 待支付，1 已支付 2已退款
        private set
    var totalAmount:Long = 0
        private set

    /**
     * Inflated once, on first use, then reused as the empty view whenever setList receives an
     * empty list.
     */
    private val emptyBinding: EmptyParkRecordBinding by lazy { EmptyParkRecordBinding.inflate(LayoutInflater.from(context)) }
    val selectOrderList:ArrayList<RoadsideOrderData> = arrayListOf()
    override fun convert(holder: BaseViewHolder, item: RoadsideOrderData) {
        if(payState==0){
            holder.setGone(R.id.iv_item_roadside_check,false)
            holder.setTextColor(R.id.tv_pay_state,ContextCompat.getColor(context,R.color.red_unpay))
            holder.setText(R.id.tv_pay_state, "待支付")
            holder.setImageResource(R.id.iv_item_roadside_check,
                if (selectOrderList.any { it.orderSn==item.orderSn }) R.mipmap.icon_ble_connect_checked else R.mipmap.icon_ble_connect_uncheck)
        }else {
            holder.setTextColor(R.id.tv_pay_state,
                ContextCompat.getColor(context, R.color.gray_9))
            holder.setText(R.id.tv_pay_state, if(payState==1) "已支付" else "已退款")
            holder.setGone(R.id.iv_item_roadside_check,true)
        }
        // When parkingPlace is null or empty, the row shows the district name looked up from
        // districtCode instead.
        holder.setText(R.id.tv_roadside_address,
            if (item.parkingPlace.isNullOrEmpty()) FormatUtils.getDistrictByCode(
                item.districtCode
            ) else item.parkingPlace
        )
        holder.setText(R.id.tv_roadside_start_time,item.inTime)
        holder.setText(R.id.tv_roadside_end_time, item.outTime)
    }

    fun setList(list: List<RoadsideOrderData>, payState:Int){
        this.payState = payState
        setList(list)
        if(list.isEmpty()){
            setEmptyView(emptyBinding.root)
        }else{
            removeEmptyView()
        }
    }


    /**
     * Single selection: an order already selected is ignored. Otherwise it replaces the whole
     * selection and totalAmount becomes its amount alone; picking an order of 500 after two others
     * gives a total of 500.
     */
    fun addOrderInfo(orderInfo: RoadsideOrderData){
        if(selectOrderList.contains(orderInfo)) return
        selectOrderList.clear()
        selectOrderList.add(orderInfo)
        totalAmount = orderInfo.orderAmount.toLong()
        notifyDataSetChanged()
    }

    /**
     * totalAmount is reset, then summed over all current rows; rows of 200 and 300 give 500.
     */
    fun selectAll(){
        selectOrderList.clear()
        totalAmount = 0
        selectOrderList.addAll(data)
        data.forEach {
            totalAmount+=it.orderAmount.toLong()
        }
        notifyDataSetChanged()
    }

    fun selectClear(){
        selectOrderList.clear()
        totalAmount = 0
        notifyDataSetChanged()
    }
}

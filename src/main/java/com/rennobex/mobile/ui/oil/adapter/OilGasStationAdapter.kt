/*
 * Binds gas station rows: the name, logo, an optional direct-discount label, the address, the
 * distance, and a nested list of oil numbers with prices. The first adapter position is styled as
 * a recommended entry with a bordered background. Every other row resets that styling.
 */
package com.rennobex.mobile.ui.oil.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.OilData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 加油站列表页面的适配器
 */
class OilGasStationAdapter : BaseQuickAdapter<OilData, BaseViewHolder>(R.layout.item_oil_station) {
    override fun convert(holder: BaseViewHolder, item: OilData) {
        //第一条数据高亮显示
        if (holder.adapterPosition == 0) {
            holder.setGone(R.id.item_oil_recommend, false)
            holder.setGone(R.id.view_divider, true)
            val drawable: Drawable = DrawUtil.gradientDrawable(DensityUtils.dp2px(context, 2f),
                    Color.parseColor("#FF4848"), DensityUtils.dp2px(context, 6f), ContextCompat.getColor(context, R.color.transparent))
            holder.getView<RelativeLayout>(R.id.item_oil_home).background = drawable
        } else {
            holder.setGone(R.id.item_oil_recommend, true)
            holder.setGone(R.id.view_divider, false)
            holder.getView<RelativeLayout>(R.id.item_oil_home).background = null
        }
        holder.setText(R.id.tv_item_oil_name, item.oilsName)
        holder.setBackgroundResource(R.id.iv_item_oil_logo, R.mipmap.icon_item_oil_home)
        //显示加油站的直降金额
        if (!TextUtils.isEmpty(item.activity)) {
            val text = String.format("直降¥%s", item.activity)
            holder.setText(R.id.tv_item_oil_markdown, text)
            holder.setGone(R.id.tv_item_oil_markdown, false)
        } else {
            holder.setGone(R.id.tv_item_oil_markdown, true)
        }
        holder.setText(R.id.tv_item_oil_address, item.address)
        // A negative distance is shown as -- instead of a number. Zero or more is printed as its
        // toString followed by km.
        if (item.distance < 0) {
            holder.setText(R.id.tv_item_oil_distance, "--")
        } else {
            holder.setText(R.id.tv_item_oil_distance, item.distance.toString() + "km")
        }
        // The label background is set on every bind, even when the label is hidden.
        holder.getView<AppCompatTextView>(R.id.tv_item_oil_markdown)
                .background = DrawUtil.gradientDrawable(0, 0, DensityUtils.dp2px(context, 4f), Color.parseColor("#FFEFDE"))
        //显示油品和油品单价列表
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_oil_no_desc)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val partRefillAdapter = OilsNoAndPriceAdapter()
        recyclerView.adapter = partRefillAdapter
        partRefillAdapter.setList(item.oilsNumberAndPriceList)
    }
}

/*
 * Binds each coupon activity to one list row. The row shows the sub-activity name and a validity
 * line formatted as year/month/day.
 */
package com.rennobex.mobile.ui.main.fragment.vip.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.rights.CouponActivityResp
import com.rennobex.mobile.utils.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CouponAdapter : BaseQuickAdapter<CouponActivityResp, BaseViewHolder>(R.layout.item_rights_coupon) {
    override fun convert(holder: BaseViewHolder, item: CouponActivityResp) {
        holder.setText(R.id.tv_item_rights_coupon_name, item.subActivityName)
        holder.setText(
            R.id.tv_item_rights_coupon_date,
            String.format("有效期至%s", DateUtils.getDateForPattern("yyyy/MM/dd", item.couponValidMonth))
        )
    }
}

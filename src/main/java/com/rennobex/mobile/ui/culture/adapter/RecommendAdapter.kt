/*
 * Binds each TourismRecommend item into an item_tourism_recommend row: it hides the divider on the
 * last row, loads the image with rounded corners through GlideUtils, and sets the title and
 * subtitle text.
 */
package com.rennobex.mobile.ui.culture.adapter

import android.widget.ImageView

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.TourismRecommend
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @describe
 *    景点推荐列表Adapter
 **/
class RecommendAdapter :
    BaseQuickAdapter<TourismRecommend, BaseViewHolder>(R.layout.item_tourism_recommend) {

    /**
     * Both branches call setGone so that a reused holder that was once the last row shows its
     * divider again. With 5 items, only position 4 hides it. The corner radius is 8 dp, converted
     * to pixels by DensityUtils and then passed as a Float.
     */
    override fun convert(holder: BaseViewHolder, item: TourismRecommend) {
        // 隐藏最后一条的分割线
        if (holder.adapterPosition == data.size - 1) holder.setGone(R.id.view_divider, true)
        else holder.setGone(R.id.view_divider, false)
        // 设置控件数据
        GlideUtils.loadRoundCircleImage(
            context,
            item.imgUrl,
            holder.getView<ImageView>(R.id.iv_item_tourism_recommend),
            DensityUtils.dip2px(context, 8f).toFloat()
        )
        holder.setText(R.id.tv_item_tourism_recommend_title, item.title)
        holder.setText(R.id.tv_item_tourism_recommend_subtitle, item.subTitle)

    }
}

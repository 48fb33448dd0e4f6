/*
 * Binds RightsData into the cells of a two-column grid of member-price products nested by
 * RightsAdapter. Each cell's background and side margins depend on its position: the top row gets
 * a vertical gradient, and the margins leave 15dp at the outer edges. The icon height is set after
 * layout from its measured width. Items with level -1 show a failure image with the product texts
 * hidden; others show the product's name, introduction and prices, with a price badge chosen by
 * comparing the item level to currentLevel.
 */
package com.rennobex.mobile.ui.main.fragment.vip.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.rights.RightsData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VipRightsAdapter(private val currentLevel:Int):BaseQuickAdapter<RightsData,BaseViewHolder>(R.layout.item_vip_rights) {

    override fun convert(holder: BaseViewHolder, item: RightsData) {
        val mLlBg = holder.getView(R.id.fl_item_vip_rights)as FrameLayout
        // Positions 0 and 1 make up the first row of the two-column grid, so only that row gets
        // the gradient.
        val mDrawableBg = if (holder.adapterPosition<2){
            //前两项使用从白到浅灰的纵向渐变背景
            DrawUtil.gradientLineDrawable(0, 0, 0,
                intArrayOf(Color.parseColor("#FFFFFF"),Color.parseColor("#F4F6F8")),
                GradientDrawable.Orientation.TOP_BOTTOM)

        }else{
            DrawUtil.gradientDrawable(0, 0, 0, Color.parseColor("#F4F6F8"))
        }

        mLlBg.background = mDrawableBg

        val mLlItem = holder.getView(R.id.ll_item_vip_rights) as LinearLayoutCompat
        //benefitsId 为空时隐藏该项
        if(item.benefitsId==null){
            mLlItem.visibility=View.GONE

        }else{
            mLlItem.visibility=View.VISIBLE
        }

        val optionLayoutParams = mLlItem.layoutParams as FrameLayout.LayoutParams
        // Example: position 2 gets start 15dp and end 4dp, and position 3 gets start 4dp and end
        // 15dp, giving 15dp at the outer edges and 8dp between the columns.
        if (holder.adapterPosition%2==0){
            optionLayoutParams!!.marginStart=DensityUtils.dp2px(context,15f)
            optionLayoutParams!!.marginEnd=DensityUtils.dp2px(context,4f)
        }else{
            optionLayoutParams!!.marginStart=DensityUtils.dp2px(context,4f)
            optionLayoutParams!!.marginEnd=DensityUtils.dp2px(context,15f)
        }

        mLlItem.layoutParams = optionLayoutParams



        val icon = holder.getView(R.id.iv_child_rights_icon) as AppCompatImageView
        /**
         * 布局完成后按实际宽度以 14:9 的宽高比设置图标尺寸
         */
        icon.post {
            // Example: a measured width of 280px gives a height of 280*9/14 = 180px. Integer
            // division truncates, so a width of 100px gives 64px.
            val optionLayoutParams = icon.layoutParams as LinearLayoutCompat.LayoutParams
            optionLayoutParams.width=icon.width
            //设置高度
            optionLayoutParams.height=optionLayoutParams.width*9/14
            icon.layoutParams = optionLayoutParams

        }

        //level 为 -1 时显示失效占位图并隐藏商品信息
        if(item.level==-1){
            // The empty URL, with fail_rights_item as both the placeholder and the error image,
            // always shows that image.
            GlideUtils.loadImage(context,"",R.mipmap.fail_rights_item,R.mipmap.fail_rights_item,icon)

              // The same four views are set visible or hidden in both branches because holders are
              // recycled between placeholder and real items.
              holder.setVisible(R.id.ll_vip_price,false)
            holder.setVisible(R.id.tv_rights_old_price,false)
            holder.setVisible(R.id.tv_child_rights_info,false)
            holder.setVisible(R.id.tv_child_rights_name,false)
        }else{
            holder.setVisible(R.id.ll_vip_price,true)
            holder.setVisible(R.id.tv_rights_old_price,true)
            holder.setVisible(R.id.tv_child_rights_info,true)
            holder.setVisible(R.id.tv_child_rights_name,true)
            // This assignment replaces all existing paint flags with strike-through plus
            // anti-aliasing.
            holder.getView<AppCompatTextView>(R.id.tv_rights_old_price).paintFlags= (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            
            if (null !=item.activityProductSkuRespVos){
                GlideUtils.loadImage(context,item.activityProductSkuRespVos!!.picUrl,R.mipmap.fail_rights_item,R.mipmap.fail_rights_item,icon)
                holder.setText(R.id.tv_child_rights_name,item.activityProductSkuRespVos!!.productName)
                holder.setText(R.id.tv_child_rights_info,item.activityProductSkuRespVos!!.introduction)

                // The formatted origin amount is placed into the format string's prefix text.
                val oldPrice: String = String.format("原价%s", FormatUtils.getFormatMoneyRMB(item.activityProductSkuRespVos!!.originAmt))
                holder.setText(R.id.tv_rights_old_price,oldPrice)
                holder.setText(R.id.tv_rights_vip_price,FormatUtils.getFormatMoneyRMB(item.activityProductSkuRespVos!!.memberPrice))

                // Same rule as the other adapters: an item not at the user's current level gets
                // the alternate badge and white tip text.
                if (item.level!=currentLevel)
                {
                    holder.setBackgroundResource(R.id.ll_vip_price,R.mipmap.btn_vip_rights_price_gray)
                    holder.setTextColor(R.id.tv_rights_vip_price_tips,Color.WHITE)

                }else{
                    holder.setBackgroundResource(R.id.ll_vip_price,R.mipmap.btn_vip_rights_price)
                    holder.setTextColor(R.id.tv_rights_vip_price_tips,Color.parseColor("#653409"))
                }
            }
        }
    }
}

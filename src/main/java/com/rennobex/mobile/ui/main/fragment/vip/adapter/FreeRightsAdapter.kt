/*
 * Binds RightsData items into the cells of a two-column grid of free rights, which RightsAdapter
 * nests inside each section with rightType 0. Each cell gets a rounded background and side margins
 * picked by position parity, so neighbouring columns are spaced apart. Items with level -1 are
 * placeholder cells with all content cleared. For benefitsType 1 the button shows a claimable or
 * claimed state and is restyled when the item's level differs from currentLevel. Taps on the
 * button are handled by the listener RightsAdapter attaches, not here.
 */
package com.rennobex.mobile.ui.main.fragment.vip.adapter

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.rights.RightsData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * currentLevel is fixed at construction, and RightsAdapter builds a new instance on every bind, so
 * it takes the latest level then.
 */
class FreeRightsAdapter(private val currentLevel:Int):BaseQuickAdapter<RightsData, BaseViewHolder>(R.layout.item_free_rights){

    override fun convert(holder: BaseViewHolder, item: RightsData) {

        val mLlItem = holder.getView(R.id.ll_item_free_rights) as LinearLayoutCompat

        // Level -1 marks a placeholder cell. The grey rounded background and margins are set, the
        // button, name and icon are cleared, and binding returns.
        if (item.level==-1){
            val mDrawable = DrawUtil.gradientDrawable(
                DrawUtil.DEFAULT_WIDTH,
                DrawUtil.DEFAULT_COLOR,
                DensityUtils.dp2px(context,8f), Color.parseColor("#EFF0F2"))
            val optionLayoutParams = mLlItem.layoutParams as FrameLayout.LayoutParams
            // Example: position 0 gets start 0 and end 4dp, and position 1 gets start 4dp and end
            // 0, which leaves an 8dp gap between the two grid columns.
            if (holder.adapterPosition%2==0){
                optionLayoutParams!!.marginStart=0
                optionLayoutParams!!.marginEnd=DensityUtils.dp2px(context,4f)
            }else{
                optionLayoutParams!!.marginStart=DensityUtils.dp2px(context,4f)
                optionLayoutParams!!.marginEnd=0
            }
            mLlItem.background = mDrawable
            mLlItem.layoutParams = optionLayoutParams
            // The button, name and icon are reset even for placeholders because holders are
            // recycled, so a reused view would otherwise still show the previous item's text and
            // image.
            holder.setTextColor(R.id.btn_child_free_rights,Color.parseColor("#ff8a481c"))
            holder.setBackgroundResource(R.id.btn_child_free_rights,R.drawable.btn_free_rights)
            holder.setText(R.id.btn_child_free_rights,"")
            holder.setText(R.id.tv_child_rights_name,"")
            holder.setImageDrawable(R.id.iv_child_rights_icon,null)
            return
        }

        val mDrawable = DrawUtil.gradientDrawable(
            DrawUtil.DEFAULT_WIDTH,
            DrawUtil.DEFAULT_COLOR,
            DensityUtils.dp2px(context,8f), Color.parseColor("#FFF4EA"))
        val optionLayoutParams = mLlItem.layoutParams as FrameLayout.LayoutParams
        if (holder.adapterPosition%2==0){
            optionLayoutParams!!.marginStart=0
            optionLayoutParams!!.marginEnd=DensityUtils.dp2px(context,4f)
        }else{
            optionLayoutParams!!.marginStart=DensityUtils.dp2px(context,4f)
            optionLayoutParams!!.marginEnd=0
        }
        mLlItem.background = mDrawable
        mLlItem.layoutParams = optionLayoutParams


        // The default text colour and background are restored on every bind because the branches
        // below replace them only in some cases, and a recycled holder would otherwise stay
        // restyled.
        holder.setTextColor(R.id.btn_child_free_rights,Color.parseColor("#ff8a481c"))
        holder.setBackgroundResource(R.id.btn_child_free_rights,R.drawable.btn_free_rights)

        if (item.benefitsType==1){

            if (item.canGet){
                holder.setText(R.id.btn_child_free_rights,"去领取")

                // An item that is claimable but not at the user's current level keeps the claim
                // text but gets a rounded background and white text. RightsAdapter's click handler
                // also shows the coupon dialog only when the section level matches currentLevel.
                if (item.level!=currentLevel){
                    val btn = holder.getView(R.id.btn_child_free_rights)as AppCompatTextView
                    val mDrawable = DrawUtil.gradientDrawable(
                        DrawUtil.DEFAULT_WIDTH,
                        DrawUtil.DEFAULT_COLOR,
                        DensityUtils.dp2px(context,16f), Color.parseColor("#D4D5D6"))
                    btn.background = mDrawable

                    holder.setTextColor(R.id.btn_child_free_rights,Color.WHITE)
                }
            }else{
                // Already claimed items always get the restyled button, whatever their level.
                holder.setText(R.id.btn_child_free_rights,"已领取")

                val btn = holder.getView(R.id.btn_child_free_rights)as AppCompatTextView
                val mDrawable = DrawUtil.gradientDrawable(
                    DrawUtil.DEFAULT_WIDTH,
                    DrawUtil.DEFAULT_COLOR,
                    DensityUtils.dp2px(context,16f), Color.parseColor("#c9c9c9"))
                btn.background = mDrawable

                holder.setTextColor(R.id.btn_child_free_rights,Color.WHITE)
            }
        }else{
            // Other benefit types keep the default button style, and a tap on them opens the
            // description dialog in RightsAdapter.
            holder.setText(R.id.btn_child_free_rights,"去查看")
        }

        holder.setText(R.id.tv_child_rights_name,item.benefitsName)

        val icon = holder.getView(R.id.iv_child_rights_icon) as ImageView
        // Passes 0 for the two resource arguments that VipRightsAdapter fills with
        // R.mipmap.fail_rights_item.
        GlideUtils.loadImage(context,item.picUrl,0,0,icon)

    }
}

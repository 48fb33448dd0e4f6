/*
 * Renders the outer list of RightsList sections, each with a title and a nested two-column grid.
 * Sections with rightType 0 use FreeRightsAdapter on a white background with 15dp side margins;
 * all others use VipRightsAdapter with no margins. currentLevel is copied into each child adapter
 * when a section is bound, so it must be set before binding. Child clicks either show the shared
 * coupon dialog or a description dialog, or open a product page in WebActivity when the section
 * level matches.
 */
package com.rennobex.mobile.ui.main.fragment.vip.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dataclass.rights.MemberLevelX
import com.rennobex.mobile.dataclass.rights.RightsData
import com.rennobex.mobile.dataclass.rights.RightsList
import com.rennobex.mobile.ui.main.fragment.vip.dialog.CouponDialog
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DialogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.jetbrains.anko.backgroundColor

class RightsAdapter(couponDialog: CouponDialog) :
    BaseQuickAdapter<RightsList, BaseViewHolder>(R.layout.item_vip_fragment) {


    /**
     * A single dialog instance is shared by every section and shown with the tapped RightsData.
     */
    private val mCouponDialog = couponDialog
    /**
     * Child adapters receive this value at bind time, so after changing it the list has to be
     * rebound, for example with notifyDataSetChanged, before cells reflect it.
     */
    var currentLevel:Int = -1//会员等级

    var levelData:MemberLevelX?=null

    override fun convert(holder: BaseViewHolder, item: RightsList) {

        // Only the first section shows the extra link and description views. Both branches set
        // visibility because the holders are recycled.
        if (holder.adapterPosition==0){
            holder.setVisible(R.id.tv_item_rights_click,true)
            holder.setVisible(R.id.tv_item_rights_desc,true)
            holder.getView<AppCompatTextView>(R.id.tv_item_rights_desc).paintFlags = Paint.UNDERLINE_TEXT_FLAG//下划线
        }else{
            holder.setGone(R.id.tv_item_rights_click,true)
            holder.setGone(R.id.tv_item_rights_desc,true)

        }

       holder.setText(R.id.tv_item_rights_name,item.rightsName)


        // A new layout manager and child adapter are created on every bind. The span count of 2
        // matches the even/odd margin logic in both child adapters.
        val layoutManager = GridLayoutManager(context,2)
        val child = holder.getView(R.id.rv_item_rights) as RecyclerView
        child.layoutManager = layoutManager
        val layoutParams = child.layoutParams as LinearLayoutCompat.LayoutParams
        /**
         * 权益类型：0 为免费权益，其余为会员价权益
         */
        if (item.rightType==0){

            layoutParams!!.marginStart=DensityUtils.dip2px(context,15f)
            layoutParams!!.marginEnd=DensityUtils.dip2px(context,15f)


            child.backgroundColor = Color.WHITE

            val freeRightsAdapter = FreeRightsAdapter(currentLevel)
            // The free-rights button listener is registered only when account info is present, so
            // without it, tapping the button does nothing.
            if (GlobalVariables.accountInfo!=null){
                freeRightsAdapter.addChildClickViewIds(R.id.btn_child_free_rights)
                freeRightsAdapter.setOnItemChildClickListener { adapter, view, position ->

                    val rightsData = adapter.getItem(position) as RightsData
                    when(view.id){
                        R.id.btn_child_free_rights->{
                            if (rightsData.benefitsType==1){
                                // The coupon dialog opens only when the item is still claimable
                                // and this section's level equals currentLevel. Any other tap on a
                                // type 1 item is ignored.
                                if (rightsData.canGet && item.level==currentLevel){
                                    mCouponDialog.show(rightsData)
                                }
                            }else{
                                val desc = context.getString(R.string.dialog_level_rights_desc)
                                // The item's description is inserted into the
                                // dialog_level_rights_desc template.
                                val content = String.format(desc,rightsData.description)
                                DialogUtils.showNoCancelDialog(context,"权益说明",content,
                                    Gravity.START,context.getString(R.string.dialog_i_known),{dialog,which->
                                        dialog.dismiss()
                                    }).show()
                            }
                        }
                    }
                }
            }
            child.adapter = freeRightsAdapter

            freeRightsAdapter.setList(item.list)

        }else{

            layoutParams!!.marginStart=0
            layoutParams!!.marginEnd=0


            child.backgroundColor = Color.parseColor("#F4F6F8")


            val vipRightsAdapter = VipRightsAdapter(currentLevel)


            val child = holder.getView(R.id.rv_item_rights) as RecyclerView
            child.adapter = vipRightsAdapter
            // This listener is attached regardless of login state. It starts LoginActivity when no
            // account info is held.
            vipRightsAdapter.setOnItemClickListener { adapter, view, position ->

                if (GlobalVariables.accountInfo==null){
                    context.startActivity(Intent(context,LoginActivity::class.java))
                }

                val rightsData = adapter.getItem(position) as RightsData
                // The product page opens only for sections whose level is neither -1 nor different
                // from currentLevel, and only when productUrl is non-null.
                if (item.level!=-1 && item.level==currentLevel){

                 rightsData.productUrl?.let {
                     context.startActivity(WebActivity.newInstance(context,rightsData.benefitsName,it,true))

                 }
                }
            }


            vipRightsAdapter.setList(item.list)

        }
    }
}

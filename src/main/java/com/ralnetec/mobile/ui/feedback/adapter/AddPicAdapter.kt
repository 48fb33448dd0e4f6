/*
 * Binds the photo tiles of a feedback form, sizing each tile from the screen width. A real photo
 * is loaded with Glide and gets a delete icon. The placeholder item with type -1 instead shows its
 * add-photo drawable, plus a prompt when it is the only item.
 */
package com.ralnetec.mobile.ui.feedback.adapter

import android.view.View
import android.widget.ImageView

import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DensityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.ui.feedback.model.RaisePhotoModel

class AddPicAdapter : BaseQuickAdapter<RaisePhotoModel, BaseViewHolder>(R.layout.tj_item_add_photo){

    override fun convert(holder: BaseViewHolder, item: RaisePhotoModel) {
        holder.run {
            val ivAddPhoto = getView<ImageView>(R.id.iv_add_photo)
            val ivDel = getView<ImageView>(R.id.iv_del)
            val layoutParams = ivAddPhoto.layoutParams
            // Five tiles share the screen width minus 90dp, and height is 1.2 times width. For
            // example, 1080px wide at 3x density: (1080 − 270) / 5 = 162px wide and 194px tall.
            layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 90F)) / 5
            layoutParams.height = (layoutParams.width * 1.2).toInt()
            ivAddPhoto.layoutParams = layoutParams
            // type -1 marks the "add photo" placeholder item
            if(item.type != -1){
                ivDel.visibility = View.VISIBLE
                Glide.with(context).load(item.photoPath).dontAnimate().into(ivAddPhoto)
                getView<View>(R.id.tv_prompt).visibility = View.GONE
            }else{
                // data.size == 1 means only the placeholder is in the list, so the prompt appears
                // only before any photo is added.
                getView<View>(R.id.tv_prompt).visibility = if(data.size == 1) View.VISIBLE else View.GONE
                ivDel.visibility = View.GONE
                ivAddPhoto.setImageResource(item.addPhoto)
            }
        }
    }

}

/*
 * Shows album images as square cells with a single-choice check mark, and returns the URI of the
 * checked image. The selection is kept as a row index rather than as an item.
 */
package com.rennobex.mobile.ui.common.adapter

import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.ImageData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AlbumAdapter(private val imageSize: Int) :
    BaseQuickAdapter<ImageData, BaseViewHolder>(R.layout.item_album) {

    //选中位置
    private var selectPosition = -1

    /**
     * Each bind sizes the cell to imageSize on both sides and has Glide decode the image at that
     * size. It then chooses the checked or unchecked icon by comparing this row's position with
     * the selection.
     */
    override fun convert(helper: BaseViewHolder, item: ImageData) {
        val imageView: AppCompatImageView = helper.getView(R.id.iv_album)
        imageView.layoutParams.width = imageSize
        imageView.layoutParams.height = imageSize
        val option = RequestOptions().placeholder(R.mipmap.banner_default_radius).override(imageSize, imageSize)

        Glide.with(context).load(item.uri).apply(option).into(imageView)
        helper.setImageResource(
            R.id.iv_album_select,
            if (helper.adapterPosition == selectPosition) R.mipmap.icon_ble_connect_checked
            else R.mipmap.icon_ble_connect_uncheck
        )
    }

    /**
     * Choosing the selected row again clears the selection to -1. Otherwise the old and new rows
     * are both redrawn: selecting 2 and then 5 refreshes rows 2 and 5.
     */
    fun setSelectPosition(position: Int) {
        if (selectPosition == position) {
            selectPosition = -1
            notifyItemChanged(position)
        } else {
            val oldSelect = selectPosition
            selectPosition = position
            notifyItemChanged(oldSelect)
            notifyItemChanged(selectPosition)
        }
    }

    fun getSelectUri(): Uri? {
        // Gives null when nothing is selected.
        return if (selectPosition == -1) null else getItem(selectPosition).uri
    }
}

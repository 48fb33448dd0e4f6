/*
 * Feeds banner pages that each hold one full-size image loaded from a URL string. The banner
 * starts with an empty list. One error image and one placeholder image are shared by every page.
 */
package com.rennobex.mobile.ui.common.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(private val mContext: Context) : BannerAdapter<String, BannerImageAdapter.BannerViewHolder>(ArrayList<String>()) {
    /**
     * Both images start as the same default resource. They are read at bind time, so
     * setPlaceholderId only changes pages bound after the call.
     */
    private var errorResId: Int
    private var placeholderId: Int

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    init {
        errorResId = R.mipmap.banner_default_radius
        placeholderId = R.mipmap.banner_default_radius
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder? {
        // A null parent throws here. Each page is a bare ImageView that fills the banner, and
        // FIT_XY stretches the image to fill it whatever its aspect ratio.
        val imageView = ImageView(parent!!.context)
        //宽高设置为match_parent
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, url: String, position: Int, size: Int) {
        // Loads with the adapter's own context rather than the holder's.
        GlideUtils.loadImage(mContext, url, errorResId, placeholderId, holder.imageView)
    }

    fun setPlaceholderId(errorResId: Int, placeholderId: Int) {
        this.errorResId = errorResId
        this.placeholderId = placeholderId
    }
}

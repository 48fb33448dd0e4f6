/*
 * Supplies the carousel's pages. Each page is a full-size ImageView stretched with FIT_XY, and
 * binding it loads the item's imgUrl through GlideUtils, with the default banner mipmap used as
 * both placeholder and error image.
 */
package com.rennobex.mobile.widget.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.BannerData
import com.rennobex.mobile.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

/**
 * Starts with an empty list; the items arrive through the banner's setDatas.
 */
class BannerImageAdapter(context: Context) : BannerAdapter<BannerData, BannerImageAdapter.BannerViewHolder>(ArrayList()) {

    private val mContext = context

    private var errorResId = R.mipmap.banner_default
    private var placeholderId = R.mipmap.banner_default

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    /**
     * data can be null, as with the one-element null list that Banner sets first. In that case
     * data?.imgUrl passes null to GlideUtils.
     */
    override fun onBindView(holder: BannerViewHolder, data: BannerData?, position: Int, size: Int) {
        GlideUtils.loadImage(mContext, data?.imgUrl, errorResId, placeholderId, holder.imageView)
    }

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}

/*
 * Renders one banner card per membership level and compares each level's thresholds with one set
 * of user-wide values stored through setLevelData. Every card reads those same values when it is
 * bound, so cards already on screen keep what they showed until they are rebound. onBindView first
 * hides every optional view and then shows only the progress, status text, upgrade button and
 * current-level marker that apply. Taps on several views go to one listener along with the card
 * position.
 */
package com.rennobex.mobile.ui.main.fragment.vip.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.rights.MemberLevelX
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

import org.jetbrains.anko.textColor

class BannerLevelAdapter(private val mContext: Context) :
    BannerAdapter<MemberLevelX, BannerLevelAdapter.BannerViewHolder>(ArrayList()) {
    /**
     * Shared by every card. The level fields start at -1, so until setLevelData runs no level
     * counts as current and no progress bar is shown.
     */
    private var growthValue = 0
    private var expireTime: Long = -1
    private var currentLevel = -1
    private var maxLevel = -1

    fun setLevelData(growthValue: Int, expireTime: Long, currentLevel: Int, maxLevel: Int) {
        this.growthValue = growthValue
        this.expireTime = expireTime
        this.currentLevel = currentLevel
        this.maxLevel = maxLevel
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // The parent is force-unwrapped, so a null parent throws here.
        val itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.item_vip_level_banner, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(holder: BannerViewHolder, data: MemberLevelX, position: Int, size: Int) {
        // Holders are recycled, so every optional view is reset to GONE before this card decides
        // which of them to show again.
        holder.tvLevelNum.visibility = View.GONE
        holder.ivLevel.visibility = View.GONE
        holder.progressBar.visibility = View.GONE
        holder.btnUpgrade.visibility = View.GONE
        holder.tvCurrentValue.visibility = View.GONE
        holder.tvCurrentLevel.visibility = View.GONE

        // Parsed once and reused for all tints on this card; a malformed color string makes
        // parseColor throw and the bind fails.
        val itemColor = Color.parseColor(data.color)

        // Level -1 is the signed-out card, which shows only the prompt text, background, name and
        // icon.
        if (data.level == -1) {
            holder.tvLevelValue.text = "登录后可查看会员等级"
        } else {
            holder.tvLevelNum.visibility = View.VISIBLE
            holder.tvLevelNum.text = String.format("LV%s", data.level)
            // The top level has no next step, so it gets no progress bar.
            if (maxLevel > data.level) {
                holder.progressBar.visibility = View.VISIBLE
                // Assumes the bar's drawable is a LayerDrawable with background and progress
                // layers. The track is tinted white and the fill is tinted in the level color.
                val progressDrawable = holder.progressBar.progressDrawable as LayerDrawable
                val backgroundLayer = progressDrawable.findDrawableByLayerId(android.R.id.background)
                val progressLayer = progressDrawable.findDrawableByLayerId(android.R.id.progress)
                backgroundLayer.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                progressLayer.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN)

                val levelRange = data.growthMaxValue - data.growthMinValue
                // Example for a level with min 100 and max 300, so range 200: growth 350 fills the
                // bar to 200. Growth 150 with the user at or above this level gives 50. Growth 150
                // on a level the user has not reached gives 0.
                val currentProgress = if (growthValue > data.growthMaxValue) {
                    levelRange
                } else if (currentLevel >= data.level && growthValue > data.growthMinValue) {
                    growthValue - data.growthMinValue
                } else {
                    0
                }
                holder.progressBar.max = levelRange
                holder.progressBar.progress = currentProgress
            }

            // Reached levels get no upgrade button. Otherwise a user whose growth already meets
            // the minimum is told to wait for the next update, and anyone else is shown the growth
            // value they need.
            if (currentLevel >= data.level) {
                holder.tvLevelValue.text = "你已达成该等级"
                holder.btnUpgrade.visibility = View.GONE
            } else {
                if (growthValue >= data.growthMinValue) {
                    holder.tvLevelValue.text = "已达成该成就，请等待下次更新"
                } else {
                    holder.tvLevelValue.text = String.format("成长值达到%s可升级", data.growthMinValue)
                }
                holder.btnUpgrade.visibility = View.VISIBLE
                holder.btnUpgrade.background = DrawUtil.gradientDrawable(
                    DrawUtil.DEFAULT_WIDTH,
                    itemColor,
                    DensityUtils.dip2px(mContext, 16f),
                    itemColor
                )
            }

            holder.tvLevelNum.background = DrawUtil.gradientDrawable(
                DrawUtil.DEFAULT_WIDTH,
                itemColor,
                DensityUtils.dip2px(mContext, 16f),
                itemColor
            )
            holder.tvCurrentValue.text = String.format("当前成长值 %s", growthValue)
            holder.tvCurrentValue.visibility = View.VISIBLE
            holder.tvCurrentValue.background = DrawUtil.gradientDrawable(
                DrawUtil.DEFAULT_WIDTH,
                itemColor,
                DensityUtils.dip2px(mContext, 16f),
                itemColor
            )
            // Only the card for the user's exact current level shows the level image and the
            // current-level tag.
            if (currentLevel == data.level) {
                holder.ivLevel.visibility = View.VISIBLE
                holder.ivLevel.colorFilter = PorterDuffColorFilter(
                    itemColor, PorterDuff.Mode.SRC_IN
                )
                holder.tvCurrentLevel.visibility = View.VISIBLE
                holder.tvCurrentLevel.background = DrawUtil.gradientDrawable(
                    DrawUtil.DEFAULT_WIDTH,
                    itemColor,
                    floatArrayOf(
                        DensityUtils.dip2px(mContext, 8f).toFloat(),
                        DensityUtils.dip2px(mContext, 8f).toFloat(),
                        0f,
                        0f,
                        DensityUtils.dip2px(mContext, 8f).toFloat(),
                        DensityUtils.dip2px(mContext, 8f).toFloat(),
                        0f,
                        0f
                    ),
                    itemColor
                )
                // 127 of 255 makes the tag background about half transparent while the text stays
                // in the full level color.
                holder.tvCurrentLevel.background.alpha = 127
                holder.tvCurrentLevel.textColor = itemColor
            }
        }

        // These run for every card, including the signed-out card, with the tourist images as
        // placeholder and error images.
        GlideUtils.loadImage(
            mContext,
            data.backgroundUrl,
            R.mipmap.image_tourist,
            R.mipmap.image_tourist,
            holder.itemBg
        )
        holder.tvDesc.text = data.name
        holder.tvDesc.textColor = itemColor
        GlideUtils.loadImage(mContext, data.icon, R.mipmap.icon_tourist, R.mipmap.icon_tourist, holder.iconLevel)
        holder.tvLevelValue.textColor = itemColor

        // Clicks within 800 ms of the previous one are ignored
        holder.tvLevelNum.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The second test also accepts a tap when the stored time lies more than 800 ms in the
            // future. Example: a last tap at 1000 and a tap at 1500 differ by 500 and are ignored,
            // while a tap at 1900 is accepted and becomes the new stored time.
            if (currentTime - it.getLastClickTime() > 800 || it.getLastClickTime() - currentTime > 800) {
                it.setLastClickTime(currentTime)
                // The level badge forwards taps only on the current-level card, even though the
                // badge shows on every signed-in card.
                if (currentLevel == data.level && itemListener != null) {
                    itemListener!!.onItemClick(it, position)
                }
            }
        }
        // The level image is visible only on the current-level card, so in practice only that card
        // forwards these taps.
        holder.ivLevel.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.getLastClickTime() > 800 || it.getLastClickTime() - currentTime > 800) {
                it.setLastClickTime(currentTime)
                if (itemListener != null) {
                    itemListener!!.onItemClick(it, position)
                }
            }
        }
        // The button shows only on unreached levels, so taps here always come from a card above
        // the user's level.
        holder.btnUpgrade.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.getLastClickTime() > 800 || it.getLastClickTime() - currentTime > 800) {
                it.setLastClickTime(currentTime)
                if (itemListener != null) {
                    itemListener!!.onItemClick(it, position)
                }
            }
        }
        holder.tvLevelValue.checkIsLogin {

        }
        // This view uses checkIsLogin instead of the 800 ms debounce that the other views use.
        holder.tvCurrentValue.checkIsLogin {
            if (itemListener != null) {
                itemListener!!.onItemClick(it, position)
            }
        }
    }

    /**
     * Looks up each view once per inflation, so binds reuse the references instead of searching
     * the layout again.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBg: AppCompatImageView = itemView.findViewById(R.id.iv_item_bg)
        val tvDesc: AppCompatTextView = itemView.findViewById(R.id.tv_item_level_desc)
        val tvLevelNum: AppCompatTextView = itemView.findViewById(R.id.tv_item_level_number)
        val ivLevel: AppCompatImageView = itemView.findViewById(R.id.iv_item_level)
        val iconLevel: AppCompatImageView = itemView.findViewById(R.id.iv_item_level_icon)
        val tvLevelValue: AppCompatTextView = itemView.findViewById(R.id.tv_item_level_value)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar_item_level)
        val btnUpgrade: AppCompatTextView = itemView.findViewById(R.id.btn_item_upgrade)
        val tvCurrentLevel: AppCompatTextView = itemView.findViewById(R.id.tv_item_current_level)
        val tvCurrentValue: AppCompatTextView = itemView.findViewById(R.id.tv_item_level_current_value)
    }

    /**
     * Holds a single listener, which stays null until it is set; taps before that are dropped by
     * the null checks.
     */
    private var itemListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}

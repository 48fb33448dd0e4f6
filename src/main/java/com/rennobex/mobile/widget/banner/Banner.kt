/*
 * Builds a styled image carousel from a ComponentsProperty. The constructor inflates the layout,
 * applies background, corners, padding and a height scaled from screen width, then sets up the
 * youth Banner with a BannerImageAdapter and loads property.items. When index is 0, it also blends
 * the background between adjacent items' mainColor during a swipe and sends each blended color to
 * the registered OnPageChangeCallback. The public setters pass straight through to the inner
 * banner view.
 */
package com.rennobex.mobile.widget.banner

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.LayoutBannerBinding
import com.rennobex.mobile.dataclass.diy_page.BannerData
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.dataclass.diy_page.StyleData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.widget.indicator.NumIndicator
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.Indicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import org.jetbrains.anko.backgroundColor

class Banner(
    context: Context, private val owner: LifecycleOwner, val property: ComponentsProperty,
    private val index: Int
) : LinearLayoutCompat(context) {

    /**
     * Holds a single listener; addOnPageChangeCallback replaces any earlier one.
     */
    private var mCallback: OnPageChangeCallback? = null
    private val binding by lazy { LayoutBannerBinding.inflate(LayoutInflater.from(context)) }
    private val bannerAdapter by lazy { BannerImageAdapter(context) }
    /**
     * Size of the list last passed to setList. The scroll listener wraps positions by this value
     * and does nothing while it is 0.
     */
    private var count = 0

    init {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(binding.root, params)
        initBackground(property.style)
        // initBanner must run before setList. It installs the adapter with a one-element list
        // holding null, which setList then replaces with the real items.
        initBanner()
        setList(property.items)

        // Only the component built with index 0 tints its background while pages scroll. Other
        // instances keep the style set by initBackground.
        if (index == 0) {
            binding.layoutBanner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    if (count == 0) {
                        return
                    }

                    if (positionOffset > 1) {
                        return
                    }

                    // Maps the scroll position into 1..count: position 0 becomes count, and
                    // anything above count becomes 1.
                    var pos = position
                    if (pos == 0) {
                        pos = count
                    }

                    if (pos > count) {
                        pos = 1
                    }

                    if (count > 0) {
                        // With count 3: position 1 gives next 2, blending item 1 into item 2.
                        // Position 2 gives next 0, blending item 2 into item 0. Position 0 becomes
                        // pos 3, giving next 1, which blends item 0 into item 1.
                        val nextPosition = (pos + 1) % count

                        val currentColor = if (nextPosition == 0) {
                            bannerAdapter.getData(count - 1).mainColor
                        } else {
                            bannerAdapter.getData(nextPosition - 1).mainColor
                        }

                        val color = bannerAdapter.getData(nextPosition).mainColor

                        // An offset of 0 yields the current item's color, and the result moves
                        // toward the next item's color as the offset grows during the swipe.
                        val mColor = ColorUtils.blendARGB(
                            FormatUtils.getFormatColor(currentColor),
                            FormatUtils.getFormatColor(color),
                            positionOffset
                        )

                        binding.llBannerBg.backgroundColor = mColor

                        if (mCallback != null) {
                            mCallback?.onColorChange(mColor)
                        }
                    }

                }

                override fun onPageSelected(page: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

        }

        // These calls replace the NumIndicator and gravity set in initBanner. Any value other than
        // "number" gets a circle indicator with a translucent white normal dot and a white
        // selected dot.
        if (property.indicator == "number") {
            binding.layoutBanner.setIndicator(NumIndicator(context))
            binding.layoutBanner.setIndicatorGravity(2)
        } else {
            binding.layoutBanner.setIndicator(CircleIndicator(context))
            binding.layoutBanner.setIndicatorNormalColor(FormatUtils.getFormatColor("#88FFFFFF"))
            binding.layoutBanner.setIndicatorSelectedColor(FormatUtils.getFormatColor("#FFFFFF"))
            binding.layoutBanner.setIndicatorGravity(1)
        }

        binding.layoutBanner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                0,
                DensityUtils.dp2px(context, 20f)
            )
        )
    }

    /**
     * A bgType of "color" paints a solid color; every other value loads bgImg as the background
     * image. Corners and padding are applied in both cases.
     */
    private fun initBackground(style: StyleData) {
        if (style.bgType == "color") {
            binding.llBannerBg.backgroundColor = FormatUtils.getFormatColor(style.bgColor)
        } else {
            binding.llBannerBg.setBackgroundImage(style.bgImg)
        }

        binding.llBannerBg.setLeftTopCorner(style.borderTopLeftRadius)
        binding.llBannerBg.setRightTopCorner(style.borderTopRightRadius)
        binding.llBannerBg.setRightBottomCorner(style.borderBottomRightRadius)
        binding.llBannerBg.setLeftBottomCorner(style.borderBottomLeftRadius)

        val left = DensityUtils.dp2px(context, style.paddingLeft)
        val right = DensityUtils.dp2px(context, style.paddingRight)
        binding.llBannerBg.setPadding(
            left,
            DensityUtils.dp2px(context, style.paddingTop),
            right,
            DensityUtils.dp2px(context, style.paddingBottom)
        )

        val marginLeft = DensityUtils.dp2px(context, style.marginLeft)
        val marginRight = DensityUtils.dp2px(context, style.marginRight)

        val contentWidth =
            GlobalVariables.screenWidth - left - right - marginRight - marginLeft

        // The banner keeps a width-to-height ratio of 375 to property.height across the space left
        // after padding and margins. With a screen width of 1080, no padding or margins and a
        // height of 150, the result is 1080 * 150 / 375 = 432 px.
        val mHeight = (contentWidth * property.height) / 375

        binding.layoutBanner.layoutParams.height = mHeight.toInt()
    }

    /**
     * property.interval is multiplied by 1000 to give the loop time in milliseconds.
     */
    private fun initBanner() {
        binding.layoutBanner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(owner)
            .setDatas(arrayListOf(null))
            .setLoopTime((property.interval * 1000).toLong())
            .isAutoLoop(property.autoplay)
            .setIndicator(NumIndicator(context))
            .setIndicatorGravity(2)
            .start()
    }

    fun setIndicatorGravity(gravity: Int) {
        binding.layoutBanner.setIndicatorGravity(gravity)
    }

    fun setIndicator(indicator: Indicator) {
        binding.layoutBanner.setIndicator(indicator)
    }

    fun setLoopTime(loopTime: Long) {
        binding.layoutBanner.setLoopTime(loopTime)
    }

    fun setAdapter(adapter: BannerAdapter<BannerData, *>) {
        binding.layoutBanner.setAdapter(adapter)
    }

    fun setList(list: List<BannerData>) {
        // count must be updated together with the data so the scroll listener's wrapping matches
        // the new list.
        count = list.size
        binding.layoutBanner.setDatas(list)
    }

    fun setOnBannerListener(clickListener: OnBannerListener<BannerData>) {
        binding.layoutBanner.setOnBannerListener(clickListener)
    }

    interface OnPageChangeCallback {
        fun onColorChange(color: Int)
    }

    fun addOnPageChangeCallback(callback: OnPageChangeCallback) {
        this.mCallback = callback
    }

    /**
     * Moves the banner to index and returns the mainColor of the item at index - 1. This offset
     * matches the colors the scroll listener assigns to pos values starting at 1.
     */
    fun getCurrentColor(index: Int): Int {
        binding.layoutBanner.setCurrentItem(index)
        return FormatUtils.getFormatColor(bannerAdapter.getData(index - 1).mainColor)
    }

    fun start() {
        binding.layoutBanner.start()
    }

}

/*
 * Configures a component's title bar and its "more" link from a ComponentsProperty.
 * bindComponentTitle sets both visibilities first and stops there when the title is hidden.
 * Otherwise it styles the bar, the optional title text and the "more" link, and wires the link's
 * tap to CustomMenuUtils. loadIcon is shared by the title icon and the "more" icon: it hides the
 * icon on an empty URL, and otherwise sizes it and loads it through Glide.
 */
package com.rennobex.mobile.widget

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.CustomMenuUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.widget.corners.Corners

/**
 * The title bar of a component: shown only with showTitle; background, icon and text from the
 * title model; the "more" link only with showMore, opening moreModel.openUrl like any menu entry.
 */
internal fun <T> bindComponentTitle(
    property: ComponentsProperty, bar: T, icon: ImageView, title: TextView?,
    more: View, moreText: TextView, moreIcon: ImageView
) where T : View, T : Corners {
    val context = bar.context
    // Both visibilities are set before the early return, so with showTitle false the "more" view
    // still follows showMore, but its text, style and click handler are left untouched.
    bar.visibility = if (property.showTitle) View.VISIBLE else View.GONE
    more.visibility = if (property.showMore) View.VISIBLE else View.GONE
    if (!property.showTitle) return

    val model = property.titleModel
    // Only the type "color" uses a colour. Any other type uses the image, and only when its URL is
    // non-empty; otherwise the bar keeps whatever background it already had.
    if (model.titleBackgroundType == "color") {
        bar.setBackgroundColor(FormatUtils.getFormatColor(model.titleBackgroundColor))
    } else if (model.titleBackgroundImg.isNotEmpty()) {
        bar.setBackgroundImage(model.titleBackgroundImg)
    }
    // Height is overridden only for a positive titleHeight, so 0 keeps the layout's own height.
    // The bottom margin is always written, 0 included, but only when the params carry margins.
    bar.layoutParams?.let { lp ->
        if (model.titleHeight > 0) lp.height = DensityUtils.dp2px(context, model.titleHeight)
        (lp as? ViewGroup.MarginLayoutParams)?.bottomMargin = DensityUtils.dp2px(context, model.titleMarginBottom)
    }
    loadIcon(icon, model.titleIcon, model.iconHeight)
    // Callers may pass no title view (CardTabView does), and then only the bar, icon and "more"
    // link are styled.
    title?.apply {
        text = model.titleText
        setTextColor(FormatUtils.getFormatColor(model.titleTextColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, model.titleSize)
        paint.isFakeBoldText = model.bold
        // Text always stays vertically centred; only the exact value "center" centres it
        // horizontally, and any other value aligns it to the start.
        gravity = Gravity.CENTER_VERTICAL or if (model.textAlign == "center") Gravity.CENTER_HORIZONTAL else Gravity.START
    }

    val moreModel = property.moreModel
    moreText.text = moreModel.moreText
    moreText.setTextColor(FormatUtils.getFormatColor(moreModel.moreTextColor))
    moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, moreModel.textSize)
    moreText.paint.isFakeBoldText = moreModel.bold
    // There is no else branch, so for non-"color" types moreText keeps its existing background.
    if (moreModel.moreTextBackgroundType == "color") {
        moreText.setBackgroundColor(FormatUtils.getFormatColor(moreModel.moreTextBackgroundColor))
    }
    loadIcon(moreIcon, moreModel.moreIcon, moreModel.iconHeight)
    // The tap does nothing unless the view's context is a BaseActivity.
    more.setOnClickListener { (context as? BaseActivity)?.let { CustomMenuUtils.onMenuClick(it, moreModel.openUrl) } }
}

/** Loads [url] into [icon] with the given height (dp); an empty url hides the icon. */
private fun loadIcon(icon: ImageView, url: String?, heightDp: Float) {
    // Null and empty are treated alike. The early return skips Glide, so an image loaded earlier
    // stays in the view, just hidden.
    if (url.isNullOrEmpty()) {
        icon.visibility = View.GONE
        return
    }
    icon.visibility = View.VISIBLE
    // A non-positive height keeps the layout height. For example, 20 dp becomes dp2px(20) px
    // before the image is loaded.
    if (heightDp > 0) icon.layoutParams?.height = DensityUtils.dp2px(icon.context, heightDp)
    GlideUtils.loadImage(icon.context, url, icon)
}

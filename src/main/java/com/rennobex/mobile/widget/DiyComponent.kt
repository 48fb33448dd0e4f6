package com.rennobex.mobile.widget

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.dataclass.diy_page.StyleData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.widget.corners.Corners

/*
 * Shared layout of the home page (DIY page) components built in code: the style's background,
 * corners, padding and margins.
 */

/** Background colour or image, corner radii and padding (dp) of a component, like the banner's. */
internal fun <T> T.applyComponentStyle(style: StyleData) where T : View, T : Corners {
    if (style.bgType == "color") {
        setBackgroundColor(FormatUtils.getFormatColor(style.bgColor))
    } else if (style.bgImg.isNotEmpty()) {
        setBackgroundImage(style.bgImg)
    }
    setLeftTopCorner(style.borderTopLeftRadius)
    setRightTopCorner(style.borderTopRightRadius)
    setRightBottomCorner(style.borderBottomRightRadius)
    setLeftBottomCorner(style.borderBottomLeftRadius)
    setPadding(
        DensityUtils.dp2px(context, style.paddingLeft), DensityUtils.dp2px(context, style.paddingTop),
        DensityUtils.dp2px(context, style.paddingRight), DensityUtils.dp2px(context, style.paddingBottom)
    )
}

/** Full-width, content-high params carrying the style's margins (dp). */
internal fun View.componentParams(style: StyleData) = LinearLayoutCompat.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
).apply {
    setMargins(
        DensityUtils.dp2px(context, style.marginLeft), DensityUtils.dp2px(context, style.marginTop),
        DensityUtils.dp2px(context, style.marginRight), DensityUtils.dp2px(context, style.marginBottom)
    )
}

/** Screen width less the style's margins and padding: the width the component's content gets. */
internal fun View.componentContentWidth(style: StyleData): Int =
    resources.displayMetrics.widthPixels - DensityUtils.dp2px(context, style.marginLeft) -
            DensityUtils.dp2px(context, style.marginRight) - DensityUtils.dp2px(context, style.paddingLeft) -
            DensityUtils.dp2px(context, style.paddingRight)

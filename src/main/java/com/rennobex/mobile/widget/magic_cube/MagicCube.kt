/*
 * Lays out the cube's images absolutely in a RelativeLayout by scaling editor coordinates. The
 * editor's bounding box is taken from the items, and one scale factor maps its width onto the
 * content width. The body height and every image's size and margins use that same factor, so the
 * editor's proportions are kept. The click listener is read at tap time, so
 * setOnMagicClickListener may be called after construction.
 */
package com.rennobex.mobile.widget.magic_cube

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.databinding.LayoutMagicCubeBinding
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.widget.applyComponentStyle
import com.rennobex.mobile.widget.bindComponentTitle
import com.rennobex.mobile.widget.componentContentWidth
import com.rennobex.mobile.widget.componentParams

/**
 * The picture cube of the home page: images placed freely by their realLeft / realTop /
 * realWidth / realHeight, a layout drawn in the page editor and scaled here so that it spans the
 * content width. Each image reports its item when tapped.
 */
class MagicCube(context: Context, property: ComponentsProperty) : LinearLayoutCompat(context) {

    private val binding = LayoutMagicCubeBinding.inflate(LayoutInflater.from(context))
    private var listener: OnMagicClickListener? = null

    init {
        addView(binding.root, binding.root.componentParams(property.style))
        binding.llMagicBg.applyComponentStyle(property.style)
        bindComponentTitle(
            property, binding.rlTitleMagic, binding.ivTitleMagic, binding.tvTitleMagic,
            binding.llMoreMagic, binding.tvMoreMagic, binding.ivMoreMagic
        )

        // The editor canvas is taken as the furthest right and bottom edge reached by any item. An
        // empty list gives 0 for both.
        val editorWidth = property.list.maxOfOrNull { it.realLeft + it.realWidth } ?: 0f
        val editorHeight = property.list.maxOfOrNull { it.realTop + it.realHeight } ?: 0f
        // Items reaching 375 wide with a content width of 690 px give a scale of 1.84. An item at
        // realLeft 187.5 with realWidth 187.5 then gets a left margin of 345 and a width of 345. A
        // zero editor width leaves the scale at 0, and the body and every image get zero size.
        val scale = if (editorWidth > 0) binding.root.componentContentWidth(property.style) / editorWidth else 0f
        binding.rlBodyMagic.layoutParams.height = (editorHeight * scale).toInt()
        property.list.forEach { item ->
            val image = AppCompatImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // toInt truncates each size and margin separately, so the scaled edges may differ by a
            // pixel from the editor's.
            val lp = RelativeLayout.LayoutParams((item.realWidth * scale).toInt(), (item.realHeight * scale).toInt())
            lp.leftMargin = (item.realLeft * scale).toInt()
            lp.topMargin = (item.realTop * scale).toInt()
            binding.rlBodyMagic.addView(image, lp)
            GlideUtils.loadImage(context, item.imgUrl, image)
            // The item is captured per image, and the listener is looked up only when the image is
            // tapped.
            image.setOnClickListener { listener?.onClick(item) }
        }
    }

    fun setOnMagicClickListener(listener: OnMagicClickListener) {
        this.listener = listener
    }

    interface OnMagicClickListener {
        fun onClick(data: ComponentItem)
    }
}

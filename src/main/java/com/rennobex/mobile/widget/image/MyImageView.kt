package com.rennobex.mobile.widget.image

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.databinding.LayoutImageBinding
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.GlideUtils
import com.rennobex.mobile.widget.applyComponentStyle
import com.rennobex.mobile.widget.componentContentWidth
import com.rennobex.mobile.widget.componentParams

/**
 * The image component of the home page: one picture across the content width, as high as its
 * imgWidth x imgHeight proportions give. The caller makes the whole view clickable.
 */
class MyImageView(context: Context, property: ComponentsProperty) : LinearLayoutCompat(context) {

    private val binding = LayoutImageBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root, binding.root.componentParams(property.style))
        binding.llImage.applyComponentStyle(property.style)
        if (property.imgWidth > 0) {
            val width = binding.root.componentContentWidth(property.style)
            binding.ivImage.layoutParams.height = (width * property.imgHeight / property.imgWidth).toInt()
        }
        GlideUtils.loadImage(context, property.imgUrl, binding.ivImage)
    }
}

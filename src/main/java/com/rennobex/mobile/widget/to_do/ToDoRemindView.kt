package com.rennobex.mobile.widget.to_do

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.rennobex.mobile.databinding.LayoutToDoRemindBinding
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.widget.applyComponentStyle
import com.rennobex.mobile.widget.componentParams

/**
 * The to-do reminder strip of the home page: the user's pending items scroll through one line. A tap
 * anywhere, the scrolling text included, is a click on this view.
 */
class ToDoRemindView(context: Context) : LinearLayoutCompat(context) {

    private val binding = LayoutToDoRemindBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.mtvToDoRemind.setOnTextClickListener { _, _ -> performClick() }
    }

    fun setProperty(property: ComponentsProperty) {
        binding.root.layoutParams = binding.root.componentParams(property.style)
        binding.rlToDoRemindBg.applyComponentStyle(property.style)
        val title = property.titleModel
        if (title.titleText.isNotEmpty()) {
            binding.tvToDo.text = title.titleText
            binding.tvToDo.setTextColor(FormatUtils.getFormatColor(title.titleTextColor))
            binding.tvToDo.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.titleSize)
        }
    }

    /** The reminder lines; null or empty leaves the line blank. */
    fun setData(list: Array<String?>?) {
        binding.mtvToDoRemind.setData(list)
    }
}

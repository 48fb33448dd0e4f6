package com.rennobex.mobile.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.utils.DensityUtils

/**
 * Puts [space] dp between neighbouring items of a linear list, after each item in the given
 * orientation. [length] is the number of gaps; while it is below 0 every item but the last gets one.
 */
class SpacesItemDecoration(
    private val context: Context,
    private val space: Float,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    var length: Int = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val gaps = if (length < 0) state.itemCount - 1 else length
        if (position == RecyclerView.NO_POSITION || position >= gaps) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val px = DensityUtils.dp2px(context, space)
        if (orientation == RecyclerView.HORIZONTAL) outRect.set(0, 0, px, 0) else outRect.set(0, 0, 0, px)
    }
}

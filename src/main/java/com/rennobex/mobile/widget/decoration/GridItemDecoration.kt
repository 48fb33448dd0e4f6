/*
 * Computes item offsets for a RecyclerView laid out as a grid or staggered grid, splitting the
 * space gap between neighbouring columns. getItemOffsets picks a path from the child's layout
 * params. gridLayout or staggeredGridLayout then writes left and right insets by column from
 * half-space values passed through DensityUtils.dp2px. Only the staggered path adds a vertical gap
 * between rows.
 */
package com.rennobex.mobile.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennobex.mobile.utils.DensityUtils

/**
 * Desc: 网格布局
 */
class GridItemDecoration(private val context: Context, private val space: Float, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    /*decoration 和 recycleView content的位置关系

                        top

               decoration top by Line

        -- 实际内容top Y
            ||              -        ||          -
        left || decoration | content | decoration ||       bottom decoration
            ||              -        ||          -
        -- 实际内容bottom  Y

               decoration bottom by Line

                        bottom
    */

    /**
     * 分别设置itemView矩形的边距（left，top,right,bottom）
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Staggered params are tested first. Views with any other layout params keep the offsets
        // left by super.
        if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            staggeredGridLayout(parent, view, outRect)
        } else if (view.layoutParams is GridLayoutManager.LayoutParams) {
            gridLayout(parent, view, outRect)
        }
    }

    private fun gridLayout(parent: RecyclerView, view: View, outRect: Rect) {
        val childLayoutPosition = parent.getChildLayoutPosition(view)

        // The column is derived from the adapter position, so every item is taken to span one
        // column. For example, spanCount 3, space 10 and position 4 give 4 % 3 = 1, a middle
        // column, so left and right each get dp2px(5). Outer columns get a half gap only on their
        // inner side.
        if (childLayoutPosition % spanCount == 0) {           // item的位置
            outRect.left = 0
            outRect.right = DensityUtils.dp2px(context, space / 2)
        } else if (childLayoutPosition % spanCount == spanCount - 1) {
            outRect.left = DensityUtils.dp2px(context, space / 2)
            outRect.right = 0
        } else {
            outRect.left = DensityUtils.dp2px(context, space / 2)
            outRect.right = DensityUtils.dp2px(context, space / 2)
        }
    }

    private fun staggeredGridLayout(parent: RecyclerView, view: View, outRect: Rect) {
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        outRect.bottom = 0
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Here the column comes from the spanIndex the staggered layout assigned, not from the
        // position.
        val spanIndex: Int = layoutParams.spanIndex

        if (spanIndex == 0) {
            outRect.left = 0
            outRect.right = DensityUtils.dp2px(context, space / 2)
        } else if (spanIndex == spanCount - 1) {
            outRect.left = DensityUtils.dp2px(context, space / 2)
            outRect.right = 0
        } else {
            outRect.left = DensityUtils.dp2px(context, space / 2)
            outRect.right = DensityUtils.dp2px(context, space / 2)
        }

        // Items at positions below spanCount get no top gap, and later ones get the full space.
        // For example, with spanCount 2, position 2 gets a top of dp2px(space).
        if (childLayoutPosition >= spanCount) {
            outRect.top = DensityUtils.dp2px(context, space) // item top
        } else {
            outRect.top = 0
        }
    }

}

package com.rennobex.mobile.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * In a full-screen window adjustResize does not shrink the content when the soft keyboard opens
 * (Android issue 5497), so a focused field in a WebView can end up under the keyboard. This keeps
 * the content's height equal to the part of the window the keyboard leaves visible.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {
    private val child: View =
        (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private var usableHeightPrevious = 0

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener { resizeChild() }
    }

    private fun resizeChild() {
        val visible = Rect().also { child.getWindowVisibleDisplayFrame(it) }
        val usableHeight = visible.bottom
        if (usableHeight != usableHeightPrevious) {
            child.layoutParams.height = usableHeight
            child.requestLayout()
            usableHeightPrevious = usableHeight
        }
    }

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}

/*
 * Opens SearchMenuActivity from the nav bar's activity when a click comes more than time
 * milliseconds away from the click time stored on the target.
 */
package com.rennobex.mobile.widget.navigation

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.rennobex.mobile.ext.getLastClickTime
import com.rennobex.mobile.ext.setLastClickTime
import com.rennobex.mobile.ui.search.SearchMenuActivity

/**
 * 防重复点击：间隔超过 time 毫秒才打开搜索页
 */
class SingleClickListener(
    private val target: View,
    private val time: Long,
    private val bar: NavBar
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val lastClickTime = System.currentTimeMillis()
        // With time 800, a stored time of 1000 and a click at 1700 do nothing; a click at 1900
        // opens the page and stores 1900.
        if (lastClickTime - target.getLastClickTime() > time || target.getLastClickTime() - lastClickTime > time) {
            target.setLastClickTime(lastClickTime)
            var temp = target as AppCompatEditText
            bar.activity.startActivity(Intent(bar.activity, SearchMenuActivity::class.java))
        }
    }
}

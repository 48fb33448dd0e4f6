/*
 * Subclasses the ViewPager PagerAdapter, overriding the page count and the check that matches a
 * page view to its key object.
 */
package com.rennobex.mobile.widget.horizontalTab

import android.view.View
import androidx.viewpager.widget.PagerAdapter

class TabPageAdapter : PagerAdapter() {
    override fun getCount(): Int {
        TODO("Not yet implemented")
    }

    override fun isViewFromObject(p0: View, p1: Any): Boolean {
        TODO("Not yet implemented")
    }

}

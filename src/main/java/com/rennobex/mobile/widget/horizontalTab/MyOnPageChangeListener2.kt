/*
 * Hooks ViewPager2 page-change callbacks, overriding onPageScrolled and keeping a lastPosition
 * field.
 */
package com.rennobex.mobile.widget.horizontalTab

import androidx.viewpager2.widget.ViewPager2

class MyOnPageChangeListener2 : ViewPager2.OnPageChangeCallback() {

    private var lastPosition = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

}

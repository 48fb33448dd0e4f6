/*
 * Backs a ViewPager2 with an in-memory list of fragment instances. Callers add fragments with
 * addFragment before the pager shows them, and the page count and each page come straight from
 * that list in insertion order.
 */
package com.ralnetec.mobile.ui.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private val fragments = ArrayList<Fragment>()

    /**
     * Adds the fragment to the FragmentAdapter.
     * 添加fragment到FragmentAdapter中
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}

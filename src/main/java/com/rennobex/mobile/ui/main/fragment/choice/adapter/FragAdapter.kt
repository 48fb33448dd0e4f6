/*
 * Feeds a ViewPager2 from a list of fragments, with each page index equal to its list index; the
 * list can be replaced whole, or one fragment can be moved or inserted at an index.
 */
package com.rennobex.mobile.ui.main.fragment.choice.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class FragAdapter(activity: FragmentActivity, fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(activity) {

    private var fragmentList: ArrayList<Fragment> = fragments

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun setFragmentList(fragments: ArrayList<Fragment>) {
        this.fragmentList = fragments
        notifyDataSetChanged()
    }

    fun updateFramgnet(fragment: Fragment, position: Int) {
        val isNew = !fragmentList.contains(fragment)
        if (!isNew) {
            fragmentList.remove(fragment)
        }
        // An existing fragment was removed just above, so the size here is one smaller: for
        // [A,B,C] with C at position 5, 2 > 5 fails, so C is appended at index 2 and reported as
        // changed.
        if (fragmentList.size > position) {
            fragmentList.add(position, fragment)
            if (isNew) notifyItemInserted(position) else notifyItemChanged(position)
        } else {
            fragmentList.add(fragment)
            if (isNew) notifyItemInserted(fragmentList.size - 1) else notifyItemChanged(fragmentList.size - 1)
        }
    }

}

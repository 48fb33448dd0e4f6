/*
 * A toolbar view that inflates its layout into itself and shows a button list on each side, with
 * either a search field or a title in the middle. setProperty fills everything from a
 * NavBarProperty. A button marked as a group opens one shared pop-up menu listing its sub-buttons.
 * Plain buttons and pop-up items are reported to the registered listener together with the current
 * location name. setShowDot and setLocationName push the same state to both adapters and to the
 * pop-up, and a tap on the search field goes through SingleClickListener.
 */
package com.rennobex.mobile.widget.navigation

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.LayoutNavBarBinding
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarBtn
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarProperty
import com.rennobex.mobile.widget.decoration.SpacesItemDecoration
import com.rennobex.mobile.widget.navigation.adapter.NavBtnAdapter
import com.rennobex.mobile.widget.popmenu.PopMenu

class NavBar(val activity: FragmentActivity) : LinearLayoutCompat(activity) {
    /**
     * Inflated without a parent; init adds its root to this view with full-size layout params.
     */
    private val binding by lazy {
        LayoutNavBarBinding.inflate(LayoutInflater.from(activity))
    }
    private var isShowDot = false;//是否显示小红点
    /**
     * Passed along with every button click until setLocationName replaces it.
     */
    private var locationName = "开启定位"
    var bgImg: Drawable? = null
    var bgColor: String = ""
    private var mListener: OnNavBtnClickListener? = null
    private val leftAdapter by lazy {
        NavBtnAdapter().apply {
            // A group item toggles the pop-up anchored on the tapped view; any other item goes
            // straight to the listener. The right-hand adapter behaves the same way.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as NavBarBtn
                if (item.isGroup) {
                    showPopMenu(item.group, view)
                } else {
                    mListener?.onBtnClick(item,locationName)
                }
            }
        }
    }
    private val rightAdapter by lazy {
        NavBtnAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as NavBarBtn
                if (item.isGroup) {
                    showPopMenu(item.group, view)
                } else {
                    mListener?.onBtnClick(item,locationName)
                }
            }
        }
    }
    private var navBar: NavBarProperty? = null
    /**
     * One menu is shared by both sides and rebuilt only if the lazy value is first used; choosing
     * an item reports it and then closes the menu.
     */
    private val mPopMenu: PopMenu by lazy {
        PopMenu.Builder(activity)
            .setBackgroundColor(Color.WHITE)
            .setTextColor(ContextCompat.getColor(activity, R.color.black_3))
            .setCancelable(true)
            .setCornerRadius(10f)
            .build().apply {
                setOnItemClickListener { data, _ ->
                    mListener?.onBtnClick(data,locationName)
                    dismiss()
                }
            }

    }

    /**
     * Both button lists scroll horizontally with 8f spacing between items, so setProperty only has
     * to supply the data.
     */
    init {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(binding.root, layoutParams)
        binding.navLeftBtn.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.navLeftBtn.addItemDecoration(SpacesItemDecoration(activity,8f, RecyclerView.HORIZONTAL))
        binding.navLeftBtn.adapter = leftAdapter
        binding.navRightBtn.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.navRightBtn.addItemDecoration(SpacesItemDecoration(activity,8f, RecyclerView.HORIZONTAL))
        binding.navRightBtn.adapter = rightAdapter
    }

    /**
     * The middle area and search click are set before the side lists; a later call rebuilds all of
     * them from the new property.
     */
    fun setProperty(navBar: NavBarProperty) {
        this.navBar = navBar
        bgColor = navBar.backgroundColor
        setMiddleType(navBar)
        initListener()
        setLeftBtn(navBar.leftBtn)
        setRightBtn(navBar.rightBtn)
    }

    /**
     * Touching the lazy adapters and menu here creates them if they do not exist yet, so the flag
     * reaches every place a button can be shown.
     */
    fun setShowDot(isShowDot: Boolean) {
        this.isShowDot = isShowDot
        leftAdapter.setShowDot(isShowDot)
        rightAdapter.setShowDot(isShowDot)
        mPopMenu.setSowDot(isShowDot)
    }

    fun setLocationName(locationName: String) {
        this.locationName = locationName
        leftAdapter.setLocationName(locationName)
        rightAdapter.setLocationName(locationName)
        mPopMenu.setLocationName(locationName)
    }

    fun getLocationName(): String = locationName

    private fun initListener(){
        binding.searchNavBar.setOnClickListener(
            SingleClickListener(
                binding.searchNavBar,
                800,
                this
            )
        )
    }
    /**
     * The list is replaced before the toggle, so while the menu is open a tap on any group button
     * only closes it.
     */
    private fun showPopMenu(list: ArrayList<NavBarBtn>, view: View) {
        mPopMenu.setList(list)
        if (mPopMenu.isShowing) mPopMenu.dismiss() else mPopMenu.show(view)
    }


    /**
     * 左侧按钮处理
     */
    private fun setLeftBtn(list: ArrayList<NavBarBtn>) {
        // An empty list hides the row with GONE, so it takes no space; the adapter keeps its
        // earlier items.
        if (list.isNotEmpty()) {
            binding.navLeftBtn.visibility = VISIBLE
            leftAdapter.setList(list)
        } else {
            binding.navLeftBtn.visibility = GONE
        }
    }

    /**
     * 右侧按钮处理
     */
    private fun setRightBtn(list: ArrayList<NavBarBtn>) {
        if (list.isNotEmpty()) {
            binding.navRightBtn.visibility = VISIBLE
            rightAdapter.setList(list)
        } else {
            binding.navRightBtn.visibility = GONE
        }
    }

    /**
     * 中间类型 == search?   搜索框:标题
     */
    private fun setMiddleType(navBar: NavBarProperty) {
        // Only the exact value "search" shows the search field; any other value, including an
        // empty one, shows the title instead.
        if (navBar.middleType == "search") {
            binding.searchNavBar.visibility = VISIBLE
            binding.titleNavBar.visibility = GONE
            binding.searchNavBar.hint = navBar.placeholder
        } else {
            binding.searchNavBar.visibility = GONE
            binding.titleNavBar.visibility = VISIBLE
            binding.titleNavBar.text = navBar.title
        }
    }

    /**
     * 导航栏按钮的点击事件回调
     */
    interface OnNavBtnClickListener {
        fun onBtnClick(data: NavBarBtn,locationName:String)
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one; with none set, clicks
     * are dropped.
     */
    fun setOnNavBtnClickListener(listener: OnNavBtnClickListener) {
        mListener = listener
    }


}

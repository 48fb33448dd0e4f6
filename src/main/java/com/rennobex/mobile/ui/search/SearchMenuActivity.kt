/*
 * Lets the user find a service menu by name. It loads the whole menu tree once through
 * ServiceViewModel, flattens it into its leaf entries, and filters those leaves by the search
 * text. search runs after every edit and also when the menu data arrives, so text typed before
 * loading finishes is applied once the list is ready. Tapping a result passes its menu code to
 * CustomMenuUtils.
 */
package com.rennobex.mobile.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityMenuSearchBinding
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.fragment.service.ServiceViewModel
import com.rennobex.mobile.ui.search.adapter.MenuSearchAdapter
import com.rennobex.mobile.utils.CustomMenuUtils
import com.rennobex.mobile.widget.AbnormalView
import java.util.Locale

/**
 * 菜单搜索：取全部服务菜单，按输入的名称筛选，点击按菜单编码跳转
 */
class SearchMenuActivity : BaseActivity() {
    private val binding by lazy { ActivityMenuSearchBinding.inflate(layoutInflater) }
    private val menuVm by viewModels<ServiceViewModel>()
    private val mAdapter by lazy { MenuSearchAdapter() }

    /**
     * Every menu that has no children, taken from the whole menu tree.
     */
    private val allMenus = ArrayList<AppMenuData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarHeight(binding.llActionBarSearch)
        binding.rvSearch.layoutManager = LinearLayoutManager(this)
        binding.rvSearch.adapter = mAdapter
        binding.abnormalViewSearch.setErrorType(AbnormalView.HIDE_LAYOUT)
        initListener()
        // The leaf list is rebuilt from scratch on each delivery, so a repeated delivery does not
        // duplicate entries.
        menuVm.menuLive.observe(this) { pair ->
            allMenus.clear()
            // Only the second element of the pair is used; a null pair or list leaves no menus.
            pair?.second?.forEach { addLeaves(it) }
            search()
        }
        menuVm.getAppMenuAll(true)
    }

    private fun addLeaves(menu: AppMenuData) {
        // Depth-first walk in which a node with children adds only its descendants, never itself.
        // For example, if A has children B and C, and C has child D, the result is B and D.
        if (menu.children.isNullOrEmpty()) allMenus.add(menu) else menu.children.forEach { addLeaves(it) }
    }

    private fun initListener() {
        binding.ivMenuSearchBack.singleClick { finish() }
        binding.btnCancelMenuSearch.singleClick { finish() }
        binding.ivCloseSearchInput.singleClick { binding.editMenuSearch.setText("") }
        binding.editMenuSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search()
            }
        })
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as AppMenuData
            CustomMenuUtils.onMenuClick(this, item.menuCode)
        }
    }

    private fun search() {
        val str = binding.editMenuSearch.text.toString().trim()
        binding.ivCloseSearchInput.visibility = if (str.isEmpty()) View.GONE else View.VISIBLE
        // Empty input shows no results and no empty-state view, instead of listing every menu.
        if (str.isEmpty()) {
            mAdapter.setSearchAndList(str, ArrayList())
            binding.abnormalViewSearch.setErrorType(AbnormalView.HIDE_LAYOUT)
            return
        }
        // Both sides are upper-cased with Locale.ROOT, so matching ignores case without depending
        // on the device language. For example, "pay" becomes "PAY", which is contained in "PAY
        // BILL".
        val key = str.uppercase(Locale.ROOT)
        // Menus with a null name never match.
        val list = ArrayList(allMenus.filter { it.menuName?.uppercase(Locale.ROOT)?.contains(key) == true })
        mAdapter.setSearchAndList(str, list)
        // The empty-state view is chosen from the adapter's data after it has been replaced.
        binding.abnormalViewSearch.setErrorType(
            if (mAdapter.data.isEmpty()) AbnormalView.NO_DATA else AbnormalView.HIDE_LAYOUT
        )
    }
}

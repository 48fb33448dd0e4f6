/*
 * Turns BaseActionBarActivity into a paged list screen: its layout holds a refresh container, a
 * RecyclerView with the subclass adapter and an abnormal-state view. The first load, pull to
 * refresh and load more all set currentPage and call loadData, which subclasses override to
 * request data. When a page arrives, the subclass calls checkMore to end the refresh and load-more
 * animations and say whether more pages exist. Taps on the abnormal view either retry the first
 * load or open LoginActivity, and setRecylerMode chooses which gestures are enabled.
 */
package com.rennobex.mobile.common.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.ActivityRefreshBinding
import com.rennobex.mobile.enum_.RecyclerMode
import com.rennobex.mobile.ext.checkNetLoadMore
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Description: 带下拉刷新、上拉加载的BaseQuickAdapter列表Activity基类
 */

abstract class BaseRefreshActivity : BaseActionBarActivity() {
    /**
     * Its root is returned from getContentView, so it sits inside the base class's frame.
     */
    val binding: ActivityRefreshBinding by lazy { ActivityRefreshBinding.inflate(layoutInflater) }
    /**
     * One-based; reset to 1 by firstLoadData and refresh, incremented by loadMore.
     */
    var currentPage = 1
    var totalPage = 0
    var mRecyclerMode = RecyclerMode.NONE

    companion object {
        const val PAGE_SIZE = 10
    }

    abstract fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder>

    /**
     * The first load runs after super.onCreate, so views, hooks and listeners are ready before any
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstLoadData()
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun initView() {
        binding.actRecycler.layoutManager = LinearLayoutManager(this)
        binding.actRecycler.adapter = getAdapter()
    }

    override fun initObserve() {
    }

    override fun initListener() {
        super.initListener()
        binding.actRefresh.checkNetRefresh {
            refresh()
        }
        binding.actRefresh.checkNetLoadMore {
            loadMore()
        }
        // 异常状态页点击事件
        binding.abnormalView.setOnAbnormalViewClickListener { _, errorType ->
            when (errorType) {
                // Types 3 and 5 retry the first load, type 2 opens LoginActivity when accountInfo
                // is null and reloads otherwise; other types are ignored.
                3, 5 -> {
                    firstLoadData()
                }
                2 -> {//未登录
                    if (GlobalVariables.accountInfo == null) {
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    } else {
                        firstLoadData()
                    }
                }
            }
        }
    }

    /**
     * Differs from refresh only in the flag passed to loadData.
     */
    fun firstLoadData() {
        currentPage = 1
        loadData(false)
    }

    /*
     * 下拉刷新
     */
    fun refresh() {
        currentPage = 1
        loadData(true)
    }

    private fun loadMore() {
        // The page rises before the request, so from page 2 loadMore asks loadData for page 3.
        currentPage++
        loadData(true)
    }

    /**
     * 数据请求，子类重写时别忘了调用super
     *
     * @param isRefresh 是否刷新，否则认为是首次加载
     */
    open fun loadData(isRefresh: Boolean) {
        // Only the first load sets the abnormal view to type 6; refresh and load more leave it
        // unchanged.
        if (!isRefresh) {
            setErrorType(6)
        }
    }

    /**
     * Example: currentPage 3 with totalPage 3 marks no more data; currentPage 2 with totalPage 3
     * keeps load more active.
     */
    open fun checkMore(currentPage: Int, totalPage: Int) {
        binding.actRefresh.finishRefresh()
        checkMore(currentPage >= totalPage)
    }

    /**
     * 结束刷新并设置是否还有更多数据
     *
     * @param isNoData 是否最后一页
     */
    open fun checkMore(isNoData: Boolean) {
        binding.actRefresh.finishRefresh()
        if (isNoData) {
            binding.actRefresh.finishLoadMoreWithNoMoreData()
        } else {
            // Clearing the no-more flag lets load more work again after an earlier last page.
            binding.actRefresh.finishLoadMore(true)
            binding.actRefresh.setNoMoreData(false)
        }
    }

    /*
    显示异常状态页
     */
    fun setErrorType(errorType: Int) {
        binding.abnormalView.setErrorType(errorType)
    }

    /**
     * The NONE default of mRecyclerMode is not applied to the refresh layout until this is called.
     */
    open fun setRecylerMode(mode: RecyclerMode) {
        mRecyclerMode = mode
        when (mRecyclerMode) {
            RecyclerMode.NONE -> {
                binding.actRefresh.setEnableRefresh(false)
                binding.actRefresh.setEnableLoadMore(false)
            }
            RecyclerMode.TOP -> {
                binding.actRefresh.setEnableRefresh(true)
                binding.actRefresh.setEnableLoadMore(false)
            }
            RecyclerMode.BOTTOM -> {
                binding.actRefresh.setEnableRefresh(false)
                binding.actRefresh.setEnableLoadMore(true)
            }
            RecyclerMode.BOTH -> {
                binding.actRefresh.setEnableRefresh(true)
                binding.actRefresh.setEnableLoadMore(true)
            }
        }
    }
}

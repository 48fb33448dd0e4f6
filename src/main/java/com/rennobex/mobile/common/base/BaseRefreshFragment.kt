/*
 * Builds a paged list screen in code: a RecyclerView inside a SmartRefreshLayout, with an
 * AbnormalView stacked over them in one RelativeLayout. Subclasses supply the adapter, initView,
 * initObserve and a loadData override that fetches the page in currentPage. Pull-to-refresh resets
 * currentPage to 1 and load-more advances it, and both then call loadData. When a page arrives,
 * checkMore ends the spinners and decides whether another page may be requested. Which gestures
 * are enabled is set through setRecylerMode, either at once or after a 400 ms delay.
 */
package com.rennobex.mobile.common.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.enum_.RecyclerMode
import com.rennobex.mobile.ext.checkNetLoadMore
import com.rennobex.mobile.ext.checkNetRefresh
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.widget.AbnormalView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.verticalLayout

abstract class BaseRefreshFragment : BaseFragment() {

    /**
     * This is a 1-based page index: a refresh followed by two load-mores leaves it at 3.
     */
    var currentPage = 1
    var totalPage = 0
    private var gettingData = false
    /**
     * Only setRecylerMode changes the enable flags on srl, so until it is called the layout keeps
     * its own defaults.
     */
    private var mRecyclerMode = RecyclerMode.NONE

    companion object {
        const val PAGE_SIZE = 20
    }

    abstract fun initView()
    abstract fun initObserve()
    abstract fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder>

    lateinit var srl: SmartRefreshLayout

    lateinit var rv: RecyclerView

    lateinit var mAbnormalView: AbnormalView

    /**
     * getAdapter is called while the views are being built, so the subclass adapter must exist
     * before initView runs. AbnormalView is added after srl, so it is drawn on top of the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            verticalLayout {

                customView<RelativeLayout> {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    srl = customView<SmartRefreshLayout> {
                        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                        rv = customView<RecyclerView> {
                            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = this@BaseRefreshFragment.getAdapter()
                        }
                    }
                    mAbnormalView = customView<AbnormalView> {
                        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    }
                }
            }
        }.view
    }

    /**
     * The lateinit views are assigned in onCreateView, so initView, initObserve and initListener
     * can use them here. Touching them any earlier throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        initListener()
    }

    open fun initListener() {
        srl.checkNetRefresh {
            refresh()
        }
        srl.checkNetLoadMore {
            loadMore()
        }
        // For type 2, with no account the code opens LoginActivity and loads nothing; with an
        // account it switches to error type 6 and reloads. Types 3 and 5 simply retry, and all
        // other types are ignored.
        mAbnormalView.setOnAbnormalViewClickListener { _, type ->
            when (type) {
                // login required
                2 -> {
                    if (GlobalVariables.accountInfo == null) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    } else {
                        setErrorType(6)
                        loadData()
                    }
                }
                3, 5 -> {
                    loadData()
                }
            }
        }
    }

    fun autoRefresh() {
        // This starts the layout's refresh, which reaches refresh() through the checkNetRefresh
        // callback.
        srl.autoRefresh()
    }

    protected fun refresh() {
        currentPage = 1
        loadData()
    }

    /**
     * The base body only raises gettingData, which checkMore lowers again.
     */
    open fun loadData() {
        gettingData = true
    }

    private fun loadMore() {
        currentPage++
        loadData()
    }


    /**
     * The parameters shadow the fields of the same name, so callers must pass the page values
     * explicitly. With page 3 of 3 the footer shows that there is no more data. With page 2 of 3
     * loading is reopened. With totalPage 0, page 1 already counts as the last page.
     */
    open fun checkMore(currentPage: Int, totalPage: Int) {
        gettingData = false
        srl.finishRefresh()
        if (currentPage >= totalPage) {
            //加载完毕全部数据
            srl.finishLoadMoreWithNoMoreData()
        } else {
            srl.finishLoadMore(true)
            srl.setNoMoreData(false)
        }
    }

    /**
     * Each named mode maps to the two enable flags. Any other value changes no flag, although it
     * is still stored in mRecyclerMode.
     */
    protected open fun setRecylerMode(mode: RecyclerMode) {
        mRecyclerMode = mode
        when (mode) {
            RecyclerMode.BOTH -> {
                srl.setEnableLoadMore(true)
                srl.setEnableRefresh(true)
            }
            RecyclerMode.TOP -> {
                srl.setEnableLoadMore(false)
                srl.setEnableRefresh(true)
            }
            RecyclerMode.BOTTOM -> {
                srl.setEnableLoadMore(true)
                srl.setEnableRefresh(false)
            }
            RecyclerMode.NONE -> {
                srl.setEnableLoadMore(false)
                srl.setEnableRefresh(false)
            }
            else -> {

            }
        }
    }

    protected open fun setErrorType(type: Int) {
        mAbnormalView.setErrorType(type)
    }

    protected open fun setDelayRecyclerMode(mode: RecyclerMode?) {
        // The timer fires once. observeOn moves the setRecylerMode call onto the main thread, and
        // a null mode leaves everything unchanged.
        Observable.timer(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(aLong: Long) {
                    if (mode != null) {
                        setRecylerMode(mode)
                    }
                }

                override fun onError(e: Throwable) {

                }


                override fun onComplete() {

                }
            })
    }


}

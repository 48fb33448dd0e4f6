/*
 * Shows the user's feedback records as a paged list. Pages of 10 are requested from
 * MainFeedbackViewModel, and each result is merged into FeedbackListAdapter according to its
 * LoadDataEnum type. loadData picks that type from whether the adapter is empty and from
 * currentPage. The loadList observer then replaces, appends or ignores the content, and steps
 * currentPage back when a load-more returns nothing. Tapping an item opens its detail page. The
 * "新建" action only shows a toast, and a getComplainSuccess event opens EditOpinionActivity with
 * its result ignored.
 */
package com.ralnetec.mobile.ui.feedback

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseRefreshActivity
import com.rennobex.mobile.utils.HToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.FeedbackInfo
import com.ralnetec.mobile.entity.FeedbackList
import com.ralnetec.mobile.entity.LoadDataEnum
import com.ralnetec.mobile.ui.feedback.adapter.FeedbackListAdapter
import com.ralnetec.mobile.ui.feedback.detail.FeedbackDetailActivity
import com.ralnetec.mobile.ui.feedback.opinion.EditOpinionActivity

class MainFeedbackActivity : BaseRefreshActivity() {

    override fun isHideActionBar(): Boolean = false
    override fun getActionBarTitleRight(): String = "新建"

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = feedbackListAdapter

    private val feedbackVm: MainFeedbackViewModel by viewModels()

    private val feedbackListAdapter: FeedbackListAdapter by lazy {
        FeedbackListAdapter().apply {
            // Passes the tapped record to the detail screen.
            setOnItemClickListener { _, _, position ->
                val item: FeedbackInfo = getItem(position)
                FeedbackDetailActivity.startActivity(this@MainFeedbackActivity, item)
            }
        }
    }
    // 返回结果不做处理
    private val requestOpinion =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Holds isLast from the most recent non-empty result; checkMore receives it.
     */
    private var noMoreData = true

    override fun onClickActionBar(place: BaseActionBarActivity.ActionPlace) {
        // The right-side text action only shows a toast pointing to the home screen feature; other
        // action places go to the base handling.
        if (place == BaseActionBarActivity.ActionPlace.RIGHT_TXT) {
            HToast.showLong("为了更好处理您的意见，请您使用首页 - “自助投诉”功能反馈您的诉求")
            return
        }
        super.onClickActionBar(place)
    }

    override fun initView() {
        super.initView()
        refreshActionTitle("意见反馈")
    }

    override fun initObserve() {
        feedbackVm.showLoading.observe(this) {
            if (it != null) {
                setErrorType(6)
            }
        }

        feedbackVm.hideLoading.observe(this) {
            setErrorType(4)
        }

        feedbackVm.showToast.observe(this) {
            if (it != null) {
                HToast.show(it.second, it.first)
            }
        }

        feedbackVm.loadList.observe(this) {
            if (it != null) {
                val feedbackList: FeedbackList? = it.first
                val loadType: LoadDataEnum? = it.second
                // Both the refresh and the load-more indicators are finished whichever one
                // started, and any empty view is removed before the new page is applied.
                binding.actRefresh.finishRefresh()
                binding.actRefresh.finishLoadMore()
                feedbackListAdapter.removeEmptyView()
                if (feedbackList != null) {
                    noMoreData = feedbackList.isLast
                    when (loadType) {
                        LoadDataEnum.FIRST_LOAD -> {
                            // An empty first page shows the empty layout and returns before
                            // checkMore, so noMoreData is updated but the load-more state is not.
                            if (feedbackList.content.size == 0) {
                                feedbackListAdapter.setEmptyView(R.layout.empty_feedback)
                                return@observe
                            }
                            feedbackListAdapter.setList(feedbackList.content)
                        }
                        LoadDataEnum.REFRESH_LOAD -> {
                            // An empty refresh result keeps the list that is already shown.
                            if (feedbackList.content.size != 0) feedbackListAdapter.setList(feedbackList.content)
                        }
                        LoadDataEnum.MORE_LOAD -> {
                            // An empty load-more page steps currentPage back by one, so the next
                            // load-more asks for the same page again.
                            if (feedbackList.content.size == 0) currentPage--
                            else feedbackListAdapter.addData(feedbackList.content)
                        }
                        else -> {}
                    }
                    checkMore(noMoreData)
                }else if (loadType == LoadDataEnum.FIRST_LOAD) {
                    feedbackListAdapter.setEmptyView(R.layout.empty_feedback)
                }else if (loadType == LoadDataEnum.MORE_LOAD) {
                    currentPage--
                }
            }
        }

        feedbackVm.getComplainSuccess.observe(this) {
            if (it != null) {
                // Opens the opinion editor; the registered callback ignores whatever it returns.
                val intent = Intent(mContext, EditOpinionActivity::class.java)
                requestOpinion.launch(intent)
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)
        // Nothing is requested when accountInfo is null.
        GlobalVariables.accountInfo?.let {
            feedbackVm.loadFeedbackList(
                it.userNo,
                "2",
                currentPage,
                10,
                when {
                    // An empty adapter always gives FIRST_LOAD, whatever the page. With items
                    // shown, page 1 gives REFRESH_LOAD, and page 3 gives MORE_LOAD.
                    feedbackListAdapter.data.isEmpty() -> LoadDataEnum.FIRST_LOAD
                    currentPage == 1 -> LoadDataEnum.REFRESH_LOAD
                    else -> LoadDataEnum.MORE_LOAD
                }
            )
        }
    }
}

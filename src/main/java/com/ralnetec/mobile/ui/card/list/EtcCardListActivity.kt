/*
 * Shows a paged list of the user's cards with a footer for adding a card and a long-press menu for
 * unbinding one. loadData asks the view model for page currentPage with 10 items, and the
 * etcCardLive observer either replaces or appends rows and tells the base class whether another
 * page may exist. Adding a card opens the add screen, and a RESULT_OK return reloads from the
 * first page. Unbinding removes the row, reloads, and clears two stored preference values once the
 * list is empty. Enterprise accounts get no unbind menu.
 */
package com.ralnetec.mobile.ui.card.list

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity.ActionPlace
import com.rennobex.mobile.common.base.BaseRefreshActivity
import com.rennobex.mobile.common.dialog.ActionSheet
import com.rennobex.mobile.databinding.TjItemEtcCardAddBinding
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.ETCCardInfo
import com.ralnetec.mobile.ui.card.adapter.EtcCardAdapter
import com.ralnetec.mobile.ui.card.add.ETCCardAddActivity

/**
 * ETC卡列表
 */
class EtcCardListActivity : BaseRefreshActivity() {

    override fun isHideActionBar(): Boolean = false

    internal val cardVm by viewModels<EtcCardListViewModel>()

    /** FootView，添加ETC卡 */
    private val footerBinding: TjItemEtcCardAddBinding by lazy {
        TjItemEtcCardAddBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the activity is constructed, which the result API requires before the
     * activity starts.
     */
    private val requestAddLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                //操作成功，重新请求数据
                firstLoadData()
            }
        }

    private val mAdapter: EtcCardAdapter by lazy {
        EtcCardAdapter().apply {
            addFooterView(footerBinding.root)
            // Returning !isEnterprise consumes the long press only when the menu was shown, so
            // enterprise users' presses pass through unhandled.
            setOnItemLongClickListener { adapter, _, position ->
                val isEnterprise =
                    GlobalVariables.accountInfo?.userType == UserType.ENTERPRISE.code
                if (!isEnterprise) {
                    val item = adapter.getItem(position) as ETCCardInfo
                    // 弹出解绑操作菜单
                    val actionSheet = ActionSheet(this@EtcCardListActivity)
                    actionSheet.setCancelButtonTitle("取消")
                    actionSheet.setItemClickListener(object :
                        ActionSheet.MenuItemClickListener {
                        override fun onItemClick(itemPosition: Int) {
                            // The sheet holds a single item, so any itemPosition means unbind,
                            // using the item captured when the long press happened.
                            cardVm.unbindEtcCard(item)
                        }
                    })
                    actionSheet.addItems("解绑")
                    actionSheet.setCancelableOnTouchMenuOutside(true)
                    actionSheet.showMenu()
                }
                !isEnterprise
            }
            setOnItemClickListener { _, _, _ ->
                LogUtils.i("setOnItemClickListener")
            }

        }

    }

    override fun getActionBarTitle(): String {
        return "我的ETC卡"
    }

    override fun getActionTitleRightColor(): Int {
        return ContextCompat.getColor(mContext, R.color.gray_67)
    }

    override fun onClickActionBar(place: ActionPlace) {
        when (place) {
            ActionPlace.LEFT -> {
                finish()
            }

            else -> {}
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return mAdapter
    }

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)
        // The page size of 10 must stay in step with the full-page check of 10 in the etcCardLive
        // observer.
        cardVm.queryCardList(currentPage, 10)
    }

    override fun initListener() {
        super.initListener()

        val etcChangeCarNum = footerBinding.etcChangeCarNum
        etcChangeCarNum.checkIsLogin {
            requestAddLauncher.launch(Intent(mContext, ETCCardAddActivity::class.java))
        }
    }

    override fun initObserve() {
        cardVm.showLoading.observe(this) {
            if (it != null) {
                showLoadingView(it.first, it.second)
            }
        }

        cardVm.hideLoading.observe(this) {
            dissLoadingView()
        }
        //显示提示
        cardVm.showToast.observe(this) {
            HToast.show(it.second, it.first)
        }
        cardVm.etcCardLive.observe(this) {
            // On the first page, a null result with an empty adapter shows error type 5, and any
            // other result sets type 4 and replaces the list, turning null into an empty list.
            // Later pages always append.
            if (currentPage == 1) {
                if (mAdapter.isDataEmpty()) {
                    if (it == null) {
                        setErrorType(5)
                    } else {
                        setErrorType(4)
                        mAdapter.setList(it)
                    }
                } else {
                    setErrorType(4)
                    mAdapter.setList(it ?: arrayListOf())
                }
            } else {
                setErrorType(4)
                mAdapter.addData(it ?: arrayListOf())
            }
            // A full page offers the next page, otherwise the same page is passed. For example,
            // page 2 with 10 cards passes 3, and page 2 with 7 cards passes 2.
            checkMore(currentPage, if ((it?.size ?: 0) >= 10) currentPage + 1 else currentPage)
        }

        cardVm.isUnbindSuccess.observe(this) {
            if (it != null) {
                //移除已解绑的卡
                mAdapter.remove(it)
                //重新刷新数据
                firstLoadData()

                // Checked right after the card is removed, so unbinding the last shown card clears
                // the stored card and vehicle values.
                if (mAdapter.isDataEmpty()) {
                    SharedPreUtils.putString("cardNetNo", "")
                    SharedPreUtils.putString("carNo", "")
                }
            }
        }
    }
}

/*
 * Pages through a list of notices in a ViewPager2, one notice per page, with a "current/total"
 * counter. The cancel button advances to the next page. On the last page it saves the last
 * notice's createTime as a millisecond timestamp under "last_read_time_stamp" and dismisses. The
 * confirm button opens a web page for the current notice, chosen by its pushCategory. The dialog,
 * the page callback and the inner adapter all read the same list. setList has to fill that list
 * before pages can show, and dismiss clears it and then calls the registered OnNoticeListener.
 */
package com.rennobex.mobile.ui.main.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogNoticeBinding
import com.rennobex.mobile.databinding.ItemNoticeBinding
import com.rennobex.mobile.dataclass.resposne.NoticeData
import com.rennobex.mobile.enum_.PushCategory
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.SharedPreUtils

class NoticeDialog(context: Context) : Dialog(context, R.style.customDialog) {
    private val binding by lazy {
        DialogNoticeBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * This is the single backing store: the adapter, page callback and buttons all index into it
     * by pager position.
     */
    internal val list = ArrayList<NoticeData>()

    private val myAdapter by lazy {
        MyAdapter()
    }

    private var listener: OnNoticeListener? = null

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        val dialogWindow = window
        if (dialogWindow != null) {
            AppManager.getMatrix(GlobalVariables.matrixType, dialogWindow.decorView)
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.CENTER
            // The width is 90% of the screen, truncated: 1080 px gives 972 px.
            val width = (DensityUtils.getScreenWidth(context) * 0.9).toInt()
            lp.width = width
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.attributes = lp
            dialogWindow.setDimAmount(0.5f)
        }
        // Neither outside touches nor back can close it, so the notices are only left through the
        // cancel button path or an explicit dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initListener()
    }

    private fun initView() {
        // These are the starting labels; onPageSelected later rewrites btnCancel's text for each
        // page.
        binding.title.text = "公告"
        binding.btnConfirm.text = "查看详情"
        binding.btnCancel.text = "我知道了"
        binding.vpNotice.adapter = myAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.vpNotice.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The counter is 1-based: position 1 of 3 notices shows "2" and "/3".
                binding.tvNoticeSize.text = "${position + 1}"
                binding.tvNoticeTotal.text = String.format("/%s", list.size)
                // 根据当前位置来设置取消按钮文字（下一页或我知道了）
                if (position < list.size - 1) {
                    // With 3 notices, positions 0 and 1 show 下一页 and position 2 shows 我知道了; a
                    // single notice shows 我知道了 at once.
                    binding.btnCancel.text = "下一页"
                } else {
                    binding.btnCancel.text = "我知道了"
                }
                // 根据当前公告类型来决定是否显示查看详情按钮
                binding.btnConfirm.visibility =
                    if (list[position].pushCategory == PushCategory.COMMON) View.GONE else View.VISIBLE
            }
        })

        binding.btnCancel.singleClick {
            // Incrementing currentItem scrolls the pager, which fires onPageSelected and updates
            // the counter and labels.
            if (binding.vpNotice.currentItem < list.size - 1) {
                binding.vpNotice.currentItem++
            } else {
                // The stored timestamp comes from the last entry in list order, parsed with the
                // pattern "yyyy-MM-dd HH:mm:ss".
                SharedPreUtils.putLong(
                    "last_read_time_stamp",
                    DateUtils.stringToTimeMillis(
                        "yyyy-MM-dd HH:mm:ss",
                        list[list.size - 1].createTime
                    )
                )
                dismiss()
            }
        }

        binding.btnConfirm.singleClick {
            // APP_INNER notices need non-empty pushDetails to open, but the URL itself is built
            // only from pushTitle and id.
            val data = list[binding.vpNotice.currentItem]
            if (data.pushCategory == PushCategory.APP_INNER && !data.pushDetails.isNullOrEmpty()) {
                val url =
                    "https://www.app-host.example/superplatform/svip-etc/#/AgreementPage?title=${data.pushTitle}&id=${data.id}"
                context.startActivity(
                    WebActivity.newInstance(
                        context,
                        url = url,
                        isHideTitle = true,
                        title = data.pushTitle
                    )
                )
            } else if (data.pushCategory == PushCategory.WEB_VIEW && !data.url.isNullOrEmpty()) {
                // WEB_VIEW notices open their own url. Any other category, or a missing field,
                // does nothing, and the dialog stays open.
                context.startActivity(
                    WebActivity.newInstance(
                        context,
                        isHideTitle = false,
                        title = data.pushTitle,
                        url = data.url
                    )
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<NoticeData>) {
        // The elements are copied into the dialog's own list, so later changes to the caller's
        // list do not reach the adapter.
        this.list.clear()
        this.list.addAll(list)
        myAdapter.notifyDataSetChanged()
        // The dialog returns to the first page and sets the counter here directly, instead of
        // relying on the page callback.
        binding.vpNotice.setCurrentItem(0)
        binding.tvNoticeSize.text = "1"
        binding.tvNoticeTotal.text = String.format("/%s", list.size)
    }

    /**
     * This returns 0 once dismiss has run, because dismiss clears the list.
     */
    fun getCount() = list.size

    fun setOnNoticeListener(listener: OnNoticeListener) {
        this.listener = listener
    }

    interface OnNoticeListener {
        fun dismiss()
    }

    /**
     * The list is cleared before listener.dismiss runs, so the listener sees an empty dialog, for
     * example getCount() == 0.
     */
    override fun dismiss() {
        list.clear()
        listener?.dismiss()
        super.dismiss()
    }

    inner class MyAdapter : RecyclerView.Adapter<MyAdapter.PagerViewHolder>() {

        inner class PagerViewHolder(private val itemBinding: ItemNoticeBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            @SuppressLint("SetTextI18n")
            fun bindData(data: NoticeData) {
                // ViewPager2 requires pages that fill it. These MATCH_PARENT params replace the
                // missing ones, because the item is inflated without a parent.
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                itemBinding.tvItemNoticeTitle.text = data.pushTitle
                itemBinding.tvItemNoticeContent.text = data.pushContext
                itemBinding.root.layoutParams = params
            }
        }

        @NonNull
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            // No parent is passed here, so the root gets no layout params until bindData sets
            // them.
            val itemBinding = ItemNoticeBinding.inflate(LayoutInflater.from(context))
            return PagerViewHolder(itemBinding)
        }

        override fun onBindViewHolder(@NonNull holder: PagerViewHolder, position: Int) {
            holder.bindData(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

}

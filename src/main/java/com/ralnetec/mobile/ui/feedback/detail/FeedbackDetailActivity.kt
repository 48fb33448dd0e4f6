/*
 * Shows the full details of one feedback entry. The companion startActivity puts the FeedbackInfo
 * into the intent under "feedbackInfo", and the lazy feedbackInfo property reads it back with
 * getSerializableExtra. The view binding is inflated lazily on first access and supplies the root
 * view for getContentView. The reply section is made visible only for completed entries.
 */
package com.ralnetec.mobile.ui.feedback.detail

import android.content.Context
import android.content.Intent
import android.view.View

import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.TjActivityFeedbackDetailBinding
import com.rennobex.mobile.utils.DateUtils
import com.ralnetec.mobile.entity.FeedbackInfo

class FeedbackDetailActivity : BaseActionBarActivity() {

    companion object{
        /**
         * The extra key must stay identical to the one read in feedbackInfo.
         */
        fun startActivity(context: Context, info: FeedbackInfo){
            context.startActivity(Intent(context, FeedbackDetailActivity::class.java).apply {
                putExtra("feedbackInfo", info)
            })
        }
    }
    private val binding by lazy {
        TjActivityFeedbackDetailBinding.inflate(layoutInflater)
    }
    private val feedbackInfo by lazy {
        // The activity must be started with this extra: if it is missing or of another type, the
        // cast throws on first access.
        intent.getSerializableExtra("feedbackInfo") as FeedbackInfo
    }
    override fun getContentView(): View {
        return binding.root
    }

    override fun initView() {
        initView(feedbackInfo)
    }

    private fun initView(info: FeedbackInfo){
        binding.run {
            tvFeedbackContent.text = info.complainContent
            // PROCESSING and TRANSFER_COMPLAIN have their own icons. Every other status, COMPLETED
            // included, uses the complete icon.
            ivProcessStatus.setImageResource(if(info.complainStatus == FeedbackInfo.ComplainStatus.PROCESSING){
                R.mipmap.icon_feedback_processing
            }else if(info.complainStatus == FeedbackInfo.ComplainStatus.TRANSFER_COMPLAIN){
                R.mipmap.icon_feedback_trans
            }else{
                R.mipmap.icon_feedback_complete
            })
            // The issue type's enum name is prefixed with '#', so a type named X shows as "#X".
            tvIssueType.text = String.format("#%s", info.complainType.name)
            tvPlateNumber.text = info.plateNo
            tvCardNum.text = info.cardNo
            tvSubmitTime.text = DateUtils.getDateForPattern("yyyy-MM-dd", info.complainTime)
            //完成后展示回复信息
            if(info.complainStatus == FeedbackInfo.ComplainStatus.COMPLETED){
                // Nothing here changes these views for other statuses, so they keep the visibility
                // set in the layout.
                line.visibility = View.VISIBLE
                tvReplyTitle.visibility = View.VISIBLE
                tvReplyTime.visibility = View.VISIBLE
                tvReplyContent.visibility = View.VISIBLE
                tvReplyTime.text = DateUtils.getDateForPattern("yyyy-MM-dd", info.answerTime)
                tvReplyContent.text = info.answerContent
            }
        }
    }
    override fun getActionBarTitle(): String {
        return "问题详情"
    }

    /**
     * Returning false keeps the action bar shown, so the title from getActionBarTitle is visible.
     */
    override fun isHideActionBar(): Boolean {
        return false
    }
}

/*
 * Shows the saved accounts as a full-width drop-down popup that fades in and out. The caller fills
 * it with setList, registers an OnItemClickListener, then calls show with an anchor view. Tapping
 * a row reports that account and closes the popup. Tapping a row's delete icon removes the row
 * from the adapter first, then reports the deletion. Closing waits for the fade-out to end before
 * the window is removed.
 */
package com.rennobex.mobile.ui.user.login.dialog

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.DialogAcountListBinding
import com.rennobex.mobile.dataclass.AccountInfo
import com.rennobex.mobile.ui.user.login.adapter.AccountAdapter

class AccountListDialog(private val activity: BaseActivity) : PopupWindow() {
    private var listener: OnItemClickListener? = null

    /**
     * Lazy, but init reads it right away to set contentView, so the layout is inflated when the
     * popup is constructed.
     */
    private val binding: DialogAcountListBinding by lazy { DialogAcountListBinding.inflate(LayoutInflater.from(activity)) }

    private val adapter: AccountAdapter by lazy {
        AccountAdapter().apply {
            addChildClickViewIds(R.id.iv_item_delete_account)
            // Fires only for ids registered just above. The row is removed before the listener is
            // told, so the listener sees a list that no longer holds it.
            this.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_item_delete_account) {
                    val item = adapter.getItem(position) as AccountInfo
                    remove(item)
                    listener?.deleteItem(item)
                }
            }
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as AccountInfo
                listener?.onItemClick(item)
                // Runs the overridden dismiss below, so the popup fades out.
                dismiss()
            }
        }
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.transparent)))
        // Touches outside do not close the popup; it closes only through a row tap or an explicit
        // dismiss.
        isOutsideTouchable = false
        initView()
    }

    private fun initView() {
        binding.rvAccount.layoutManager = LinearLayoutManager(activity)
        binding.rvAccount.adapter = adapter
    }


    fun setList(list: MutableList<AccountInfo>) {
        adapter.setList(list)
    }

    fun show(view: View) {
        binding.llAccount.animation = createAlphaInAnimation()
        // Keeps the host window fully opaque, so the screen behind is never dimmed.
        backgroundAlpha(1f)
        showAsDropDown(view)
    }

    override fun dismiss() {
        backgroundAlpha(1f)
        // When the popup is not showing there is nothing to fade, so it closes at once.
        if (!isShowing) {
            super.dismiss()
            return
        }
        val alphaOut = createAlphaOutAnimation()
        alphaOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Posting runs the real dismissal after the animation callback returns. The
                // qualified super call skips this override, so dismiss does not recurse.
                binding.llAccount.post { super@AccountListDialog.dismiss() }
            }
        })
        binding.llAccount.startAnimation(alphaOut)
    }

    private fun createAlphaInAnimation(): Animation {
        val alphaAnimation =
            AlphaAnimation(0f, 1f)
        alphaAnimation.duration = Constants.DurationConstants.ALPHA_DURATION
        return alphaAnimation
    }

    private fun createAlphaOutAnimation(): Animation {
        val alphaAnimation =
            AlphaAnimation(1f, 0f)
        alphaAnimation.duration = Constants.DurationConstants.ALPHA_DURATION
        // Keeps the list at zero alpha until the window is removed, so it does not flash back to
        // full opacity.
        alphaAnimation.fillAfter = true
        return alphaAnimation
    }

    private fun backgroundAlpha(bgAlpha: Float) {
        val window = activity.window
        if(window!=null){
            val lp = window.attributes
            lp.alpha = bgAlpha
            window.attributes = lp
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: AccountInfo?)
        fun deleteItem(item: AccountInfo?)
    }


}

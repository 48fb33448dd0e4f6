/*
 * Builds an activity whose layout is a shared toolbar above a frame that holds the subclass's own
 * view. onCreate sets the base layout, styles the status bar and toolbar, adds the subclass view
 * at full size, then runs initView, initData, initObserve and initListener in that order. The
 * toolbar reads its title, right text, right image and text color through overridable getters,
 * both when first shown and whenever refreshActionTitle or the setHide methods run. Each toolbar
 * click is routed to onClickActionBar with an ActionPlace; by default only LEFT does anything,
 * finishing the activity.
 */
package com.rennobex.mobile.common.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.ActivityBaseBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.utils.StatusBarUtil
import org.jetbrains.anko.textColor

/**
 * Description: 带公共TitleBar的Activity基类
 */

abstract class BaseActionBarActivity : BaseActivity() {
    /**
     * Inflated on first access; its root becomes the activity's content view and hosts both the
     * toolbar and the subclass view.
     */
    private val baseBinding: ActivityBaseBinding by lazy { ActivityBaseBinding.inflate(layoutInflater) }
    private var isHideRightTitle = false
    private var isHideRightImage = false
    /**
     * Backs the default getActionBarTitle; stays empty until refreshActionTitle stores a value.
     */
    private var baseTitle = ""

    enum class ActionPlace {
        LEFT, TITLE, RIGHT_TXT, RIGHT_IMG
    }

    /**
     * 是否隐藏标题栏
     */
    abstract fun isHideActionBar(): Boolean

    /**
     * The toolbar always reads its title back through this getter, so an override returning a
     * fixed string makes refreshActionTitle's argument invisible.
     */
    open fun getActionBarTitle(): String {
        return baseTitle
    }

    /**
     * A non-null value is a drawable resource id shown on the right; null hides the image.
     */
    open fun getActionBarImageRight(): Int? {
        return null
    }

    /**
     * Null or empty hides the right text in setHideRightTitle.
     */
    open fun getActionBarTitleRight(): String? {
        return null
    }

    open fun getActionTitleRightColor(): Int {
        return ContextCompat.getColor(mContext, R.color.green_main)
    }

    /**
     * Called once in onCreate; the returned view is added to the frame, so it must not already
     * have a parent or addView throws.
     */
    abstract fun getContentView(): View

    open fun initView() {}
    open fun initData() {}
    open fun initObserve() {}
    /**
     * Default handling: back navigation finishes the activity, and the other places do nothing
     * unless overridden.
     */
    open fun onClickActionBar(place: ActionPlace) {
        when (place) {
            ActionPlace.LEFT -> finish()
            ActionPlace.TITLE -> {
            }
            ActionPlace.RIGHT_TXT -> {
            }
            ActionPlace.RIGHT_IMG -> {
            }
        }
    }

    /**
     * The content view is added before the init hooks so subclasses can reach their views there;
     * listeners are wired last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(baseBinding.root)
        setActionBarInfo()
        addContentView(getContentView())
        initView()
        initData()
        initObserve()
        initListener()
    }

    private fun addContentView(view: View) {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        baseBinding.frameLayout.addView(view, params)
    }

    /**
     * Overrides should call super to keep the toolbar wired, as BaseRefreshActivity does; the
     * navigation icon uses the Toolbar's own listener, the other three use singleClick.
     */
    open fun initListener() {
        baseBinding.actionToolbar.setNavigationOnClickListener {
            onClickActionBar(ActionPlace.LEFT)
        }
        baseBinding.actionToolbarTitle.singleClick {
            onClickActionBar(ActionPlace.TITLE)
        }
        baseBinding.actionToolbarRightText.singleClick {
            onClickActionBar(ActionPlace.RIGHT_TXT)
        }
        baseBinding.actionToolbarRightImage.singleClick {
            onClickActionBar(ActionPlace.RIGHT_IMG)
        }
    }

    /**
     * 隐藏或显示TitleBar
     */
    private fun setActionBarInfo() {
        val rootView = baseBinding.root
        setStatusBarHeight(rootView)
        setDarkStatusWhite(R.color.default_bg)
        if (isHideActionBar()) {
            baseBinding.actionToolbar.visibility = View.GONE
        } else {
            baseBinding.actionToolbar.visibility = View.VISIBLE
            baseBinding.actionToolbarTitle.text = getActionBarTitle()
            // Passing false does not force display: each part still hides when its getter returns
            // null or empty.
            setHideRightTitle(false)
            setHideRightImage(false)
        }
    }

    /**
     * 刷新Title
     */
    fun refreshActionTitle(title: String?) {
        if (isHideActionBar()) {
            baseBinding.actionToolbar.visibility = View.GONE
        } else {
            baseBinding.actionToolbar.visibility = View.VISIBLE
            // A null title becomes empty, so refreshActionTitle(null) blanks the title; when the
            // bar is hidden nothing is stored.
            baseTitle = title ?: ""
            baseBinding.actionToolbarTitle.text = getActionBarTitle()
        }
    }

    /**
     * 隐藏或显示右侧文字
     */
    fun setHideRightTitle(isHide: Boolean, bgResId: Int = 0) {
        isHideRightTitle = isHide
        if (getActionBarTitleRight().isNullOrEmpty() || isHideRightTitle) {
            baseBinding.actionToolbarRightText.visibility = View.GONE
        } else {
            baseBinding.actionToolbarRightText.visibility = View.VISIBLE
            baseBinding.actionToolbarRightText.text = getActionBarTitleRight()
            baseBinding.actionToolbarRightText.textColor = getActionTitleRightColor()
            baseBinding.actionToolbarRightText.setBackgroundResource(bgResId)
        }
    }

    /**
     * 隐藏或显示右侧图片
     */
    fun setHideRightImage(isHide: Boolean) {
        isHideRightImage = isHide
        if (getActionBarImageRight() == null || isHideRightImage) {
            baseBinding.actionToolbarRightImage.visibility = View.GONE
        } else {
            baseBinding.actionToolbarRightImage.visibility = View.VISIBLE
            // The non-null assertion relies on the getter returning the same value it did in the
            // check above.
            baseBinding.actionToolbarRightImage.setImageResource(getActionBarImageRight()!!)
        }
    }

    /**
     * 设置TitleBar背景色、状态栏颜色及状态栏文字颜色
     */
    fun setDarkStatusWhite(colorRes: Int) {
        val themeColor = ContextCompat.getColor(mContext, colorRes)
        if (!isHideActionBar()) {
            baseBinding.actionToolbar.setBackgroundColor(themeColor)
        }
        StatusBarUtil.setStatusBarColor(this, themeColor)
        StatusBarUtil.setStatusBarTextColor(this, themeColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and passes this activity to appManager.
        appManager.finishActivity(this)
    }
}

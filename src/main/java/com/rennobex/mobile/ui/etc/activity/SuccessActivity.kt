/*
 * Shows a completion screen: the toolbar back arrow just closes it, while the complete button
 * passes MainActivity's class to appManager.finishActivityOther before closing itself.
 */
package com.rennobex.mobile.ui.etc.activity

import android.os.Bundle
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityCompleteBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.main.MainActivity

class SuccessActivity : BaseActivity() {
    /**
     * Lazy inflation defers reaching layoutInflater until onCreate first touches binding.
     */
    private val binding by lazy { ActivityCompleteBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置布局
        setContentView(binding.root)
        // 状态栏沉浸
        setStatusBarHeight(binding.actionToolbar)
        // 返回键点击
        binding.actionToolbar.setNavigationOnClickListener { finish() }
        // 完成按钮
        binding.btnComplete.singleClick {
            // This runs before finish(), so the activity is still open when appManager handles it.
            appManager.finishActivityOther(MainActivity::class.java)
            finish()
        }
    }
}

/*
 * Inflates the oil order layout and passes its toolbar to BaseActivity's setStatusBarHeight; this
 * screen loads no data of its own.
 */
package com.rennobex.mobile.ui.oil.activity

import android.os.Bundle
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityOilOrderBinding

class OilOrderActivity : BaseActivity() {
    private val binding: ActivityOilOrderBinding by lazy {
        ActivityOilOrderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setStatusBarHeight(binding.actionToolbar)
    }
}

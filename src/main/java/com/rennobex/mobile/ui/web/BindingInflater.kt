/*
 * Function object that inflates the web screen's view binding using the activity's layout
 * inflater.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.mobile.databinding.ActivityWebviewBinding

class BindingInflater(private val activity: WebActivity) : () -> ActivityWebviewBinding {

    override fun invoke(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(activity.layoutInflater)
    }
}

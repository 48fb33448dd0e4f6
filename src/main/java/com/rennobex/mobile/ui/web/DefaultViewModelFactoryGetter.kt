/*
 * Supplies the activity's default ViewModelProvider.Factory as a function object, reading it from
 * the activity on each invoke.
 */
package com.rennobex.mobile.ui.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

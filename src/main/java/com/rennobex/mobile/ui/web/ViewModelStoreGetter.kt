/*
 * Exposes the activity's ViewModelStore as a function object, read from the activity on each
 * invoke.
 */
package com.rennobex.mobile.ui.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Exposes a fixed placeholder string as read-only LiveData; only this view model can change it.
 */
package com.rennobex.mobile.ui.main.fragment.owner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OwnerViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}

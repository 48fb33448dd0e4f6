/*
 * Each call returns a new, separate SingleLiveEvent of String; the object holds no state.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent

internal object BigDataResultFactory : () -> SingleLiveEvent<String> {
     override operator fun invoke(): SingleLiveEvent<String> = SingleLiveEvent<String>()
}

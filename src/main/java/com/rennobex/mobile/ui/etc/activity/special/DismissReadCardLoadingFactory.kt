/*
 * Each call returns a new, separate SingleLiveEvent of Boolean; the object itself holds no state.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent

internal object DismissReadCardLoadingFactory : () -> SingleLiveEvent<Boolean> {
     override operator fun invoke(): SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
}

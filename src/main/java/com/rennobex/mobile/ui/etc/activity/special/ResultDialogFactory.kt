/*
 * Each call returns a new, separate SingleLiveEvent carrying ActiveResult values; the object
 * itself holds no state between calls.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.enum_.ActiveResult

internal object ResultDialogFactory: () -> SingleLiveEvent<ActiveResult> {
     override operator fun invoke(): SingleLiveEvent<ActiveResult> =
          SingleLiveEvent<ActiveResult>()
}

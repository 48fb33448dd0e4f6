/*
 * Open, empty view model base that adds nothing to BaseViewModel for subclasses to build on.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base.mult

import android.app.Application
import com.rennobex.mobile.common.base.BaseViewModel

open class BaseMuiltConnectViewModel(app: Application) : BaseViewModel(app) {


}

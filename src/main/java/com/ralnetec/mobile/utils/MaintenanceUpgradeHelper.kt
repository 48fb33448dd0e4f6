/*
 * Asks the server asynchronously whether the given action is under maintenance, hands the answer
 * to a callback the caller supplies, and may then show a dialog with no cancel option. On both the
 * success and the error path the callback runs before any toast or dialog.
 */
package com.ralnetec.mobile.utils

import android.content.Context
import android.content.DialogInterface
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast
import com.ralnetec.mobile.entity.MaintenanceUpgradeResult
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack

/**
 * Asks the server whether the feature for the given action is under maintenance
 * and shows a notice dialog when it is.
 */
class MaintenanceUpgradeHelper(private val mContext: Context, private val action: Int) {

    /**
     * Returns at once; the answer arrives later through upgradeInterface.
     */
    fun isMaintenanceUpgrade(upgradeInterface: MaintenanceUpgradeInterface) {
        TjSingleRetrofit.retrofitTjService.isSomeSystemUpgradeNow(action)
                .enqueue(object : SingleTjObjCallBack<MaintenanceUpgradeResult>() {
                    override fun onError(code: Int, msg: String) {
                        // A failed check is reported as under maintenance, so callers treat errors
                        // as blocked.
                        upgradeInterface.isMaintenanceUpgrade(true)
                        HToast.showLong(msg)
                    }

                    override fun onSuccess(data: MaintenanceUpgradeResult) {
                        upgradeInterface.isMaintenanceUpgrade(data.isIsUpgrade)
                        // Action 37 gets no notice dialog
                        if (data.isIsUpgrade && action != 37) {
                            // Uses the server's text when it is present, otherwise a fixed
                            // fallback message.
                            if (data.markedWords != null) {
                                showAlretDialog(data.markedWords)
                            } else {
                                showAlretDialog("该功能正在维护升级中")
                            }
                        }
                    }


                })
    }

    /**
     * Receives true when the feature should be treated as unavailable.
     */
    interface MaintenanceUpgradeInterface {
        fun isMaintenanceUpgrade(isUpdate: Boolean)
    }

    fun showAlretDialog(msg: String?) {
        // The only button just dismisses the dialog; mContext must still be able to host a dialog
        // when the response arrives.
        DialogUtils.showNoCancelDialog(mContext, "维护升级提示", msg, "确定", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        }).show()
    }

}

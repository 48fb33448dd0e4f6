/*
 * Converts a payment screen's result into a statusCode, message and errorMessage, then runs
 * PayResultLoader with them on the main thread. Result code 5 reads resultStatus, code 7 reads
 * errCode and shows a toast, and any other code reads pay_result from the extras bundle. 0000
 * marks success and 0001 marks failure.
 */
package com.rennobex.mobile.ui.web

import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.ralsadex.pay.sdk.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayResultCallback(private val webActivity: WebActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data

        // These stay empty when pay_result is missing or unrecognised, for example pending.
        // PayResultLoader still runs with three empty strings.
        var statusCode = ""
        var message = ""
        var errorMessage = ""

        if (5 == resultCode) {
            val ali = if (data != null) data.getStringExtra("resultStatus") else null
            // Only 9000 counts as success. Any other value, including a missing one, is reported
            // as failure with errorMessage 支付结果确认中.
            if (TextUtils.equals("9000", ali)) {
                statusCode = "0000"
                message = "支付成功"

            } else {
                statusCode = "0001"
                message = "支付失败"
                errorMessage = "支付结果确认中"
            }
        } else if (resultCode == 7) {
            val wxStatus = if (data != null) data.getStringExtra("errCode") else null
            // Only an errCode of 0 counts as success; a missing errCode falls to the failure
            // branch.
            if (TextUtils.equals("0", wxStatus)) {
                statusCode = "0000"
                message = "支付成功"

                ToastUtils.show(webActivity.mContext, "支付成功！")

            } else {
                statusCode = "0001"
                message = "支付失败"
                errorMessage = "支付失败"

                ToastUtils.show(webActivity.mContext, "支付失败！")
            }
        } else {

            // This is the only path that returns before PayResultLoader, so the page receives no
            // payment result.
            if (data == null || data.extras == null) return
            val payResult = data.extras?.getString("pay_result")
            when {
                // The ignore-case equals works on a nullable receiver, so SUCCESS matches while a
                // null pay_result matches none of the cases.
                payResult.equals("success", true) -> {
                    statusCode = "0000"
                    message = "支付成功"

                }
                payResult.equals("fail", true) -> {

                    statusCode = "0001"
                    message = "支付失败"
                    errorMessage = "支付失败"
                }
                payResult.equals("cancel", true) -> {

                    statusCode = "0001"
                    message = "支付失败"
                    errorMessage = "用户取消支付"
                }
            }
        }

        // The PayResultLoader instance is called as a function inside a coroutine tied to the
        // activity's lifecycleScope, which is cancelled when the activity is destroyed.
        webActivity.lifecycleScope.launch(Dispatchers.Main) {
            PayResultLoader(webActivity, statusCode, message, errorMessage)()
        }
    }
}

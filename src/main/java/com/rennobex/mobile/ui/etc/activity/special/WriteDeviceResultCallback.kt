/*
 * Retrofit callback that turns the server's device-result answer into two view-model events:
 * dismissing the read-card loading with a success flag, then showing a result dialog. When
 * isResult is false, only the base class handling runs. A null body or a non-zero resultCode is
 * treated the same as a network error.
 */
package com.rennobex.mobile.ui.etc.activity.special

import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.mobile.dataclass.smartCard.response.DeviceResultData
import com.rennobex.mobile.enum_.ActiveResult
import com.rennobex.mobile.http.response.IssueResponse
import retrofit2.Response

class WriteDeviceResultCallback(val isResult: Boolean, val viewModel: SpecialMessageConfirmViewModel) :
    SingleApiCallback<IssueResponse<DeviceResultData>>() {

    override fun onSuccess(response: Response<IssueResponse<DeviceResultData>>) {
        super.onSuccess(response)
        if (!isResult) {
            return
        }
        // There are three outcomes: code 0 with data.result true gives success, code 0 with
        // data.result false gives RESULT_FAILURE, and anything else gives ACTIVE_FAIL.
        response.body().let {
            if (it != null && it.resultCode == 0) {
                if (it.data.result) {
                    // The dismiss flag is posted before the dialog result in every branch, so the
                    // loading closes before the outcome is shown.
                    viewModel.dismissReadCardLoading.postValue(true)
                    viewModel.showResultDialog.postValue(ActiveResult.ACTIVE_SUCCESSE)
                } else {
                    viewModel.dismissReadCardLoading.postValue(false)
                    viewModel.showResultDialog.postValue(ActiveResult.RESULT_FAILURE)
                }
            } else {
                viewModel.dismissReadCardLoading.postValue(false)
                viewModel.showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
            }
        }
    }

    override fun onError(response: Response<IssueResponse<DeviceResultData>>?, msg: String) {
        super.onError(response, msg)
        if (!isResult) {
            return
        }
        // A failed call ends the same way as a non-zero resultCode: loading is dismissed with
        // false and ACTIVE_FAIL is shown.
        viewModel.dismissReadCardLoading.postValue(false)
        viewModel.showResultDialog.postValue(ActiveResult.ACTIVE_FAIL)
    }
}

/*
 * Builds the request maps for sending and then checking an SMS code, and enqueues them on the
 * shared Retrofit service, whose replies go to the caller's callback. Both methods fill the same
 * mobileNo, registTokenId and businessType keys, and verification adds the typed code as validNo.
 */
package com.ralnetec.mobile.mode

import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.ralnetec.mobile.http.TjSingleRetrofit
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack

object VerifySmsCodeMode {

    /**
     * @param mobileNo 电话号码
     * @param verifyToken 校验token
     */
    fun sendSmsCodePersonal(
        mobileNo: String?,
        verifyToken: String?,
        businessType:Int,
        callback: SingleTjObjCallBack<Any>
    ) {
        val map = hashMapOf<String, Any>()
        // mobileNo goes into the map only when FormatUtils.checkMobile accepts it, and only as the
        // value DESUtils.encodeV4 returns; otherwise the key is left out.
        if (FormatUtils.checkMobile(mobileNo)) {
            map["mobileNo"] = DESUtils.encodeV4("YOUR_TJ_SECRET_KEY", mobileNo)
        }
        // A null token is sent as an empty string rather than being left out.
        map["registTokenId"] = verifyToken ?: ""
        map["businessType"] = businessType

        TjSingleRetrofit.retrofitTjService
            .updateSend(map)
            .enqueue(callback)
    }



    fun verifySmsCodePersonal(
        mobileNo: String?,
        verifyToken: String?,
        verifyCode: String,
        businessType:Int,
        callback: SingleTjObjCallBack<SmsResData>
    ) {
        val map = hashMapOf<String, Any>()
        if (FormatUtils.checkMobile(mobileNo)) {
            // Follows the same rule as sendSmsCodePersonal, so both requests carry the number in
            // the same form.
            map["mobileNo"] = DESUtils.encodeV4("YOUR_TJ_SECRET_KEY", mobileNo)
        }
        map["registTokenId"] = verifyToken ?: ""
        map["validNo"] = verifyCode
        map["businessType"] = businessType

        TjSingleRetrofit.retrofitTjService
            .updateVerify(map)
            .enqueue(callback)
    }







}

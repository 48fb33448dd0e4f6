/*
 * Sends an SMS verification code and then checks the code the user types, reporting each outcome
 * to the screen through SingleLiveEvent streams. initialize must run before sendSmsCode or
 * verifySmsCode, because both requests read mobileNo with !! and throw if it is still null. When a
 * send succeeds, or fails with error code 0, a 120-second countdown starts. The countdown posts
 * the remaining seconds every second, and when it ends it posts the retry text and sets
 * nextStepFlag to false. The timer is cancelled in onCleared.
 */
package com.ralnetec.mobile.ui.code

import android.app.Application
import android.os.CountDownTimer
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.resposne.SmsResData
import com.ralnetec.mobile.http.callback.SingleTjObjCallBack
import com.ralnetec.mobile.mode.VerifySmsCodeMode
import com.ralnetec.mobile.utils.CommonUtils

/**
 * 目标：
 * 1. 发送验证码 -> 发送成功或失败
 * 2. 验证短信验证码 -> 验证成功或失败
 */
class VerifySmsCodeViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Set to true when a code has been sent (including error code 0), and to false when the
     * countdown runs out.
     */
    val nextStepFlag: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    val timerStatusChange: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }   //false:剩余秒数，true:重新获取验证码

    /**
     * The first value is the result; the second is messagetokenId on success or the error message
     * on failure.
     */
    val veritySmsCodeFinish: SingleLiveEvent<Pair<Boolean, String?>> by lazy { SingleLiveEvent() }

    private val timeCount = TimeCount(120000, 1000) // 构造CountDownTimer对象

    private var userType: Int = 0                               //用户类型
    private var mobileNo: String? = null                        //手机号
    private var verityToken: String? = null
    private var businessType: Int = 0                           //业务类型
    private var version: Int = 0                                //验证码版本号

    fun initialize(
        userType: Int,
        mobileNo: String?,
        verityToken: String?,
        businessType: Int,
        version: Int
    ) {
        this.userType = userType
        this.mobileNo = mobileNo
        this.verityToken = verityToken
        this.businessType = businessType
        this.version = version
    }

    fun sendSmsCode() {
        sendSmsCodeForPerssonal()
    }

    fun verifySmsCode(verifyCode: String) {
        // If CommonUtils rejects the input, a failure is posted at once and no request is made.
        if (!CommonUtils.verifySmsCode(verifyCode)) {
            veritySmsCodeFinish.postValue(Pair(false, "请输入验证码"))
            return
        }
        verifySmsCodeForPerssonal(verifyCode)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it no longer posts ticks to a cleared ViewModel.
        timeCount.cancel()
    }

    //定义一个计时器类
    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            timerStatusChange.postValue(Pair(true, "重新获取验证码"))
            nextStepFlag.postValue(false)
        }

        /**
         * Integer division floors the value, so 119400 ms left posts "119".
         */
        override fun onTick(millisUntilFinished: Long) {
            timerStatusChange.postValue(
                Pair(
                    false,
                    (millisUntilFinished / 1000).toString()
                )
            )
        }
    }

    //******************************************个人发送短信验证码并获取token验证************************************************//
    private fun sendSmsCodeForPerssonal() {
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        VerifySmsCodeMode.sendSmsCodePersonal(
            mobileNo!!,
            verityToken,
            businessType,
            object : SingleTjObjCallBack<Any>() {
                override fun onSuccess(data: Any) {
                    hideLoading.postValue(true)
                    nextStepFlag.postValue(true)
                    timeCount.start()
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    // Error code 0 is handled like a success: the next step is allowed and the
                    // countdown starts.
                    if (code == 0) {
                        nextStepFlag.postValue(true)
                        timeCount.start()
                    } else {
                        // Any other error turns the button back into "get code again" and passes
                        // the message to the result observer.
                        timerStatusChange.postValue(Pair(true, "重新获取验证码"))
                        veritySmsCodeFinish.postValue(Pair(false, msg))
                    }
                }
            }
        )
    }

    private fun verifySmsCodeForPerssonal(verifyCode: String) {
        showLoading.postValue(Pair(mApp.getString(R.string.loading_wait), false))
        VerifySmsCodeMode.verifySmsCodePersonal(
            mobileNo!!,
            verityToken,
            verifyCode,
            businessType,
            object : SingleTjObjCallBack<SmsResData>() {
                override fun onSuccess(data: SmsResData) {
                    hideLoading.postValue(true)
                    // The token from the response goes to the observer as the second value of a
                    // successful result.
                    veritySmsCodeFinish.postValue(Pair(true, data.messagetokenId))
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading.postValue(true)
                    veritySmsCodeFinish.postValue(Pair(false, msg))
                }
            }
        )
    }
}

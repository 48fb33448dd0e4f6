/*
 * Carries a mobile number with an optional verification code and binding channel.
 */
package com.rennobex.mobile.dataclass.params

data class SmsData(val mobileNo: String, val verifyCode: String?, val bindingChannel: Int?){
    /**
     * Each secondary constructor sets whichever optional field it does not take to null.
     */
    constructor(mobileNo: String) : this(mobileNo, null, null)
    constructor(mobileNo: String, verifyCode: String) : this(mobileNo, verifyCode, null)
    constructor(mobileNo: String, bindingChannel: Int) : this(mobileNo, null, bindingChannel)
}

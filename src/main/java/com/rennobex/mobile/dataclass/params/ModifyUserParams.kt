/*
 * Holds gid with nullable loginName and smsToken; the two-argument constructor leaves smsToken
 * null.
 */
package com.rennobex.mobile.dataclass.params

data class ModifyUserParams (
        val gid:String,
        val loginName: String?,
        val smsToken:String?
){
    constructor(gid: String,loginName: String):this(gid,loginName,null)
}

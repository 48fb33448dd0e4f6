package com.rennobex.mobile.dataclass.resposne

//返回格式
data class QrCodeData(val isBind: String,  //是否绑定
                      val memberCode: String)//二维码字符串

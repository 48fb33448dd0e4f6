package com.rennobex.mobile.dataclass.platform.params

/**
 <DataOfObuVehData>
 <DataOfObuVehInfo>
 <posTSN>INT32</posTSN>
 <obuNo>string</obuNo>
 <randomForMAC>string</randomForMAC>
 </DataOfObuVehInfo>
 </DataOfObuVehData>
 */
data class DataOfObuVehData(
    val DataOfObuVehInfo: DataOfObuVehInfo
)

package com.rennobex.mobile.dataclass.pinyin

import com.rennobex.mobile.dataclass.CityModel

/**
 * 站点搜索的一条结果
 */
data class Contacts(val city: CityModel)

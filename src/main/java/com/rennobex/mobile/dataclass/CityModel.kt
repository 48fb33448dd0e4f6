/*
 * Serializable list item for a multi-item adapter; itemType overrides MultiItemEntity and selects
 * which row kind is shown.
 */
package com.rennobex.mobile.dataclass

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pinyinsearch.model.PinyinUnit
import java.io.Serializable
import java.util.ArrayList

data class CityModel(
    val provName: String?,
    val regionName: String?,
    val stopAbbri: String?,
    val stopId: Int?,
    val stopName: String?,
    override val itemType: Int,
    val letter: String,
    val namePinyinUnits: ArrayList<PinyinUnit>
) : MultiItemEntity, Serializable {
    /**
     * Allowed itemType values, numbered 0 through 3, one for each row kind.
     */
    companion object {
        const val ITEM_LETTER = 0
        const val ITEM_CITY_STATION = 1
        const val ITEM_HISTORY = 2
        const val ITEM_HISTORY_STATION = 3
    }
}

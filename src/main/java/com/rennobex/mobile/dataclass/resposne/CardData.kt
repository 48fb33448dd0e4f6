/*
 * Wraps a non-null list of CardAccount records under cardAccountVo.
 */
package com.rennobex.mobile.dataclass.resposne

data class CardData(
    val cardAccountVo: List<CardAccount>
)

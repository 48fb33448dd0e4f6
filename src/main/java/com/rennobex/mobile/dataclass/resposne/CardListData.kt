/*
 * Holds one non-null list of CardAccount entries under a single field.
 */
package com.rennobex.mobile.dataclass.resposne

data class CardListData(
    val cardInfoByIssues: List<CardAccount>
)

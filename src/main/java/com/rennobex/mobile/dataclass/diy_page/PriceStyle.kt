/*
 * Holds two styles, price and cost; only the price style has a height.
 */
package com.rennobex.mobile.dataclass.diy_page

data class PriceStyle(
    val priceColor: String,
    val priceSize: Float,
    val priceBold: Boolean,
    val priceHeight: Float,
    val costColor: String,
    val costSize: Float,
    val costBold: Boolean
)

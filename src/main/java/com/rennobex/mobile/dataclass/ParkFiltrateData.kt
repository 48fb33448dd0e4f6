/*
 * A filter option with type, name and tag, plus payment-state and order-type enums.
 */
package com.rennobex.mobile.dataclass

data class ParkFiltrateData(
    val type: String,
    val name: String,
    val tag: String
) {
    /**支付状态  -  未支付、已支付*/
    enum class PayState(val value: String) {
        /**
         * Each constant keeps its display label in value, apart from its enum name.
         */
        WAIT_BUYER_PAY("未支付"),
        TRADE_SUCCESS("已支付")
    }

    /**订单类型  -  长租、停车*/
    enum class OrderType(val value: String) {
        PARKING("停车订单"),
        LONG_LESS("长租订单")
    }
}

/*
 * Combines spot name, image URL and voucher type with one date-keyed ticket group and a separate
 * ticket list.
 */
package com.rennobex.mobile.dataclass.resposne

data class TourismTicketResp(
    val spotName: String,
    val imgUrl: String,
    val voucherType: String,
    val dateResp: TourismTicketDateResp,
    val ticketList: ArrayList<TourismTicket>
)

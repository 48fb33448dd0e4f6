/*
 * Pairs one date string with the tickets listed for it.
 */
package com.rennobex.mobile.dataclass.resposne

data class TourismTicketDateResp(
    val date: String,
    val tickets: ArrayList<TourismTicket>
)

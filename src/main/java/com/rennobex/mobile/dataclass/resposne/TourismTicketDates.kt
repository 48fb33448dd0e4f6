/*
 * Groups today and tomorrow TourismDate values with start and end date strings.
 */
package com.rennobex.mobile.dataclass.resposne

data class TourismTicketDates(
    val today: TourismDate,
    val tomorrow: TourismDate,
    val startDate: String,
    val endDate: String,
)

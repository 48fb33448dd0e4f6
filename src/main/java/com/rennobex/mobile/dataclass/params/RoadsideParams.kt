/*
 * Builds the parameter objects for the roadside parking order services. Each secondary constructor
 * fixes charset "00", version "1.0", its own service name and a timestamp taken at construction,
 * and leaves the fields its call does not use null. Each one sets gid to the current account's
 * userNo, or to an empty string when no account info is set.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.enum_.InvoiceType
import com.rennobex.mobile.utils.DateUtils

data class RoadsideParams(
    val charset: String,
    val version: String,
    val service: String,
    val requestTime: String,
    val licencePlate: String,
    val plateColor: Int,
    val startDate: String?,
    val endDate: String?,
    val qryType: Int?,
    val payType: Int?,
    val sysId: String?,
    val invoiceId: String?,
    val invoiceType: InvoiceType?,
    val invoiceTitle: String?,
    val taxpayerNum: String?,
    val email: String?,
    val mblNo: String?,
    val gid: String,
    val payInfo: List<PayInfoParams>?,
    val pageNow: Int?,
    val pageSize: Int?
) {
    /**
     * Pending-order query with paging. Dates, query type, payment and invoice fields stay null.
     */
    constructor(licencePlate: String, plateColor: Int, pageNow: Int, pageSize: Int) : this(
        "00", "1.0", "readyPayOrderQry",
        DateUtils.getTimestamp().toString(), licencePlate, plateColor, null, null,
        null, null, null, null, null,
        null, null, null, null, GlobalVariables.accountInfo?.userNo ?: "", null,
        pageNow, pageSize
    )

    /**
     * Order query over a date range filtered by qryType, with no paging fields.
     */
    constructor(
        licencePlate: String,
        plateColor: Int,
        startDate: String,
        endDate: String,
        qryType: Int
    ) : this(
        "00", "1.0", "PayOrderQry",
        DateUtils.getTimestamp().toString(), licencePlate, plateColor, startDate, endDate,
        qryType, null, null, null, null,
        null, null, null, null, GlobalVariables.accountInfo?.userNo ?: "", null,
        null, null
    )

    /**
     * Creates a payment order. A null plate becomes "" and a null color becomes 0, because the
     * primary constructor takes non-null values. sysId is always "10001".
     */
    constructor(
        licencePlate: String?,
        plateColor: Int?,
        payType: Int,
        invoiceId: String?,
        invoiceType: InvoiceType,
        invoiceTitle: String?,
        taxpayerNum: String?,
        email: String?,
        mblNo: String?,
        payInfo: List<PayInfoParams>
    ) : this(
        "00", "1.0", "CeatePayOrder",
        DateUtils.getTimestamp().toString(), licencePlate ?: "", plateColor ?: 0, null,
        null, null, payType, "10001", invoiceId,
        invoiceType, invoiceTitle, taxpayerNum, email, mblNo, GlobalVariables.accountInfo?.userNo
            ?: "",
        payInfo, null, null
    )

    /**
     * One order being paid for, sent inside the payInfo list.
     */
    data class PayInfoParams(
        val districtCode: Int,
        val inTime: String,
        val orderAmount: Long,
        val longtime: Long,
        val outTime: String,
        val orderSn: String
    )
}

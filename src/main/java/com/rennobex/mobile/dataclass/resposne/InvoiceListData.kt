package com.rennobex.mobile.dataclass.resposne

import com.rennobex.mobile.dataclass.InvoiceData

/**
 * 发票-发票列表 相应体
 */
data class InvoiceListData(val result: List<InvoiceData>?)

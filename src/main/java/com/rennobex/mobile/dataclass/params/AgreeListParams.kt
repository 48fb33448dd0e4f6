/*
 * Wraps a list of AgreeVersionParams in a single agreementList field.
 */
package com.rennobex.mobile.dataclass.params

data class AgreeListParams(val agreementList: List<AgreeVersionParams>)

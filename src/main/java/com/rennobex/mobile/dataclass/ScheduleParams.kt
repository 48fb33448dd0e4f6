/*
 * Carries one platformType string, "2" unless the caller passes another value.
 */
package com.rennobex.mobile.dataclass

data class ScheduleParams(val platformType: String = "2")

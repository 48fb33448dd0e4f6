package com.rennobex.mobile.dataclass

/**
 * Mutable checklist row: title, selection state, two hide flags and an event key.
 */
data class BluetoothCheckItem(
    var title: String,
    var isSelected: Boolean,
    var isHideQuestion: Boolean,
    var isHideSearch: Boolean,
    var eventKey: String
)

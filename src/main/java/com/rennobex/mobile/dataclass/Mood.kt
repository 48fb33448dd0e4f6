/*
 * Holds a name with info and detail texts; equality compares all three.
 */
package com.rennobex.mobile.dataclass

data class Mood(
    val detail: String,
    val info: String,
    val name: String
)

/*
 * Groups three strings: a name together with its detail and info text.
 */
package com.rennobex.mobile.dataclass

data class Fish(val detail: String, val info: String, val name: String)

/*
 * Same immutable name, info and detail string triple as Airconditioner.
 */
package com.rennobex.mobile.dataclass

data class Allergy(
    val detail: String,
    val info: String,
    val name: String
)

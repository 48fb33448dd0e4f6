/*
 * Pairs a component's id, uid, version and dialog flag with its properties.
 */
package com.rennobex.mobile.dataclass.diy_page

data class Components(
  val dialog: Boolean,
  val id: String,
  val property: ComponentsProperty,
  val uid: Long,
  val version: String,
)

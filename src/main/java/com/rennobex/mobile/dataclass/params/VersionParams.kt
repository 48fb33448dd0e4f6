/*
 * Holds a version string and updateSystem, which defaults to ANDROID.
 */
package com.rennobex.mobile.dataclass.params

data class VersionParams(val updateSystem: String = "ANDROID", val version: String)

/*
 * Bundles a KaFKaData payload with an app id and signature.
 */
package com.rennobex.mobile.dataclass.params

/**
 * Only Data has no default, so callers must pass it.
 */
data class KaFKaParams(
    val AppId: String = "123456",
    val Data: KaFKaData,
    val Signature: String = ""
)

/*
 * Carries one required params string, with data-class equality, hashing and copy.
 */
package com.rennobex.mobile.dataclass.resposne

data class AliLoginData(
    val params: String
)

package com.rennobex.mobile.utils

import java.net.URLEncoder

object UrlTools {

    /**
     * Encodes text as JavaScript's encodeURIComponent does: everything but letters, digits and
     * - _ . ! ~ * ' ( ) is percent-encoded (a space as %20, not +).
     */
    fun encodeURIComponent(text: String, charset: String): String =
        URLEncoder.encode(text, charset)
            .replace("+", "%20")
            .replace("%21", "!")
            .replace("%27", "'")
            .replace("%28", "(")
            .replace("%29", ")")
            .replace("%7E", "~")
}

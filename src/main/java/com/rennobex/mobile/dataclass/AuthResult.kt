/*
 * All three values are computed once at construction. A null map yields null status, empty result
 * and null code.
 */
package com.rennobex.mobile.dataclass

/**
 * 支付宝授权结果：authV2 返回的 map（resultStatus、result、memo）。result 是 k=v&k=v 形式的授权参数，
 * resultCode 取其中的 result_code。removeBrackets 为 true 时去掉参数值两侧的引号与花括号。
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult?.get("resultStatus")

    val result: String = rawResult?.get("result").orEmpty().let {
        if (removeBrackets) it.replace("\"", "").replace("{", "").replace("}", "") else it
    }

    /**
     * For example, "a=1&result_code=200" gives "200". limit 2 keeps any later "=" in the value,
     * and no match gives null.
     */
    val resultCode: String? = result.split("&")
        .map { it.split("=", limit = 2) }
        .firstOrNull { it.size == 2 && it[0] == "result_code" }
        ?.get(1)
}

/*
 * Carries an action code with optional tags or an alias; every field has a default, so it can be
 * built with no arguments.
 */
package com.rennobex.mobile.jpush.dataclass

data class TagAliasBean(
    var action: Int = 0,
    var tags: Set<String>? = null,
    var alias: String? = null,
    var isAliasAction: Boolean = false
)

// Part of the small working replacement for Anko (org.jetbrains.anko), which no registry serves:
// SQLiteDatabase.createTable builds and runs a CREATE TABLE statement from (column, type) pairs,
// as DatabaseHelper uses it.
package org.jetbrains.anko.db

import android.database.sqlite.SQLiteDatabase

/** A column's SQL type, written as is into the statement. */
class SqlType(val name: String) {
    override fun toString() = name
}

val TEXT = SqlType("TEXT")
val INTEGER = SqlType("INTEGER")

private fun quote(identifier: String) = "`" + identifier.replace("`", "``") + "`"

/** Creates table [tableName] with the given columns, e.g. CREATE TABLE IF NOT EXISTS `t`(`a` TEXT). */
fun SQLiteDatabase.createTable(
    tableName: String,
    ifNotExists: Boolean = false,
    vararg columns: Pair<String, SqlType>
) {
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    val cols = columns.joinToString(", ") { (name, type) -> "${quote(name)} $type" }
    execSQL("CREATE TABLE $ifNot${quote(tableName)}($cols)")
}

/*
 * Stores login accounts in the user_info table and reads them back as AccountInfo. insertAccount
 * works as an upsert keyed on user_no: it calls queryAccount first, then either inserts a new row
 * or hands the values to the private updateAccount. queryListAccount reads all rows of one
 * user_type, and deleteAccount removes rows matching a user_name. Every method takes its readable
 * or writable database handle from the helper held in LstApplication.
 */
package com.rennobex.mobile.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.rennobex.mobile.dataclass.AccountInfo
import com.rennobex.mobile.manager.LstApplication

object AccountDao {

    /**
     * These column names must match the user_info table built in
     * DatabaseHelper.createAccountTable; renaming one here without changing the schema breaks
     * every query that uses it.
     */
    const val ACCOUNT_TABLE_NAME = "user_info"
    const val USER_NO = "user_no"
    const val USER_NAME = "user_name"
    const val PASSWORD = "password"
    const val USER_TYPE = "user_type"
    private val helper = LstApplication.mDataBaseHelper

    /**
     * 录入账号信息，账号已存在时更新
     * @param:userNo 账号
     * @param:userName 用户名
     * @param:password 密码
     * @param:userType 账号类型
     * */
    fun insertAccount(userNo: String, userName: String, password: String, userType: Int) {
        // A non-null result means a row with this user_no already exists, so the values overwrite
        // it rather than adding a second row. The check and the write are separate steps, not one
        // statement.
        if (queryAccount(userNo) != null) {
            updateAccount(userNo, userName, password, userType)
        } else {
            val db: SQLiteDatabase = helper.writableDatabase
            val contentValues = ContentValues()
            contentValues.put(USER_NO, userNo)
            contentValues.put(USER_NAME, userName)
            contentValues.put(PASSWORD, password)
            contentValues.put(USER_TYPE, userType)
            // All four columns are always put, so the ContentValues is never empty and the
            // nullColumnHack argument has no effect.
            db.insert(ACCOUNT_TABLE_NAME, "", contentValues)
        }
    }

    /**
     * Matches on user_name, not user_no, so every row sharing that name is removed; for example,
     * two accounts both named "test" are both deleted.
     */
    fun deleteAccount(userName: String) {
        val db: SQLiteDatabase = helper.writableDatabase
        var whereClause: StringBuffer = StringBuffer()
        whereClause.append(USER_NAME)
        whereClause.append("=?")
        db.delete(ACCOUNT_TABLE_NAME, whereClause.toString(), arrayOf(userName))
        db.close()
    }

    /**
     * 查询账号信息
     * @param:userNo 查询的账号
     * @return: AccountInfo
     * */
    fun queryAccount(userNo: String): AccountInfo? {
        val db: SQLiteDatabase = helper.readableDatabase
        val selection = USER_NO + "=?"
        val selectionArgs: Array<String> = arrayOf(userNo)
        val cursor: Cursor = db.query(ACCOUNT_TABLE_NAME, null, selection, selectionArgs, null, null, null)
        var account: AccountInfo? = null
        if (cursor.moveToNext()) {
            // Each column is found by name, so the mapping does not depend on column order; the
            // _id column is returned by the query but not used.
            val userNo = cursor.getString(cursor.getColumnIndex(USER_NO))
            val userName = cursor.getString(cursor.getColumnIndex(USER_NAME))
            val passWord = cursor.getString(cursor.getColumnIndex(PASSWORD))
            val userType = cursor.getInt(cursor.getColumnIndex(USER_TYPE))
            account = AccountInfo(userNo, userName, passWord, userType)
        }
        cursor.close()
        db.close()
        return account
    }

    /**
     * 更新账号信息
     * @param:userNo 需要更新的账号
     * */
    private fun updateAccount(userNo: String, userName: String, password: String, userType: Int) {
        val db: SQLiteDatabase = helper.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(USER_NAME, userName)
        contentValues.put(PASSWORD, password)
        contentValues.put(USER_TYPE, userType)
        db.update(ACCOUNT_TABLE_NAME, contentValues, "$USER_NO=?", arrayOf(userNo))
        db.close()
    }

    /**
     * 查询账号列表信息
     * @return: AccountInfo列表
     * */
    fun queryListAccount(type: Int): ArrayList<AccountInfo> {
        val db: SQLiteDatabase = helper.readableDatabase
        val selection = USER_TYPE + "=" + type
        val cursor: Cursor = db.query(ACCOUNT_TABLE_NAME, null, selection, null, null, null, null)
        val accountList = ArrayList<AccountInfo>()
        while (cursor.moveToNext()) {
            val userNo = cursor.getString(cursor.getColumnIndex(USER_NO))
            val userName = cursor.getString(cursor.getColumnIndex(USER_NAME))
            val passWord = cursor.getString(cursor.getColumnIndex(PASSWORD))
            val userType = cursor.getInt(cursor.getColumnIndex(USER_TYPE))
            accountList.add(AccountInfo(userNo, userName, passWord, userType))
        }
        cursor.close()
        return accountList
    }
}

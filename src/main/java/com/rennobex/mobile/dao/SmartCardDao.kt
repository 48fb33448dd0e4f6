/*
 * Records smart card events in the smart_card_sdk table and reads them back. insertSmartData
 * writes one row per event, together with the account string held under "SP_ACCOUNT_INFO" in
 * SharedPreUtils. queryListSmartData returns every row as SmartCardInfo, parsing that account
 * string into UserData only when it is non-empty. deleteSmartData removes rows by their sdk_time
 * text.
 */
package com.rennobex.mobile.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.dataclass.smartCard.SmartCardInfo
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.SharedPreUtils

object SmartCardDao {

    /**
     * These names must match DatabaseHelper.createSmartCardTable; sdk_user_info is also the column
     * that the version-3 upgrade adds when it is missing.
     */
    const val SDK_TABLE_NAME = "smart_card_sdk"
    const val SDK_EVENT_TYPE = "sdk_event_type"
    const val SDK_EVENT = "sdk_event"
    const val SDK_TIME = "sdk_time"
    const val SDK_ORDER_NO = "sdk_order_no"
    const val SDK_INDEX = "sdk_index"
    const val SDK_TERMINAL_MODEL = "sdk_terminal_model"
    const val SDK_APDU = "sdk_apdu"
    const val SDK_ACCOUNT = "sdk_user_info"
    private val helper = LstApplication.mDataBaseHelper

    /**
     * 智能卡事件插入数据库，同时记录当前账号信息
     * */
    fun insertSmartData(
        eventType: String, event: String, orderNo: String, time: String,
        index: Int, apdu: String, model: String
    ) {
        val db: SQLiteDatabase = helper.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(SDK_EVENT_TYPE, eventType)
        contentValues.put(SDK_EVENT, event)
        contentValues.put(SDK_ORDER_NO, orderNo)
        contentValues.put(SDK_TIME, time)
        contentValues.put(SDK_INDEX, index)
        contentValues.put(SDK_TERMINAL_MODEL, model)
        contentValues.put(SDK_APDU, apdu)
        // The account string is copied at insert time, so each row keeps the account that was
        // current when the event was logged.
        contentValues.put(SDK_ACCOUNT, SharedPreUtils.getString("SP_ACCOUNT_INFO"))
        db.insert(SDK_TABLE_NAME, "", contentValues)
    }

    /**
     * 根据时间删除数据
     * @param:time 时间
     * */
    fun deleteSmartData(time: String) {
        // Removes every row whose sdk_time equals this string exactly, so events logged with the
        // same time are deleted together; no match removes nothing.
        val db: SQLiteDatabase = helper.writableDatabase
        var whereClause: StringBuffer = StringBuffer()
        whereClause.append(SDK_TIME)
        whereClause.append("=?")
        db.delete(SDK_TABLE_NAME, whereClause.toString(), arrayOf(time))
        db.close()
    }

    /**
     * 查询智能卡信息
     * @return: SmartCardInfo列表
     * */
    fun queryListSmartData(): List<SmartCardInfo> {
        val db: SQLiteDatabase = helper.readableDatabase
        // No selection or order is given, so all rows are read in the order SQLite yields them; an
        // empty table gives an empty list.
        val cursor: Cursor = db.query(SDK_TABLE_NAME, null, null, null, null, null, null)
        val infoList = arrayListOf<SmartCardInfo>()
        while (cursor.moveToNext()) {
            val eventType = cursor.getString(cursor.getColumnIndex(SDK_EVENT_TYPE))
            val event = cursor.getString(cursor.getColumnIndex(SDK_EVENT))
            val orderNo = cursor.getString(cursor.getColumnIndex(SDK_ORDER_NO))
            val time = cursor.getString(cursor.getColumnIndex(SDK_TIME))
            val apdu = cursor.getString(cursor.getColumnIndex(SDK_APDU))
            val terMinalModel = cursor.getString(cursor.getColumnIndex(SDK_TERMINAL_MODEL))
            val userAccount = cursor.getString(cursor.getColumnIndex(SDK_ACCOUNT))
            // sdk_index is the only INTEGER column, so it is the only value read with getInt.
            val sdkData = cursor.getInt(cursor.getColumnIndex(SDK_INDEX))
            // A column holding NULL or an empty string maps to a null account rather than being
            // parsed; this covers rows written when no account string was stored.
            val smartAccount = if (userAccount.isNullOrEmpty()) {
                null
            } else {
                GsonUtils.changeGsonToBean(userAccount, UserData::class.java)
            }
            infoList.add(
                SmartCardInfo(
                    eventType,
                    event,
                    orderNo,
                    time,
                    sdkData,
                    terMinalModel,
                    apdu,
                    smartAccount
                )
            )
        }
        cursor.close()
        return infoList
    }
}

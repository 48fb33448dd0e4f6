/*
 * Persists event records in big_data_event_table and turns them back into EventDaoData.
 * insertHttpData writes one row and stamps it with the account string stored under
 * "SP_ACCOUNT_INFO" in SharedPreUtils. The two query methods parse that account column into
 * UserData and the info column into a map through GsonUtils. deleteHttpData removes rows by
 * timestamp. http_time_stamp serves as the lookup key, even though the table built in
 * DatabaseHelper.createHttpErrorTable has no unique constraint on it.
 */
package com.rennobex.mobile.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.EventDaoData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.SharedPreUtils

object EventDao {

    /**
     * These column names must match createHttpErrorTable in DatabaseHelper; the table name itself
     * is also passed to createTable there.
     */
    const val EVENT_TABLE_NAME = "big_data_event_table"
    const val EVENT_TYPE = "event_type"
    const val EVENT = "event_name"
    const val EVENT_INFO = "event_info"
    const val EVENT_TIME_STAAMP = "http_time_stamp"
    const val EVENT_ACCOUNT = "http_user_info"
    private val helper = LstApplication.mDataBaseHelper

    /**
     * 大数据事件插入数据库，同时记录当前账号信息
     * */
    fun insertHttpData(eventType: String, eventName: String, eventInfo: String, timestamp: String) {
        val db: SQLiteDatabase = helper.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(EVENT_TYPE, eventType)
        contentValues.put(EVENT, eventName)
        contentValues.put(
            EVENT_INFO,
            eventInfo
        )
        contentValues.put(EVENT_TIME_STAAMP, timestamp)
        // Records the account string as it is at write time; later changes to the stored account
        // do not alter rows already written.
        contentValues.put(EVENT_ACCOUNT, SharedPreUtils.getString("SP_ACCOUNT_INFO"))
        // Every column is put, so the empty nullColumnHack never comes into play; this method does
        // not close the handle.
        db.insert(EVENT_TABLE_NAME, "", contentValues)
    }

    /**
     * 根据时间戳删除数据
     * @param:timeMillis 时间戳
     * */
    fun deleteHttpData(timeMillis: String) {
        // The lookup means the writable handle is opened only when at least one row has this
        // timestamp. The delete then removes every row with that value, not just the one
        // queryHttpData returned.
        if (queryHttpData(timeMillis) != null) {
            val db: SQLiteDatabase = helper.writableDatabase
            var whereClause: StringBuffer = StringBuffer()
            whereClause.append(EVENT_TIME_STAAMP)
            whereClause.append("=?")
            db.delete(EVENT_TABLE_NAME, whereClause.toString(), arrayOf(timeMillis))
            db.close()
        }
    }

    /**
     * 查询所有大数据事件
     * @return: EventDaoData列表
     * */
    fun queryListHttpData(): List<EventDaoData> {
        val db: SQLiteDatabase = helper.readableDatabase
        // No selection and no order are given, so every row is returned in the order SQLite yields
        // them, and an empty table gives an empty list.
        val cursor: Cursor = db.query(EVENT_TABLE_NAME, null, null, null, null, null, null)
        val infoList = arrayListOf<EventDaoData>()
        while (cursor.moveToNext()) {
            val eventType = cursor.getString(cursor.getColumnIndex(EVENT_TYPE))
            val event = cursor.getString(cursor.getColumnIndex(EVENT))
            val eventInfo = cursor.getString(cursor.getColumnIndex(EVENT_INFO))
            val timeStamp = cursor.getString(cursor.getColumnIndex(EVENT_TIME_STAAMP))
            val eventAccount = cursor.getString(cursor.getColumnIndex(EVENT_ACCOUNT))
            // Unlike SmartCardDao, there is no empty check before parsing, so whatever the account
            // column holds goes straight to GsonUtils.fromJson.
            val eventUserData = GsonUtils.fromJson(eventAccount, UserData::class.java)
            // eventInfo is stored as text and is rebuilt into a map through fromJsonToHasMap for
            // each row.
            infoList.add(
                EventDaoData(
                    eventType,
                    event,
                    GsonUtils.fromJsonToHasMap(eventInfo),
                    timeStamp,
                    eventUserData
                )
            )
        }
        cursor.close()
        return infoList
    }


    /**
     * 根据时间戳查询大数据事件
     * @param:timestamp 时间戳
     * @return: EventDaoData
     * */
    fun queryHttpData(timestamp: String): EventDaoData? {
        val db: SQLiteDatabase = helper.readableDatabase
        val selection = EVENT_TIME_STAAMP + "=?"
        val selectionArgs: Array<String> = arrayOf(timestamp)
        val cursor: Cursor = db.query(EVENT_TABLE_NAME, null, selection, selectionArgs, null, null, null)
        var infoList: EventDaoData? = null
        while (cursor.moveToNext()) {
            val eventType = cursor.getString(cursor.getColumnIndex(EVENT_TYPE))
            val event = cursor.getString(cursor.getColumnIndex(EVENT))
            val eventInfo = cursor.getString(cursor.getColumnIndex(EVENT_INFO))
            val timeStamp = cursor.getString(cursor.getColumnIndex(EVENT_TIME_STAAMP))
            val eventAccount = cursor.getString(cursor.getColumnIndex(EVENT_ACCOUNT))
            val eventUserData = GsonUtils.fromJson(eventAccount, UserData::class.java)
            infoList = EventDaoData(
                eventType,
                event,
                GsonUtils.fromJsonToHasMap(eventInfo),
                timeStamp,
                eventUserData
            )
        }
        cursor.close()
        return infoList
    }


}

/*
 * Owns the app's SQLite schema through SQLiteOpenHelper. onCreate builds all three tables for a
 * fresh database at version 4, while onUpgrade runs, in order, every step whose version is above
 * oldVersion. The table and column names here must match the constants in AccountDao, SmartCardDao
 * and EventDao. addColumn uses doesColumnExist so that the version-3 step does nothing when the
 * column is already there. The companion holds a lazily built, synchronized single instance
 * created from LstApplication.appCtx.
 */
package com.rennobex.mobile.dao

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.rennobex.mobile.manager.LstApplication

import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

/**
 * 主数据库DatabaseHelper
 */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(
    context,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
) {

    override fun onCreate(db: SQLiteDatabase) {
        createAccountTable(db)
        createSmartCardTable(db)
        createHttpErrorTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The checks are cumulative rather than exclusive: a version-1 database runs all three
        // steps, version 2 runs the last two, and version 3 runs only the last.
        if (oldVersion < 2) {
            // createSmartCardTable passes ifNotExists = true, so this step does not fail if the
            // table is already present.
            createSmartCardTable(db)
        }
        if (oldVersion < 3) {
            // The version-2 table creation already includes sdk_user_info, so a database coming
            // from version 1 skips the ALTER; only a table created at version 2 gains the column
            // here.
            addColumn(db,"smart_card_sdk","sdk_user_info")
        }
        if (oldVersion < 4){
            // createHttpErrorTable also uses ifNotExists = true, so it can be shared between
            // onCreate and this upgrade step.
            createHttpErrorTable(db)
        }
    }

    /**
     * 数据库登录注册功能，账号
     * @Param: db 数据库
     */
    private fun createAccountTable(db: SQLiteDatabase) {
        //创建保存用户信息的表
        db.execSQL("CREATE TABLE IF NOT EXISTS user_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_no TEXT"
                + "," + "user_name TEXT" + ", password TEXT" + ", user_type INTEGER" + ")")
    }

    /**
     * 数据库登录SDK，数据库记录
     * @Param: db 数据库
     */
    private fun createSmartCardTable(db: SQLiteDatabase) {
        //创建保存SDK智能卡信息的表
        db.createTable(
            "smart_card_sdk",
            true,
            "sdk_event_type" to TEXT,
            "sdk_event" to TEXT,
            "sdk_order_no" to TEXT,
            "sdk_time" to TEXT,
            "sdk_terminal_model" to TEXT,
            "sdk_index" to INTEGER,
            "sdk_user_info" to TEXT,
            "sdk_apdu" to TEXT,
        )
    }

    /**
     * 数据库大数据，接口通讯回复错误
     * @Param: db 数据库
     */
    private fun createHttpErrorTable(db: SQLiteDatabase) {
        //创建保存大数据事件信息的表
        db.createTable(
            "big_data_event_table",
            true,
            "event_type" to TEXT,
            "event_name" to TEXT,
            "event_info" to TEXT,
            "http_time_stamp" to TEXT,
            "http_user_info" to TEXT,
        )
    }


    /**
     * 数据库中增加字段
     * @Param: tablename 表名
     * @Param: columnName 字段名
     */
    private fun addColumn(db: SQLiteDatabase, tablename: String, columnName: String) {
        if (!doesColumnExist(db, tablename, columnName)) {
            // The column is always added as TEXT and holds NULL in existing rows. The names are
            // interpolated because SQLite cannot bind table or column identifiers as parameters.
            val dbAddColumnSql = "ALTER TABLE $tablename ADD COLUMN $columnName TEXT"
            db.execSQL(dbAddColumnSql)
        }
    }

    /**
     * 判断数据库字段中是否存在待插入字段
     * @Param: tablename 表名
     * @Param: columnName 字段名
     */
    private fun doesColumnExist(db: SQLiteDatabase, tablename: String, columnName: String): Boolean {
        var queryCursor: Cursor? = null
        try {
            val queryColumnsSql = "PRAGMA table_info($tablename)"
            queryCursor = db.rawQuery(queryColumnsSql, null)
            if (queryCursor == null) {
                return false
            }
            //遍历所有的列名
            val columnIndex = queryCursor.getColumnIndex("name")
            while (queryCursor.moveToNext()) {
                val name = queryCursor.getString(columnIndex)
                // The comparison ignores case, in line with SQLite's case-insensitive identifiers,
                // so "SDK_USER_INFO" counts as present.
                if (columnName.equals(name, true)) {
                    return true
                }
            }
        } finally {
            // The finally block runs on both early returns and on the normal exit, so the cursor
            // is closed whichever way the method leaves.
            if (queryCursor != null) {
                queryCursor.close()
            }
        }
        return false

    }

    companion object {

        //单例
        val mInstance: DatabaseHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // This block runs once, on the first access to mInstance, under a lock; later accesses
            // reuse the same helper.
            DatabaseHelper(LstApplication.appCtx)
        }

        //数据库版本号
        private const val DATABASE_VERSION = 4

        //数据库名称
        const val DATABASE_NAME = "rennobexMobile.db"

    }

}

/*
 * Keeps in-memory copies of the session token, the refresh token, their expiry values and the app
 * version, read from SharedPreferences through SpUtils. The copies load once, when the object is
 * first accessed. After new values are written to preferences, call updateToken, or these fields
 * stay stale. appVersion is never reloaded.
 */
package com.rennobex.httplibrary.utils

object Constants {
    /**
     * Missing string keys read as an empty string and missing long keys read as -1, following the
     * SpUtils defaults.
     */
    var singleToken: String =
        SpUtils.getString(SpConstants.SP_SESSION_TOKEN)
    var refreshToken: String =
        SpUtils.getString(SpConstants.SP_REFRESH_TOKEN)
    var tokenExpiresIn: Long =
        SpUtils.getLong(SpConstants.SP_ACCESS_TOEKN_END_TIME)
    var refreshExpiresIn: Long =
        SpUtils.getLong(SpConstants.SP_REFRESH_LEAD_TIME)
    val appVersion: String = SpUtils.getString(SpConstants.SP_APP_VERSION)

    /**
     * 从偏好设置中重新读取token及其有效时间
     */
    fun updateToken() {
        singleToken = SpUtils.getString(SpConstants.SP_SESSION_TOKEN)
        refreshToken = SpUtils.getString(SpConstants.SP_REFRESH_TOKEN)
        tokenExpiresIn = SpUtils.getLong(SpConstants.SP_ACCESS_TOEKN_END_TIME)
        refreshExpiresIn = SpUtils.getLong(SpConstants.SP_REFRESH_LEAD_TIME)
    }

    object SpConstants {

        const val TERMINAL_MODEL_KEY = "terminalModel"
        const val SP_APP_VERSION = "SP_APP_VERSION"

        //偏好设置中的会话token
        const val SP_SESSION_TOKEN = "SP_SESSION_TOKEN"
        const val SP_REFRESH_TOKEN = "sp_current_refresh_token"
        const val SP_DATE_REFRESH_TOKEN = "sp_last_date_refresh_token"
        const val SP_ACCESS_TOEKN_END_TIME = "sp_current_access_token_time"
        const val SP_REFRESH_LEAD_TIME = "sp_refresh_lead_time"

        //账号信息
        const val SP_ACCOUNT ="SP_ACCOUNT_INFO"
    }
}

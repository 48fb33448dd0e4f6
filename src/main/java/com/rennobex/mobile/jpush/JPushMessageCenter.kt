/*
 * Routes JPush messages to app actions. Each entry point parses the extras JSON into a
 * JPushNotificationInfo with GsonUtils, then switches on the category string of its nested details
 * object. onMessage and onMessageArrived only set SharedPreUtils flags or send local broadcasts.
 * onNotifyMessageOpened hands the details to whenCategory, which starts activities or the upgrade
 * service. The companion's one shared field, topActivity, is set from outside through
 * setTopActivity and read by updateBadgeNumber and startHomeActivityRedirect. Badge counts are
 * written through JPushInterface and skipped when the manufacturer is xiaomi.
 */
package com.rennobex.mobile.jpush

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import cn.jpush.android.api.JPushInterface

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.jpush.dataclass.JPushNotificationInfo
import com.rennobex.mobile.jpush.dataclass.JPushNotifyDetailsInfo
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.services.AppUpgradeService
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.splash.SplashActivity
import com.rennobex.mobile.ui.web.WebActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.AppUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils

class JPushMessageCenter {

    companion object {

        /**
         * Log tag passed to every LogUtils call in the companion that takes a tag argument.
         */
        const val TAG = "JPushETC"

        /**
         * Static reference to the activity reported as showing. updateBadgeNumber treats any
         * non-null value as "app visible". startHomeActivityRedirect finishes it and clears it
         * when it is a SplashActivity.
         */
        private var topActivity: Activity? = null

        /**
         * The badge is cleared before the field is replaced, so it is reset each time MainActivity
         * is reported as top. Passing null empties the field, which updateBadgeNumber then reads
         * as the app not being shown.
         */
        fun setTopActivity(topActivity: Activity?) {
            if (topActivity is MainActivity) setBadgeNumber(topActivity, 0)
            this.topActivity = topActivity
        }

        /**
         * Reads the `notification` member of the parsed extras, not `notificationInfo` as
         * onMessageArrived does. Categories not matched here are ignored, and any exception from
         * parsing or broadcasting is logged and swallowed.
         */
        fun onMessage(context: Context, jpushMsgTitle: String, jpushMsgContent: String?, jpushMsgExtras: String) {
            LogUtils.iTag("onMessage   $jpushMsgTitle")
            try {
                val notificationInfo = GsonUtils.fromJson(jpushMsgExtras, JPushNotificationInfo::class.java)
                LogUtils.json(5, TAG, notificationInfo)
                // Returns silently when the extras fail to parse to an object or carry no
                // `notification` member, so nothing below runs.
                if (notificationInfo == null || notificationInfo.notification == null) return

                when (notificationInfo.notification.category) {

                    "7" -> {//重复登录校验
                        // The broadcast is sent only while the app is in the foreground. In the
                        // background, tapping the notification reaches whenCategory, which opens
                        // MainActivity through openLoginOut instead.
                        if (!AppUtils.isApplicationBackground(context))
                            context.sendBroadcast(
                                Intent("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN").putExtra(
                                    "message",
                                    jpushMsgContent
                                )
                            )
                    }

                    "5" -> {
                        context.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_OFF_LINE"))
                    }

                    "0", "1" -> {
                        // The flag is stored even in the background so the unread state survives
                        // until a screen reads it. The broadcast only goes out while the app is in
                        // the foreground.
                        SharedPreUtils.putBoolean("unreadMessage", true)
                        if (!AppUtils.isApplicationBackground(context))
                            context.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_UNREAD_MESSAGE"))
                    }

                    "3" -> {
                        //3：直接更新版本
                        if (notificationInfo.notification.isSaveToMessageList) {
                            // Only records a persisted flag; no upgrade service is started on
                            // arrival, unlike the opened path.
                            SharedPreUtils.putBoolean("appupdate", true)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.eTag(TAG, " MyReceiver-Exception" + e)
            }
        }


        /**
         * Same routing as onMessage, but reads the `notificationInfo` member and also handles
         * category "10". A null title is accepted here.
         */
        fun onMessageArrived(
            context: Context,
            jpushMsgTitle: String?,
            jpushMsgContent: String?,
            jpushMsgExtras: String
        ) {

            LogUtils.iTag("onMessageArrived   $jpushMsgTitle\n$jpushMsgExtras")
            try {
                val notificationInfo = GsonUtils.fromJson(jpushMsgExtras, JPushNotificationInfo::class.java)
                LogUtils.json(3, TAG, notificationInfo)
                if (notificationInfo == null || notificationInfo.notificationInfo == null) return

                when (notificationInfo.notificationInfo.category) {
                    "10" -> {//个人消息
                        if (notificationInfo.notificationInfo.isSaveToMessageList) {
                            // Set only when the push asks to be kept in the message list;
                            // otherwise category "10" has no effect.
                            SharedPreUtils.putBoolean("mimenewmessage", true)
                        }
                    }

                    "7" -> {//重复登录校验
                        if (!AppUtils.isApplicationBackground(context))
                            context.sendBroadcast(
                                Intent("com.etc.etc2mobile.ACTION_NOTIFY_SINGLE_LOGIN").putExtra(
                                    "message",
                                    jpushMsgContent
                                )
                            )
                    }

                    "5" -> {
                        context.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_OFF_LINE"))
                    }

                    "0", "1" -> {
                        SharedPreUtils.putBoolean("unreadMessage", true)
                        if (!AppUtils.isApplicationBackground(context))
                            context.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_UNREAD_MESSAGE"))
                    }

                    "3" -> {
                        //3：直接更新版本
                        if (notificationInfo.notificationInfo.isSaveToMessageList) {
                            SharedPreUtils.putBoolean("appupdate", true)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.eTag(TAG, " MyReceiver-Exception" + e)
            }
        }

        /**
         * Prefers `notificationInfo` and falls back to `notification`, so payloads that fill
         * either member are handled. If both are null or parsing fails, nothing happens beyond
         * logging.
         */
        fun onNotifyMessageOpened(
            context: Context,
            jpushMsgTitle: String,
            jpushMsgContent: String,
            jpushMsgExtras: String
        ) {
            LogUtils.iTag(TAG, "onNotifyMessageOpened   $jpushMsgTitle\n$jpushMsgExtras")
            try {

                val notificationInfo = GsonUtils.fromJson(jpushMsgExtras, JPushNotificationInfo::class.java)
                if (notificationInfo != null) {
                    if (notificationInfo.notificationInfo != null) {
                        LogUtils.iTag(TAG, " notificationInfo=" + notificationInfo.notificationInfo)
                        whenCategory(context, jpushMsgTitle, jpushMsgContent, notificationInfo.notificationInfo)

                    } else if (notificationInfo.notification != null) {
                        LogUtils.iTag(TAG, " notificationInfo=" + notificationInfo.notification)
                        whenCategory(context, jpushMsgTitle, jpushMsgContent, notificationInfo.notification)
                    }
                }

            } catch (e: Exception) {
                LogUtils.eTag(TAG, " MyReceiver-Exception", e)
            }
        }

        /**
         * Turns a tapped notification into navigation or a service start. Categories without a
         * branch, and "2", do nothing. sendTime is read up front because only category "8"
         * compares it with the current time.
         */
        fun whenCategory(
            context: Context,
            jpushMsgTitle: String,
            jpushMsgContent: String,
            notification: JPushNotifyDetailsInfo
        ) {
            val sendTime = notification.sendTime
            when (notification.category) {
                "0" -> {//普通通知
                    openSystemNotification(context)
                }
                "1" -> {//图文通知
                    openWebView(context, jpushMsgTitle, notification)
                }
                "2" -> {//url通知
                }
                "3" -> {
                    //3：直接更新版本
                    openVersionUpdate(context)
                }

                "4" -> {//4：先确认更新实现
                    openVersionUpdate(context)
                }
                "5" -> {
                    context.sendBroadcast(Intent("com.etc.etc2mobile.ACTION_NOTIFY_OFF_LINE"))
                }
                "6" -> {
                    openTrafficStatusInfoNotification(context, notification.url)
                }
                "7" -> {//重复登录校验
                    // Opposite condition to the arrival handlers. The screen is opened only in the
                    // background, since in the foreground the broadcast was already sent on
                    // arrival.
                    if (AppUtils.isApplicationBackground(context)) {
                        openLoginOut(context, jpushMsgContent)
                    }
                }
                "8" -> {
                    // sendTime is treated as milliseconds, matching System.currentTimeMillis. For
                    // example, a push sent 40 minutes ago gives 2,400,000 ≥ 1,800,000, so it goes
                    // to jumpToTraffic. One sent 10 minutes ago gives 600,000, so it goes to
                    // openPushTrafficActivity.
                    val subTime = System.currentTimeMillis() - sendTime

                    //超过30分钟则直接跳转路况页
                    if (subTime >= 30 * 60 * 1000) {
                        jumpToTraffic(context)
                    } else {
                        openPushTrafficActivity(context, notification.url)
                    }
                }
                "9" -> openLocalActivity(context, notification.url)
            }
        }

        /**
         * Clears the badge by writing 0 through JPushInterface, using LstApplication.appCtx when
         * ctx is null. Failures are logged and never rethrown to callers such as setTopActivity.
         */
        fun setBadgeNumber(ctx: Context?, defaultCnt: Int) {
            try {
                LogUtils.iTag(TAG, "SetBadgeNumber=> Build.MANUFACTURER=" + Build.MANUFACTURER)
                //小米手机不需要小红点
                if (Build.MANUFACTURER.equals("xiaomi", true)) {
                    LogUtils.iTag(TAG, "Ignore xiaomi")
                    return
                }
                JPushInterface.setBadgeNumber(ctx ?: LstApplication.appCtx, 0)

            } catch (e: Exception) {
                LogUtils.eTag(TAG, "SetBadgeNumber Error", e)
            }
        }

        /**
         * Computes the badge from the app's own active status-bar notifications. It falls back to
         * defaultCnt only when that computation throws.
         */
        fun updateBadgeNumber(ctx: Context?, defaultCnt: Int) {
            val context = ctx ?: run { LstApplication.appCtx }

            //如果APP已经显示，则一定要清楚小红点
            try {
                // A non-null topActivity means the app is on screen, so the badge is cleared
                // instead of counted.
                if (topActivity != null) {
                    LogUtils.iTag(TAG, "UpdateBadgeNumber => APP is showing, clean the badge number!")
                    setBadgeNumber(topActivity, 0)
                    return
                }
                LogUtils.iTag(TAG, "UpdateBadgeNumber => Build.MANUFACTURER=" + Build.MANUFACTURER)
                //小米手机不需要小红点
                if (Build.MANUFACTURER.equals("xiaomi", true)) {
                    LogUtils.iTag(TAG, "Ignore xiaomi")
                    return
                }
                // Any failure from here on, including missing activeNotifications, lands in the
                // catch block and uses the caller's count.
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notifications = manager.activeNotifications ?: throw Exception("Can't obtain StatusBarNotification Arrays!")
                val pkgName = context.packageName + ""
                var validSize = 0
                var groupSize = 0
                // Counts notifications posted by this package. Those carrying a group or sort key
                // are counted again in groupSize so they can be subtracted below.
                notifications.iterator().forEach {
                    if (it.packageName != null && it.packageName == pkgName) {
                        validSize++
                        val notification = it.notification
                        if (notification != null && (notification.group != null || notification.sortKey != null)) {
                            LogUtils.iTag(TAG, "Find new group=" + it.groupKey)
                            groupSize++
                        }
                    }
                }
                LogUtils.iTag(
                    TAG,
                    "pkgName=" + pkgName + "; totalSize=" + notifications.size + "; validSize=" + validSize + "; groupSize=" + groupSize
                )
                // For example, 5 notifications of this package, 2 of them with a group or sort
                // key, give a badge of 3.
                val count = validSize - groupSize
                //外部逻辑的未读消息数需要减掉分组消息数
                JPushInterface.setBadgeNumber(context, count)
            } catch (e: Exception) {
                LogUtils.eTag(TAG, "UpdateBadgeNumber Error", e)
                // Uses the caller's count when the notification list could not be read.
                JPushInterface.setBadgeNumber(context, defaultCnt)
            }
        }

        /**
         * Shaped like a launcher intent so an existing task is brought forward. NEW_TASK is needed
         * because the context may not be an Activity.
         */
        private fun openTrafficStatusInfoNotification(context: Context, uri: String?) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setClass(context, MainActivity::class.java)
            intent.putExtra("uri", uri)
            intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * The native-page intent is built before the check but only used in the background. In the
         * foreground the current activity's openLocalActivity extension handles the url directly.
         */
        private fun openLocalActivity(context: Context, url: String?) {
            val intent = MainActivity.getSwitchNativePage(context, url)
            if (!AppUtils.isApplicationBackground(context)) {
                val activity = AppManager.getInstance().currentActivity()
                activity.openLocalActivity(url)
            } else {
                startHomeActivityRedirect(context, intent)
            }
        }

        /**
         * Opens MainActivity as the launcher would, with a boolean extra asking it to show the
         * traffic page.
         */
        private fun jumpToTraffic(context: Context) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setClass(context, MainActivity::class.java)
            intent.putExtra("jumpToTraffic", true)
            intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Sets no component here; the identifier rides in the "Identifier" extra and the intent
         * goes through startHomeActivityRedirect.
         */
        private fun openPushTrafficActivity(context: Context, identifier: String?) {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("Identifier", identifier)
            startHomeActivityRedirect(context, intent)
        }

        /**
         * Reopens the app from SplashActivity, the same as a launcher tap, with no payload.
         */
        private fun openSystemNotification(context: Context) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setClass(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Overwrites the title on the passed-in details object as a side effect. It then routes a
         * WebActivity intent through startHomeActivityRedirect.
         */
        private fun openWebView(context: Context, notificationTitle: String, notificationInfo: JPushNotifyDetailsInfo) {
            notificationInfo.title = notificationTitle
            val intent: Intent = WebActivity.newInstance(
                context, notificationTitle, notificationInfo.url, true
            )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("EXTAR_SWITCH_HOME_PAGE", true)
            startHomeActivityRedirect(context, intent)
        }

        /**
         * Categories "3" and "4" both start AppUpgradeService through this call.
         */
        private fun openVersionUpdate(context: Context) {
            val intent = Intent(context, AppUpgradeService::class.java)
            context.startService(intent)
        }

        /**
         * Carries the push content to MainActivity in the "message" extra, the same key the
         * single-login broadcast uses.
         */
        private fun openLoginOut(context: Context, message: String?) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("message", message)
            context.startActivity(intent)
        }

        /**
         * A SplashActivity on top is finished first. In the background, MainActivity's home page
         * is started with the target intent nested in EXTAR_ACTIVITY_REDITECT. In the foreground,
         * the target is started directly with NEW_TASK added.
         */
        private fun startHomeActivityRedirect(context: Context, mRedirectIntent: Intent) {
            if (topActivity is SplashActivity) {
                // The `!!` is needed because topActivity is a mutable companion property and
                // cannot be smart-cast after the `is` check.
                topActivity!!.finish()
                topActivity = null
            }
            LogUtils.iTag(
                TAG,
                "topActivity=" + topActivity + "; isApplicationBackground=" + AppUtils.isApplicationBackground(context)
            )
            if (AppUtils.isApplicationBackground(context)) {
                val intent = MainActivity.getSwitchHomePage(context)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("EXTAR_ACTIVITY_REDITECT", mRedirectIntent)
                context.startActivity(intent)
            } else {
                mRedirectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(mRedirectIntent)
            }
        }
    }
}

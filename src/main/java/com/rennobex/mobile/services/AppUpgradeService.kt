/*
 * Downloads an APK update on the IntentService worker thread and then launches its installation,
 * resuming from a byte offset that SPDownloadUtil stores under the file name. onHandleIntent picks
 * the file name and compares any existing file against the stored offset. It then either installs
 * at once or shows a progress notification and calls RetrofitHttp.downloadFile with a
 * DownloadCallBack. The callback refreshes one notification with progress or failure, or on
 * completion cancels it and installs. buildNotification serves both notification paths and treats
 * progress -1 as failure.
 */
package com.rennobex.mobile.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.http.download.callback.DownloadCallBack
import com.rennobex.mobile.http.download.core.RetrofitHttp
import com.rennobex.mobile.http.download.utils.Constant
import com.rennobex.mobile.http.download.utils.SPDownloadUtil
import com.rennobex.mobile.ui.splash.SplashActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.IntentUtil
import java.io.File

/**
 * 版本更新
 */
class AppUpgradeService : IntentService("InitializeService") {

    /**
     * Reassigned on every onHandleIntent call; used as the saved file's name, as the
     * SPDownloadUtil key for the resume offset and as the name passed to downloadFile.
     */
    private lateinit var mDownloadFileName: String
    /**
     * lateinit and assigned only in onHandleIntent, so notifyProgress or notifyFailed called
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mNotifyManager: NotificationManager

    companion object {
        /**
         * Serves as both the notification id and the PendingIntent request code, so progress and
         * failure notifications replace one another.
         */
        private const val notifyId = 100
        private const val PUSH_CHANNEL_ID = "1"
        private const val PUSH_CHANNEL_NAME = "PUSH_CHANNEL_APP_UPGRADE"

        /**
         * Each call queues an intent, and the IntentService handles queued intents one at a time.
         */
        fun startAppUpgradeService(context: android.content.Context) {
            context.startService(Intent(context, AppUpgradeService::class.java))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        // The name below keeps only the last path component of appUpgradeName, so "/a/b/app.apk"
        // becomes "app.apk", and falls back to a timestamped name when it is null, empty, "." or
        // "..".
        mNotifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // apk存储名称
        mDownloadFileName = GlobalVariables.appUpgradeName
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "lesutong_${DateUtils.getTimeMillis()}.apk"
        Log.d("shine_fire", "download_file --$mDownloadFileName")
        val apkFileDir = Constant.APP_ROOT_PATH
        val filePath = "$apkFileDir/$mDownloadFileName"
        val file = File(filePath)

        var downloadPercent = 0
        // 开始下载的位置
        var range = 0L

        if (file.exists()) {
            // 文件已存在，读取已下载的位置
            range = SPDownloadUtil.getInstance().get(mDownloadFileName, 0L)
            // Starting percent is the stored offset over the file size, for example 300 of 1200
            // bytes gives 25; the length check avoids dividing by zero for an empty file.
            downloadPercent = if (file.length() > 0) (range * 100 / (file.length())).toInt() else 0

            // A stored offset equal to the file length means the download finished earlier, so it
            // installs without downloading; a file with no stored offset gives range 0.
            if (range == file.length()) {
                // 下载完成
                installApp(file)
                return
            }
        }

        Log.d("shine_fire", "range = $range")

        // Shows the notification before the request starts, so the user sees the resumed
        // percentage at once.
        notifyProgress(downloadPercent)

        // range is passed as the offset where downloading resumes.
        RetrofitHttp.getInstance().downloadFile(range, mDownloadFileName, object : DownloadCallBack {
            override fun onProgress(progress: Int) {
                Log.d("shine_fire", "已下载$progress%")
                notifyProgress(progress)
            }

            // Byte counts are ignored; only the percent overload updates the notification.
            override fun onProgress(bytesWritten: Long, totalSize: Long) {
            }

            override fun onCompleted() {
                Log.d("shine_fire", "下载完成")
                // Cancelled before installing so the progress notification does not stay behind.
                mNotifyManager.cancel(notifyId)
                installApp(file)
            }

            override fun onError(msg: String) {
                Log.d("shine_fire", "下载发生错误--$msg")
                notifyFailed()
            }

        })
    }

    fun notifyProgress(progress: Int) {
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        mainIntent.setClass(applicationContext, SplashActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // Android 12 and later require an explicit mutability flag; older versions use
        // FLAG_CANCEL_CURRENT to replace any earlier intent with this request code.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PendingIntent.getActivity(
                applicationContext, notifyId,
                mainIntent, PendingIntent.FLAG_MUTABLE
            ) //点通知打开启动页
        }else PendingIntent.getActivity(
            applicationContext, notifyId,
            mainIntent, PendingIntent.FLAG_CANCEL_CURRENT
        ) //点通知打开启动页
        val notification = buildNotification(
            "乐速通 正在下载", progress,
            pendingIntent
        )
        mNotifyManager.notify(notifyId, notification)
    }

    fun notifyFailed() {
        //点通知重新下载
        val intent = Intent(applicationContext, AppUpgradeService::class.java)
        // Tapping the failure notification restarts this service, which reruns onHandleIntent and
        // resumes from the stored offset.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PendingIntent.getService(applicationContext, notifyId, intent, PendingIntent.FLAG_MUTABLE)
        }else  PendingIntent.getService(applicationContext, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification =
            buildNotification("乐速通 下载失败", -1, pendingIntent)
        mNotifyManager.notify(notifyId, notification)
    }

    private fun buildNotification(ticker: String, progress: Int, contentIntent: PendingIntent): Notification {
        val notification: Notification
        val downloadFailed: String = "下载失败，点击重新下载"
        val remoteView = RemoteViews(packageName, R.layout.notify_download)
        // Progress -1 hides the bar and shows the retry text instead of a percentage.
        if (progress == -1) {
            remoteView.setProgressBar(R.id.pb_progress, 100, 0, false)
            remoteView.setViewVisibility(R.id.pb_progress, View.GONE)
            remoteView.setTextViewText(R.id.tv_progress, downloadFailed)
            remoteView.setOnClickPendingIntent(R.id.ll_notification, contentIntent)
        } else {
            remoteView.setViewVisibility(R.id.pb_progress, View.VISIBLE)
            remoteView.setProgressBar(R.id.pb_progress, 100, progress, false)
            remoteView.setTextViewText(R.id.tv_progress, "已下载$progress%")
            remoteView.setOnClickPendingIntent(R.id.ll_notification, contentIntent)
        }
        // Channels exist only on Android 8.0 and later; registering an existing channel id does
        // not add a duplicate, so this runs on every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            mNotifyManager.createNotificationChannel(channel)
            notification = NotificationCompat.Builder(this, PUSH_CHANNEL_ID)
                .setContentTitle("乐速通")
                .setTicker(ticker)
                .setSmallIcon(R.mipmap.launcher)
                .setContentText(
                    if (progress != -1) "正在下载，下载进度: $progress%" else downloadFailed
                )
                .setCustomBigContentView(remoteView)
                .setContentIntent(contentIntent).setChannelId(PUSH_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build()
        } else {
            // Before Android 8.0 the channel id is ignored by NotificationCompat.
            val builder = NotificationCompat.Builder(
                applicationContext,
                PUSH_CHANNEL_ID
            )
            builder.setContentTitle("乐速通")
                .setTicker(ticker)
                .setSmallIcon(R.mipmap.launcher)
                .setContentText(if (progress != -1) "正在下载，下载进度: $progress%" else downloadFailed)
                .setCustomBigContentView(remoteView)
                .setContentIntent(contentIntent)
            notification = builder.build()
        }
        return notification
    }

    /**
     * 安装应用
     */
    private fun installApp(apkFile: File) {
        // Reached both when the stored offset already equals the file length and from onCompleted.
        startActivity(IntentUtil.getInstallAppIntent(apkFile, "com.rennobex.mobile.fileprovider"))
    }
}

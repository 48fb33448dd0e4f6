/*
 * Receives push callbacks: tag, alias and tag-check results go to TagAliasOperatorHelper, while
 * custom messages and notification events go to JPushMessageCenter along with badge changes. A
 * notification arriving adds 1 to the badge, and opening one resets it to 0. A custom message
 * starts a main-thread handler chain that adds 1 to the badge three times, 3 seconds apart. The
 * remaining callbacks only call the base class.
 */
package com.rennobex.mobile.receiver

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.rennobex.mobile.jpush.JPushMessageCenter
import com.rennobex.mobile.jpush.TagAliasOperatorHelper

class MessageReceiver: JPushMessageReceiver() {

    /**
     * Main-thread handler whose messages carry, in arg1, how many badge increments are still to be
     * done.
     */
    var mHandler:Handler

    init {
        val mainLooper: Looper = Looper.getMainLooper()
        // Bound to the main looper, so badge updates run on the main thread whichever thread posts
        // them.
        mHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                JPushMessageCenter.updateBadgeNumber(null,1)
                msg.arg1 -= 1
                // Trace from arg1 = 3: update, 2 left, repost; update, 1 left, repost; update, 0
                // left, stop. This gives three updates at 0, 3 and 6 seconds.
                if (msg.arg1 > 0) {
                    // A copy is posted because the looper recycles the handled message once this
                    // method returns.
                    sendMessageDelayed(Message.obtain(msg), 3000)
                }
            }
        }
    }


    /**
     * Each result reaches the helper before the base handling.
     */
    override fun onTagOperatorResult(context: Context, message: JPushMessage) {
        /** 回调别名和标签的操作 */
        TagAliasOperatorHelper.mInstance.onTagOperatorResult(context, message)
        super.onTagOperatorResult(context, message)
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        /** 回调校验标签操作是否成功 */
        TagAliasOperatorHelper.mInstance.onCheckTagOperatorResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        /** 回调别名操作是否成功 */
        TagAliasOperatorHelper.mInstance.onAliasOperatorResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    /**
     * Only the base handling runs; no mobile number state is kept.
     */
    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        /* 回调手机号操作是否成功 */
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    /** 接收自定义消息 */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        val title = customMessage.title
        val message = customMessage.message
        val extra = customMessage.extra
        JPushMessageCenter.onMessage(context,title,message,extra)
        // The arguments are target null, what 0, arg1 3, arg2 0 and obj null. sendMessage sets
        // mHandler as the target, so this starts the three-step chain.
        mHandler.sendMessage(Message.obtain(null,0,3,0,null))
    }

    /** 接收通知消息 */
    override fun onNotifyMessageArrived(context: Context, jpush: NotificationMessage) {
        /** 通知消息回调 */
        super.onNotifyMessageArrived(context, jpush)
        val notificationTitle = jpush.notificationTitle //通知标题
        val notificationContent = jpush.notificationContent //通知内容
        val extras = jpush.notificationExtras //通知附加字段
        JPushMessageCenter.onMessageArrived(context,notificationTitle,notificationContent,extras)
        // Every arrived notification adds 1, with no upper bound applied here.
        JPushMessageCenter.updateBadgeNumber(context,1)
    }

    /** 点击通知回调 */
    override fun onNotifyMessageOpened(context: Context, jpush: NotificationMessage) {
        super.onNotifyMessageOpened(context, jpush)
        //将消息图标置为0
        JPushMessageCenter.setBadgeNumber(context,0)
        val notificationTitle = jpush.notificationTitle
        val notificationContent = jpush.notificationContent
        val extras = jpush.notificationExtras
        JPushMessageCenter.onNotifyMessageOpened(context,notificationTitle,notificationContent,extras)
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        super.onNotifyMessageDismiss(context, message)
    }

    override fun onNotifyMessageUnShow(context: Context, message: NotificationMessage) {
        super.onNotifyMessageUnShow(context, message)
    }

    /** 注册极光成功 */
    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
    }

    /** 连接极光状态变化 */
    override fun onConnected(context: Context, isConnected: Boolean) {
        super.onConnected(context, isConnected)
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        /** 回调极光命令 */
        super.onCommandResult(context, cmdMessage)
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        /** 通知栏处理事件 */
        super.onMultiActionClicked(context, intent)
    }

    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
    }

}

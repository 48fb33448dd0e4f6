/*
 * Records each push tag or alias request under the caller's sequence number, then starts the
 * matching JPushInterface call. The receiver's result callbacks all funnel into finish, which
 * looks the request up by the message's sequence, removes it and logs success or failure. The
 * pending requests live in the single lazily created instance. An unsupported action is logged and
 * removed at once, so no callback is expected for it.
 */
package com.rennobex.mobile.jpush

import android.content.Context
import android.util.SparseArray
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import com.rennobex.mobile.jpush.dataclass.TagAliasBean
import com.rennobex.mobile.utils.LogUtils

/**
 * 极光推送别名和标签的操作。
 * 每次操作带一个序号（调用方先 sequence++），请求按序号记下，
 * 结果由 MessageReceiver 回调到这里后按序号取出。
 * action：1 添加，2 设置，3 删除，4 清除，5 获取，6 校验（isAliasAction 为 true 时操作别名）
 */
class TagAliasOperatorHelper private constructor() {

    companion object {
        const val TAG = "JPushTagAlias"
        const val ACTION_ADD = 1
        const val ACTION_SET = 2
        const val ACTION_DELETE = 3
        const val ACTION_CLEAN = 4
        const val ACTION_GET = 5
        const val ACTION_CHECK = 6

        /**
         * Nothing in this class changes it. handleAction uses whatever sequence it is given, so
         * reusing a number overwrites the earlier pending request.
         */
        var sequence = 1

        val mInstance: TagAliasOperatorHelper by lazy { TagAliasOperatorHelper() }
    }

    /**
     * An entry stays until its result arrives, so a result that never comes leaves it in place.
     */
    private val requests = SparseArray<TagAliasBean>()

    fun handleAction(context: Context, sequence: Int, bean: TagAliasBean?) {
        if (bean == null) {
            LogUtils.wTag(TAG, "tagAliasBean is null")
            return
        }
        // Stored before the SDK call so that the result callback can find it.
        requests.put(sequence, bean)
        if (bean.isAliasAction) {
            when (bean.action) {
                ACTION_SET -> JPushInterface.setAlias(context, sequence, bean.alias)
                ACTION_DELETE -> JPushInterface.deleteAlias(context, sequence)
                ACTION_GET -> JPushInterface.getAlias(context, sequence)
                else -> {
                    LogUtils.wTag(TAG, "unsupported alias action ${bean.action}")
                    // Removed at once because no SDK call was made and no result will arrive.
                    requests.remove(sequence)
                }
            }
        } else {
            // With null tags the tag calls get an empty set, and a check sends null as its tag.
            val tags = bean.tags ?: emptySet()
            when (bean.action) {
                ACTION_ADD -> JPushInterface.addTags(context, sequence, tags)
                ACTION_SET -> JPushInterface.setTags(context, sequence, tags)
                ACTION_DELETE -> JPushInterface.deleteTags(context, sequence, tags)
                ACTION_CLEAN -> JPushInterface.cleanTags(context, sequence)
                ACTION_GET -> JPushInterface.getAllTags(context, sequence)
                ACTION_CHECK -> JPushInterface.checkTagBindState(context, sequence, tags.firstOrNull())
                else -> {
                    LogUtils.wTag(TAG, "unsupported tag action ${bean.action}")
                    requests.remove(sequence)
                }
            }
        }
    }

    fun onTagOperatorResult(context: Context, message: JPushMessage) {
        finish("tags ${message.tags}", message)
    }

    fun onCheckTagOperatorResult(context: Context, message: JPushMessage) {
        finish("check tag ${message.checkTag} bound=${message.tagCheckStateResult}", message)
    }

    fun onAliasOperatorResult(context: Context, message: JPushMessage) {
        finish("alias ${message.alias}", message)
    }

    /**
     * 按序号取出请求并记录结果
     */
    private fun finish(what: String, message: JPushMessage) {
        // Null when the sequence was never recorded here. The logs then print "null" as the
        // action.
        val bean = requests.get(message.sequence)
        requests.remove(message.sequence)
        // Only errorCode 0 counts as success. Any other code is logged as a failure with its code.
        if (message.errorCode == 0) {
            LogUtils.iTag(TAG, "action ${bean?.action} $what success, sequence ${message.sequence}")
        } else {
            LogUtils.eTag(TAG, "action ${bean?.action} $what failed, errorCode ${message.errorCode}")
        }
    }
}

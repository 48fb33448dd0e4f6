/*
 * Shows the push notification switches as a list and sends every change to the server through
 * PushSwitchViewModel. initData binds the RecyclerView and requests the list, and the switchList
 * observer fills the adapter. Each toggle, and each change in system notification permission, goes
 * through updateSwitch, which submits the whole edited list. A successful update triggers a fresh
 * getSwitch, so the screen redraws only from server data. The row whose value is "0" stands for
 * the system notification setting: its index is kept in notifyPosition and its status is set from
 * the system permission rather than from the user's tap.
 */
package com.rennobex.mobile.ui.setting.activity.push

import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityPushSwitchBinding
import com.rennobex.mobile.dataclass.resposne.PushSwitchData
import com.rennobex.mobile.ui.setting.adapter.PushSwitchAdapter
import com.rennobex.mobile.utils.AppUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.PermissionManagerUtils

class PushSwitchActivity : BaseActionBarActivity() {
    private val binding by lazy { ActivityPushSwitchBinding.inflate(layoutInflater) }
    private val switchVm: PushSwitchViewModel by viewModels()
    /**
     * Index of the notification row in the adapter list, or -1 until the first loaded list
     * contains such a row.
     */
    private var notifyPosition = -1
    /**
     * System notification permission as last seen, so onResume can detect a change made in system
     * settings.
     */
    private var isNotificationEnabled = false
    private val adapter: PushSwitchAdapter by lazy {
        PushSwitchAdapter().apply {
            addChildClickViewIds(R.id.switch_push, R.id.iv_push_title)
            // position indexes the top-level list; tapping the notification row's switch opens
            // system settings instead of changing anything, and the new state is picked up in
            // onResume.
            setOnItemChildClickListener { adapter, view, position ->
                val data = (adapter.getItem(position) as PushSwitchData)
                if (view.id == R.id.switch_push) {
                    if (position == notifyPosition) {// 通知栏，跳转系统开启推送
                        PermissionManagerUtils.openNotificationSetting(mContext)
                    } else {
                        // Turning a switch off asks for confirmation first, while turning it on is
                        // sent at once; childPosition -1 marks a top-level row.
                        if (data.status) {// 开启>关闭
                            DialogUtils.showNoTitleDialog(mContext,
                                "关闭后,将不再接收${data.remark}",
                                Gravity.START,
                                getString(R.string.cancel),
                                { dialog, _ -> dialog.dismiss() },
                                getString(R.string.confirm),
                                { dialog, _ ->
                                    dialog.dismiss()
                                    updateSwitch(position, -1, data)
                                }).show()
                        } else {// 关闭>开启
                            updateSwitch(position, -1, data)
                        }
                    }
                } else if (view.id == R.id.iv_push_title) {
                    // The info dialog is shown only when the row has a remark.
                    data.remark?.let {
                        DialogUtils.showNoCancelDialog(
                            mContext,
                            data.name,
                            "开启后,可为您提供${it}",
                            Gravity.START,
                            "我知道了",
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }.show()
                    }
                }
            }

            // Handles switches inside a row's nested twoList; data here is the adapter's list
            // until the local val below shadows it.
            setOnSwitchClickListener(object : PushSwitchAdapter.OnSwitchClickListener {
                override fun onSwitchClick(parentPosition: Int, childPosition: Int) {
                    val twoList = data[parentPosition].twoList
                    if (twoList.isNullOrEmpty()) return

                    // Same rule as top-level rows: confirm before switching off, with
                    // childPosition pointing into twoList.
                    val data = data[parentPosition].twoList!![childPosition]
                    if (data.status) {// 开启>关闭
                        DialogUtils.showNoTitleDialog(mContext,
                            "关闭后,将不再接收${data.remark}",
                            Gravity.START,
                            getString(R.string.cancel),
                            { dialog, _ -> dialog.dismiss() },
                            getString(R.string.confirm),
                            { dialog, _ ->
                                dialog.dismiss()
                                updateSwitch(parentPosition, childPosition, data)
                            }).show()
                    } else {// 关闭>开启
                        updateSwitch(parentPosition, childPosition, data)
                    }
                }
            })
        }
    }

    override fun getContentView(): View = binding.root

    override fun getActionBarTitle(): String = getString(R.string.title_push_switch)

    override fun isHideActionBar(): Boolean = false

    /**
     * If permission changed while the screen was away, the notification row is resubmitted with
     * its status taken from the new permission; nothing happens until a notification row has been
     * found.
     */
    override fun onResume() {
        super.onResume()
        val notificationEnabled = AppUtils.isNotificationEnabled(mContext)
        if (isNotificationEnabled != notificationEnabled && notifyPosition != -1) {
            isNotificationEnabled = notificationEnabled
            updateSwitch(notifyPosition, -1, adapter.getItem(notifyPosition))
        }
    }

    override fun initData() {
        binding.rvSwitch.layoutManager = LinearLayoutManager(mContext)
        binding.rvSwitch.adapter = adapter

        // Recorded before the first load so the switchList observer can copy it into the
        // notification row.
        isNotificationEnabled = AppUtils.isNotificationEnabled(mContext)
        switchVm.getSwitch()
    }

    override fun initObserve() {
        switchVm.showLoading.observe(this) { it?.let { show -> showLoadingView(show.first, show.second) } }
        switchVm.hideLoading.observe(this) { dissLoadingView() }
        switchVm.isSuccess.observe(this) {// 仅处理错误Toast
            if (it != null && !it.first) {
                HToast.show(it.second)
            }
        }
        // Only the first row with value "0" is replaced, by a copy carrying the current
        // permission; if none exists, notifyPosition keeps its previous value.
        switchVm.switchList.observe(this) { list ->
            list?.run {
                var data: PushSwitchData? = null
                for (i in indices) {
                    if (this[i].value == "0") {
                        data = this[i].copy(status = isNotificationEnabled)
                        notifyPosition = i
                        break
                    }
                }
                data?.let {
                    if (notifyPosition != -1) {
                        // Inserting and then removing the next index replaces the row in place:
                        // for [A, B, C] with notifyPosition 1 this gives [A, B', B, C], then [A,
                        // B', C].
                        add(notifyPosition, it)// 插入一条通知消息
                        removeAt(notifyPosition + 1)// 删除一条通知消息
                    }
                }
                adapter.setList(this)
            }
        }
        // A successful update refetches the list instead of patching it locally, so the adapter
        // shows what the server stored; a failure only shows a toast.
        switchVm.updateResult.observe(this) {
            it?.run {
                if (first) {
                    switchVm.getSwitch()
                } else {
                    HToast.show(second)
                }
            }
        }
    }

    private fun updateSwitch(parentPosition: Int, childPosition: Int, data: PushSwitchData) {
        // The MutableList casts below depend on toMutableList here; a null twoList stays null.
        val list = adapter.data.map { it.copy(twoList = it.twoList?.toMutableList()) }.toMutableList()
        // A normal row flips its status; the notification row takes the system permission instead,
        // which is how onResume pushes the real state.
        val bean = if (parentPosition != notifyPosition) {// 常规列表数据处理
            data.copy(status = !data.status)
        } else {// 通知消息开关按特殊处理
            data.copy(status = isNotificationEnabled)// 以系统通知权限状态为准
        }
        if (childPosition != -1) {
            // A copy of the adapter's list is edited and the whole copy is submitted, so a failed
            // update leaves the adapter's list as shown.
            (list[parentPosition].twoList as MutableList).add(childPosition, bean)// 用新数据替换原数据
            (list[parentPosition].twoList as MutableList).removeAt(childPosition + 1)
        } else {
            // Same insert-then-remove replacement at the top level: parentPosition 0 on [A, B]
            // gives [bean, A, B], then [bean, B].
            list.add(parentPosition, bean)
            list.removeAt(parentPosition + 1)
        }

        // The full list is sent, not just the changed row.
        switchVm.updateSwitch(list)
    }
}

/*
 * Lists six fixed system permissions, each with a line on what it is used for. Tapping any row
 * opens the system settings page through PermissionManagerUtils. The base refresh activity gets
 * its adapter from getAdapter, which creates the lazy adapter the first time it is called. The
 * left action-bar button closes the screen.
 */
package com.rennobex.mobile.ui.setting.activity.permission

import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.base.BaseRefreshActivity
import com.rennobex.mobile.dataclass.SettingItemInfo
import com.rennobex.mobile.enum_.RecyclerMode
import com.rennobex.mobile.ui.setting.adapter.PermissionsAdapter
import com.rennobex.mobile.utils.PermissionManagerUtils

class PermissionsActivity : BaseRefreshActivity() {
    /**
     * The list order is the display order, and the text is static: it does not reflect whether a
     * permission is granted.
     */
    private val items = arrayListOf(
        SettingItemInfo(name = "相机权限", content = "用于拍照、扫描二维码信息等。"),
        SettingItemInfo(name = "存储权限", content = "用于上传图片、版本下载更新等。"),
        SettingItemInfo(name = "位置权限", content = "用于导航定位、蓝牙附近设备扫描等。"),
        SettingItemInfo(name = "电话权限", content = "用于拨打电话。"),
        SettingItemInfo(name = "麦克风权限", content = "用于连接音频读卡器等。"),
        SettingItemInfo(name = "应用内安装其他应用", content = "用于监听推送。")
    )
    override fun getAdapter(): PermissionsAdapter {
        return mAdapter
    }
    private val mAdapter: PermissionsAdapter by lazy {
        PermissionsAdapter(items).apply {
            // 任意一项都跳转到系统设置页
            setOnItemClickListener { _, _, _ ->
                PermissionManagerUtils.goToSetting(context)
            }
        }
    }

    override fun initView() {
        super.initView()
        setRecylerMode(RecyclerMode.NONE)
    }

    override fun onClickActionBar(place: BaseActionBarActivity.ActionPlace) {
        // Only the left action-bar button is handled, and other places are ignored.
        if (place == BaseActionBarActivity.ActionPlace.LEFT) {
            finish()
        }
    }

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)
        setErrorType(4)
    }

    override fun getActionBarTitle(): String {
        return "系统权限设置"
    }

    override fun isHideActionBar(): Boolean = false
}

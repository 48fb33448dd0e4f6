/*
 * Settings screen. It shows the logout button only when account info exists and shows the current
 * card-reader mode, and each row tap opens another screen, runs a view-model action, or opens a
 * sheet for choosing the reader mode. The view model's LiveData drives loading views, toasts, a
 * broadcast, logout and update prompts. An update prompt leads to startDownload. startDownload
 * installs a file that is already complete, or resumes from the stored byte count with a progress
 * dialog. That flow ends in the install screen, or in a retry dialog that calls startDownload
 * again.
 */
package com.rennobex.mobile.ui.setting.activity

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.common.dialog.ActionSheet
import com.rennobex.mobile.common.dialog.DownLoadDialog
import com.rennobex.mobile.databinding.ActivitySettingBinding
import com.rennobex.mobile.ext.checkIsLogin
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.http.download.callback.DownloadCallBack
import com.rennobex.mobile.http.download.core.RetrofitHttp
import com.rennobex.mobile.http.download.utils.Constant
import com.rennobex.mobile.http.download.utils.SPDownloadUtil
import com.rennobex.mobile.ui.etc.activity.card.query.CardQueryActivity
import com.rennobex.mobile.ui.setting.activity.push.PushSwitchActivity
import com.rennobex.mobile.ui.setting.activity.security.AccountSecurityActivity
import com.rennobex.mobile.ui.setting.activity.about.AboutActvity
import com.rennobex.mobile.ui.setting.activity.agreement.AgreementActivity
import com.rennobex.mobile.ui.setting.activity.permission.PermissionsActivity
import com.rennobex.mobile.ui.web.HtmlTxtActivity
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DialogUtils
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.IntentUtil
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 个人设置
 **/
class SettingActivity : BaseActionBarActivity() {
    /**
     * Inflated once, lazily. getContentView hands its root to the base class, so every later
     * binding access uses that same view tree.
     */
    val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    val setVm by viewModels<SettingViewModel>()

    /**
     * One lazily created dialog is reused across retries, so a repeated startDownload shows and
     * resets the same instance.
     */
    val downLoadDialog by lazy {
        DownLoadDialog(this)
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun getActionBarTitle(): String {
        return getString(R.string.title_setting)
    }

    override fun onClickActionBar(place: ActionPlace) {
        if (place == ActionPlace.LEFT) {
            finish()
        }
    }

    override fun isHideActionBar(): Boolean {
        return false
    }

    override fun initView() {
        // Visibility is decided only at initView time. The isLogout observer hides the button
        // again after logout.
        if (GlobalVariables.accountInfo != null) {
            binding.btnLogout.visibility = View.VISIBLE
        } else {
            binding.btnLogout.visibility = View.GONE
        }
        // The label comes from smartManager's current terminal model, not from the stored
        // preference index.
        binding.tvReadCardModel.text =
            FormatUtils.readCardEnum2String(smartManager.terminalModel)
    }

    override fun initObserve() {
        setVm.apply {
            // The pair's first and second values go straight to showLoadingView in that order.
            showLoading.observe(this@SettingActivity) {
                it?.let { content ->
                    showLoadingView(content.first, content.second)
                }
            }
            hideLoading.observe(this@SettingActivity) {
                dissLoadingView()
            }
            // Sends a bare broadcast with only the action string "action_issuer_check" and no
            // extras.
            checkIssue.observe(this@SettingActivity) {
                sendBroadcast(Intent().apply { action = "action_issuer_check" })
            }
            // The pair is passed reversed: second as HToast.show's first argument, first as its
            // second.
            showToast.observe(this@SettingActivity){
                it?.let { pair->
                    HToast.show(pair.second, pair.first)
                }
            }
            // The global account is cleared before the button is hidden and the screen finishes.
            isLogout.observe(this@SettingActivity) {
                GlobalVariables.logoutAccountInfo()
                binding.btnLogout.visibility = View.GONE
                finish()
            }
            // Only the pair's second value is used, as the upgrade dialog message.
            updateInfo.observe(this@SettingActivity) {
                it?.let { pair ->
                    notifyAppUpdate(pair.second)
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.llReadCardModel.singleClick {
            changeMode()
        }
        binding.llTest.checkIsLogin {
            startActivity(Intent(this@SettingActivity, CardQueryActivity::class.java))
        }
        binding.llAgreement.singleClick {
            startActivity(Intent(mContext, AgreementActivity::class.java))
        }
        binding.llPushSwitch.checkIsLogin {
            startActivity(Intent(mContext, PushSwitchActivity::class.java))
        }
        binding.llAccount.checkIsLogin {
            startActivity(Intent(mContext, AccountSecurityActivity::class.java))
        }
        binding.llVersion.singleClick {
            // The result does not come back here. It arrives through the updateInfo observer,
            // which calls notifyAppUpdate.
            setVm.checkUpdateByVersion(true)
        }
        binding.llAbout.singleClick {
            startActivity(Intent(mContext, AboutActvity::class.java))
        }
        binding.llPermission.singleClick {
            startActivity(Intent(mContext, PermissionsActivity::class.java))
        }
        binding.btnLogout.singleClick {
            setVm.logout()
        }
    }

    /**
     * 切换读卡模式
     */
    fun changeMode() {
        // When the stored index is 0 (NFC) but the phone has no NFC, the stored index becomes 1,
        // the BLUETOOTH slot. smartManager.terminalModel is left unchanged here.
        if (SharedPreUtils.getInt("terminalModel", 0) == 0 && !SmartCardHelper.hasNfc(mContext)) {
            SharedPreUtils.putInt("terminalModel", 1)
        }
        val supportTerminalModels = smartManager.supportTerminalModels
        // models, names and the addItems labels are parallel, so the same itemPosition indexes all
        // of them. For example, position 2 gives TerminalModel.USB and "USB外接读卡器"; reordering one
        // array alone breaks the mapping.
        val models = arrayOf(
            TerminalModel.NFC,
            TerminalModel.BLUETOOTH,
            TerminalModel.USB,
            TerminalModel.AUDIO
        )
        val names = arrayOf("手机自带NFC", "手机蓝牙读卡", "USB外接读卡器", "音频外接读卡器")

        val menu = ActionSheet(mContext)
        menu.setCancelableOnTouchMenuOutside(true)
        menu.setCancelButtonTitle("取消")
        menu.addItems("手机自带NFC", "手机蓝牙读卡", "USB外接读卡器", "音频外接读卡器")
        menu.setItemClickListener(object : ActionSheet.MenuItemClickListener {
            override fun onItemClick(itemPosition: Int) {
                // Three outcomes: a model missing from supportTerminalModels gets a toast naming
                // it, supported NFC on a phone without NFC gets a short toast, and anything else
                // is saved and applied.
                if (supportTerminalModels.contains(models[itemPosition])) {
                    if (itemPosition == 0 && !SmartCardHelper.hasNfc(mContext)) {
                        Toast.makeText(
                            mContext, "该手机不支持NFC读卡！", Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The preference stores the sheet position, not the enum, so its meaning
                        // depends on the array order above.
                        SharedPreUtils.putInt("terminalModel", itemPosition)
                        smartManager.terminalModel = models[itemPosition]
                        binding.tvReadCardModel.text = names[itemPosition]
                    }
                } else {
                    HToast.show("该手机不支持 " + names[itemPosition])
                }
            }
        })
        menu.showMenu()
    }

    /**
     * 提示版本升级
     */
    private fun notifyAppUpdate(msg: String?) {
        // The negative button only dismisses. "立刻更新" starts the download first and then dismisses.
        DialogUtils.showAppUpgradeDialog(
            mContext, getString(R.string.tips_update_title), msg,
            { dialog, _ ->
                dialog.dismiss()
            }, "立刻更新", { dialog, _ ->
                startDownload()
                dialog.dismiss()
            }
        ).show()
    }

    /**
     * 开始下载更新
     */
    fun startDownload() {
        // Only the last path segment of appUpgradeName is kept, and empty, "." or ".." are
        // rejected. For example, "a/b/app.apk" becomes "app.apk", while null or ".." falls back to
        // a timestamped name.
        val appUpgradeName =
            GlobalVariables.appUpgradeName?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: ("lesutong_" + DateUtils.getTimeMillis() + ".apk")
        val file = File("${Constant.APP_ROOT_PATH}/$appUpgradeName")
        var max: Long = 0
        var progress: Long = 0
        // Resume check. An existing file gives max = its length and progress = the byte count
        // stored under the file name (default 0). With 5000 stored and 5000 on disk, install
        // starts and the method returns. With 3000 stored, the dialog starts at 3000/5000.
        if (file.exists()) {
            max = file.length()
            progress =
                SPDownloadUtil.getInstance().get(appUpgradeName, 0L) //如果全部下载完成
            if (progress == file.length()) {
                //跳转安装
                startActivity(IntentUtil.getInstallAppIntent(file, "com.rennobex.mobile.fileprovider"))
                return
            }
        }
        downLoadDialog.show()
        downLoadDialog.setMax(max.toInt())
        downLoadDialog.setProgress(progress.toInt())
        // The stored progress is passed as the starting offset, so the request continues from
        // where the last download stopped.
        RetrofitHttp.getInstance()
            .downloadFile(progress, appUpgradeName, object : DownloadCallBack {
                // This Int overload only logs. The dialog is driven by the byte-count overload
                // below.
                override fun onProgress(progress: Int) {
                    LogUtils.d("progress -- $progress")
                }

                override fun onProgress(bytesWritten: Long, totalSize: Long) {
                    LogUtils.i("bytesWritten -- $bytesWritten\ntotalSize -- $totalSize")
                    // The dialog is updated on Main through lifecycleScope, so these updates are
                    // cancelled once the activity's lifecycle is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        downLoadDialog.setMax(totalSize.toInt())
                        downLoadDialog.setProgress(bytesWritten.toInt())
                    }
                }

                override fun onCompleted() {
                    LogUtils.d("下载完成")
                    lifecycleScope.launch(Dispatchers.Main) {
                        downLoadDialog.dismiss()
                        // The same file object and provider authority are used here as in the
                        // already-complete path above, and the screen finishes after the install
                        // intent.
                        startActivity(IntentUtil.getInstallAppIntent(file, "com.rennobex.mobile.fileprovider"))
                        finish()
                    }
                }

                override fun onError(msg: String) {
                    LogUtils.e("下载发生错误--$msg")
                    lifecycleScope.launch(Dispatchers.Main) {
                        downLoadDialog.dismiss()
                        // Retry calls startDownload again, which re-reads the stored progress and
                        // resumes rather than restarting at zero.
                        DialogUtils.showAlertDialog(mContext, "乐速通", "下载失败，请重新下载", false,
                            "取消",
                            { dialog, _ ->
                                dialog.dismiss()
                            },
                            "重新下载",
                            { dialog, _ ->
                                startDownload()
                                dialog.dismiss()
                            }).show()
                    }
                }

            })
    }
}

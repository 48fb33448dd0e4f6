/*
 * Application subclass that registers default pull-to-refresh header and footer factories when it
 * is constructed. In onCreate it publishes itself as appCtx, sets up WebView storage, utilities
 * and the database, and runs the full app setup only once the privacy terms have been accepted.
 */
package com.rennobex.mobile.manager

import android.content.Context
import android.os.Build
import android.webkit.WebView

import androidx.multidex.MultiDexApplication

import com.rennobex.mobile.R
import com.rennobex.mobile.dao.DatabaseHelper
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.SharedPreUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class LstApplication : MultiDexApplication(){
    companion object {
        // app上下文对象
        lateinit var appCtx: LstApplication
        //数据库
        lateinit var mDataBaseHelper: DatabaseHelper
        //代表同意隐私协议的版本号，每次app更新隐私协议时，需更新该值
        const val PRIVACY_VERSION = 1
        /** 设备唯一标识 */
        var deviceId:String? = null
    }

    /**
     * Runs at construction, ahead of onCreate, so the defaults exist before any activity builds a
     * refresh layout.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(R.color.white, android.R.color.white)
            MaterialHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            //指定为经典Footer
            ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)
        }

    }

    override fun onCreate() {
        super.onCreate()
        appCtx = this
        //非主进程时为WebView设置独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && packageName != getProcessName()
        ) {
            // Android 9 and later do not let several processes share one WebView data directory,
            // so each secondary process gets its process name as the suffix.
            WebView.setDataDirectorySuffix(getProcessName())
        }
        // Must come before the read below, which relies on SharedPreUtils.
        initTools()
        //如果版本号大于等于1时，代表已同意隐私，直接初始化
        if (SharedPreUtils.getInt("privacyVersion", 0)
            >= PRIVACY_VERSION
        ) {
            // A fresh install reads the default 0, and 0 >= 1 fails, so setup waits; a stored 1
            // passes and setup runs.
            LstInitManager.initApplication(applicationContext)
        }
    }

    private fun initTools(){
        SharedPreUtils.initSharedPreference(this)
        HToast.init(this)
        //关闭日志输出
        LogUtils.getConfig().setLogSwitch(false)
        SharedPreUtils.putString("SP_APP_VERSION", "419")
        mDataBaseHelper = DatabaseHelper.mInstance
    }
}

/*
 * Extension helpers that debounce view clicks and gate clicks, pull-to-refresh and load-more on
 * network and login state. singleClick keeps each view's last accepted click time in a view tag
 * and drops clicks inside the window. checkNetClick and checkIsLogin build on it, and
 * checkLoginAndNetClick nests a login check inside checkNetClick.
 */
package com.rennobex.mobile.ext

import android.content.Intent
import android.view.View
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.dataclass.resposne.CardBtn
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.NetworkUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

//获取View上最后一次点击的时间，防止快速点击
var <T: View>T.lastClickTime: Long
    get() = (getTag(R.id.click_tag_id) as? Long) ?: 0L
    set(value) = setTag(R.id.click_tag_id, value)

// The same time read and set in function form, as v.getLastClickTime() or getLastClickTime(v).
@JvmName("lastClickTimeOfReceiver")
fun View.getLastClickTime(): Long = lastClickTime

@JvmName("updateLastClickTimeOfReceiver")
fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}

@JvmName("lastClickTimeOf")
fun getLastClickTime(view: View): Long = view.lastClickTime

@JvmName("updateLastClickTime")
fun setLastClickTime(view: View, time: Long) {
    view.lastClickTime = time
}

/**
 * 快速点击监听
 * @param time 防抖动时间
 * @param block: (T) -> Unit 函数
 *
 */
inline fun <T: View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit){
    setOnClickListener{ view ->
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastClickTime

        // The negative bound also accepts a click when the clock has gone back by more than the
        // window. For example, with time 800 and a last click at 10,000, a click at 10,500 gives
        // 500 and is dropped, while one at 10,900 gives 900 and runs.
        if(timeInterval > time || timeInterval < -time){
            lastClickTime = currentTime
            block(this)
        }
    }
}


fun View.checkLoginAndNetClick(back: () ->Unit){
    // Network is checked first, then login, and both only run after the 800 ms debounce.
    checkNetClick {
        if (GlobalVariables.accountInfo != null){
            back()
        }else{
            // With no account held, account state is cleared before the login screen opens.
            GlobalVariables.logoutAccountInfo()
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}


fun SmartRefreshLayout.checkNetWorkRefresh(block: (Boolean) -> Unit) {
    setOnRefreshListener {
        if (NetworkUtils.isConnected(context)) {
            block(true)
        } else {
            // Offline, block still gets false before the refresh animation ends, so callers can
            // react.
            block(false)
            finishRefresh()
            HToast.showLong("网络连接不可用，请检测网络")
        }
    }
}

fun SmartRefreshLayout.checkNetRefresh(back: () ->Unit){
    setOnRefreshListener {
        if (NetworkUtils.isConnected(context)){
            back()
        }else{
            finishRefresh()
            HToast.showLong("网络连接不可用，请检测网络")
        }
    }
}

fun SmartRefreshLayout.checkNetLoadMore(back: () ->Unit){
    setOnLoadMoreListener {
        if (NetworkUtils.isConnected(context)){
            back()
        }else{
            finishLoadMore()
            HToast.showLong("网络连接不可用，请检测网络")
        }
    }
}






//设置点击事件
/**
 * 点击事件 传网络判断
 */
fun View.checkNetClick(back:(View)->Unit){
    singleClick {
        if (NetworkUtils.isConnected(context)){
            back.invoke(this)
        }else{
            HToast.showLong("网络连接不可用，请检测网络")
        }
    }
}

//转换
fun CardBtn.toAppMenuData(): AppMenuData {
    // A null code becomes an empty string, and the other fields pass through unchanged.
    return AppMenuData(id,codeName,code?:"", codeUrl)
}

/**
 * 点击事件 传登陆判断
 */
fun View.checkIsLogin(back:(View)->Unit){
    singleClick {
        if (GlobalVariables.accountInfo != null){
            back.invoke(this)
        }else{
            GlobalVariables.logoutAccountInfo()
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}

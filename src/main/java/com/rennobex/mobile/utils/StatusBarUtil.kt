/*
 * Applies status-bar visibility, background colour and icon contrast to an Activity's window
 * through the AndroidX insets controller. immersiveStatusBar combines the others: it makes the bar
 * transparent, picks icon contrast via setStatusBarTextColor and lets content draw behind the bar.
 * Each call builds a fresh controller for the window, and nothing is stored.
 */
package com.rennobex.mobile.utils

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtil {

    /**
     * 设置状态栏显示隐藏
     *
     * @param activity  非空，用以在拿到window，decorView
     * @param isVisible true显示、false隐藏
     */
    fun setStatusBarVisible(activity: Activity, isVisible: Boolean) {
        val window = activity.window
        // Fitting is tied to visibility: a hidden bar lets content extend into its area, while a
        // shown bar keeps content below it.
        WindowCompat.setDecorFitsSystemWindows(window, isVisible)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (isVisible) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
        /**
         * behavior (WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
         * 以半透明条显示系统栏。
         * 在覆盖窗口期间滑动时，系统钳制可见性。
         * 这允许与应用程序交互，使系统栏再次可见，但自动再次隐藏。
         */
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 为一个非空的activity
     * @param color    要设置的颜色
     */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.statusBarColor = color
    }

    /**
     * 通过设置status bar的字体颜色实现
     * OFF：对应的字体颜色为白色，则传入的color为黑色
     * ON：对应的字体颜色为黑色，则传入的color为白色
     *
     * @param activity 为一个非空的activity
     * @param color    状态栏背景颜色，透明时使用黑色字体
     */
    fun setStatusBarTextColor(activity: Activity, @ColorInt color: Int) {
        val luminance = ColorUtils.calculateLuminance(color)
        val window = activity.window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // A transparent background requests dark icons. Otherwise a luminance of 0.5 or more
        // requests dark icons, as white at 1.0 does, while black at 0.0 keeps light icons.
        if (color == Color.TRANSPARENT) {
            insetsController.isAppearanceLightStatusBars = true
        } else {
            insetsController.isAppearanceLightStatusBars = (luminance >= 0.5)
        }
    }

    /**
     * 沉浸式状态栏
     *
     * @param activity         Activity非空
     * @param contentTextColor 状态栏中的文字颜色
     */
    fun immersiveStatusBar(
        activity: Activity, @ColorInt contentTextColor: Int
    ) {
        //设置状态栏颜色透明
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        //设置状态栏字体颜色
        setStatusBarTextColor(activity, contentTextColor)
        // Turning off system-window fitting lets layout content draw under the now transparent
        // bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

}

/*
 * Holds the download paths. APP_ROOT_PATH resolves the app's external Downloads directory when the
 * class loads, so LstApplication.appCtx must already be set.
 */
package com.rennobex.mobile.http.download.utils;

import android.os.Environment;

import com.rennobex.mobile.manager.LstApplication;

public class Constant {
    //服务器相关资源存放的基本路径
    public static final String BASE_URL = "http://cdn.example/";
    public static final String DOWNLOAD_DIR = "/";
    public static final String APP_ROOT_PATH = LstApplication.appCtx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}

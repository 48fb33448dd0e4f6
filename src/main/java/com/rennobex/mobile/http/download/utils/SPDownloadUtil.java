/*
 * A lazily created singleton over a private SharedPreferences file named after the package plus
 * ".downloadSp". It maps download file names to the byte counts saved so far.
 */
package com.rennobex.mobile.http.download.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennobex.mobile.manager.LstApplication;

/**
 * 保存文件下载的进度
 */
public class SPDownloadUtil {
    private static SharedPreferences mSharedPreferences;
    private static SPDownloadUtil instance;

    private SPDownloadUtil() {
    }

    public static SPDownloadUtil getInstance() {
        // Rebuilds both the instance and the preferences if either is null.
        if (mSharedPreferences == null || instance == null) {
            synchronized (SPDownloadUtil.class) {
                if (mSharedPreferences == null || instance == null) {
                    instance = new SPDownloadUtil();
                    mSharedPreferences = LstApplication.appCtx.getSharedPreferences(LstApplication.appCtx.getPackageName() + ".downloadSp", Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    public boolean clear() {
        return mSharedPreferences.edit().clear().commit();
    }

    public boolean save(String key, long value) {
        // commit writes synchronously and returns whether it succeeded. The downloader calls this
        // once per chunk on its I/O thread.
        return mSharedPreferences.edit().putLong(key, value).commit();
    }

    public long get(String key, long defValue) {
        // Returns defValue for any name never saved, or after clear.
        return mSharedPreferences.getLong(key, defValue);
    }
}

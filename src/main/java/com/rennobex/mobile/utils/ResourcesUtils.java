/*
 * Reads a whole asset file into a String through LstApplication.appCtx, which must already be set.
 */
package com.rennobex.mobile.utils;

import android.content.res.AssetManager;

import com.rennobex.mobile.manager.LstApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourcesUtils {
    public static String getJsonStrFormAssets(String fileName) {
        AssetManager assetManager = LstApplication.appCtx.getAssets();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            // If the file cannot be opened, the outer catch logs the error and an empty string is
            // returned; a failure during the read returns the bytes read so far.
            InputStream is = assetManager.open(fileName);

            byte[] buffer = new byte[1024];
            int len;

            try {
                while ((len = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.e(e.getMessage());
                }

                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.e(e.getMessage());
                }
            }

        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
        // toString() decodes with the platform default charset, which is UTF-8 on Android.
        return outputStream.toString();
    }
}

/*
 * Works out the server base URLs for the selected environment and reads settings from a properties
 * file. When the class loads, get() picks domainName and domainNamePlate from the "environment"
 * preference, and a non-null BuildConfig.SERVER_URL overrides both. getConfigWebUrl and
 * getConfigWebUrlPlate append fixed paths to those hosts. getProperties copies the bundled
 * config.properties into the app data directory if it is absent, then loads it and looks up one
 * key.
 */
package com.ralsadex.pay.sdk.app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ralsadex.pay.sdk.util.PreferencesUtils;
import com.rennobex.mobile.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

public class SDK_Config {

    public static final String getConfigWebUrlSuffix() {
        return ".xhtml";
    }

    public static final String getConfigWebUrlDo() {
        return ".do";
    }

    public static final String getConfigWebUrl() {
        return domainName + "/mca/stpay/";
    }

    public static final String getConfigWebUrlPlate() {
        return domainNamePlate + "/stpay/";
    }

    public static int settingFragmentId = 0;
    public static int UserCenterFragmentId = 0;

    /**
     * Creates one directory level under DATA_PATH with mkdir, so DATA_PATH itself must already
     * exist. It then overwrites config.properties with the classpath resource
     * /assets/config.properties, copied 1024 bytes at a time. IO errors are printed and the method
     * returns.
     */
    public static void setConfigFile() {

        File dir = new File(SDK_Config.DATA_PATH + "config");
        if (!dir.exists()) {
            dir.mkdir();
        }
        //创建文件
        File file = new File(dir, "config.properties");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        InputStream is;
        try {
            is = SDK_Config.class.getResourceAsStream("/assets/config.properties");

            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when opening or reading fails. Returns null when the file loads but lacks the
     * key, since Properties.getProperty returns null for absent keys.
     */
    public static String getProperties(String key) {
        String result = "";
        String file = SDK_Config.DATA_PATH + "config" + "/config.properties";
        FileInputStream fis;

        File file1 = new File(file);

        if (!file1.exists()) {
            setConfigFile();
        }

        try {

            fis = new FileInputStream(file);
            Properties pps = new Properties();

            ArrayList arr = new ArrayList(pps.keySet());
            for (int i = 0; i < arr.size(); i++) {

            }

            pps.load(fis);
            result = pps.getProperty(key);

            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解析资源文件转换成字符串
     */
    public static String getAssetsString(Context context, String configPropertiesFilePath) {
        // Each line is re-joined with "\n", so "a\nb" comes back as "a\nb\n". On an IOException,
        // whatever was read before it is returned.
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = context.getAssets().open(configPropertiesFilePath);

            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader in = new BufferedReader(ir);
            String result;
            while ((result = in.readLine()) != null) {
                sb.append(result + "\n");
            }
            in.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String get() {
        // The preference is read through the Application context, so ElectricPaySDKApplication
        // must be set before SDK_Config first loads. A missing value counts as "sit", and any
        // unrecognised value falls through to production.
        String environment = PreferencesUtils.get(ElectricPaySDKApplication.getContext(), "environment", "sit") + "";
        if (TextUtils.equals(environment, "sit")) {
            domainName = SDK_SIT;
            domainNamePlate = SDK_SIT_PLATE_PAY;
        } else if (TextUtils.equals(environment, "uat")) {
            // uat sets only domainName and leaves domainNamePlate as it was; during class loading
            // that is null, so the domainNamePlate field initializer then replaces it with
            // domainName.
            domainName = SDK_UAT;
        } else if (TextUtils.equals(environment, "prd")) {
            domainName = SDK_PRD;
            domainNamePlate = SDK_PRD_PLATE_PAY;
        } else {
            domainName = SDK_PRD;
            domainNamePlate = SDK_PRD_PLATE_PAY;
        }
        if (BuildConfig.SERVER_URL != null) {
            domainName = domainNamePlate = BuildConfig.SERVER_URL.replaceAll("/$", "");
        }
        return domainName;
    }

    public static String APP_ID = "YOUR_WECHAT_APP_ID";//封装包ID
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    //封装包data路径
    public static String DATA_PATH = "/data/data/" + "cn.com.nari.pay.sdk/";
    //封装包包名
    public static String CONFIG_PACKAGE_NAME = "cn.com.nari.pay";
    //封装包上传图片地址
    public static String CONFIG_BANK_IMG_URL = "https://www.pay-prd.example/stpayp";
    //封装包接口路径
    public static String SDK_PRD = "https://www.pay-prd.example/stpayp";
    public static String SDK_SIT = "https://tpark.pay-test.example";
    public static String SDK_UAT = "https://tpark.pay-test.example";
    public static String SDK_PRD_PLATE_PAY = "https://park.pay-prd.example";          //板充代支付统一封装包接口地址
    public static String SDK_SIT_PLATE_PAY = "http://tpark.pay-test.example";          //板充测试地址

    // 须在上面的地址常量之后初始化
    public static String domainName = get();
    /**
     * Keeps whatever get() assigned. Only if that is still null (the uat branch with no
     * SERVER_URL) does it fall back to domainName.
     */
    public static String domainNamePlate = SDK_Config.domainNamePlate != null ? SDK_Config.domainNamePlate : domainName;

}

/*
 * Base activity for SDK screens. onCreate runs a fixed chain of hooks that subclasses override:
 * window setup, content, handler binding, network check, title bar, data and listeners. Requests
 * go through getData or upLoadFile, which build the URL from SDK_Config and queue the request
 * tagged with the activity's class name. All instances share one static main-looper UIHandler; the
 * most recently created or resumed activity installs itself as its target and clears it on destroy
 * only if it is still the owner. Pending requests under the tag are cancelled on back press and on
 * destroy.
 */
package com.ralsadex.pay.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.mr.http.MR_Response;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.error.MR_VolleyErrorHelper;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.request.MR_JsonObjectPostRequest;
import com.mr.http.request.MR_MultipartRequest;
import com.mr.http.util.IRequestListener;
import com.mr.http.util.LogManager;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.app.SDK_Config;
import com.ralsadex.pay.sdk.dialog.CommonLoadingDialog;
import com.ralsadex.pay.sdk.impl.HandlerImpl;
import com.ralsadex.pay.sdk.thread.UIHandler;
import com.ralsadex.pay.sdk.util.NetworkUtils;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CommonBaseActivity extends Activity {

    /**
     * Also used as the request tag. Two live instances of the same class share it, so destroying
     * one cancels the other's pending requests too.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected Context mContext = null;
    protected Intent mIntent = null;
    protected Bundle paras = null;

    public CommonLoadingDialog loadingDialog = null;

    /**
     * Static and shared by every subclass, so messages reach only whichever activity last called
     * setHandler.
     */
    protected static UIHandler handler = new UIHandler(Looper.getMainLooper());

    /**
     * Lets onDestroy tell whether the handler still points here. If A opens B, B becomes owner,
     * and A's later destroy leaves B's handler in place.
     */
    private static CommonBaseActivity handlerOwner = null;


    //	在Application的onRequest之前请求网络需要捕捉系统时间
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static long timeReq = 0;
    private Date curDate;
    private Date successEndDate;
    private Date errorEndDate;

    /**
     * setBase must run first: it sets mContext, used by checkNet, and creates loadingDialog. It
     * also requests FEATURE_NO_TITLE, which Android only accepts before content is set in
     * initContentView.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setBase();
        initContentView(arg0);
        setHandler();
        checkNet();
        initTitleBar();
        initData();
        onListener();
    }

    /**
     * Every layout set through this method is followed by the setStatusBar hook.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
    }

    ;

    protected void initContentView(Bundle arg0) {
    }

    protected void initTitleBar() {
    }

    ;

    /**
     * Subclasses overriding initData should call super to keep the log-upload trigger.
     */
    protected void initData() {
        uploadFXLogFile();
    }

    protected void onListener() {
    }

    ;

    /**
     * Called from both onCreate and onResume, so returning to an activity takes the shared handler
     * back.
     */
    private void setHandler() {
        handlerOwner = this;
        handler.setHandler(new HandlerImpl() {

            @Override
            public void handleMessage(Message msg) {
                handler(msg);
            }
        });
    }

    protected void handler(Message msg) {

    }

    private void setBase() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 默认隐藏软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mContext = this;
        mIntent = getIntent();

        // Defaults to an empty Bundle so subclasses can read extras without a null check.
        paras = mIntent.getExtras();
        if (paras == null) {
            paras = new Bundle();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        if (loadingDialog == null) {
            loadingDialog = new CommonLoadingDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkNet();
        setHandler();
    }

    private void uploadFXLogFile() {
        LogManager.i("-->LogCollector触发上传！");
    }

    /**
     * Fragment 页面View 释放
     */
    public void unbindDrawables(View view) {
        // Recurses through the tree, detaching background drawable callbacks. AdapterView is
        // skipped because removeAllViews is unsupported on it and throws
        // UnsupportedOperationException.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public void onClick(View v) {

    }

    private void checkNet() {
        if (!NetworkUtils.checkNet(mContext)) {
            ToastUtils.show(mContext, R.string.mrsdk_toast_please_check_net);
        }
    }

    /**
     * 向服务器获取数据的方法
     *
     * @param serviceName 服务名称
     * @param params      提交参数
     * @param l           响应方法
     */
    public void getData(String serviceName, Map<String, String> params,
                        IRequestListener l) {
        // The URL is base + serviceName + ".xhtml"; for example, "login" gives
        // ".../mca/stpay/login.xhtml". params must be mutable because wifiName is added. When
        // offline, the dialog is dismissed, a toast is shown, and the listener is never called.
        String url = SDK_Config.getConfigWebUrl() + serviceName + SDK_Config.getConfigWebUrlSuffix();
        if (NetworkUtils.checkNet(mContext)) {
            params.put("wifiName", getWifiName(mContext));
            request(this, serviceName, l, params, url, TAG);
        } else {
            loadingDialog.dismiss();
            ToastUtils.show(mContext, "无网络");
        }
    }

    // 获取wifi名称
    public String getWifiName(Context context) {

        // Only reads the SSID when isNetworkAvailable's value prints as "1". Android returns the
        // SSID in quotes, so "\"Home\"" first loses both outer characters to give Home. The second
        // check trims a trailing quote still left after that.
        if (NetworkUtils.checkNet(context) && String.valueOf(NetworkUtils.isNetworkAvailable(context)).equals("1")) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String wifiName = wifiInfo == null ? "" : wifiInfo.getSSID();

            if (wifiName.startsWith("\"")) {
                wifiName = wifiName.substring(1, wifiName.length() - 1);
            }

            if (wifiName.endsWith("\"")) {
                wifiName = wifiName.substring(0, wifiName.length() - 1);
            }
            return wifiName;
        } else {
            return "";
        }

    }

    /**
     * 向服务器上传图片的方法
     *
     * @param serviceName 服务名称
     * @param params      提交参数
     * @param f_File      上传的文件
     * @param l           响应方法
     */
    public void upLoadFile(String serviceName, Map<String, String> params, File f_File,
                           IRequestListener l) {
        // Uses a ".jsp" suffix rather than ".xhtml". When offline it neither calls the listener
        // nor dismisses the dialog.
        String url = SDK_Config.getConfigWebUrl() + serviceName + ".jsp";
        Log.e("11111", params.toString());
        if (NetworkUtils.checkNet(mContext)) {
            params.put("wifiName", getWifiName(mContext));
            multipartRequest(this, serviceName, l, f_File, params, url, TAG);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this class's queued requests so their listeners do not fire on a destroyed
        // screen.
        MR_ApplicationController.cancelPendingRequests(TAG);
        // Clears the shared handler only if no newer activity has taken it over.
        if (handlerOwner == this) {
            handlerOwner = null;
            handler.setHandler(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MR_ApplicationController.cancelPendingRequests(TAG);
    }


    /**
     * The listener receives ServiceType as its first argument, so one listener can serve several
     * services. The success listener runs before the completion time is logged, and the request is
     * marked cacheable.
     */
    public void request(final Activity activity, String ServiceType,
                        final IRequestListener requestListener,
                        Map<String, String> mParramgeter, String URL, final String TAG) {
//		在Application的onRequest之前请求网络需要捕捉系统时间
        curDate = new Date(System.currentTimeMillis());
        LogManager.i("-->发起网络访问时的系统时间:", sdf.format(curDate));

        MR_ApplicationController.getRequestQueue();
        MR_JsonObjectPostRequest jsonObjectRequest = new MR_JsonObjectPostRequest(
                URL,
                new MR_Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject object, String tag) {
                        requestListener.onResponse(ServiceType, object, tag);
//						在Application的onResponse之后接收到网络响应需要捕捉系统时间
                        successEndDate = new Date(System.currentTimeMillis());
                        String successDate = sdf.format(successEndDate);
                        LogManager.i("-->成功响应网络访问时的系统时间:-" + ServiceType + "-", successDate);
                    }

                }, new MR_Response.ErrorListener() {

            @Override
            public void onErrorResponse(MR_VolleyError error, String TAG) {
                // Here the listener is called before the error toast; the multipart variants show
                // the toast first.
                requestListener.onErrorResponse(ServiceType, error, TAG);
                ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                Log.d("TAG", "onErrorResponse: " + MR_VolleyErrorHelper.getMessage(error));
//				在Application的onResponse之后接收到网络响应需要捕捉系统时间
                errorEndDate = new Date(System.currentTimeMillis());
                String errorDate = sdf.format(errorEndDate);
                LogManager.i("-->失败响应网络访问时的系统时间:-" + ServiceType + "-", errorDate);
            }

        }, mParramgeter) {
        };
        jsonObjectRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(jsonObjectRequest, TAG);
    }

    /**
     * Single-file upload sent under the part name "f_file[]". requestListener hears the reply or
     * the error.
     */
    public void multipartRequest(final Activity activity, String ServiceType,
                                 final IRequestListener requestListener, File File,
                                 Map<String, String> mParramgeter, String URL, final String TAG) {
//		在Application的onRequest之前请求网络需要捕捉系统时间

        curDate = new Date(System.currentTimeMillis());
        // Only the start time is stored in curDate; it is overwritten by each new request, since
        // one field serves every call on this activity.
        LogManager.i("-->发起网络访问时的系统时间:", sdf.format(curDate));

        MR_ApplicationController.getRequestQueue();
        MR_MultipartRequest jsonObjectRequest = new MR_MultipartRequest(
                URL,
                new MR_Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject object, String tag) {
                        requestListener.onResponse(ServiceType, object, tag);
//						在Application的onResponse之后接收到网络响应需要捕捉系统时间
                        successEndDate = new Date(System.currentTimeMillis());
                        LogManager.i("-->成功响应网络访问时的系统时间:", sdf.format(successEndDate));
                    }

                }, new MR_Response.ErrorListener() {

            @Override
            public void onErrorResponse(MR_VolleyError error, String TAG) {
                ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                requestListener.onErrorResponse(ServiceType, error, TAG);
//				在Application的onResponse之后接收到网络响应需要捕捉系统时间
                errorEndDate = new Date(System.currentTimeMillis());
                LogManager.i("-->失败响应网络访问时的系统时间:", sdf.format(errorEndDate));

            }

        }, "f_file[]", File, mParramgeter) {
        };
        jsonObjectRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(jsonObjectRequest, TAG);
    }

    /*
     * 多张图片上传
     */
    public void multipartRequest(final Activity activity, String ServiceType,
                                 final IRequestListener requestListener, List<File> File,
                                 Map<String, String> mParramgeter, String URL, final String TAG) {
//		在Application的onRequest之前请求网络需要捕捉系统时间
        curDate = new Date(System.currentTimeMillis());
        // Sends every file in the list under the same part name "f_file[]".
        LogManager.i("-->发起网络访问时的系统时间:", sdf.format(curDate));
        MR_ApplicationController.getRequestQueue();
        MR_MultipartRequest jsonObjectRequest = new MR_MultipartRequest(
                URL,
                new MR_Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject object, String tag) {
                        requestListener.onResponse(ServiceType, object, tag);
//						在Application的onResponse之后接收到网络响应需要捕捉系统时间
                        successEndDate = new Date(System.currentTimeMillis());
                        LogManager.i("-->成功响应网络访问时的系统时间:", sdf.format(successEndDate));
                    }

                }, new MR_Response.ErrorListener() {

            @Override
            public void onErrorResponse(MR_VolleyError error, String TAG) {
                ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                requestListener.onErrorResponse(ServiceType, error, TAG);
//				在Application的onResponse之后接收到网络响应需要捕捉系统时间
                errorEndDate = new Date(System.currentTimeMillis());
                LogManager.i("-->失败响应网络访问时的系统时间:", sdf.format(errorEndDate));
            }

        }, "f_file[]", File, mParramgeter) {
        };
        jsonObjectRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(jsonObjectRequest, TAG);
    }

    /**
     * Difference in milliseconds: a reply at 10:00:01.500 to a request sent at 10:00:00.000 logs
     * 1500.
     */
    private void timeDifference(Date successEndDate, Date curDate, String TAG2) {

        long timeDifference = (successEndDate.getTime() - curDate
                .getTime());

        LogManager.i("-->网络访问时的时间差:", timeDifference);
    }

    /**
     * 设置系统字体大小不变
     */
    @Override
    public Resources getResources() {
        // Forces fontScale back to 1 whenever it differs, so a system font size of 1.3 does not
        // enlarge sp text. updateConfiguration applies the change to these resources before they
        // are returned.
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null) {
                if (config.fontScale != 1) {// 非默认值
                    config.fontScale = 1;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            }
        }
        return res;
    }
}

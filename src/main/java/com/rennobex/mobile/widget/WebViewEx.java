/*
 * Adds a prompt-based JavaScript bridge, a top progress bar, handling for links with other
 * schemes, and an image picker for file inputs to a WebView. Each object passed to
 * addJavascriptInterface is kept in a name-keyed map. A javascript: URL built from the objects'
 * public methods is loaded again on many page and progress callbacks. It defines window.<name>
 * objects whose functions call prompt with a prefixed JSON payload, which onJsPrompt passes to
 * handleJsInterface for a reflective call whose result confirms the prompt. The picker needs
 * setActivity first, and the legacy openFileChooser overloads reach the view through the static
 * INSTANCE.
 */
package com.rennobex.mobile.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.rennobex.mobile.R;
import com.rennobex.mobile.utils.DensityUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WebView扩展控件
 */
public class WebViewEx extends WebView {
    private static final boolean DEBUG = true;

    /**
     * Marks a prompt message as a bridge call; prompts without this prefix fall through to the
     * default handling.
     */
    private final static String MSG_PROMPT_HEADER = "MyApp:";
    /**
     * JSON keys shared by the generated JavaScript and handleJsInterface; renaming one side alone
     * breaks every bridge call.
     */
    private final static String KEY_ARG_ARRAY = "args";
    private final static String KEY_FUNCTION_NAME = "func";
    private final static String KEY_INTERFACE_NAME = "obj";

    /**
     * Methods matched here by name only are never exposed, so every overload with one of these
     * names is skipped too.
     */
    private static final String[] mFilterMethods = {"getClass", "hashCode", "notify", "notifyAll", "equals", "toString", "wait"};

    /**
     * Generated parameters are named arg0, arg1 and so on, both in the function signature and in
     * the args array.
     */
    private static final String VAR_ARG_PREFIX = "arg";

    /**
     * Read both when the injection script is generated and when a prompt is dispatched; adding a
     * name again replaces the earlier object.
     */
    private final HashMap<String, Object> mJsInterfaceMap = new HashMap<>();

    /**
     * The generated javascript: URL; null means it must be rebuilt, which addJavascriptInterface
     * forces by clearing it.
     */
    private String mJsStringCache = null;

    /**
     * Set by each constructor and on attach, cleared on detach; the legacy openFileChooser
     * overloads get no view, so they use it.
     */
    private static WebViewEx INSTANCE;

    /**
     * Callbacks are only stored here by the chooser methods; nothing in this class completes them.
     */
    public static ValueCallback<Uri> mUploadMessage;
    public static ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Output URI given to the camera intents in take(); it is replaced on every picker launch.
     */
    public static Uri imageUri;

    private ProgressBar progressBar = null;

    /**
     * Used by take() and shouldOverrideUrlLoading; it stays null until setActivity is called.
     */
    private Activity activity;

    public WebViewEx(Context context) {
        super(context);
        init(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All constructors call this. It installs both clients, which carry the bridge and progress
     * logic, adds the bar as a child view and enables JavaScript, which the injected script needs.
     */
    private void init(Context context) {
        WebViewEx.INSTANCE = this;

        super.setWebChromeClient(new WebChromeClientEx());
        super.setWebViewClient(new WebViewClientEx());
        //设置进度条
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, height from DensityUtils.dip2px for 10, at x=0 and y=0, so the bar overlays
        // the top edge of the page.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 10), 0, 0);
        progressBar.setLayoutParams(lp);
        addView(progressBar);

        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void addJavascriptInterface(Object interfaceOb, String name) {
        // Empty names are ignored. Otherwise the object is registered both with the platform and
        // in the map, and the cache is cleared so the next injection includes it.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        super.addJavascriptInterface(interfaceOb, name);
        mJsInterfaceMap.put(name, interfaceOb);
        mJsStringCache = null;
    }

    @Override
    public void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
    }

    /*
     * 加载本地JS,并动态注入window.xx_js_interface_name
     * xx_js_interface_name必须和addJavascriptInterface(Object interfaceOb,String name)的name一致
     */
    private void injectJavascriptInterfaces() {
        // Reuses the cached script when one exists; with no interfaces registered the script stays
        // null, so each call tries to build it again.
        if (!TextUtils.isEmpty(mJsStringCache)) {
            loadJavascriptInterfaces();
            return;
        }

        mJsStringCache = genJavascriptInterfacesString();
        loadJavascriptInterfaces();
    }

    public void injectJavascriptInterfaces(WebView view) {
        // Only the type of view is checked; the script is always injected into this instance.
        if (!(view instanceof WebViewEx)) {
            return;
        }
        injectJavascriptInterfaces();
    }

    private void loadJavascriptInterfaces() {
        // Loading a javascript: URL runs the script in the current page.
        loadUrl(mJsStringCache);
    }

    /**
     * One immediately invoked function wraps the definitions of every interface. For example, an
     * interface app with void ping() yields
     * if(typeof(window.app)!='undefined'){...}else{window.app={ping:function(){prompt('MyApp:'+JSON.stringify({obj:'app',func:'ping',args:[]}));},
     * };}. An exception stops the loop, and the script keeps only the interfaces appended so far.
     */
    private String genJavascriptInterfacesString() {
        if (mJsInterfaceMap.isEmpty()) {
            mJsStringCache = null;
            return mJsStringCache;
        }
        Iterator<Map.Entry<String, Object>> iterator = mJsInterfaceMap.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:(function JsAddJavascriptInterface_(){");
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                createJsMethod(entry.getKey(), entry.getValue(), sb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb.append("})()");

        return sb.toString();
    }

    /*
     * 注入JS函数
     */
    private void createJsMethod(String jsName, Object mInterfaceOb, StringBuilder sDiv) {
        // Appends nothing for an empty name or null arguments.
        if (TextUtils.isEmpty(jsName) || null == mInterfaceOb || null == sDiv) {
            return;
        }
        final Class<?> temp = mInterfaceOb.getClass();
        Method[] methodList;
        // An existing window.<name> is left alone and only logged, so running the script again on
        // later callbacks does not redefine it.
        sDiv.append("if(typeof(window.").append(jsName).append(")!='undefined'){");
        sDiv.append("    console.log('window." + jsName+ "_js_interface_name is exist!!');");
        sDiv.append("}else {");
        sDiv.append("    window.").append(jsName).append("={");

        // getMethods includes inherited public methods, which is why Object's are filtered below.
        // Overloads each produce a property with the same name, and in an object literal the last
        // one wins.
        methodList = temp.getMethods();
        for (Method element : methodList) {
            String method = element.getName();

            if (filterMethods(method)) {
                continue;
            }
            sDiv.append("        ").append(method).append(":function(");

            // For example, two parameters give function(arg0,arg1); zero give function().
            int argCount = element.getParameterTypes().length;
            if (argCount > 0) {
                int maxCount = argCount - 1;
                for (int i = 0; i < maxCount; i++) {
                    sDiv.append(VAR_ARG_PREFIX).append(i).append(",");
                }
                sDiv.append(VAR_ARG_PREFIX).append(maxCount);
            }

            sDiv.append(") {");
            // Only non-void methods return the prompt result: the string confirmed by
            // invokeJSInterfaceMethod, or null if the prompt was cancelled.
            if (element.getReturnType() != void.class) {
                sDiv.append("            return ").append("prompt('").append(MSG_PROMPT_HEADER).append("'+");
            } else {
                sDiv.append("            prompt('").append(MSG_PROMPT_HEADER).append("'+");
            }
            // The payload carries the interface name, method name and the same arguments in order,
            // e.g. {obj:'app',func:'add',args:[arg0,arg1]}.
            sDiv.append("JSON.stringify({");
            sDiv.append(KEY_INTERFACE_NAME).append(":'").append(jsName).append("',");
            sDiv.append(KEY_FUNCTION_NAME).append(":'").append(method).append("',");
            sDiv.append(KEY_ARG_ARRAY).append(":[");

            if (argCount > 0) {
                int max = argCount - 1;
                for (int n = 0; n < max; n++) {
                    sDiv.append(VAR_ARG_PREFIX).append(n).append(",");
                }
                sDiv.append(VAR_ARG_PREFIX).append(max);
            }
            sDiv.append("]})");

            sDiv.append(");");
            sDiv.append("        }, ");
        }
        sDiv.append("    };");
        sDiv.append("}");

    }

    /*
     * 拦截prompt，解析Js发来的特定数据
     */
    private boolean handleJsInterface(@NonNull WebView view, String url, String message, String defaultValue, @NonNull JsPromptResult result) {
        // Returns false only when the prefix is missing, which lets the default dialog show; every
        // prefixed prompt is consumed.
        if (!message.startsWith(MSG_PROMPT_HEADER)) {
            return false;
        }

        String methodName;
        String objName;
        JSONArray args;
        Object[] params = null;

        String jsonStr = message.substring(MSG_PROMPT_HEADER.length());

        try {
            JSONObject jsonOb = new JSONObject(jsonStr);
            objName = jsonOb.getString(KEY_INTERFACE_NAME);
            methodName = jsonOb.getString(KEY_FUNCTION_NAME);

            // getJSONArray throws when the key is missing or not an array, which lands in the
            // catch. An empty array leaves params null, matching a method with no arguments.
            args = jsonOb.getJSONArray(KEY_ARG_ARRAY);

            if (args != null) {
                int count = args.length();
                if (count > 0) {
                    params = new Object[count];
                    for (int n = 0; n < count; n++) {
                        // Values keep the types org.json parsed them as, and these types pick the
                        // overload in invokeJSInterfaceMethod.
                        params[n] = args.get(n);
                    }
                }
            }
            //执行JS接口中方法
            invokeJSInterfaceMethod(result, objName, methodName, params);
            // True even if the invocation failed, because invokeJSInterfaceMethod has already
            // confirmed or cancelled the prompt.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, so the page's prompt call gets null.
        result.cancel();
        return true;
    }

    /*
     * 执行调用接口方法
     */
    private boolean invokeJSInterfaceMethod(@NonNull JsPromptResult result, String mObj, String methodName, Object[] params) {
        boolean sucess = false;

        // An unknown interface name cancels the prompt.
        Object interfaceOb = mJsInterfaceMap.get(mObj);
        if (interfaceOb == null) {
            result.cancel();
            return false;
        }

        int count;
        if (params != null) {
            count = params.length;
        } else {
            count = 0;
        }

        Class<?> argsClass[] = null;
        // For example, the JavaScript call add(1, 2) gives argsClass {int.class, int.class}.
        if (count > 0) {
            argsClass = new Class[count];
            for (int j = 0; j < count; j++) {
                argsClass[j] = getClassFromJsonObject(params[j]);
            }
        }

        Class<?> mInterfaceClass = interfaceOb.getClass();

        try {
            // Exact signature lookup: {int, int} matches add(int,int) but not add(long,long) or
            // add(Integer,Integer). A null argsClass finds the no-argument method. A missing
            // method or a throwing target ends in the catch and cancels the prompt.
            Method method = mInterfaceClass.getMethod(methodName, argsClass);
            Object ret = method.invoke(interfaceOb, params);

            String strRet = "";

            // A null result, which void methods also return, confirms with an empty string; any
            // other result confirms with its toString.
            if (ret != null && ret.getClass() != void.class) {
                strRet = ret.toString();
            }
            result.confirm(strRet);
            sucess = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!sucess) {
            result.cancel();
        }
        return sucess;
    }

    @NonNull
    private Class<?> getClassFromJsonObject(@NonNull Object obj) {
        Class<?> cls;
        cls = obj.getClass();

        if (cls == Integer.class) {
            cls = int.class;
        } else if (cls == Long.class) {
            cls = long.class;
        } else if (cls == Double.class) {
            cls = double.class;
        } else if (cls == Boolean.class) {
            cls = boolean.class;
        } else {
            cls = String.class;
        }
        return cls;
    }

    private boolean filterMethods(String method) {
        // Linear search; true means the method is left out of the generated object.
        for (String mFilterMethod : mFilterMethods) {
            if (mFilterMethod.equals(method)) {
                return true;
            }
        }

        return false;
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Both chooser paths store their own callback type, then launch the same picker.
        mUploadMessage = uploadMsg;
        take();
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        take();
    }

    private void take() {
        // The photo path is a MyApp folder under the public Pictures directory, created if absent,
        // with a file named IMG_ plus the current milliseconds and .jpg.
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                , "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // Only the path is built here; no file is created.
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + System.currentTimeMillis() + ".jpg");
        // getUriForFile throws IllegalArgumentException when no configured provider covers this
        // authority and directory.
        imageUri = FileProvider.getUriForFile(activity, "com.rennobex.mobile.fileprovider", file);

        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = activity.getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit copy of the capture intent per camera activity, so each appears as its own
        // chooser entry and writes to the same imageUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);

        }
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        // Camera entries are listed alongside the image picker as initial intents of the chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // The result returns to the activity's onActivityResult with request code
        // FILECHOOSER_RESULTCODE.
        activity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // INSTANCE follows the most recently attached view.
        INSTANCE = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view that is no longer current does not clear INSTANCE when it detaches.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDetachedFromWindow();
    }

    private static void injectJavascriptInterfacesInto(WebView view) {
        if (view instanceof WebViewEx) {
            ((WebViewEx) view).injectJavascriptInterfaces();
        }
    }

    public static class WebViewClientEx extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            // Injection repeats on resource loads, history updates, page start and finish,
            // progress and title; the typeof check in the script keeps existing objects.
            injectJavascriptInterfacesInto(view);
            super.onLoadResource(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            // http and https stay in this WebView. Any other scheme is sent to the system as
            // ACTION_VIEW on a new thread, and returning true stops the WebView loading it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            final Activity activity = ((WebViewEx) view).activity;
            new Thread() {
                @Override
                public void run() {
                    // An empty URL is reported as error 404 and loading is stopped.
                    if (TextUtils.isEmpty(url)) {
                        onReceivedError(view, 404, "404", url);
                        view.stopLoading();
                    } else {
                        try {
                            // For this scheme, a toast is shown on the UI thread when a fixed app
                            // data directory is absent; the intent is still started either way.
                            if (url.startsWith("baidumap://")) {
                                File file = new File("/data/data/com.baidu.BaiduMap");
                                if (!file.exists() && null != activity) {
                                    activity.runOnUiThread(() -> Toast.makeText(activity, R.string.no_baidumap, Toast.LENGTH_SHORT).show());
                                }
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // If no activity handles the URI, or the activity is null, the
                            // exception is only printed.
                            e.printStackTrace();
                        }

                    }
                }
            }.start();

            return true;
        }

        @Override
        public void doUpdateVisitedHistory(@NonNull WebView view, String url, boolean isReload) {
            injectJavascriptInterfacesInto(view);
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageStarted(@NonNull WebView view, String url, Bitmap favicon) {
            injectJavascriptInterfacesInto(view);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(@NonNull WebView view, String url) {
            injectJavascriptInterfacesInto(view);
            super.onPageFinished(view, url);
            // The bar is hidden both when the page finishes and when progress reaches 100.
            if(((WebViewEx) view).progressBar.isShown()) {
                ((WebViewEx) view).progressBar.setVisibility(GONE);
            }
        }

        /**
         * API23 重写方法
         *
         * @param view    webview对象
         * @param request 请求对象
         * @param error   错误对象
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * SSL证书错误时按默认方式处理
         *
         * @param view    webview对象
         * @param handler handler
         * @param error   错误对象
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    public static class WebChromeClientEx extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            injectJavascriptInterfacesInto(view);
            super.onProgressChanged(view, newProgress);
            // For example, 40 shows the bar if it was hidden and sets it to 40 on the default
            // 0–100 range; 100 hides it.
            if (newProgress == 100) {
                ((WebViewEx) view).progressBar.setVisibility(GONE);
            } else {
                if (((WebViewEx) view).progressBar.getVisibility() == GONE)
                    ((WebViewEx) view).progressBar.setVisibility(VISIBLE);
                ((WebViewEx) view).progressBar.setProgress(newProgress);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The view comes from INSTANCE, not from a parameter.
            INSTANCE.openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            INSTANCE.openFileChooserImpl(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            ((WebViewEx) webView).openFileChooserImplForAndroid5(filePathCallback);
            // Returning true means the callback will be used later; this path takes the view from
            // the parameter, not INSTANCE.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            INSTANCE.openFileChooserImpl(uploadMsg);
        }

        @Override
        public final boolean onJsPrompt(@NonNull WebView view, String url, String message, String defaultValue, @NonNull JsPromptResult result) {
            // Bridge prompts are answered by handleJsInterface; all other prompts get the default
            // behaviour.
            if (view instanceof WebViewEx && ((WebViewEx) view).handleJsInterface(view, url, message, defaultValue, result))
                return true;
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(@NonNull WebView view, String title) {
            // A received title is one more point at which injection runs.
            injectJavascriptInterfacesInto(view);
        }
    }
}

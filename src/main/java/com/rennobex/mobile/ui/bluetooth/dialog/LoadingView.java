/*
 * Shows one state at a time in a compound view inflated from view_load: either an error image with
 * a message, or the DashboardView loading indicator with a message. setErrorType picks the state,
 * records it in mErrorState and decides whether taps are forwarded. It then either calls
 * displayErrorView or switches to the loading indicator. Texts and images come from fields that
 * callers can override through setters and chained set* methods; empty texts and a -1 no-data
 * image fall back to resource defaults when read. Taps on the whole view reach the listener with
 * the current state, but only in states that enable clicks.
 */
package com.rennobex.mobile.ui.bluetooth.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.DashboardView;

/**
 * 异常视图，包括无数据、无网络、无登录等异常情况
 * 主要用法：
 * 1、在 xml 中添加
 * 2、在需要的地方调用 LoadingView.setErrorType() 来设置异常类型和描述信息；
 * 3、调用 LoadingView.dismiss() 来隐藏当前视图；
 * 4、如果对点击事件有需求，调用 setOnAbnormalViewClickListener() 来监听回调
 */

public class LoadingView extends LinearLayout implements View.OnClickListener {

    //隐藏布局
    public static final int HIDE_LAYOUT = 4;
    //无数据页面
    public static final int NO_DATA = 1;
    //未登录页面
    public static final int NO_LOGIN = 2;
    //无网络页面
    public static final int NO_NETWORK = 3;
    //网络请求错误
    public static final int NETWORK_ERROR = 5;
    //网络请求中
    public static final int NETWORK_LOADING = 6;
    //无绑定情况
    public static final int NO_BIND_CARD = 7;

    private final Context context;

    /**
     * Starts at 0, which matches no state constant, until setErrorType or dismiss is called.
     */
    private int mErrorState;

    private AppCompatImageView mEmptyImage;
    private AppCompatTextView mEmptyText;
    private DashboardView dashboardView;

    /**
     * An empty description field means the string resource is used instead; each getter tests with
     * TextUtils.isEmpty, so null also falls back.
     */
    private String noDataDesc = "";
    private String noLoginDesc = "";
    private String noMessageDesc = "";
    private String noNetworkDesc = "";
    private String networkErrorDesc = "";
    private String networkLoadingDesc = "";
    private int textColorId = R.color.black44;
    /**
     * -1 means not set; only getNoDataImageResId maps it to a default, and the other image fields
     * start with real resources.
     */
    private int noDataImageResId = -1;
    private int noLoginImageResId = R.mipmap.icon_no_data;
    private int noNetworkImageResId = R.mipmap.icon_no_network;
    private int networkErrorImageResId = R.mipmap.icon_no_neterror;
    /**
     * Unlike the other descriptions this one has no resource fallback; its getter returns the
     * field as stored.
     */
    private String noBindCardErrorDesc = "还没有绑定速通卡！";

    private OnAbnormalViewClickListener listener;
    // 是否开启点击事件
    private boolean clickEnable;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    //初始化布局
    private void init() {
        // The layout is inflated without a parent and then added as the only child, so this
        // LinearLayout just hosts it.
        View view = View.inflate(context, R.layout.view_load, null);
        mEmptyImage = view.findViewById(R.id.empty_image);
        mEmptyText = view.findViewById(R.id.empty_text);
        dashboardView = view.findViewById(R.id.dashboard_view);
        // The loading indicator starts as soon as the view is built, before any state is set.
        DashboardView.startLoading(dashboardView);
        // Listening on the whole view routes every tap inside it through onClick, which then
        // checks clickEnable.
        setOnClickListener(this);
        addView(view);
    }

    /**
     * 隐藏该视图
     */
    public void dismiss() {
        // Only the state and visibility change; clickEnable keeps its last value, though a GONE
        // view receives no taps.
        mErrorState = HIDE_LAYOUT;
        setVisibility(GONE);
    }

    /**
     * 获取当前状态
     */
    public int getErrorState() {
        return mErrorState;
    }

    @Override
    public void onClick(View v) {
        // clickEnable starts false, so taps are ignored until a state enables them; the listener
        // receives the state current at tap time, for example NO_NETWORK (3).
        if (clickEnable && listener != null)
            listener.onAbnormalViewClick(v, mErrorState);
    }

    /**
     * 设置不同的异常类型
     *
     * @param type        异常类型
     * @param description 错误信息描述
     */
    public void setErrorType(int type, String description) {
        setVisibility(VISIBLE);
        // Only NETWORK_ERROR uses the given description, and it is shown as is with no empty-text
        // fallback; for every other type the description is ignored and setErrorType(int) handles
        // the type.
        if (type == NETWORK_ERROR) {
            clickEnable = true;
            mErrorState = NETWORK_ERROR;
            displayErrorView(getNetworkErrorImageResId(), description);
        } else {
            setErrorType(type);
        }
    }

    /**
     * 设置不同的异常类型
     *
     * @param type 异常类型
     */
    public void setErrorType(int type) {
        setVisibility(VISIBLE);
        // A type that matches no case only makes the view visible and leaves the state, the click
        // flag and the contents unchanged.
        switch (type) {
            case NO_DATA:
                clickEnable = true;
                mErrorState = NO_DATA;
                displayErrorView(getNoDataImageResId(), getNoDataDesc());
                break;

            case NO_LOGIN:
                clickEnable = true;
                mErrorState = NO_LOGIN;
                displayErrorView(getNoLoginImageResId(), getNoLoginDesc());
                break;

            case NO_NETWORK:
                clickEnable = true;
                mErrorState = NO_NETWORK;
                displayErrorView(getNoNetworkImageResId(), getNoNetworkDesc());
                break;

            // GONE overrides the VISIBLE set above, so the net effect matches dismiss.
            case HIDE_LAYOUT:
                mErrorState = HIDE_LAYOUT;
                setVisibility(GONE);
                break;

            case NETWORK_ERROR:
                clickEnable = true;
                mErrorState = NETWORK_ERROR;
                displayErrorView(getNetworkErrorImageResId(), getNetworkErrorDesc());
                break;

            // Loading hides the image and shows the indicator instead of calling displayErrorView,
            // so the text color is not reapplied and taps are disabled.
            case NETWORK_LOADING:
                clickEnable = false;
                mErrorState = NETWORK_LOADING;
                mEmptyImage.setVisibility(GONE);
                dashboardView.setVisibility(VISIBLE);
                // The indicator is started again each time this state is entered, since the error
                // states only hide it.
                DashboardView.startLoading(dashboardView);
                mEmptyText.setText(getNetworkLoadingDesc());
                break;

            case NO_BIND_CARD:
                clickEnable = true;
                mErrorState = NO_BIND_CARD;
                // This state reuses the network-error icon, so changing that icon through
                // setNetworkError or setNetworkErrorImageResId changes both states.
                displayErrorView(getNetworkErrorImageResId(), getNoBindCardErrorDesc());
                break;
        }
    }

    /**
     * 显示错误页面
     *
     * @param img  图片资源id
     * @param desc 错误信息
     */
    private void displayErrorView(int img, String desc) {
        // Every error state passes through here, so the image is shown, the indicator hidden and
        // the text color resolved from its resource id each time.
        mEmptyImage.setImageResource(img);
        mEmptyImage.setVisibility(VISIBLE);
        dashboardView.setVisibility(GONE);
        mEmptyText.setText(desc);
        mEmptyText.setTextColor(ContextCompat.getColor(context, getTextColorId()));
    }

    /**
     * 无数据页面描述信息
     *
     * @return 描述信息
     */
    public String getNoDataDesc() {
        // After setNoDataDesc(null) or setNoDataDesc(""), for example, this returns the
        // error_view_no_data string.
        if (TextUtils.isEmpty(noDataDesc))
            return context.getResources().getString(R.string.error_view_no_data);
        return noDataDesc;
    }

    public void setNoDataDesc(String noDataDesc) {
        this.noDataDesc = noDataDesc;
    }

    /**
     * 没有消息信息
     *
     * @return 描述信息
     */
    public String getNoMessageDesc() {
        if (TextUtils.isEmpty(noMessageDesc))
            return context.getResources().getString(R.string.error_view_no_message);
        return noMessageDesc;
    }

    public void setNoMessageDesc(String noMessageDesc) {
        this.noMessageDesc = noMessageDesc;
    }

    /**
     * 未登录页面描述信息
     *
     * @return 描述信息
     */
    public String getNoLoginDesc() {
        if (TextUtils.isEmpty(noLoginDesc))
            return context.getResources().getString(R.string.error_view_no_login);
        return noLoginDesc;
    }

    public void setNoLoginDesc(String noLoginDesc) {
        this.noLoginDesc = noLoginDesc;
    }

    /**
     * 无网络页面描述信息
     *
     * @return 描述信息
     */
    public String getNoNetworkDesc() {
        if (TextUtils.isEmpty(noNetworkDesc))
            return context.getResources().getString(R.string.error_view_no_network);
        return noNetworkDesc;
    }

    public void setNoNetworkDesc(String noNetworkDesc) {
        this.noNetworkDesc = noNetworkDesc;
    }

    /**
     * 网络请求错误页面描述信息
     *
     * @return 描述信息
     */
    public String getNetworkErrorDesc() {
        if (TextUtils.isEmpty(networkErrorDesc))
            return context.getResources().getString(R.string.error_view_network_error);
        return networkErrorDesc;
    }

    public void setNetworkErrorDesc(String networkErrorDesc) {
        this.networkErrorDesc = networkErrorDesc;
    }

    /**
     * 网络请求中页面描述信息
     *
     * @return 描述信息
     */
    public String getNetworkLoadingDesc() {
        if (TextUtils.isEmpty(networkLoadingDesc))
            return context.getResources().getString(R.string.error_view_loading);
        return networkLoadingDesc;
    }

    public void setNetworkLoadingDesc(String networkingDesc) {
        this.networkLoadingDesc = networkingDesc;
    }

    /**
     * 无数据图标
     *
     * @return 图片资源id
     */
    public int getNoDataImageResId() {
        // With the default -1 this yields icon_no_data; any other stored id is returned unchanged.
        if (noDataImageResId == -1)
            return R.mipmap.icon_no_data;
        return noDataImageResId;
    }

    public void setNoDataImageResId(int noDataImageResId) {
        this.noDataImageResId = noDataImageResId;
    }

    /**
     * 未登录图标
     *
     * @return 图片资源id
     */
    public int getNoLoginImageResId() {
        // There is no fallback here: an id stored through setNoLoginImageResId, -1 included, comes
        // back unchanged.
        return noLoginImageResId;
    }

    public void setNoLoginImageResId(int noLoginImageResId) {
        this.noLoginImageResId = noLoginImageResId;
    }

    /**
     * 无网络图标
     *
     * @return 图片资源id
     */
    public int getNoNetworkImageResId() {
        return noNetworkImageResId;
    }

    public void setNoNetworkImageResId(int noNetworkImageResId) {
        this.noNetworkImageResId = noNetworkImageResId;
    }

    /**
     * 网络请求异常图标
     *
     * @return 图片资源id
     */
    public int getNetworkErrorImageResId() {
        return networkErrorImageResId;
    }

    public void setNetworkErrorImageResId(int networkErrorImageResId) {
        this.networkErrorImageResId = networkErrorImageResId;
    }


    /**
     * 加载中没有单独的图标，固定返回 0
     */
    public int getNetworkLoadingImageResId() {
        return 0;
    }

    public void setNetworkLoadingImageResId(int networkLoadingImageResId) {
    }

    /**
     * 获取文字的颜色
     *
     * @return 颜色资源id
     */
    private int getTextColorId() {
        return textColorId;
    }

    /**
     * 设置文本的颜色
     *
     * @param textColorId 颜色资源id
     */
    public void setTextColorId(int textColorId) {
        // Stores the id for later error states and recolors the current text at once; the id must
        // be a color resource, because ContextCompat.getColor resolves it.
        this.textColorId = textColorId;
        mEmptyText.setTextColor(ContextCompat.getColor(context, textColorId));
    }

    //********************************对外设置各种状态的方法 start********************************
    // 设置无数据的状态
    public LoadingView setNoData(int resId, String txt) {
        // The chained setters skip -1 and empty text, so those values keep the current setting
        // rather than clear it; for example, setNoData(-1, "None") changes only the text.
        if (resId != -1)
            noDataImageResId = resId;
        if (!TextUtils.isEmpty(txt))
            noDataDesc = txt;
        // Returning this lets the calls chain, as in setNoData(...).setNoNetwork(...).
        return this;
    }

    // 设置未登录的状态
    public LoadingView setNoLogin(int resId, String txt) {
        if (resId != -1)
            noLoginImageResId = resId;
        if (!TextUtils.isEmpty(txt))
            noLoginDesc = txt;
        return this;
    }

    // 设置无网络的状态
    public LoadingView setNoNetwork(int resId, String txt) {
        if (resId != -1)
            noNetworkImageResId = resId;
        if (!TextUtils.isEmpty(txt))
            noNetworkDesc = txt;
        return this;
    }

    // 设置网络错误的状态
    public LoadingView setNetworkError(int resId, String txt) {
        if (resId != -1)
            networkErrorImageResId = resId;
        if (!TextUtils.isEmpty(txt))
            networkErrorDesc = txt;
        return this;
    }

    // 设置正在加载的状态，图片参数不使用
    public LoadingView setNetworkLoading(int resId, String txt) {
        if (!TextUtils.isEmpty(txt))
            networkLoadingDesc = txt;
        return this;
    }

    // 设置当前item的图片资源
    public LoadingView setErrorImageResIds(int noDataImgRes, int noLoginImgRes, int noNetworkImgRes, int netWorkErrorImgRes) {
        // The same -1 rule applies to each argument, so one call can change any subset of the four
        // icons.
        if (noDataImgRes != -1)
            noDataImageResId = noDataImgRes;
        if (noLoginImgRes != -1)
            noLoginImageResId = noLoginImgRes;
        if (noNetworkImgRes != -1)
            noNetworkImageResId = noNetworkImgRes;
        if (netWorkErrorImgRes != -1)
            networkErrorImageResId = netWorkErrorImgRes;
        return this;
    }

    // 设置当前item的描述信息
    public LoadingView setErrorDescs(String noData, String noLogin, String noNetwork, String networkError, String networking) {
        // Empty or null arguments are skipped, so one call can update any subset of the five
        // descriptions.
        if (!TextUtils.isEmpty(noData))
            noDataDesc = noData;
        if (!TextUtils.isEmpty(noLogin))
            noLoginDesc = noLogin;
        if (!TextUtils.isEmpty(noNetwork))
            noNetworkDesc = noNetwork;
        if (!TextUtils.isEmpty(networkError))
            networkErrorDesc = networkError;
        if (!TextUtils.isEmpty(networking))
            networkLoadingDesc = networking;
        return this;
    }
    //********************************对外设置各种状态的方法 end********************************

    public void setNoBindCardErrorDesc(String noBindCardErrorDesc) {
        // Stored as given; since getNoBindCardErrorDesc has no fallback, an empty value is shown
        // as it is.
        this.noBindCardErrorDesc = noBindCardErrorDesc;
    }

    public String getNoBindCardErrorDesc() {
        return noBindCardErrorDesc;
    }

    /**
     * 对外提供的点击事件监听接口
     */
    public void setOnAbnormalViewClickListener(OnAbnormalViewClickListener listener) {
        // The listener gets taps only in states that set clickEnable; passing null stops
        // forwarding.
        this.listener = listener;
    }

    public interface OnAbnormalViewClickListener {
        /**
         * mErrorType carries the LoadingView state constant current at tap time.
         */
        void onAbnormalViewClick(View v, int mErrorType);
    }
}

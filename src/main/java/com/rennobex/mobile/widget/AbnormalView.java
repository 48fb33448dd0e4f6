/*
 * Shows one placeholder state at a time in place of content: an image, a text line, a loading
 * indicator and a reload button, all inflated from view_abnormal. Callers may first configure
 * images and texts through the chainable setNoData, setNetworkError and similar methods or the
 * plain setters. They then call setErrorType with a state code, which records it in mErrorState,
 * sets clickEnable and lays out the children, mostly through displayErrorView. Taps on the view or
 * on the reload button go to the single registered listener with the current state. Most unset
 * texts fall back to string resources when read; the no-data text is loaded at construction
 * instead.
 */
package com.rennobex.mobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rennobex.mobile.R;
import com.rennobex.mobile.utils.DensityUtils;

/**
 * 自定义异常信息提示布局：
 * 包含 有数据，无网络，无登录，无数据,网络加载中，网络错误, 加载超时，未绑定卡等状态的提示信息显示
 */
public class AbnormalView extends LinearLayout implements View.OnClickListener {

    //无数据显示
    public static final int NO_DATA = 0x001;
    //未登录显示
    public static final int NO_LOGIN = 0x002;
    //无网络显示
    public static final int NO_NETWORK = 0x003;
    //首页无网络显示，带重新加载按钮
    public static final int HOME_NO_NETWORK = 0x00a;
    //首页无数据显示
    public static final int HOME_NO_DATA = 0x00b;
    //网络异常显示
    public static final int NETWORK_ERROR = 0x005;
    //数据加载中
    public static final int NETWORK_LOADING = 0x006;
    //消息列表加载中显示
    public static final int HOME_NETWORK_LOADING = 0x009;
    //无绑卡
    public static final int NO_BIND_CARD = 0x007;
    //加载超时
    public static final int LOAD_TIME_OUT = 0x008;
    // 隐藏当前layout
    public static final int HIDE_LAYOUT = 0x004;

    private static final String noBindCardErrorDesc = "还没有绑定速通卡！"; //未绑卡时提示

    private final Context context;
    /**
     * An empty string means not customised: each text getter except getNoDataDesc swaps an empty
     * value for its string resource.
     */
    private String noDataDesc = "";
    private String noLoginDesc = "";
    private String noMessageDesc = "";
    private String noNetworkDesc = "";
    private String networkErrorDesc = "";
    private String networkLoadingDesc = "";

    /**
     * Last state accepted by setErrorType or dismiss. It starts at 0, which matches no state
     * constant, and unknown codes leave it unchanged.
     */
    private int mErrorState; // 当前异常状态
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private DashboardView dashboardView;
    private TextView btnReLoad;

    /**
     * Colour resource that displayErrorView applies on every state it draws, and that
     * setTextColorId applies at once.
     */
    private int textColorId = R.color.black44;

    //图片资源
    private int noDataImageResId = -1;
    private int noLoginImageResId = R.mipmap.icon_error_net_web;
    private int noNetworkImageResId = R.mipmap.icon_error_net_web;
    private int networkErrorImageResId = R.mipmap.icon_error_net_web;

    /**
     * Set to false only by NETWORK_LOADING and starts false; hiding leaves it as it was. Both
     * click paths check it together with a non-null listener.
     */
    private boolean clickEnable; //是否重新加载
    private OnAbnormalViewClickListener listener;

    public AbnormalView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AbnormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with no parent and then added, so the child takes this LinearLayout's default
        // layout params rather than the XML root's size.
        View rootView = View.inflate(context, R.layout.view_abnormal, null);
        mEmptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
        mEmptyText = (TextView) rootView.findViewById(R.id.empty_text);
        dashboardView = (DashboardView) rootView.findViewById(R.id.dashboard_view);
        btnReLoad = (TextView) rootView.findViewById(R.id.btn_reLoad);
        DashboardView.startLoading(dashboardView);
        // Taps that no child consumes land on this view and reach onClick; the reload button has
        // its own handler below.
        setOnClickListener(this);
        addView(rootView);
        // getNoDataDesc has no resource fallback, so the default no-data text is loaded here once;
        // setNoDataDesc or setNoData can replace it later.
        setNoDataDesc(context.getResources().getString(R.string.error_view_no_data));

        // Reports the same state as a tap on the whole view, so the listener can tell the two
        // apart only by the View argument.
        btnReLoad.setOnClickListener(view -> {
            if (clickEnable && listener != null) {
                listener.onAbnormalViewClick(view, mErrorState);
            }
        });
    }

    /**
     * 隐藏错误提示view
     */
    public void dismiss() {
        // Same result as setErrorType(HIDE_LAYOUT): clickEnable and the child views keep their
        // last settings until the next setErrorType.
        mErrorState = HIDE_LAYOUT;
        setVisibility(GONE);
    }

    /**
     * 获取状态码
     *
     * @return mErrorState
     */
    public int getErrorState() {
        return mErrorState;
    }

    @Override
    public void onClick(View v) {
        if (clickEnable && listener != null) {
            listener.onAbnormalViewClick(v, mErrorState);
        }
    }

    /**
     * 网络异常时显示具体错误原因，其他状态使用默认错误信息
     *
     * @param mErrorState
     * @param errorDesc
     */
    public void setErrorType(int mErrorState, String errorDesc) {
        setVisibility(VISIBLE);

        // Only NETWORK_ERROR uses errorDesc. Any other code goes to the one-argument overload and
        // errorDesc is dropped; for example, setErrorType(NO_DATA, "x") shows the no-data text,
        // not "x".
        switch (mErrorState) {
            case NETWORK_ERROR:
                clickEnable = true;
                // Must be assigned before displayErrorView, which reads mErrorState to choose the
                // button visibility and the image sizing.
                this.mErrorState = NETWORK_ERROR;
                displayErrorView(getNetworkErrorImageResId(), errorDesc);
                break;
            default: {
                setErrorType(mErrorState);
                break;
            }
        }
    }

    /**
     * 使用默认错误信息
     *
     * @param mErrorState 状态码
     */
    public void setErrorType(int mErrorState) {
        // Visibility is set first even for an unknown code; that code falls to default and leaves
        // the previous content and state in place.
        setVisibility(VISIBLE);
        switch (mErrorState) {
            case NO_NETWORK:
            case HOME_NO_NETWORK:
                //首页无网络
                clickEnable = true;
                // Keeps the exact code, so displayErrorView shows the reload button only for
                // HOME_NO_NETWORK; NO_NETWORK gets the same image and text without it.
                this.mErrorState = mErrorState;
                displayErrorView(getNoNetworkImageResId(), getNoNetworkDesc());
                break;
            case HIDE_LAYOUT:
                this.mErrorState = HIDE_LAYOUT;
                // Undoes the VISIBLE set above; clickEnable is left as it was.
                setVisibility(GONE);
                break;
            case NO_DATA:
                this.mErrorState = NO_DATA;
                clickEnable = true;
                displayErrorView(getNoDataImageResId(), getNoDataDesc());
                break;

            case NO_LOGIN:
                this.mErrorState = NO_LOGIN;
                clickEnable = true;
                displayErrorView(getNoLoginImageResId(), getNoLoginDesc());
                break;
            // Skips displayErrorView, so the image sizing and text colour stay as the previous
            // state left them. Only the text and the indicator change, and clicks are ignored.
            case NETWORK_LOADING: //网络加载中表现
                this.mErrorState = NETWORK_LOADING;
                clickEnable = false;
                mEmptyImage.setVisibility(View.GONE);
                btnReLoad.setVisibility(View.GONE);
                dashboardView.setVisibility(View.VISIBLE);
                mEmptyText.setText(getNetworkLoadingDesc());
                break;
            case HOME_NO_DATA:
                this.mErrorState = HOME_NO_DATA;
                clickEnable = true;
                displayErrorView(getNoDataImageResId(), getNoDataDesc());
                break;
            case HOME_NETWORK_LOADING: // 消息列表网络加载中表现
                this.mErrorState = HOME_NETWORK_LOADING;
                clickEnable = true;
                // displayErrorView hides the dashboard, so it has to be shown again after this
                // call. The image gets the full-size home layout and the text is blank.
                displayErrorView(getNoDataImageResId(), "");
                dashboardView.setVisibility(VISIBLE);
                break;
            case NO_BIND_CARD:
                this.mErrorState = NO_BIND_CARD;
                clickEnable = true;
                displayErrorView(getNetworkErrorImageResId(), getNoBindCardErrorDesc());
                break;
            case NETWORK_ERROR:
                clickEnable = true;
                this.mErrorState = NETWORK_ERROR;
                displayErrorView(getNetworkErrorImageResId(), getNetworkErrorDesc());
                break;
            // Same image and text as NETWORK_ERROR; only the state code passed to the listener
            // differs.
            case LOAD_TIME_OUT:
                clickEnable = true;
                this.mErrorState = LOAD_TIME_OUT;
                displayErrorView(getNetworkErrorImageResId(), getNetworkErrorDesc());
                break;
            default:
                break;
        }
    }

    /**
     * Shared drawing for the image-and-text states. It reads mErrorState, so callers set that
     * first, and it hides the loading indicator and reapplies the text colour every time.
     */
    private void displayErrorView(int iconResId, String text) {
        // 显示图片
        mEmptyImage.setImageResource(iconResId);
        mEmptyImage.setVisibility(VISIBLE);
        // The button is only ever shown here, for HOME_NO_NETWORK, and is hidden for every other
        // state.
        if (mErrorState == HOME_NO_NETWORK) {
            btnReLoad.setVisibility(VISIBLE);
        } else {
            btnReLoad.setVisibility(GONE);
        }
        // The cast needs empty_image to sit in a RelativeLayout in view_abnormal; another parent
        // type throws ClassCastException. The params are changed in place and then set back so the
        // new size is laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyImage.getLayoutParams();
        // The two home states stretch the image to full height, take its width from
        // DensityUtils.getScreenWidth and crop it to fill; every other state wraps the image and
        // fits it inside.
        if (mErrorState == HOME_NETWORK_LOADING || mErrorState == HOME_NO_DATA) {
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = DensityUtils.getScreenWidth(context);
            mEmptyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            mEmptyImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        mEmptyImage.setLayoutParams(layoutParams);
        dashboardView.setVisibility(GONE);

        // 显示文字
        mEmptyText.setText(text);
        mEmptyText.setTextColor(ContextCompat.getColor(context, getTextColorId()));
    }


    /* -------------------无数据提示区 相关------------------*/

    /**
     * ////默认描述：：暂无数据
     *
     * @return
     */
    public String getNoDataDesc() {
        return noDataDesc;
    }

    /**
     * ////默认描述：：暂无数据
     *
     * @param noDataDesc
     */
    public void setNoDataDesc(String noDataDesc) {
        this.noDataDesc = noDataDesc;
    }

    /**
     * //默认描述：：暂无消息
     *
     * @return
     */
    public String getNoMessageDesc() {
        return TextUtils.isEmpty(noMessageDesc) ? context.getResources().getString(R.string.error_view_no_message) : noMessageDesc;
    }

    /**
     * ////默认描述：：暂无消息
     *
     * @param noMessageDesc
     */
    public void setNoMessageDesc(String noMessageDesc) {
        this.noMessageDesc = noMessageDesc;
    }

    /**
     * //默认描述：：认证信息过期，请重新登录！
     *
     * @return
     */
    public String getNoLoginDesc() {
        return TextUtils.isEmpty(noLoginDesc) ? context.getResources().getString(R.string.error_view_no_login) : noLoginDesc;
    }

    /**
     * //默认描述：：认证信息过期，请重新登录！
     *
     * @param noLoginDesc
     */
    public void setNoLoginDesc(String noLoginDesc) {
        this.noLoginDesc = noLoginDesc;
    }

    /**
     * //默认描述：：网络不给力，点击重试
     *
     * @return
     */
    public String getNoNetworkDesc() {
        return TextUtils.isEmpty(noNetworkDesc) ? context.getResources().getString(R.string.error_view_no_network) : noNetworkDesc;
    }

    /**
     * //默认描述：：网络不给力，点击重试
     *
     * @param noNetworkDesc
     */
    public void setNoNetworkDesc(String noNetworkDesc) {
        this.noNetworkDesc = noNetworkDesc;
    }

    /**
     * 默认描述：：网络异常，点击重试
     *
     * @return
     */
    public String getNetworkErrorDesc() {
        // Also shown for LOAD_TIME_OUT, and for NETWORK_ERROR when setErrorType is called without
        // a description.
        return TextUtils.isEmpty(networkErrorDesc) ? context.getResources().getString(R.string.error_view_network_error) : networkErrorDesc;
    }

    /**
     * 默认描述：：网络异常，点击重试
     *
     * @param networkErrorDesc
     */
    public void setNetworkErrorDesc(String networkErrorDesc) {
        this.networkErrorDesc = networkErrorDesc;
    }

    /**
     * 加载中提示语，未设置时使用默认文案
     *
     * @return
     */
    public String getNetworkLoadingDesc() {
        return TextUtils.isEmpty(networkLoadingDesc) ? context.getResources().getString(R.string.error_view_loading) : networkLoadingDesc;
    }

    /**
     * 设置加载中提示语
     *
     * @param networkLoadingDesc
     */
    public void setNetworkLoadingDesc(String networkLoadingDesc) {
        this.networkLoadingDesc = networkLoadingDesc;
    }

    /**
     * 未使用，始终返回 0
     *
     * @return
     */
    public int getNetworkLoadingImageResId() {
        return 0;
    }

    /**
     * 未使用
     *
     * @param networkLoadingImageResId
     */
    public void setNetworkLoadingImageResId(int networkLoadingImageResId) {

    }


    /* -------------------图片区 相关------------------*/
    public int getNoDataImageResId() {
        // -1 is the unset marker, and the default icon is resolved at read time, so
        // setNoDataImageResId(-1) restores the default.
        return this.noDataImageResId == -1 ? R.mipmap.icon_no_data : noDataImageResId;
    }

    /**
     * //无数据显示的图片
     * @param noDataImageResId
     */
    public void setNoDataImageResId(int noDataImageResId) {
        this.noDataImageResId = noDataImageResId;
    }

    /**
     * //未登录显示的图片
     * @return
     */
    public int getNoLoginImageResId() {
        return noLoginImageResId;
    }

    public void setNoLoginImageResId(int noLoginImageResId) {
        this.noLoginImageResId = noLoginImageResId;
    }

    public int getNoNetworkImageResId() {
        return noNetworkImageResId;
    }

    public void setNoNetworkImageResId(int noNetworkImageResId) {
        this.noNetworkImageResId = noNetworkImageResId;
    }

    public int getNetworkErrorImageResId() {
        return networkErrorImageResId;
    }

    public void setNetworkErrorImageResId(int networkErrorImageResId) {
        this.networkErrorImageResId = networkErrorImageResId;
    }

    /**
     * 提示文字颜色
     *
     * @return textColorId
     */
    private int getTextColorId() {
        return textColorId;
    }

    /**
     * 替换提示文字颜色
     *
     * @param textColorId
     */
    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
        // Applied at once as well, so text already on screen changes colour without another
        // setErrorType call; displayErrorView reapplies it on later states.
        mEmptyText.setTextColor(ContextCompat.getColor(context, textColorId));
    }

    /**
     * 给当前图片，文字赋值，并使用自定义列表数据 （没有 没有进行布局(显示)，展示的话需要使用setErrorType）
     *
     * @param noDataImageResId 图片
     * @param noDataDesc       文字
     */
    public AbnormalView setNoData(int noDataImageResId, String noDataDesc) {
        // -1 keeps the current image. The text is skipped only when null, so an empty string
        // replaces it and then shows blank, because getNoDataDesc has no fallback; the other
        // chainable setters skip empty text too.
        if (noDataImageResId != -1) {
            this.noDataImageResId = noDataImageResId;
        }
        if (noDataDesc != null) {
            this.noDataDesc = noDataDesc;
        }
        return this;
    }

    /**
     * 给当前图片，文字赋值，并使用自定义列表数据 （没有 没有进行布局(显示)，展示的话需要使用setErrorType）
     *
     * @param noLoginImageResId 图片
     * @param noLoginDesc       文字
     */
    public AbnormalView setNoLogin(int noLoginImageResId, String noLoginDesc) {
        if (noLoginImageResId != -1) {
            this.noLoginImageResId = noLoginImageResId;
        }
        // Null or empty text keeps the current value, so this cannot bring back the resource
        // default, but setNoLoginDesc("") can, because the getter then falls back.
        if (!TextUtils.isEmpty(noLoginDesc)) {
            this.noLoginDesc = noLoginDesc;
        }
        return this;
    }

    /**
     * 给当前图片，文字赋值，并使用自定义列表数据 （没有 没有进行布局(显示)，展示的话需要使用setErrorType）
     *
     * @param noNetworkImageResId 图片
     * @param noNetworkDesc       文字
     */
    public AbnormalView setNoNetwork(int noNetworkImageResId, String noNetworkDesc) {
        if (noNetworkImageResId != -1) {
            this.noNetworkImageResId = noNetworkImageResId;
        }
        if (!TextUtils.isEmpty(noNetworkDesc)) {
            this.noNetworkDesc = noNetworkDesc;
        }
        return this;
    }

    /**
     * 给当前图片，文字赋值，并使用自定义列表数据 （没有 没有进行布局(显示)，展示的话需要使用setErrorType）
     *
     * @param networkErrorImageResId
     * @param networkErrorDesc
     */
    public AbnormalView setNetworkError(int networkErrorImageResId, String networkErrorDesc) {
        if (networkErrorImageResId != -1) {
            this.networkErrorImageResId = networkErrorImageResId;
        }
        if (!TextUtils.isEmpty(networkErrorDesc)) {
            this.networkErrorDesc = networkErrorDesc;
        }
        return this;
    }

    /**
     * 给当前文字赋值，并使用自定义列表数据 （没有 没有进行布局(显示)，展示的话需要使用setErrorType）
     *
     * @param networkLoadingImageResId 没有用到
     * @param networkLoadingDesc       加载中提示语
     */
    public AbnormalView setNetworkLoading(int networkLoadingImageResId, String networkLoadingDesc) {
        // The image argument is ignored; the loading state shows the indicator rather than an
        // image.
        if (!TextUtils.isEmpty(networkLoadingDesc)) {
            this.networkLoadingDesc = networkLoadingDesc;
        }
        return this;
    }

    /**
     * 给当前图片赋值，并使用自定义列表数据 （没有 没有进行布局(显示)，展示的话需要使用setErrorType）
     */
    public AbnormalView setErrorImageResIds(int noDataImageResId, int noLoginImageResId, int noNetworkImageResId, int networkErrorImageResId) {
        // Each -1 argument leaves that image unchanged, so one call can replace any subset of the
        // four.
        if (noDataImageResId != -1) {
            this.noDataImageResId = noDataImageResId;
        }
        if (noLoginImageResId != -1) {
            this.noLoginImageResId = noLoginImageResId;
        }
        if (noNetworkImageResId != -1) {
            this.noNetworkImageResId = noNetworkImageResId;
        }
        if (networkErrorImageResId != -1) {
            this.networkErrorImageResId = networkErrorImageResId;
        }
        return this;
    }

    /**
     * 给当前文字赋值，并使用自定义列表数据 （没有 没有进行布局(显示)，展示的话需要使用setErrorType）
     */
    public AbnormalView setErrorDescs(String noDataDesc, String noLoginDesc, String noNetworkDesc, String networkErrorDesc,
                                      String networkLoadingDesc) {
        // Null or empty arguments are skipped, so this call cannot reset a text to its resource
        // default.
        if (!TextUtils.isEmpty(noDataDesc)) {
            this.noDataDesc = noDataDesc;
        }
        if (!TextUtils.isEmpty(noLoginDesc)) {
            this.noLoginDesc = noLoginDesc;
        }
        if (!TextUtils.isEmpty(noNetworkDesc)) {
            this.noNetworkDesc = noNetworkDesc;
        }
        if (!TextUtils.isEmpty(networkErrorDesc)) {
            this.networkErrorDesc = networkErrorDesc;
        }
        if (!TextUtils.isEmpty(networkLoadingDesc)) {
            this.networkLoadingDesc = networkLoadingDesc;
        }
        return this;
    }

    /**
     * 点击回调
     */
    public void setOnAbnormalViewClickListener(OnAbnormalViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击回调接口
     */
    public interface OnAbnormalViewClickListener {
        /**
         * errorType is mErrorState at the moment of the click, for example HOME_NO_NETWORK when
         * the reload button is tapped in that state.
         */
        void onAbnormalViewClick(View view, int errorType);

    }

    /**
     * 提示语
     *
     * @return
     */
    public String getNoBindCardErrorDesc() {
        // Fixed text with no setter; NO_BIND_CARD always displays it.
        return noBindCardErrorDesc;
    }
}

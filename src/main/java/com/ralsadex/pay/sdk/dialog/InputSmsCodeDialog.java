/*
 * Shows a dialog for typing an SMS code. The constructor first applies the window animation and a
 * transparent background. It then inflates the layout, binds the public views, sizes the main
 * container to three fifths of the display height and registers a layout listener. That listener
 * measures how much of the window the soft keyboard covers, swaps between two commit buttons and
 * resizes a spacer. showDialog can later replace the content with another layout and show the
 * dialog with outside-touch cancel enabled.
 */
package com.ralsadex.pay.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;

/**
 * description：通用的弹框
 */
public class InputSmsCodeDialog extends Dialog implements View.OnClickListener {


    public InputSmsCodeDialog(Context context, int gravity, int backColor) {
        super(context);
        // windowDeploy needs only getWindow, which the Dialog super constructor has already
        // created, so it can run before any content is set.
        windowDeploy(gravity, backColor);
        mContext = context;
        setDialog(context);
    }

    public InputSmsCodeDialog(Context context, int theme, int gravity, int backColor) {
        super(context, theme);
        windowDeploy(gravity, backColor);
        mContext = context;
        setDialog(context);
    }

    public ImageView mIvCancel;
    public TextView mTvTitle;
    public EditText mEtCode;
    public Button mBtnSendCode;
    public Button mBtnCommit;
    public Button mBtnCommit2;
    public TextView mTvTip;
    private LinearLayout mLayout;
    private LinearLayout mLlHeight;
    private RelativeLayout mRlHeight;
    /**
     * Last measured height of mRlHeight, refreshed on every global layout pass.
     */
    private int mHeight;

    private Context mContext;
    private Window mWindow;

    private void setDialog(Context context) {
        // Must come before setContentView below, because Android rejects window feature requests
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        this.setContentView(getLayoutInflater().inflate(R.layout.mrsdk_dialog_sms_code, null, true), lp);

        mIvCancel = findViewById(R.id.iv_delete);
        mTvTitle = findViewById(R.id.tv_top_title);
        mEtCode = findViewById(R.id.et_code);
        mBtnSendCode = findViewById(R.id.btn_send_code);
        mLayout = findViewById(R.id.rl_layout);
        mLlHeight = findViewById(R.id.ll_height);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit2 = findViewById(R.id.btn_commit2);
        mTvTip = findViewById(R.id.tv_tip);
        mRlHeight = findViewById(R.id.rl_height);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int height = windowManager.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams hp = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
        // Example: a 1920-pixel-tall display gives the container 1920 * 3 / 5 = 1152 pixels;
        // multiplying before dividing keeps integer truncation small.
        hp.height = height * 3 / 5;
        mLayout.setLayoutParams(hp);

        Activity ac = scanForActivity(context);
        this.setOwnerActivity(ac);
        mIvCancel.setOnClickListener(this);

        // 根据软键盘是否弹出切换提交按钮并调整占位高度
        mEtCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int screenHeight = getWindow().getDecorView().getRootView()
                        .getHeight();
                // Pixels of the window hidden below the visible frame, normally by the soft
                // keyboard; for example, a root height of 1920 and a visible bottom of 1100 give d
                // = 820.
                int d = screenHeight - r.bottom;
                mHeight = mRlHeight.getHeight();
                if (d > 0) {
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnCommit2.setVisibility(View.VISIBLE);
                    // With mRlHeight at 900 and d = 820, the remainder is 80, which is under 180,
                    // so the spacer grows to 200 pixels; a larger remainder leaves the spacer
                    // unchanged.
                    if ((mHeight - d) < 180) {
                        LinearLayout.LayoutParams hp = (LinearLayout.LayoutParams) mLlHeight.getLayoutParams();
                        hp.height = 200;
                        mLlHeight.setLayoutParams(hp);
                    }
                } else {
                    LinearLayout.LayoutParams hp = (LinearLayout.LayoutParams) mLlHeight.getLayoutParams();
                    // With no overlap, the spacer collapses to 1 pixel and the original commit
                    // button returns.
                    hp.height = 1;
                    mLlHeight.setLayoutParams(hp);
                    mBtnCommit.setVisibility(View.VISIBLE);
                    mBtnCommit2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Writes bottom gravity into the attributes object that getWindow returned.
        lp.gravity = Gravity.BOTTOM;

    }

    /**
     * 沿 ContextWrapper 链向上查找宿主 Activity，找不到时返回 null
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }

    public void windowDeploy(int gravity, int backColor) {
        mWindow = getWindow(); // 得到对话框
        mWindow.setWindowAnimations(R.style.mrsdk_dialogWindowAnim); // 设置窗口弹出动画
        mWindow.setBackgroundDrawableResource(R.color.mrsdk_color00000000); // 设置对话框背景为透明
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        // The gravity argument is written to the window's x offset, not to its gravity field.
        wl.x = gravity;
        mWindow.setAttributes(wl);
    }

    public void showDialog(int resLayout, int gravity, int backColor) {
        // Replaces the content inflated in setDialog with resLayout and re-applies the window
        // settings; unlike the constructor, it lets an outside touch cancel the dialog.
        setContentView(resLayout);
        windowDeploy(gravity, backColor);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onClick(View view) {

    }
}

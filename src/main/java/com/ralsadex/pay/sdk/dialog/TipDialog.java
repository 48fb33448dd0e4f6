/*
 * Builds a two-button tip dialog from a fixed layout and exposes its buttons, two text views and
 * divider line as public fields for the caller to fill and wire. Setup runs from both
 * constructors, touches outside the dialog do not dismiss it, and the owner Activity is found by
 * unwrapping the context. setOneButton turns it into a single-button dialog.
 */
package com.ralsadex.pay.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;

/**
 * description：通用的弹框
 */
public class TipDialog extends Dialog {

    protected View view;

    public TipDialog(Context context) {
        super(context);
        setDialog(context);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
        setDialog(context);
    }

    //初始化
    public Button cancelBtn;
    public Button commitBtn;
    public TextView mTvhints;
    public TextView contentTxt;
    public View vline;


    private void setDialog(Context context) {
        this.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.mrsdk_dialog_tip_item, null);
        this.setContentView(view);

        cancelBtn = view.findViewById(R.id.btn_cancel);
        commitBtn = view.findViewById(R.id.btn_confirm);
        mTvhints = view.findViewById(R.id.tv_hints);
        contentTxt = view.findViewById(R.id.tv_content);

        vline = view.findViewById(R.id.v_line);
        Activity ac = scanForActivity(context);
        this.setOwnerActivity(ac);
    }

    /**
     * 沿 ContextWrapper 链向上查找宿主 Activity，找不到时返回 null
     */
    private Activity scanForActivity(Context cont) {
        // A chain that never reaches an Activity, such as one built on the application context,
        // ends at a base context that is not a wrapper and yields null.
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the keyboard hidden and resizes the window when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public  void  setOneButton(){
        // Hides the divider together with the cancel button, leaving commitBtn as the only visible
        // button.
        vline.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
    }
}

/*
 * Builds a dialog from a fixed layout, looks up its cancel and commit buttons, its input field and
 * its container, and exposes the first three as public fields for the caller to wire. Setup runs
 * from both constructors, so these fields are ready as soon as the object exists. Touches outside
 * the dialog do not dismiss it, and the owning Activity is found by unwrapping the given context.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;

/**
 * description：通用的弹框
 */
public class CommonFreeMoneyDialog extends Dialog {

    protected View view;

    public CommonFreeMoneyDialog(Context context) {
        super(context);
        setDialog(context);
    }

    public CommonFreeMoneyDialog(Context context, int theme) {
        super(context, theme);
        setDialog(context);
    }

    //初始化
    public TextView btn_cancel;
    public TextView btn_commit;
    public EditText et_free_money;
    public TextView tv_toast;
    public TextView tv_title;
    private LinearLayout lly;

    private void setDialog(Context context) {
        this.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the layout root's own width and height attributes are not turned
        // into LayoutParams, so the dialog window's defaults size the content instead.
        view = inflater.inflate(R.layout.mrsdk_activity_free_money_dialog, null);
        this.setContentView(view);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_commit = view.findViewById(R.id.btn_commit_pay);
        et_free_money = view.findViewById(R.id.et_pwd);
        lly = view.findViewById(R.id.ly);

        Activity ac = scanForActivity(context);

        this.setOwnerActivity(ac);
    }

    /**
     * 沿 ContextWrapper 链向上查找宿主 Activity，找不到时返回 null
     */
    private Activity scanForActivity(Context cont) {
        // For example, a ContextThemeWrapper around an Activity returns that Activity after one
        // recursive step through getBaseContext.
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
        // Keeps the soft keyboard hidden when the dialog opens and lets the window resize around
        // the keyboard once it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}

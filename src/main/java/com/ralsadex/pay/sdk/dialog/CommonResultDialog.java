/*
 * Builds a result dialog from a fixed layout and exposes its commit button and two text views as
 * public fields for the caller to fill. The Activity is passed in directly and set as the owner,
 * and touches outside the dialog do not dismiss it.
 */
package com.ralsadex.pay.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;

/**
 * description：通用的弹框
 */
public class CommonResultDialog extends Dialog {


    public CommonResultDialog(Activity context) {
        super(context);
        setDialog(context);
    }

    public CommonResultDialog(Activity context, int theme) {
        super(context, theme);
        setDialog(context);
    }

    //初始化
    public Button btn_commit;
    public TextView tv_title;
    public TextView tv_toast;


    private void setDialog(Activity context) {
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.mrsdk_dialog_result);

        // These lookups find the views only because setContentView has already run just above.
        btn_commit = findViewById(R.id.btn_commit_pay);
        tv_title = findViewById(R.id.title_content);
        tv_toast = findViewById(R.id.text_withdraw_money2);

        this.setOwnerActivity(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Writes center gravity into the attributes object that getWindow returned.
        lp.gravity = Gravity.CENTER;

    }
}

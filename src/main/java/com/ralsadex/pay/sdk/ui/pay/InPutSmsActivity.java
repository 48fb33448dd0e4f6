/*
 * Shows the SMS code entry screen with a back title bar. Pressing confirm goes straight to
 * PaySuccessActivity without reading the field or sending a request. Both network callbacks are
 * empty, so the class keeps no state beyond its views.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;

import org.json.JSONObject;

public class InPutSmsActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;
    private Button mBtnSure;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_input_sms);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("请输入短信验证码");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back only closes this screen; no result code is set.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onListener() {
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes through JumpUtils.goNext with just the target class; no extras
                // are passed from here.
                JumpUtils.goNext(mContext, PaySuccessActivity.class);
            }
        });
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String failInfo) {

    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String requestId) {
    }
}

/*
 * Shows a service agreement fetched from the server and sends a sign-up request only after the
 * user ticks the agreement box, then opens UnCarNoPayActivity with the incoming extras plus the
 * returned userNo. Both network calls report to this activity, and onResponse tells them apart by
 * actionCode. Each call is judged by the shared MR_ApplicationController.responseCommon return
 * code rather than by the JSON body. Leaving by back returns result 12. Any result coming back
 * from the next screen is passed on to this screen's caller and this screen closes.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkGetContent;
import com.ralsadex.pay.sdk.moder.SdkRegister;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

public class UnSignActivity extends CommonBaseActivity implements IRequestListener {

    private TextView mTvText1;
    private CheckBox mChSign;
    private Button mBtnSign;
    private TitleHelper mTitle;

    /**
     * Request and response holders are reused for every call; request fields are filled just
     * before each getData call.
     */
    private SdkGetContent mSdkGetContent = new SdkGetContent();
    private SdkRegister mSdkRegister = new SdkRegister();

    private String mblNo;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.mrsdk_activity_un_sign);

        mBtnSign = findViewById(R.id.mBtn_sign);
        mTvText1 = findViewById(R.id.text1);
        mChSign = findViewById(R.id.cb_selector_set);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextCenter("ETC车牌付");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title-bar back and the system back button both return result code 12 to the
                // caller.
                setResult(12);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Loads the agreement text as soon as the screen starts; onResponse puts it into mTvText1.
        mSdkGetContent();
    }

    @Override
    protected void onListener() {
        mBtnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is sent only while the agreement box is ticked; otherwise a toast
                // asks the user to agree first.
                if (mChSign.isChecked()) {
                    mSdkRegister();
                } else {
                    ToastUtils.show(mContext, "请先同意服务条款！");
                }
            }
        });

        mChSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onBackPressed() {
        setResult(12);
        finish();
    }

    /**
     * 获取签约协议上的详细内容
     */
    private void mSdkGetContent() {
        ((SdkGetContent.Request) mSdkGetContent.request).contentId = "4";
        // The content id is fixed at "4" for this screen's agreement text.
        getData(Service.MR_SDK_GET_CONTENT, ((SdkGetContent.Request) mSdkGetContent.request).toMap(), this);
    }

    /**
     * 签约注册
     */
    private void mSdkRegister() {
        // Shown only for registration; both callbacks dismiss it, so it closes whether the request
        // succeeds or fails.
        loadingDialog.show();
        ((SdkRegister.Request) mSdkRegister.request).controlTyp = "00";
        ((SdkRegister.Request) mSdkRegister.request).customId = paras.getString("customId");
        ((SdkRegister.Request) mSdkRegister.request).idNo = paras.getString("idNo");
        ((SdkRegister.Request) mSdkRegister.request).idTyp = "00";
        ((SdkRegister.Request) mSdkRegister.request).logPwd = "";
        ((SdkRegister.Request) mSdkRegister.request).logRdm = "";
        ((SdkRegister.Request) mSdkRegister.request).payPwd = "";
        ((SdkRegister.Request) mSdkRegister.request).payRdm = "";
        ((SdkRegister.Request) mSdkRegister.request).regTyp = "LST";
        ((SdkRegister.Request) mSdkRegister.request).smsCode = "";
        ((SdkRegister.Request) mSdkRegister.request).userId = paras.getString("userId");
        // customId, idNo and userId come from the extras bundle paras; the password, random and
        // SMS fields are sent as empty strings.
        getData(Service.MR_SDK_REGISTER, ((SdkRegister.Request) mSdkRegister.request).toMap(), this);
    }

    @Override
    public void onErrorResponse(String actionCode, MR_VolleyError error, String errorMsg) {
        // A network error only closes the dialog and shows no message, so the user stays on this
        // screen.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String actionCode, JSONObject response, String message) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_GET_CONTENT, actionCode)) {
            // Only the return code "MCA00000" leads to parsing; any other code shows the server
            // message instead.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkGetContent.response.parseResponseParams(response);
                // Turns HTML line breaks into newlines for the TextView, e.g. "A<br>B" shows as
                // two lines.
                mTvText1.setText(((SdkGetContent.Response) mSdkGetContent.response).text.replace("<br>", "\n"));
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }

        } else if (TextUtils.equals(Service.MR_SDK_REGISTER, actionCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkRegister.response.parseResponseParams(response);
                mblNo = ((SdkRegister.Response) mSdkRegister.response).mblNo;
                // userNo is added to the same paras bundle, so the next screen gets it along with
                // the extras this screen received.
                paras.putString("userNo", ((SdkRegister.Response) mSdkRegister.response).userNo);
                JumpUtils.invokeActivity(mContext, UnCarNoPayActivity.class, "", paras);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result the next screen sets, including its data, goes straight to this screen's
        // caller, and this screen then closes.
        setResult(resultCode, data);
        finish();
    }

}

/*
 * Collects a plate number, a plate colour and an SMS code, then asks the server to turn on plate
 * pay for that vehicle. The colour is picked in PlateNumberColorSetActivity and comes back through
 * onActivityResult as an index and a label. Sending the SMS code uses the phone number and custom
 * id from paras. On success it shows which number received the code and starts a 60-second
 * countdown on the send button. The submit button sends the open request only once all three
 * inputs are filled, and a successful reply closes the screen.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.mr.http.util.LogManager;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkOpenPlatePay;
import com.ralsadex.pay.sdk.moder.SdkSendSmsCode;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

public class PlateNumberOpenPayActivity extends CommonBaseActivity implements IRequestListener {

    private RelativeLayout mRlPlateNumberColor;

    private TextView mTvPlatrNumberColor, mTvTip;
    private EditText mEtSms, mEtPlateNumber;
    private Button mBtnUpdata, mBtnSms;
    private TitleHelper mTitle;
    /**
     * mColorIndex stays null until a colour is chosen, and that blocks submission. mPlateNumber
     * and mSms are read from the inputs again on each submit tap.
     */
    private String mColorIndex, mPlateNumber, mSms;
    private TimeCountUtils mTimer;
    private SdkOpenPlatePay mSdkOpenPlatePay = new SdkOpenPlatePay();
    private SdkSendSmsCode mSdkSendSmsCode = new SdkSendSmsCode();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_plate_number_pay_open);
        mBtnUpdata = (Button) findViewById(R.id.btn_updata);
        mBtnSms = (Button) findViewById(R.id.btn_sendcode);
        mEtSms = (EditText) findViewById(R.id.et_input_sms);
        mEtPlateNumber = (EditText) findViewById(R.id.et_plate_number);
        mRlPlateNumberColor = (RelativeLayout) findViewById(R.id.rl_plate_numner_color);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mTvPlatrNumberColor = (TextView) findViewById(R.id.tv_plate_number_color);

    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("车牌付");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The countdown runs for 60000 ms in 1000 ms steps on the SMS button, showing the wait
        // text and then the resend text. It is started only after a send succeeds.
        mTimer = new TimeCountUtils(mContext, 60000, 1000, mBtnSms,
                R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);
    }

    @Override
    protected void onListener() {
        mBtnSms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSdkSendSmsCode();
            }
        });
        mBtnUpdata.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The plate number is checked first, then the plate colour, then the SMS code; a
                // request goes out only when all three are set.
                mPlateNumber = mEtPlateNumber.getText().toString();
                mSms = mEtSms.getText().toString();
                if (TextUtils.isEmpty(mPlateNumber)) {
                    ToastUtils.show(mContext, "请输入车牌号");
                } else if (TextUtils.isEmpty(mColorIndex)) {
                    ToastUtils.show(mContext, "请选择车牌颜色");
                } else if (TextUtils.isEmpty(mSms)) {
                    ToastUtils.show(mContext, "请输入验证码");
                } else {
                    mSdkOpenPlatePay();
                }
            }
        });

        mRlPlateNumberColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.invokeActivity(mContext, PlateNumberColorSetActivity.class, "", paras);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void mSdkSendSmsCode() {
        // The loading dialog opened here is closed in both response callbacks.
        loadingDialog.show();
        mSdkSendSmsCode.request.codeType = "2";
        mSdkSendSmsCode.request.mobilelNo = paras.getString("mblNo");
        mSdkSendSmsCode.request.regTyp = "LST";
        mSdkSendSmsCode.request.customId = paras.getString("customId");
        getData(Service.MR_SDK_SEND_SMS_CODE, mSdkSendSmsCode.request.toMap(), this);
    }

    /**
     * 开通车牌付
     */
    private void mSdkOpenPlatePay() {
        // These values are read from the inputs again rather than from mPlateNumber and mSms.
        // Nothing runs in between, so they match what was just validated.
        mSdkOpenPlatePay.request.smsCode = mEtSms.getText().toString();
        mSdkOpenPlatePay.request.vehplateColorCode = mColorIndex;
        mSdkOpenPlatePay.request.vehplateNo = mEtPlateNumber.getText().toString();
        // "1" asks to open plate pay; the detail screen sends its toggled flag to close it.
        mSdkOpenPlatePay.request.flag = "1";
        mSdkOpenPlatePay.request.customId = paras.getString("customId");
        getData(Service.MR_SDK_OPEN_PLATE_PAY, mSdkOpenPlatePay.request.toMap(), this);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String originalResponse) {
        // An error only closes the loading dialog. The timer is not started and the inputs are
        // kept, so the user can retry.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String originalResponse) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_OPEN_PLATE_PAY, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkOpenPlatePay.response.parseResponseParams(response);
                ToastUtils.show(mContext, "成功");
                // On success this screen ends and returns to whatever launched it.
                finish();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_SEND_SMS_CODE, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkSendSmsCode.response.parseResponseParams(response);
                mTvTip.setVisibility(View.VISIBLE);
                // substring(7) shows the phone number from index 7 onward; for an 11-digit number
                // that is the last four digits.
                mTvTip.setText("请输入手机尾号为(" + paras.getString("mblNo").substring(7) + ")的验证码");
                mTimer.start();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 is the one this screen treats as a colour choice. Other results, such as
        // backing out, leave the earlier colour in place.
        if (resultCode == 10) {
            mColorIndex = data.getStringExtra("colorindex");
            mTvPlatrNumberColor.setText(data.getStringExtra("color"));
            LogManager.e("PlateNumberOpenPay", data.getStringExtra("colorindex"));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown before destroy stops further ticks from updating the button of
        // a finished activity.
        mTimer.cancel();
        super.onDestroy();
    }
}

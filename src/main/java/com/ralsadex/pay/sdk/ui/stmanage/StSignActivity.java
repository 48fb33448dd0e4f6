/*
 * Runs a signing screen that collects an ID number, an SMS code and a 6-digit payment password for
 * the phone number passed in through paras. The SMS button checks the phone number and sends a
 * code request. The countdown starts only after that request succeeds. The sign button validates
 * every field and then hands the password to EncryptPwd, which calls back encryption_Result. That
 * callback sends the register request with the encrypted password and its random value. Both
 * requests report to onResponse, which tells them apart by service code and reads success from the
 * shared MR_ApplicationController.responseCommon.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.impl.EncryptResultImpl;
import com.ralsadex.pay.sdk.moder.SdkRegister;
import com.ralsadex.pay.sdk.moder.SdkSendSmsCode;
import com.ralsadex.pay.sdk.util.AppUtils;
import com.ralsadex.pay.sdk.util.EncryptPwd;
import com.ralsadex.pay.sdk.util.PwdControlUtil;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

public class StSignActivity extends CommonBaseActivity implements IRequestListener, EncryptResultImpl {

    private Button mBtnSms;
    private TitleHelper mTitle;
    private EditText mEtUserName;
    private EditText mEtIdNumber;
    /**
     * Masked input control; check() accepts it only when getLength() is exactly 6.
     */
    private PassGuardEdit mEtPayPassWord = null;
    private EditText mEtSms;
    /**
     * mIdNumber, mSms and mPhoneNumber are captured on click and read later in mSdkRegister, after
     * the asynchronous encryption returns.
     */
    private String mIdNumber;
    private String mSms;
    private Button mBtnSign;
    private TextView mTvPhoneNumber;
    private String mPhoneNumber;
    /**
     * The request and response models are reused, so each call overwrites every request field it
     * sets.
     */
    private SdkRegister mSdkRegister = new SdkRegister();
    private SdkSendSmsCode mSdkSendSmsCode = new SdkSendSmsCode();

    private TimeCountUtils mTimer;

    static {
        // Loads the native library when the class is first loaded, before any PassGuardEdit in the
        // layout is created.
        System.loadLibrary("PassGuard");
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_bind_st_sign);
        mBtnSms = (Button) findViewById(R.id.btn_sendcode_register);
        mEtUserName = (EditText) findViewById(R.id.et_username);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mEtIdNumber = (EditText) findViewById(R.id.et_idcard);
        mEtPayPassWord = (PassGuardEdit) findViewById(R.id.et_password);
        mBtnSign = (Button) findViewById(R.id.mBtn_sign);
        mEtSms = (EditText) findViewById(R.id.et_sms);

        PwdControlUtil.initControl(mEtPayPassWord);		//初始化控件

    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("速通签约");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // Uses mTvPhoneNumber, so initContentView must already have run; both click handlers read
        // the number back from this view.
        mTvPhoneNumber.setText(paras.getString("mblNo"));
        // 60000 ms in 1000 ms ticks gives a 60-step countdown on mBtnSms, switching between the
        // wait and resend string resources.
        mTimer = new TimeCountUtils(mContext, 60000, 1000, mBtnSms, R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);

    }

    @Override
    protected void onListener() {
        mBtnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every click so the check uses the value currently shown.
                mPhoneNumber = mTvPhoneNumber.getText().toString();
                if (!AppUtils.isMobileNO(mPhoneNumber)) {
                    ToastUtils.show(mContext, "手机号格式错误");
                    return;
                }
                mSdkSendSmsCode();
            }
        });

        mBtnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. For example, a valid
     * phone and ID with an empty SMS field stops at the code prompt and never reaches encryption.
     * ID and SMS are only checked for being non-empty.
     */
    private void check() {

        mSms = mEtSms.getText().toString();
        mIdNumber = mEtIdNumber.getText().toString();
        mPhoneNumber = mTvPhoneNumber.getText().toString();
        if (!AppUtils.isMobileNO(mPhoneNumber)) {
            ToastUtils.show(mContext, "手机号格式错误");
            return;
        } else if (mIdNumber.length() == 0) {
            ToastUtils.show(mContext, "请输入证件号码");
            return;
        } else if (mSms.length() == 0) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        } else if (mEtPayPassWord.getLength() != 6) {
            ToastUtils.show(mContext, "请输入6位支付密码！");
            return;
        }

        // Encryption is asynchronous; its result comes back through encryption_Result, because
        // this activity is passed as the EncryptResultImpl.
        new EncryptPwd(this, mContext, TAG, loadingDialog).startEncrypt(mEtPayPassWord);

    }


    //SDK发送短信验证码
    private void mSdkSendSmsCode() {
        // Dismissed in onResponse or onErrorResponse, whichever arrives.
        loadingDialog.show();
        mSdkSendSmsCode.request.codeType = "1";
        mSdkSendSmsCode.request.mobilelNo = mPhoneNumber;
        mSdkSendSmsCode.request.regTyp = "LST";
        // customId comes from the launching paras, not from user input.
        mSdkSendSmsCode.request.customId = paras.getString("customId");
        getData(Service.MR_SDK_SEND_SMS_CODE, mSdkSendSmsCode.request.toMap(), this);
    }

    //SDK签约
    private void mSdkRegister(String payPwd, String payRdm) {
        loadingDialog.show();
        mSdkRegister.request.controlTyp = "00";
        mSdkRegister.request.customId = paras.getString("customId");
        mSdkRegister.request.idNo = mIdNumber;
        mSdkRegister.request.idTyp = "00";
        // Login password fields are sent empty; only the payment password and its random value are
        // filled.
        mSdkRegister.request.logPwd = "";
        mSdkRegister.request.logRdm = "";
        mSdkRegister.request.payPwd = payPwd;
        mSdkRegister.request.payRdm = payRdm;
        mSdkRegister.request.regTyp = "LST";
        mSdkRegister.request.smsCode = mSms;
        // The phone number doubles as userId.
        mSdkRegister.request.userId = mPhoneNumber;
        getData(Service.MR_SDK_REGISTER, mSdkRegister.request.toMap(), this);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String errorMsg) {
        // Errors only close the dialog; the timer stays stopped, so the SMS button can be pressed
        // again.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String desc) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_REGISTER, serviceCode)) {
            // Success is judged from the shared responseCommon return code, not from the response
            // argument.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkRegister.response.parseResponseParams(response);
                ToastUtils.show(mContext, "签约成功");
                // Result code 4 is returned to the caller before closing.
                setResult(4);
                finish();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_SEND_SMS_CODE, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkSendSmsCode.response.parseResponseParams(response);
                // Countdown begins only on a successful send.
                mTimer.start();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    /**
     * 加密结果监听
     *
     * @param msg
     * @param msgExtend
     * @param random
     * @param nist
     */
    @Override
    public void encryption_Result(String msg, String msgExtend, String random, String nist) {
        // msg is sent as payPwd and random as payRdm; msgExtend and nist are not passed on.
        mSdkRegister(msg, random);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating mBtnSms after the screen is destroyed.
        mTimer.cancel();
        super.onDestroy();
    }
}

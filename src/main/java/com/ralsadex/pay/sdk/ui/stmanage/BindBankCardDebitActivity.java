/*
 * Collects the reserved phone number, ID number and SMS code for a debit card whose holder name
 * and card number arrive in the paras bundle, then runs a two-step server exchange: request an SMS
 * code, then submit the signing request with that code. Both requests go through getData with this
 * activity as listener, and onResponse tells them apart by service name and checks the shared
 * return code on MR_ApplicationController.responseCommon. A successful bind opens
 * BindCardFinishActivity with the bank name added to paras. When that screen returns result 11,
 * this one passes 11 on to its own caller and closes.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.AcpDaiShouSign;
import com.ralsadex.pay.sdk.moder.AcpSignSms;
import com.ralsadex.pay.sdk.util.AppUtils;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

/**
 * Class Note:借记卡绑定页面
 */
public class BindBankCardDebitActivity extends CommonBaseActivity implements IRequestListener {
    private TitleHelper mTitle;//标题布局
    private Button mBtnSms;//获取验证码
    private Button mBtnSign;//绑定按钮
    private TextView mTvUserName, mTvBankCard;//用户名、银行卡号
    private EditText mEtPhoneNumber, mEtIdNumber, mEtSms;//手机号、身份证号、验证码输入框
    /**
     * mPhoneNumber is set only in the SMS button handler and reused by check and the bind request;
     * mIdNumber and mSms are reread at each tap.
     */
    private String mPhoneNumber, mIdNumber, mSms;//手机号/银行预留手机，储蓄卡绑定身份证号，验证码
    /**
     * Created in initData, started only after a successful SMS response, and cancelled in
     * onDestroy.
     */
    private TimeCountUtils mTimer;//读秒倒计时

    /**
     * The request and response objects are reused across taps; each send overwrites the request
     * fields before calling getData.
     */
    private AcpDaiShouSign mAcpDaiShouSign = new AcpDaiShouSign();
    private AcpSignSms mAcpSignSms = new AcpSignSms();


    @Override
    protected void initContentView(Bundle savedInsatnceState) {
        setContentView(R.layout.mrsdk_activity_bind_bank_card_debit);

        mBtnSms = (Button) findViewById(R.id.btn_sendcode_register);
        mTvUserName = (TextView) findViewById(R.id.tv_username);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mEtIdNumber = (EditText) findViewById(R.id.et_idcard);
        mTvBankCard = (TextView) findViewById(R.id.tv_bankcard);
        mBtnSign = (Button) findViewById(R.id.mBtn_sign);
        mEtSms = (EditText) findViewById(R.id.et_sms);

    }


    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextCenter("绑定银行卡");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        // The same paras keys are read again when each request is built, so the shown name and
        // card always match what is sent.
        mTvUserName.setText(paras.getString("mName"));
        mTvBankCard.setText(paras.getString("mBankCard"));

        // Runs for 60 * 1000 ms in 1000 ms steps on the SMS button, using the two string resources
        // as its waiting and resend labels.
        mTimer = new TimeCountUtils(mContext, 60 * 1000, 1000, mBtnSms, R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);
    }


    @Override
    protected void onListener() {
        mBtnSms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both values are stored in fields because mAcpSignSms reads them from there
                // rather than from the inputs.
                mPhoneNumber = mEtPhoneNumber.getText().toString();
                mIdNumber = mEtIdNumber.getText().toString();
                if (!AppUtils.isMobileNO(mPhoneNumber)) {
                    ToastUtils.show(mContext, "手机号格式错误");
                    return;
                }
                // Only the length is tested: a 14-character entry is rejected and any entry of 15
                // or more passes.
                if (mIdNumber.length() < 15) {
                    ToastUtils.show(mContext, "请输入正确的身份证");
                    return;
                }

                mAcpSignSms();
            }
        });
        mBtnSign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                check();
            }
        });
    }


    //校验
    private void check() {
        // The phone field is not reread here, so check validates the number captured at the last
        // SMS tap and ignores later edits to the field.
        mSms = mEtSms.getText().toString();
        mIdNumber = mEtIdNumber.getText().toString();
        if (!AppUtils.isMobileNO(mPhoneNumber)) {
            ToastUtils.show(mContext, "手机号格式错误");
            return;
        }
        // Only emptiness is tested here, which is looser than the 15-character rule applied before
        // requesting the SMS.
        if (mIdNumber.length() == 0) {
            ToastUtils.show(mContext, "请输入证件号码");
            return;
        }
        if (mSms.length() == 0) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        }

        mAcpDaiShouSign();
    }

    /**
     * 绑卡获取短信验证码
     */
    private void mAcpSignSms() {
        // Shown before sending; both onResponse and onErrorResponse dismiss it.
        loadingDialog.show();
        mAcpSignSms.request.accNo = paras.getString("mBankCard");
        mAcpSignSms.request.certifId = mIdNumber;
        // Same fixed certificate type code as the bind request sends.
        mAcpSignSms.request.certifTp = "01";
        mAcpSignSms.request.customerNm = paras.getString("mName");
        mAcpSignSms.request.phoneNo = mPhoneNumber;
        getData(Service.MR_ACP_SIGN_SMS, mAcpSignSms.request.toMap(), this);
    }

    /**
     * 借记卡绑定
     */
    private void mAcpDaiShouSign() {
        loadingDialog.show();
        mAcpDaiShouSign.request.accNo = paras.getString("mBankCard");
        // accType is fixed and cvn2 and expired are sent empty; capCorg and customId must already
        // be in paras from the caller.
        mAcpDaiShouSign.request.accType = "0";
        mAcpDaiShouSign.request.capCorg = paras.getString("capCorg");
        mAcpDaiShouSign.request.certifId = mIdNumber;
        mAcpDaiShouSign.request.certifTp = "01";
        mAcpDaiShouSign.request.customerNm = paras.getString("mName");
        mAcpDaiShouSign.request.customId = paras.getString("customId");
        mAcpDaiShouSign.request.cvn2 = "";
        mAcpDaiShouSign.request.expired = "";
        mAcpDaiShouSign.request.phoneNo = mPhoneNumber;
        mAcpDaiShouSign.request.smsCode = mSms;
        getData(Service.MR_ACP_DAI_SHOU_SIGN, mAcpDaiShouSign.request.toMap(), this);
    }


    @Override
    public void onErrorResponse(String req, MR_VolleyError error, String exception) {
        // On a transport error the dialog is closed and nothing else happens: no message is shown
        // and the timer stays idle.
        loadingDialog.dismiss();

    }


    @Override
    public void onResponse(String req, JSONObject json, String exception) {
        loadingDialog.dismiss();
        // Success is judged by responseCommon's return code being "MCA00000", not by fields inside
        // json.
        if (TextUtils.equals(Service.MR_ACP_DAI_SHOU_SIGN, req)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mAcpDaiShouSign.response.parseResponseParams(json);
                // bankName is added to the shared paras so the finish screen receives it along
                // with the existing keys.
                paras.putString("bankName", mAcpDaiShouSign.response.bankName);
                JumpUtils.invokeActivity(mContext, BindCardFinishActivity.class, "", paras);

            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }

        } else if (TextUtils.equals(Service.MR_ACP_SIGN_SMS, req)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mAcpSignSms.response.parseResponseParams(json);
                // Started only when the server accepted the request, so a rejected request leaves
                // the button without a countdown.
                mTimer.start();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the code BindCardFinishActivity sets on confirm; forwarding it lets this
        // activity's caller react in the same way.
        if (resultCode == 11) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so the countdown stops touching the button once the activity is
        // going away.
        mTimer.cancel();
        super.onDestroy();
    }
}

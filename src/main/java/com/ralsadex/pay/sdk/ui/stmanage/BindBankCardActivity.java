/*
 * Binds a bank card in two server calls. The holder name and card number arrive in the inherited
 * paras bundle, and the user enters phone, ID number, SMS code, CVN2 and expiry. The SMS button
 * validates phone and ID, then sends the SMS request; on success, the countdown timer bound to
 * that button starts. The sign button runs check() on the remaining inputs and sends the signing
 * request. On success, that request stores bankName into paras and opens BindCardFinishActivity
 * with the same bundle. Both replies come back through onResponse, told apart by request name,
 * with the outcome read from MR_ApplicationController.responseCommon.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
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
import com.ralsadex.pay.sdk.moder.AcpDaiShouSign;
import com.ralsadex.pay.sdk.moder.AcpSignSms;
import com.ralsadex.pay.sdk.util.AppUtils;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

public class BindBankCardActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;

    private Button mBtnSms;

    private TextView mTvUserName;

    private EditText mEtPhoneNumber;

    private EditText mEtIdNumber;

    private TextView mTvBankCard;

    private EditText mEtCnv2;

    private EditText mEtExpired;

    private EditText mEtSms;

    private Button mBtnSign;

    /**
     * Set only in the SMS button handler. check() and the signing request therefore use the number
     * captured at the last SMS tap, not the current field text; before any SMS tap it is null.
     */
    private String mPhoneNumber;

    private PassGuardEdit mEtPayPassWord = null;

    private TimeCountUtils mTimer;

    /**
     * mSms, mCnv2 and mExpired are copied from their fields by check() just before signing;
     * mIdNumber is also set by the SMS handler.
     */
    private String mSms;

    private String mIdNumber;

    private String mCnv2;

    private String mExpired;

    /**
     * Request/response holders reused for each send; every call overwrites their request fields
     * before getData.
     */
    private AcpDaiShouSign mAcpDaiShouSign = new AcpDaiShouSign();

    private AcpSignSms mAcpSignSms = new AcpSignSms();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_bind_bank_card);
        mBtnSms = (Button) findViewById(R.id.btn_sendcode_register);
        mTvUserName = (TextView) findViewById(R.id.tv_username);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mEtIdNumber = (EditText) findViewById(R.id.et_idcard);
        mTvBankCard = (TextView) findViewById(R.id.tv_bankcard);
        mEtCnv2 = (EditText) findViewById(R.id.et_cvn2);
        mEtExpired = (EditText) findViewById(R.id.et_expired);
        mBtnSign = (Button) findViewById(R.id.mBtn_sign);
        mEtSms = (EditText) findViewById(R.id.et_sms);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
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
        mTvUserName.setText(paras.getString("mName"));
        mTvBankCard.setText(paras.getString("mBankCard"));

        // The timer is bound to the SMS button along with wait and resend string resources, and
        // mTimer is assigned only here. onDestroy calls cancel() on it, so initData must have run
        // before the activity is destroyed.
        mTimer = new TimeCountUtils(mContext, 60000L, 1000L, mBtnSms, R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);
    }

    @Override
    protected void onListener() {
        mBtnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneNumber = mEtPhoneNumber.getText().toString();
                mIdNumber = mEtIdNumber.getText().toString();
                if (!AppUtils.isMobileNO(mPhoneNumber)) {
                    ToastUtils.show(mContext, "手机号格式错误");
                    return;
                }
                // Only length is checked: a 14-character entry is rejected, and any entry of 15 or
                // more characters passes whatever its content.
                if (mIdNumber.length() < 15) {
                    ToastUtils.show(mContext, "请输入正确的身份证");
                    return;
                }

                // The SMS button is not disabled while this request is pending, so each tap that
                // passes validation sends another request.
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

    private void check() {
        mSms = mEtSms.getText().toString();
        mIdNumber = mEtIdNumber.getText().toString();
        mCnv2 = mEtCnv2.getText().toString();
        mExpired = mEtExpired.getText().toString();
        // Re-validates the number stored at SMS time. The checks run in order and stop at the
        // first failure, so at most one toast appears per tap.
        if (!AppUtils.isMobileNO(mPhoneNumber)) {
            ToastUtils.show(mContext, "手机号格式错误");
            return;
        }
        // Here the ID is checked only for emptiness. An ID edited after the SMS request to a
        // shorter non-empty value still passes, and that new value is what gets sent.
        if (mIdNumber.length() == 0) {
            ToastUtils.show(mContext, "请输入证件号码");
            return;
        } else if (mSms.length() == 0) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        } else if (mCnv2.length() == 0) {
            ToastUtils.show(mContext, "请输入Cnv2");
            return;
        } else if (mExpired.length() == 0) {
            ToastUtils.show(mContext, "请输入信用卡有效期");
            return;
        }

        mAcpDaiShouSign();
    }

    /**
     * accNo and customerNm come from paras rather than the screen; certifTp is always "01", and
     * certifId and phoneNo are the values just validated by the SMS handler.
     */
    private void mAcpSignSms() {
        loadingDialog.show();
        ((AcpSignSms.Request) mAcpSignSms.request).accNo = paras.getString("mBankCard");
        ((AcpSignSms.Request) mAcpSignSms.request).certifId = mIdNumber;
        ((AcpSignSms.Request) mAcpSignSms.request).certifTp = "01";
        ((AcpSignSms.Request) mAcpSignSms.request).customerNm = paras.getString("mName");
        ((AcpSignSms.Request) mAcpSignSms.request).phoneNo = mPhoneNumber;
        getData(Service.MR_ACP_SIGN_SMS, ((AcpSignSms.Request) mAcpSignSms.request).toMap(), this);
    }

    /**
     * Combines card number, capCorg, name and customId from paras with the fields captured by
     * check() and the phone number from the SMS step; accType and certifTp are fixed values.
     */
    private void mAcpDaiShouSign() {
        loadingDialog.show();
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).accNo = paras.getString("mBankCard");
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).accType = "0";
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).capCorg = paras.getString("capCorg");
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).certifId = mIdNumber;
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).certifTp = "01";
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).customerNm = paras.getString("mName");
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).customId = paras.getString("customId");
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).cvn2 = mCnv2;
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).expired = mExpired;
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).phoneNo = mPhoneNumber;
        ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).smsCode = mSms;
        getData(Service.MR_ACP_DAI_SHOU_SIGN, ((AcpDaiShouSign.Request) mAcpDaiShouSign.request).toMap(), this);
    }

    @Override
    public void onErrorResponse(String request, MR_VolleyError error, String errorCode) {
        // No message is shown on a failed request of either kind; only the dialog is dismissed.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String request, JSONObject jObject, String extInfo) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_ACP_DAI_SHOU_SIGN, request)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mAcpDaiShouSign.response.parseResponseParams(jObject);
                paras.putString("bankName", ((AcpDaiShouSign.Response) mAcpDaiShouSign.response).bankName);
                // paras now also carries bankName, so the finish screen receives it alongside the
                // values this screen was given.
                JumpUtils.invokeActivity(mContext, BindCardFinishActivity.class, "", paras);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_ACP_SIGN_SMS, request)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mAcpSignSms.response.parseResponseParams(jObject);
                // The timer starts only on this success path; a failed SMS request toasts the
                // server message and leaves the timer idle.
                mTimer.start();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 from a started activity is passed on to this activity's caller, then this
        // screen finishes; any other code leaves it open.
        if (resultCode == 11) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer bound to mBtnSms when the activity goes away; because mTimer is assigned
        // in initData, this call relies on initData having run first.
        mTimer.cancel();
        super.onDestroy();
    }
}

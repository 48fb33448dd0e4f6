/*
 * Pays an order from a stored card through the ETC pay service, using one of three authentication
 * levels chosen by the payMethod extra. "0" needs nothing, "1" needs a payment password, and any
 * other value needs a password plus an SMS code. initData shows the amount and either takes the
 * card passed in as token or queries the user's cards and picks the first one. It enables the pay
 * button once a card is known. A pay click either orders at once or hands the PassGuard field to
 * EncryptPwd, whose callback encryption_Result places the order with the cipher text. All three
 * server calls share onResponse, which dispatches on service code; a successful order opens
 * PaySuccessActivity.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.impl.EncryptResultImpl;
import com.ralsadex.pay.sdk.moder.SdkETCChannelPayOrder;
import com.ralsadex.pay.sdk.moder.SdkSendSmsCode;
import com.ralsadex.pay.sdk.moder.entity.EntityBankItem;
import com.ralsadex.pay.sdk.moder.queryPwmCad;
import com.ralsadex.pay.sdk.util.EncryptPwd;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.PwdControlUtil;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @brife 速通卡支付
 */
public class StInPutPassWordActivity extends CommonBaseActivity implements IRequestListener, EncryptResultImpl {

    static {
        // Runs once when the class is initialised, so the native code behind PassGuardEdit is
        // loaded before the layout inflates it.
        System.loadLibrary("PassGuard");
    }

    private PassGuardEdit mEtPayPassWord = null;
    private Button mBtnPay;
    private TitleHelper mTitle;
    private TextView mTvMoney;   //支付的金额
    private EditText mEtSms;
    private String mSms;
    /**
     * Created in initData, started only after a successful SMS send and cancelled in onDestroy.
     */
    private TimeCountUtils mTimer;
    private Button mBtnSms;
    /**
     * Each request model here is one reused instance: its request fields are overwritten before
     * every call and its response is parsed in place.
     */
    private SdkSendSmsCode mSdkSendSmsCode = new SdkSendSmsCode();
    private queryPwmCad mQueryPwmCad = new queryPwmCad();  // 速通卡
    private ArrayList<EntityBankItem> mBankList;  //速通卡
    private TextView mTvCard;   //速通卡
    private RelativeLayout mLlStCard;  //速通卡
    private SdkETCChannelPayOrder mSdkETCChannelPayOrder = new SdkETCChannelPayOrder();
    /**
     * Set from the token extra, from the first queried card or from a card returned with result
     * code 1; the pay button is enabled at each of these points.
     */
    private String cardNo;   //速通卡卡号
    private LinearLayout mLlPassWord;
    private RelativeLayout mRlSms;   //短信

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_st_input_password);
        mBtnSms = (Button) findViewById(R.id.btn_sendcode);
        mBtnPay = (Button) findViewById(R.id.bt_pay);
        mEtPayPassWord = (PassGuardEdit) findViewById(R.id.et_pay_password);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mEtSms = (EditText) findViewById(R.id.et_input_sms);
        mTvCard = (TextView) findViewById(R.id.tv_st_card);
        mLlStCard = (RelativeLayout) findViewById(R.id.ll_st_card);
        mLlPassWord = (LinearLayout) findViewById(R.id.ll_password);
        mRlSms = (RelativeLayout) findViewById(R.id.rl_sms);
        // Sets up the PassGuard field right after binding it, before any click can read or encrypt
        // it.
        PwdControlUtil.initControl(mEtPayPassWord);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("速通卡支付");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // payMethod also drives the pay click and is sent as authTyp, so the parts hidden here
        // must match the checks in onListener. Any value other than "0" or "1" keeps both the
        // password and the SMS rows visible.
        if (TextUtils.equals(paras.getString("payMethod"), "0")) {    // 不需要密码和验证码
            mLlPassWord.setVisibility(View.GONE);
            mRlSms.setVisibility(View.GONE);
        } else if (TextUtils.equals(paras.getString("payMethod"), "1")) {   // 需要支付密码不要短信验证码
            mRlSms.setVisibility(View.GONE);
        }
        mTvMoney.setText("¥" + paras.getString("ordAmt"));
        // Counts down 60 seconds in 1-second steps on the SMS button, using the wait and resend
        // strings as labels.
        mTimer = new TimeCountUtils(mContext, 60000, 1000, mBtnSms, R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);
        mBankList = new ArrayList<>();
        // A non-empty token is taken as an already chosen card number; otherwise the button is
        // only enabled once the card query finds a card.
        if (TextUtils.isEmpty(paras.getString("token"))) {  // 初始化速通卡
            mQueryPwmCad();
        } else {  //选择了卡
            mBtnPay.setEnabled(true);
            cardNo = paras.getString("token");
            mTvCard.setText(cardNo);
        }
    }

    /**
     * 查询用户的速通卡
     */
    private void mQueryPwmCad() {
        // Shown here and dismissed by whichever response callback fires.
        loadingDialog.show();
        ((queryPwmCad.Request) mQueryPwmCad.request).customId = paras.getString("customId");
        getData(Service.MR_QUERY_PWM_CAD, ((queryPwmCad.Request) mQueryPwmCad.request).toMap(), this);
    }

    /**
     * 获取短信验证码
     */
    private void mSdkSendSmsCode() {
        loadingDialog.show();
        ((SdkSendSmsCode.Request) mSdkSendSmsCode.request).customId = paras.getString("customId");
        ((SdkSendSmsCode.Request) mSdkSendSmsCode.request).codeType = "3";
        ((SdkSendSmsCode.Request) mSdkSendSmsCode.request).mobilelNo = paras.getString("mblNo");
        ((SdkSendSmsCode.Request) mSdkSendSmsCode.request).regTyp = "LST";
        getData(Service.MR_SDK_SEND_SMS_CODE, ((SdkSendSmsCode.Request) mSdkSendSmsCode.request).toMap(), this);
    }

    /**
     * 速通卡订单下单
     */
    private void mSdkETCChannelPayOrder(String pin, String randNum) {
        // pin and randNum are empty strings when payMethod is "0"; otherwise they are the cipher
        // text and time string from encryption_Result.
        loadingDialog.show();
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).cardNo = cardNo;
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).couponId = ""; // 优惠劵编号
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).customId = paras.getString("customId");
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).authTyp = paras.getString("payMethod");
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).logPswd = pin;   //支付密码密文
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).merchantId = paras.getString("merchantId");    //商户号
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).mobileNo = paras.getString("mblNo");
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).orderNo = paras.getString("ordNo");
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).payType = "ETCPAY";   //速通付
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).smsCode = mSms;//短信验证码
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).orderAmt = paras.getString("ordAmt");  // 订单金额
        ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).srandNum = randNum;// 随机因子
        getData(Service.MR_SDK_ETC_PAY, ((SdkETCChannelPayOrder.Request) mSdkETCChannelPayOrder.request).toMap(), this);
    }

    @Override
    protected void onListener() {
        mBtnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSdkSendSmsCode();
            }
        });
        mBtnPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read before branching, so an order sent later after encryption still carries the
                // code typed at this click.
                mSms = mEtSms.getText().toString();
                if (TextUtils.equals(paras.getString("payMethod"), "0")) {    // 不需要密码和验证码
                    mSdkETCChannelPayOrder("", "");
                } else if (TextUtils.equals(paras.getString("payMethod"), "1")) {   // 需要支付密码不要短信验证码
                    // The widget's length is checked, not its text: for example, 5 entered digits
                    // stop here with a toast and no encryption.
                    if (mEtPayPassWord.getLength() != 6) {
                        ToastUtils.show(mContext, "请输入6位支付密码");
                        return;
                    }
                    // Nothing is sent from here. This activity is passed as the EncryptResultImpl,
                    // and the order goes out from encryption_Result.
                    EncryptPwd encryptPwd = new EncryptPwd(StInPutPassWordActivity.this, mContext, TAG, loadingDialog);
                    encryptPwd.startEncrypt(mEtPayPassWord);
                } else {  // 需要密码和验证码
                    if (mEtPayPassWord.getLength() != 6) {
                        ToastUtils.show(mContext, "请输入6位支付密码");
                        return;
                    }
                    // Only emptiness of the SMS code is checked, not its length.
                    if (TextUtils.isEmpty(mSms)) {
                        ToastUtils.show(mContext, "请输入验证码");
                        return;
                    }
                    EncryptPwd encryptPwd = new EncryptPwd(StInPutPassWordActivity.this, mContext, TAG, loadingDialog);
                    encryptPwd.startEncrypt(mEtPayPassWord);
                }
            }
        });
        mLlStCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card type is written into paras only when no card came in as token.
                if (TextUtils.isEmpty(paras.getString("token"))) {  //没选择卡 首次进来
                    paras.putString("stType", "1");  //速通卡
                }
            }
        });
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String failInfo) {
        // Errors only hide the dialog; the button states and the timer are left as they were.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String requestId) {
        loadingDialog.dismiss();
        // All three requests share this callback. The branch is chosen by service code, and the
        // outcome by the shared responseCommon return code; MCA00000 is the only code that
        // proceeds.
        if (TextUtils.equals(Service.MR_SDK_SEND_SMS_CODE, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkSendSmsCode.response.parseResponseParams(response);
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the SMS button untouched.
                mTimer.start();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_QUERY_PWM_CAD, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mQueryPwmCad.response.parseResponseParams(response);
                mBankList = ((queryPwmCad.Response) mQueryPwmCad.response).queryPwmCadRspList;
                // 有一张速通卡号就去默认初始化
                if (mBankList != null && !mBankList.isEmpty()) {
                    cardNo = mBankList.get(0).capCrdNo;
                    mTvCard.setText(cardNo);
                    mBtnPay.setEnabled(true);
                } else {
                    ToastUtils.show(mContext, "请先添加速通卡！");
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_ETC_PAY, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkETCChannelPayOrder.response.parseResponseParams(response);
                // The same paras bundle, still holding ordAmt, is passed on so the success screen
                // can show the amount.
                JumpUtils.invokeActivity(mContext, PaySuccessActivity.class, "", paras);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries a chosen card in the cardNo extra and enables paying. Code 2 means
        // a later screen ended the flow, so it is forwarded and this screen closes. Other codes
        // are ignored.
        if (resultCode == 1) {
            mBtnPay.setEnabled(true);
            cardNo = data.getStringExtra("cardNo");
            mTvCard.setText(cardNo);
        } else if (resultCode == 2) {
            setResult(resultCode);
            finish();
        }
    }

    @Override   // 加密结果回调
    public void encryption_Result(String encrypt, String rawPwd, String currentTimeString, String initVector) {
        // The cipher text goes out as logPswd and the time string as srandNum; rawPwd and
        // initVector are not used.
        mSdkETCChannelPayOrder(encrypt, currentTimeString);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started after an SMS send; mTimer exists from initData on.
        mTimer.cancel();
        super.onDestroy();
    }
}

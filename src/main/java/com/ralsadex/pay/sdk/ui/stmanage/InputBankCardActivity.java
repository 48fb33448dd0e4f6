/*
 * Takes a cardholder name and bank card number, asks the server which kind of card it is, and
 * opens the debit or credit card binding screen. That screen gets the name, the number and the
 * issuer code in paras. check guards the button, mSdkQueryBankBin sends the query and onResponse
 * routes the reply. A result code of 11 coming back from a started screen is passed up, and this
 * screen closes as well.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkQueryBankBin;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

/**
 * 停车缴费 - 添加银行卡
 */
public class InputBankCardActivity extends CommonBaseActivity implements IRequestListener {
    private Button mBtnSign, mBtnSms;
    private EditText mEtName, mEtBankCard;
    private String mName;
    private String mBankCard;
    private TitleHelper mTitle;
    /**
     * Reused for every query; its request card number is refilled before each send.
     */
    private SdkQueryBankBin mSdkQueryBankBin = new SdkQueryBankBin();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_input_bank_card);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtBankCard = (EditText) findViewById(R.id.et_bank_card);
        mBtnSign = (Button) findViewById(R.id.mBtn_sign);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("绑定银行卡");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onListener() {
        mBtnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
    }

    /**
     * Only empty input is refused; spaces count as content, and the card number format is not
     * checked here.
     */
    private void check() {
        mName = mEtName.getText().toString();
        mBankCard = mEtBankCard.getText().toString();
        if (mName.length() == 0) {
            ToastUtils.show(mContext, "请输入姓名");
        } else if (mBankCard.length() == 0) {
            ToastUtils.show(mContext, "请输入银行卡号");
        } else {
            mSdkQueryBankBin();
        }
    }

    /**
     * 查询银行卡类别
     */
    private void mSdkQueryBankBin() {
        // The loading dialog shown here is closed by either callback.
        loadingDialog.show();
        ((SdkQueryBankBin.Request)mSdkQueryBankBin.request).bankCardNo = mBankCard;
        getData(Service.MR_SDK_QRERY_BANK_BIN,((SdkQueryBankBin.Request)mSdkQueryBankBin.request).toMap(),this);
    }

    @Override
    public void onErrorResponse(String service, MR_VolleyError error, String requestTag) {
        // A network error only closes the loading dialog; no message is shown.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String service, JSONObject response, String requestTag) {
        loadingDialog.dismiss();
        if(TextUtils.equals(Service.MR_SDK_QRERY_BANK_BIN,service)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQueryBankBin.response.parseResponseParams(response);
                // The name and card number kept by check go into paras, and the issuer code
                // capCorg comes from the query reply.
                paras.putString("mName",mName);
                paras.putString("mBankCard",mBankCard);
                paras.putString("capCorg",((SdkQueryBankBin.Response)mSdkQueryBankBin.response).capCorg);
                //借记卡
                if(TextUtils.equals(((SdkQueryBankBin.Response)mSdkQueryBankBin.response).cardType,"0")){
                    JumpUtils.invokeActivity(mContext,BindBankCardDebitActivity.class,"",paras);
                }else {
                    //信用卡
                    JumpUtils.invokeActivity(mContext,BindBankCardActivity.class,"",paras);
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Result code 11 is passed to this screen's caller and this screen closes, so the caller
        // gets the same code; other codes leave it open.
        if(resultCode == 11){
            setResult(resultCode);
            finish();
        }
    }
}

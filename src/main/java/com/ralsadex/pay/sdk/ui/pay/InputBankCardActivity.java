/*
 * Collects a bank card number, asks the server for that card's BIN details and forwards the result
 * to AddBankCardActivity. The confirm click stores the entered number in mBankNo and sends the
 * query through getData, with this activity as listener. onResponse then adds cardType, capCorg
 * and the number to the inherited paras bundle before opening the next screen. Whatever result
 * that screen returns, onActivityResult closes this one with result code 2.
 */
package com.ralsadex.pay.sdk.ui.pay;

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

public class InputBankCardActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;
    private EditText mEtBnakCard;
    private Button mBtnSure;
    /**
     * One reused model: its request is refilled on every query and its response is parsed in
     * place.
     */
    private SdkQueryBankBin mSdkQueryBankBin = new SdkQueryBankBin();
    /**
     * Set on each confirm click and read again in onResponse, so the number passed on is the one
     * that was queried.
     */
    private String mBankNo;   // 银行卡卡号

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_input_bank_card);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mEtBnakCard = (EditText) findViewById(R.id.et_bank_card);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("银行卡支付");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
                mBankNo = mEtBnakCard.getText().toString();
                // Only emptiness is checked: a blank entry shows a toast and sends nothing, and
                // any other text is queried as typed.
                if (TextUtils.isEmpty(mBankNo)) {
                    ToastUtils.show(mContext, "请输入卡号！");
                } else {
                    mSdkQryMblByCard();
                }
            }
        });
    }

    /**
     * 查询银行卡卡BIN信息
     */
    private void mSdkQryMblByCard() {
        ((SdkQueryBankBin.Request) mSdkQueryBankBin.request).bankCardNo = mBankNo;
        // The answer arrives in onResponse or onErrorResponse below, tagged with this service
        // code.
        getData(Service.MR_SDK_QRERY_BANK_BIN, ((SdkQueryBankBin.Request) mSdkQueryBankBin.request).toMap(), this);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String failInfo) {
        // Failures only hide the loading dialog; no message is shown.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String requestId) {
        loadingDialog.dismiss();
        // Responses carrying any other service code are ignored.
        if (TextUtils.equals(Service.MR_SDK_QRERY_BANK_BIN, serviceCode)) {
            // The outcome is read from the shared responseCommon, not from the JSON passed in.
            // Only return code MCA00000 leads to parsing; any other code shows the server message
            // as a toast.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQueryBankBin.response.parseResponseParams(response);
                // The three values go into the inherited paras bundle, which is handed whole to
                // AddBankCardActivity.
                paras.putString("cardType", ((SdkQueryBankBin.Response) mSdkQueryBankBin.response).cardType);
                paras.putString("capCorg", ((SdkQueryBankBin.Response) mSdkQueryBankBin.response).capCorg);
                paras.putString("mBankNo", mBankNo);
                JumpUtils.invokeActivity(mContext, AddBankCardActivity.class, "", paras);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the launched screen, a cancel included, closes this screen with result
        // code 2.
        setResult(2);
        finish();
    }
}

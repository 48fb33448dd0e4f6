/*
 * Takes a recharge amount, creates a recharge order on the server, then hands that order to
 * PayWayActivity for payment. The amount input is formatted by MoneyTextWatcher and must be above
 * zero before the order request goes out. The request carries the amount in cents, an order number
 * built from the user number and the current time, and the request time. On success, the returned
 * merchant id and order number, the amount as typed and type "recharge" are written into paras for
 * the payment screen. Any result that comes back from a started activity is passed on to this
 * screen's caller, and the screen closes.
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
import com.ralsadex.pay.sdk.moder.SdkRechargeOrder;
import com.ralsadex.pay.sdk.ui.pay.PayWayActivity;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.MoneyTextWatcher;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RechargeActivity extends CommonBaseActivity implements IRequestListener {
    private Button mBtNext;
    private String mMoney, mblNo;
    private TitleHelper mTitle;
    private EditText mEtMoney;
    private SdkRechargeOrder mSdkRechargeOrder = new SdkRechargeOrder();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_recharge);
        mEtMoney = (EditText) findViewById(R.id.et_put_money);
        mBtNext = (Button) findViewById(R.id.mBtn_next);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextCenter("充值");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onListener() {
        mEtMoney.addTextChangedListener(new MoneyTextWatcher(mEtMoney));
        mBtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoney = mEtMoney.getText().toString();
                if (TextUtils.isEmpty(mMoney)) {
                    ToastUtils.show(mContext, "请输入金额");
                } else if (Double.parseDouble(mMoney) > 0) {
                    mSdkRechargeOrder();
                } else {
                    ToastUtils.show(mContext, "请输入大于0的金额");
                }
            }
        });

    }

    /**
     * Example of the cents conversion: "12.34" gives 1234, and "0.29" times 100 is
     * 28.999999999999996, which Math.round lifts to 29.
     */
    private void mSdkRechargeOrder() {
        loadingDialog.show();
        // amount in cents, rounded to avoid floating-point truncation
        mSdkRechargeOrder.request.orderAmt = Math.round(Double.parseDouble(mMoney) * 100) + "";
        // getTime returns yyyyMMddHHmmss, so substring(8) keeps only HHmmss: at 14:05:09 the order
        // number is the user number followed by "140509". getTime is called again on the next
        // line, so requestTime can fall one second later than this.
        mSdkRechargeOrder.request.orderNo = paras.getString("userNo") + getTime().substring(8);
        mSdkRechargeOrder.request.userNo = paras.getString("userNo");
        mSdkRechargeOrder.request.requestTime = getTime();
        getData(Service.MR_SDK_RECHARGE_ORDER, mSdkRechargeOrder.request.toMap(), this);
    }

    /**
     * java.sql.Date is used here only as a java.util.Date subclass holding the current millis, and
     * the formatter uses the device's default time zone.
     */
    private String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String originalResponse) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String originalResponse) {
        loadingDialog.dismiss();
        if(TextUtils.equals(Service.MR_SDK_RECHARGE_ORDER,serviceCode)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkRechargeOrder.response.parseResponseParams(response);
                paras.putString("merchantId", mSdkRechargeOrder.response.merchantId);
                // customId is written back with its own value, so the key stays as it was passed
                // in.
                paras.putString("customId", paras.getString("customId"));
                paras.putString("ordNo",  mSdkRechargeOrder.response.orderNo);
                // ordAmt is the typed string in yuan, not the cents sent to the server.
                paras.putString("ordAmt",  mMoney);
                paras.putString("type", "recharge");
                JumpUtils.invokeActivity(mContext, PayWayActivity.class, "", paras);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed up with its data, whatever its code, and this screen closes, so
        // the payment outcome reaches this screen's caller.
        setResult(resultCode,data);
        finish();

    }
}

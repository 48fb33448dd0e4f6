/*
 * Shows the paid amount and lets the user leave the payment flow. initData formats ordAmt from
 * paras into the amount text. Both the back button and the finish button end the screen with
 * result code 2. StInPutPassWordActivity's onActivityResult passes that code on and finishes
 * itself.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.util.TitleHelper;

import org.json.JSONObject;

/**
 * @brife 支付结果
 */
public class PaySuccessActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;
    private Button mBtnFinish;
    private TextView mTvMoney;   //支付的金额

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_pay_result);
        mBtnFinish = (Button) findViewById(R.id.bt_finish);
        mTvMoney = (TextView) findViewById(R.id.tv_pay_money);
    }

    @Override
    protected void initData() {
        // ordAmt is shown as received, so "12.50" becomes ¥12.50元; a missing key shows "null"
        // through string concatenation.
        mTvMoney.setText("¥" + paras.getString("ordAmt") + "元");
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("支付成功");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back uses the same result code as the finish button, so leaving either way ends
                // the flow alike.
                setResult(2);
                finish();
            }
        });
    }

    @Override
    protected void onListener() {
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2);
                finish();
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

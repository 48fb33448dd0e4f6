/*
 * Lets the user choose between recharging and binding a bank card, then opens the matching screen
 * with the same paras. The two checkboxes act as a radio pair through their click listeners.
 * Result codes tell the caller how the screen closed: 12 for back navigation, and 4 once any
 * launched screen returns.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;

import org.json.JSONObject;

/**
 * 选择添加银行卡或充值界面
 */

public class BankCardOrRechargeActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;
    private Button mBtnSign;
    private CheckBox mChBindCard, mChRecharge;
    private String mblNo;

    @Override
    protected void initContentView(Bundle paramBundle) {
        setContentView(R.layout.mrsdk_activity_un_bankcard);
        mBtnSign = (Button) findViewById(R.id.mBtn_sign);
        mChBindCard = (CheckBox) findViewById(R.id.cb_selector_set);
        mChRecharge = (CheckBox) findViewById(R.id.cb_selector_recharge);

    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextCenter("选择付款方式");
        mTitle.setTextRightR(R.string.mrsdk_cance);
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 12 marks a back exit, as in onBackPressed. The right-hand cancel below
                // finishes without setting a result.
                setResult(12);
                finish();
            }
        });
        mTitle.getRightTextViewR().setOnClickListener(new View.OnClickListener() {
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
    public void onBackPressed() {
        setResult(12);
        finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onListener() {
        mBtnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the recharge box is tested, so with neither box checked the bank-card
                // screen opens.
                if (mChRecharge.isChecked()) {
                    JumpUtils.invokeActivity(mContext, RechargeActivity.class, "", paras);
                } else {
                    JumpUtils.invokeActivity(mContext, InputBankCardActivity.class, "", paras);
                }
            }
        });
        // A CheckBox toggles itself before its click listener runs. Forcing it back to true keeps
        // a tap on the checked box from unchecking it, and the other box is cleared.
        mChBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChRecharge.isChecked()) {
                    mChRecharge.setChecked(false);
                }
                mChBindCard.setChecked(true);
            }
        });
        mChRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChBindCard.isChecked()) {
                    mChBindCard.setChecked(false);
                    mChRecharge.setChecked(true);
                }
                // This runs even when the branch above has already checked it, so recharge ends up
                // checked in every case.
                mChRecharge.setChecked(true);
            }
        });
    }

    @Override
    public void onErrorResponse(String service, MR_VolleyError volleyError, String tag) {
        // On a request error only the loading dialog is dismissed.
        loadingDialog.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(4);
        finish();
    }

    @Override
    public void onResponse(String service, JSONObject result, String tag) {
    }

}

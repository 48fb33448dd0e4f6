/*
 * Lets the user pick one of two follow-up steps with a pair of checkboxes that behave like radio
 * buttons. The sign button opens RechargeActivity when the recharge box is checked and
 * InputBankCardActivity otherwise, passing paras along. The title back button and the back key
 * return result 12. Any result from a child screen instead returns 4 and closes this one.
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

public class UnBankCardActivity extends CommonBaseActivity implements IRequestListener {

    private Button mBtnSign;
    private TitleHelper mTitle;
    private String mblNo;
    private CheckBox mChBindCard;
    private CheckBox mChRecharge;

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_un_bank_card);
        mBtnSign = (Button) findViewById(R.id.mBtn_sign);
        // mChBindCard and mChRecharge are kept mutually exclusive by their click listeners.
        mChBindCard = (CheckBox) findViewById(R.id.cb_selector_set);
        mChRecharge = (CheckBox) findViewById(R.id.cb_selector_recharge);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextCenter("ETC车牌付");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same result code as onBackPressed, so both exits look the same to the caller.
                setResult(12);
                finish();
            }
        });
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
                // Only the recharge box is tested, so the card-binding screen also opens when
                // neither box is checked.
                if (mChRecharge.isChecked()) {
                    JumpUtils.invokeActivity(mContext, RechargeActivity.class, "", paras);
                } else {
                    JumpUtils.invokeActivity(mContext, InputBankCardActivity.class, "", paras);
                }
            }
        });

        mChBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so clearing the other
                // box and then forcing this one checked stops a tap on an already checked box from
                // leaving both unchecked.
                if (mChRecharge.isChecked()) {
                    mChRecharge.setChecked(false);
                }
                mChBindCard.setChecked(true);

            }
        });

        mChRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the bind-card listener: it clears the other box and keeps this one
                // checked after the tap's own toggle.
                if (mChBindCard.isChecked()) {
                    mChBindCard.setChecked(false);
                    mChRecharge.setChecked(true);
                }
                mChRecharge.setChecked(true);


            }
        });
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String errorMsg) {
        loadingDialog.dismiss();
    }


    @Override
    public void onResponse(String serviceCode, JSONObject response, String desc) {

    }

    // 子页面返回后，回传结果并关闭
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's resultCode and data are dropped; the caller always receives 4.
        setResult(4);
        finish();
    }


}

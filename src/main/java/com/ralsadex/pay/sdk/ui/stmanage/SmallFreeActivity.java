/*
 * Lets the user switch small-amount password-free payment on or off and pick its per-payment
 * limit, keeping the screen in step with the server. Setup builds the four-amount picker and sends
 * a status query, and the reply sets the check flag, the checkbox and whether the amount row
 * shows. A checkbox click and a picker choice both fill the save request from the shared fields
 * check and mPayFreeMoney and send it. Replies to both requests arrive in onResponse and are told
 * apart by service code. mSavedCheck holds the last flag the server accepted, so a failed save can
 * roll the checkbox back.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkQrySmallPwdFree;
import com.ralsadex.pay.sdk.moder.smallPwdFree;
import com.ralsadex.pay.sdk.ui.view.picker.OptionsPopupWindow;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 小额免密Activity
 */
public class SmallFreeActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;

    /**
     * Request and response holder for the save call; the same object serves every save, and each
     * call overwrites its request fields.
     */
    private smallPwdFree mSmallPwdFree = new smallPwdFree();
    /**
     * Holder for the status query, which is sent from initData.
     */
    private SdkQrySmallPwdFree mSdkQrySmallPwdFree = new SdkQrySmallPwdFree();

    private CheckBox mCbSeleter;
    private RelativeLayout mRlSmallMoney;
    private LinearLayout mLlmain;
    private TextView mTvSmallMoney;
    private OptionsPopupWindow opw;
    private ArrayList<String> list;

    /**
     * Pending free flag, "1" for on and "0" for off; it is null until the query reply or a click
     * sets it.
     */
    private String check;
    /**
     * The flag last confirmed by the server; check returns to it when a save does not succeed.
     */
    private String mSavedCheck;
    /**
     * Chosen limit as one of the picker strings, or empty after the feature is switched off; the
     * query reply does not fill it.
     */
    private String mPayFreeMoney;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_set_fast_pay_max);
        mCbSeleter = (CheckBox) findViewById(R.id.cb_selector_set);
        mRlSmallMoney = (RelativeLayout) findViewById(R.id.rl_setting_money);
        mLlmain = (LinearLayout) findViewById(R.id.lly_main);
        mTvSmallMoney = (TextView) findViewById(R.id.tv_samll_money);
    }

    @Override
    protected void initData() {
        //条件选择器
        opw = new OptionsPopupWindow(mContext, "确认");
        // Limit choices in yuan, in picker order; the selected index maps straight into this list.
        list = new ArrayList<>();
        list.add("50");
        list.add("100");
        list.add("200");
        list.add("500");

        mSdkQrySmallPwdFree();

    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("小额免密设置");

        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onListener() {

        mCbSeleter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "1", including null before the query answers, becomes "1";
                // so "1" turns into "0" and anything else turns into "1".
                if (TextUtils.equals(check, "1")) {
                    check = "0";
                } else {
                    check = "1";
                }
                // The CheckBox has already toggled itself on this click, so the view shows the new
                // state before the server answers.
                mSmallPwdFree();
            }
        });
        mRlSmallMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });

    }


    /**
     * 查询小额免密状态
     */
    private void mSdkQrySmallPwdFree() {
        loadingDialog.show();
        mSdkQrySmallPwdFree.request.customId = paras.getString("customId");
        mSdkQrySmallPwdFree.request.tranAmt = "";
        getData(Service.MR_SDK_SMALL_PWD_FREE, mSdkQrySmallPwdFree.request.toMap(), this);
    }

    /**
     * 小额免密设置
     */
    private void mSmallPwdFree() {
        loadingDialog.show();
        mSmallPwdFree.request.customId = paras.getString("customId");
        mSmallPwdFree.request.freeAmt = mPayFreeMoney;
        mSmallPwdFree.request.freeFlg = check;
        mSmallPwdFree.request.payMethod = "";
        // The reply comes back to this activity's onResponse or onErrorResponse, matched by this
        // service code.
        getData(Service.MR_SMALL_PWD_FREE, mSmallPwdFree.request.toMap(), this);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String extra) {
        // The dialog is dismissed; a failed save puts the check value and checkbox back.
        loadingDialog.dismiss();
        // Only a failed save rolls back; a failed query leaves check and the checkbox untouched.
        if (TextUtils.equals(Service.MR_SMALL_PWD_FREE, serviceCode)) {
            restoreCheck();
        }
    }

    private void restoreCheck() {
        // Nothing is undone when the failed save was only an amount change, because check still
        // equals the saved flag.
        if (!TextUtils.equals(check, mSavedCheck)) {
            check = mSavedCheck;
            // Toggling reverses the self-toggle caused by the click: saved "1", a click makes
            // check "0" and unticks the box, and a failure sets check back to "1" and ticks it
            // again.
            mCbSeleter.toggle();
        }
    }

    private void showPopWindow() {
        opw.setPicker(list);
        // The wheel opens at the first entry, "50", each time, not at the current limit.
        opw.setSelectOptions(0);
        opw.setCyclic(false);
        opw.showAtLocation(
                mLlmain,
                Gravity.BOTTOM, 0, 0);
        // The listener is replaced on each opening; choosing index 2 sets mPayFreeMoney to "200"
        // and sends a save with the current flag.
        opw.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mPayFreeMoney = list.get(options1);
                mSmallPwdFree();
            }
        });
    }

    @Override
    public void onResponse(String serviceCode, JSONObject responseJson, String extra) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SMALL_PWD_FREE, serviceCode)) {
            // Success is judged from the shared responseCommon return code, not from responseJson
            // itself.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSmallPwdFree.response.parseResponseParams(responseJson);
                // Only an accepted save moves the rollback point.
                mSavedCheck = check;
                if (TextUtils.equals("0", check)) {
                    mCbSeleter.setChecked(false);
                    // Switching off clears the limit, so after the next enable the prompt shows
                    // until an amount is picked.
                    mPayFreeMoney = "";
                } else {
                    mCbSeleter.setChecked(true);
                }
                // The amount row follows the box: it is shown when the box is on and hidden when
                // it is off.
                mRlSmallMoney.setVisibility(mCbSeleter.isChecked() ? View.VISIBLE : View.GONE);

                // Picking "500" shows "500元/笔"; an empty limit shows the prompt naming 200 as the
                // default.
                if (TextUtils.isEmpty(mPayFreeMoney)) {
                    mTvSmallMoney.setText("请设置金额(默认金额200)");
                } else {
                    mTvSmallMoney.setText(mPayFreeMoney + "元/笔");
                }

            } else {
                // A rejected save is rolled back the same way as a network error, and the server's
                // message is shown.
                restoreCheck();
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_SMALL_PWD_FREE, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQrySmallPwdFree.response.parseResponseParams(responseJson);
                // Both check and the rollback point take the server's flag, so the first click
                // flips from the real state.
                check = mSdkQrySmallPwdFree.response.freeFlg;
                mSavedCheck = check;
                // Any flag other than "0" counts as on, and the row then shows the server's
                // freeAmt.
                if (TextUtils.equals(mSdkQrySmallPwdFree.response.freeFlg, "0")) {
                    mCbSeleter.setChecked(false);
                    mRlSmallMoney.setVisibility(View.GONE);
                } else {
                    mCbSeleter.setChecked(true);
                    mRlSmallMoney.setVisibility(View.VISIBLE);
                    mTvSmallMoney.setText(mSdkQrySmallPwdFree.response.freeAmt + "元/笔");
                }
            } else {
                // A rejected query leaves check and the checkbox unchanged and only shows the
                // message.
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

}

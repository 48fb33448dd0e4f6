/*
 * Shows one vehicle's plate-pay status and lets the user switch it on or off. On every resume it
 * queries car info using the plate number and colour code from paras, then fills in the plate
 * number, the checkbox and the limit. Tapping the checkbox flips `check` and asks for confirmation
 * in a dialog. Confirming sends the open/close request with `check` as the flag, while cancelling
 * or a failed request puts the previous state back through revertCheck. Tapping the limit row
 * opens PayMoneySetActivity with the same paras.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralsadex.pay.sdk.dialog.OpenDialog;
import com.ralsadex.pay.sdk.moder.QryPlatepayCarInfo;
import com.ralsadex.pay.sdk.moder.SdkOpenPlatePay;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 车牌付详情
 */
public class PlateNumberDetailActivity extends CommonBaseActivity implements IRequestListener {

    private CheckBox mCbSeleter;
    private RelativeLayout mRlSmallMoney;
    private TitleHelper mTitle;
    private TextView mTvPlateNumber;
    private OpenDialog mTipDialog;
    private QryPlatepayCarInfo mQryPlatepayCarInfo = new QryPlatepayCarInfo();
    private SdkOpenPlatePay mSdkOpenPlatePay = new SdkOpenPlatePay();
    private LinearLayout mLlmain;
    /**
     * Holds the plate-pay switch state as the server's flag string: "1" for on, "0" for off, and
     * null until the first query returns. The click handler, the dialog text, the switch request
     * and revertCheck all read or flip it.
     */
    private String check;
    private String mPayFreeMoney;
    private ArrayList<String> list;
    private TextView mTvSmallMoney;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_car_no_detali);
        mCbSeleter = (CheckBox) findViewById(R.id.cb_selector_set);
        mRlSmallMoney = (RelativeLayout) findViewById(R.id.rl_setting_money);
        mLlmain = (LinearLayout) findViewById(R.id.lly_main);
        mTvSmallMoney = (TextView) findViewById(R.id.tv_samll_money);
        mTvPlateNumber = (TextView) findViewById(R.id.tv_plate_number);
    }

    @Override
    protected void initData() {
        mTipDialog = new OpenDialog(mContext, R.style.mrsdk_toast_dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying again on each resume loads the data on first show and refreshes the limit text
        // after the user returns from PayMoneySetActivity.
        mQryPlatepayCarInfo();
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("车牌付");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onListener() {
        // The CheckBox toggles itself on click, and this handler then moves `check` to the
        // requested state before asking for confirmation, so a cancel can undo both. A null
        // `check`, as before the query returns, counts as off and becomes "1".
        mCbSeleter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.equals(check, "1")) {
                    check = "0";
                } else {
                    check = "1";
                    mCbSeleter.setChecked(true);
                }
                mTipDialog();
            }
        });

        mRlSmallMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.invokeActivity(mContext, PayMoneySetActivity.class, "", paras);
            }
        });
    }

    /**
     * The text is built from the already-flipped `check`, so "1" asks whether to turn plate pay
     * on. The button listeners are set again on each call and replace the earlier ones on the same
     * dialog.
     */
    private void mTipDialog() {
        if (TextUtils.equals("1", check)) {
            mTipDialog.contentTxt.setText("是否确定开启车牌付？");
        } else {
            mTipDialog.contentTxt.setText("是否确定关闭车牌付？");
        }
        mTipDialog.show();
        mTipDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
                // Without this revert the checkbox would keep showing the state the user just
                // declined.
                revertCheck();
            }
        });

        mTipDialog.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
                mSdkOpenPlatePay();
            }
        });
    }

    /**
     * 查询车辆信息
     */
    private void mQryPlatepayCarInfo() {
        loadingDialog.show();
        // The plate number and colour code come from the paras bundle given to this screen, and
        // both requests use them to identify the vehicle.
        mQryPlatepayCarInfo.request.vehplateColorCode = paras.getString("vehplateColorCode");
        mQryPlatepayCarInfo.request.vehplateNo = paras.getString("vehplateNo");
        getData(Service.MR_SDK_QRY_PLATE_CARINFO, mQryPlatepayCarInfo.request.toMap(), this);
    }

    /**
     * 开通/关闭车牌付
     */
    private void mSdkOpenPlatePay() {
        mSdkOpenPlatePay.request.customId = paras.getString("customId");
        // `flag` carries the newly requested state. Switching from this screen sends an empty SMS
        // code, unlike the opening screen.
        mSdkOpenPlatePay.request.flag = check;
        mSdkOpenPlatePay.request.smsCode = "";
        mSdkOpenPlatePay.request.vehplateColorCode = paras.getString("vehplateColorCode");
        mSdkOpenPlatePay.request.vehplateNo = paras.getString("vehplateNo");
        getData(Service.MR_SDK_OPEN_PLATE_PAY, mSdkOpenPlatePay.request.toMap(), this);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String originalResponse) {
        loadingDialog.dismiss();
        // Only a failed switch request is rolled back; a failed query leaves the views as they
        // were.
        if (TextUtils.equals(Service.MR_SDK_OPEN_PLATE_PAY, serviceCode)) {
            revertCheck();
        }
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String originalResponse) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_QRY_PLATE_CARINFO, serviceCode)) {
            // The return code is read from the shared controller rather than from `response`, and
            // "MCA00000" is the success code every branch here checks.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mQryPlatepayCarInfo.response.parseResponseParams(response);
                mTvPlateNumber.setText(mQryPlatepayCarInfo.response.vehplateNo);
                // `check` takes the server flag so the next tap flips from the real state. Any
                // flag other than "0" counts as on, and only in that case is the limit shown with
                // the 元 suffix.
                check = mQryPlatepayCarInfo.response.vehPayFlag;
                if (TextUtils.equals(mQryPlatepayCarInfo.response.vehPayFlag, "0")) {
                    mCbSeleter.setChecked(false);
                } else {
                    mCbSeleter.setChecked(true);
                    mTvSmallMoney.setText(mQryPlatepayCarInfo.response.limit+"元");
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_OPEN_PLATE_PAY, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkOpenPlatePay.response.parseResponseParams(response);
                // The checkbox follows the flag returned by the server, not the local `check`.
                if (TextUtils.equals(mSdkOpenPlatePay.response.vehPayFlag, "0")) {
                    mCbSeleter.setChecked(false);
                } else {
                    mCbSeleter.setChecked(true);
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
                // A rejected switch restores the state from before the tap, the same as cancelling
                // in the dialog.
                revertCheck();
            }
        }
    }

    /**
     * Returns the checkbox and check to the state before the tap.
     */
    private void revertCheck() {
        if (TextUtils.equals("1", check)) {
            mCbSeleter.setChecked(false);
            check = "0";
        } else {
            mCbSeleter.setChecked(true);
            check = "1";
        }
    }
}

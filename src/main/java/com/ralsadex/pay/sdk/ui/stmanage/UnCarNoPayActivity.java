/*
 * Shows the customer's vehicles with plate, card number and password-free limit, and reloads them
 * on every onResume through the vehicle query. Each row's checkbox sends an open-or-close
 * password-free request, and each row's limit area opens a dialog that sends a new limit in fen.
 * Either request re-queries the list when it succeeds. The add button acts on the step value from
 * the last non-empty query: "2" opens UnBankCardActivity, "3" returns result 4, and anything else
 * shows a prompt. Results from child screens are passed back unchanged.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.CommonFreeMoneyDialog;
import com.ralsadex.pay.sdk.moder.QryCarDataByCutomID;
import com.ralsadex.pay.sdk.moder.SdkOpenPlatePay;
import com.ralsadex.pay.sdk.moder.SdkSetNonPwdAmt;
import com.ralsadex.pay.sdk.moder.entity.EntityCarNoItem;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONObject;

public class UnCarNoPayActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;
    private LinearLayout mLlTip;
    private ListView mLvBill;
    private Button mBtAdd;
    private SdkOpenPlatePay mSdkOpenPlatePay = new SdkOpenPlatePay();
    private QryCarDataByCutomID mQryCarDataByCutomID = new QryCarDataByCutomID();
    private SdkSetNonPwdAmt mSdkSetNonPwdAmt = new SdkSetNonPwdAmt();
    /**
     * Replaced by the parsed list on each successful query.
     */
    private ArrayList<EntityCarNoItem> mCarNoList;
    private CommonBaseAdapter<EntityCarNoItem> adapter;
    /**
     * mCbSeleter and check are single fields shared by all rows; each bind and click overwrites
     * them, and mSdkOpenPlatePay sends check as the flag.
     */
    private CheckBox mCbSeleter;
    private String check;
    private CommonFreeMoneyDialog mCommonFreeMoneyDialog;
    /**
     * Stays null until a query returns a count other than "0", which sends the add button to its
     * prompt branch.
     */
    private String step;


    @Override
    protected void initData() {
        mCarNoList = new ArrayList<>();
        mCommonFreeMoneyDialog = new CommonFreeMoneyDialog(mContext, R.style.mrsdk_toast_dialog);
        // The adapter starts on the empty list; later data arrives through refresh.
        adapter = new CommonBaseAdapter<EntityCarNoItem>(mCarNoList, R.layout.mrsdk_item_car_pay) {

            @Override
            public void bindView(CommonViewHolder holder, final EntityCarNoItem obj) {

                holder.setText(R.id.tv_car_no, obj.vehplateNo);//车牌号
                holder.setText(R.id.tv_card, obj.cardNo);//卡号
                holder.setText(R.id.tv_money, obj.limit + "元");//免密额度
                check = obj.vehPayFlag;
                mCbSeleter = (CheckBox) holder.getView(R.id.cb_selector_set);
                // Only "0" leaves the box unchecked; "1", any other value or null shows it
                // checked.
                if (TextUtils.equals(obj.vehPayFlag, "0")) {
                    mCbSeleter.setChecked(false);
                } else {
                    mCbSeleter.setChecked(true);
                }

                /**
                 * 设置免密额度
                 */
                holder.setOnClickListener(R.id.rl_free_money, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCommonFreeMoneyDialog(obj.vehplateNo, obj.vehplateColorCode);
                    }
                });

                /**
                 * 是否开启免密
                 *
                 */
                mCbSeleter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the row's stored flag: "1" becomes "0" and anything else becomes
                        // "1". The stored flag is not changed, so the row keeps its old value
                        // until the list is re-queried or refreshed.
                        check = obj.vehPayFlag;
                        if (TextUtils.equals(check, "1")) {
                            check = "0";
                        } else {
                            check = "1";
                        }
                        mSdkOpenPlatePay(obj.vehplateNo, obj.vehplateColorCode);
                    }
                });
            }
        };

        mLvBill.setAdapter(adapter);
    }

    private void mCommonFreeMoneyDialog(final String vehplateNo, final String vehplateColorCode) {
        mCommonFreeMoneyDialog.show();
        // The dialog is shared, so input is cleared and both listeners are reassigned on each show
        // to capture the current vehicle.
        mCommonFreeMoneyDialog.et_free_money.setText("");
        mCommonFreeMoneyDialog.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonFreeMoneyDialog.dismiss();
            }
        });

        mCommonFreeMoneyDialog.btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = mCommonFreeMoneyDialog.et_free_money.getText().toString();
                // Empty or non-numeric input returns silently and leaves the dialog open.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                float amount;
                try {
                    amount = Float.parseFloat(s);
                } catch (NumberFormatException e) {
                    return;
                }
                // The cap is 1000 yuan, compared in fen. For example, "1000" gives 100000 and
                // passes, while "1000.5" gives 100050 and is rejected.
                if (amount * 100 > 100000) {
                    ToastUtils.show(mContext, "请设置金额小于或等于1000元");
                    return;
                }

                mCommonFreeMoneyDialog.dismiss();
                // The raw text s is passed on; conversion to fen happens in mSdkSetNonPwdAmt.
                mSdkSetNonPwdAmt(s, vehplateNo, vehplateColorCode);//设置免密金额
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_car_pay_un);
        mLvBill = (ListView) findViewById(R.id.lv_car_no);
        mBtAdd = (Button) findViewById(R.id.mBtn_add);
        mLlTip = (LinearLayout) findViewById(R.id.ll_tip);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here refreshes the list on first display and after returning from any child
        // screen.
        mQryCarDataByCutomID();//ETC车牌付信息查询
    }


    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("车牌付");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result 12 matches onBackPressed.
                setResult(12);
                finish();
            }
        });
    }

    @Override
    protected void onListener() {
        mBtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("2", step)) {
                    JumpUtils.invokeActivity(mContext, UnBankCardActivity.class, "", paras);
                } else if (TextUtils.equals("3", step)) {
                    setResult(4);
                    finish();
                } else {
                    ToastUtils.show(mContext, "请开通车牌付");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(12);
        finish();
    }

    //SDK 查询车辆
    private void mQryCarDataByCutomID() {
        // Only the query shows the loading dialog; onResponse and onErrorResponse dismiss it for
        // every service code.
        loadingDialog.show();
        mQryCarDataByCutomID.request.customId = paras.getString("customId");
        getData(Service.MR_SDK_QRY_CAR_BY_ID, mQryCarDataByCutomID.request.toMap(), this);
    }

    /**
     * 是否开通免密
     *
     * @param vehplateNo
     * @param vehplateColorCode
     */
    //SDK 是否开启免密
    private void mSdkOpenPlatePay(String vehplateNo, String vehplateColorCode) {
        mSdkOpenPlatePay.request.customId = paras.getString("customId");
        // Carries the toggled value computed in the checkbox listener.
        mSdkOpenPlatePay.request.flag = check;
        // Sent with an empty SMS code.
        mSdkOpenPlatePay.request.smsCode = "";
        mSdkOpenPlatePay.request.vehplateColorCode = vehplateColorCode;
        mSdkOpenPlatePay.request.vehplateNo = vehplateNo;
        getData(Service.MR_SDK_OPEN_PLATE_PAY, mSdkOpenPlatePay.request.toMap(), this);
    }

    //SDK 设置免密额度
    private void mSdkSetNonPwdAmt(String money, String vehplateNo, String vehplateColorCode) {
        mSdkSetNonPwdAmt.request.customId = paras.getString("customId");
        // Converts yuan to whole fen, dropping any fraction of a fen, e.g. "12.5" → "1250".
        mSdkSetNonPwdAmt.request.limit = new BigDecimal(Float.toString(Float.parseFloat(money))).movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();//单位，分
        mSdkSetNonPwdAmt.request.vehplateColorCode = vehplateColorCode;
        mSdkSetNonPwdAmt.request.vehplateNo = vehplateNo;
        getData(Service.MR_SDK_SET_NON_PWD_AMT, mSdkSetNonPwdAmt.request.toMap(), this);
    }


    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String errorMsg) {
        loadingDialog.dismiss();
        // Re-binding from the unchanged vehPayFlag values puts a toggled checkbox back to its
        // stored state.
        if (TextUtils.equals(Service.MR_SDK_OPEN_PLATE_PAY, serviceCode)) {
            adapter.refresh(mCarNoList);
        }
    }


    @Override
    public void onResponse(String serviceCode, JSONObject response, String desc) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_QRY_CAR_BY_ID, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mQryCarDataByCutomID.response.parseResponseParams(response);
                // The response list replaces mCarNoList, even when the count is "0".
                mCarNoList = mQryCarDataByCutomID.response.CarNoList;
                // With a count of "0" the tip is shown and the list emptied; step is not updated.
                if (!TextUtils.equals(mQryCarDataByCutomID.response.num, "0")) {
                    mLlTip.setVisibility(View.GONE);
                    adapter.refresh(mCarNoList);
                    step = mQryCarDataByCutomID.response.step;


                } else {
                    // Only the display gets a new empty list; mCarNoList still holds the parsed
                    // list.
                    adapter.refresh(new ArrayList<EntityCarNoItem>());
                    mLlTip.setVisibility(View.VISIBLE);
                }

            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_OPEN_PLATE_PAY, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkOpenPlatePay.response.parseResponseParams(response);
                // Re-querying reloads every row's flag and limit from the server instead of
                // patching the row locally.
                mQryCarDataByCutomID();

            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_SET_NON_PWD_AMT, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                ToastUtils.show(mContext, "设置成功！");
                mQryCarDataByCutomID();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }


    // 子页面返回后，原样回传结果并关闭
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes on the child's resultCode and data unchanged.
        setResult(resultCode, data);
        finish();
    }


}

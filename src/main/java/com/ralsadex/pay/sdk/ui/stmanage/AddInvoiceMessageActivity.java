/*
 * Collects invoice details for a vehicle and validates them, then drives a two-step server
 * exchange before moving on to the payment screen. A click on the open button copies the form into
 * fields and, if all checks pass, asks for the vehicle's history cost. onResponse then either
 * registers at once with payOrder "false" when the returned price is "0", or shows a dialog where
 * the user picks "true" or "false". A successful registration shows a centered toast, forwards the
 * same paras bundle to CarNoPayActivity and finishes. The registration reads the values captured
 * on the click, so it can only run after a passed validation.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.app.SDK_Config;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.TipDialog;
import com.ralsadex.pay.sdk.moder.GetHistoryCost;
import com.ralsadex.pay.sdk.moder.PwdFreeRegister;
import com.ralsadex.pay.sdk.moder.SdkGetContent;
import com.ralsadex.pay.sdk.ui.view.picker.OptionsPopupWindow;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.NetworkUtils;
import com.ralsadex.pay.sdk.util.StringUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加发票信息界面
 */

public class AddInvoiceMessageActivity extends CommonBaseActivity implements IRequestListener {

    private Button mBtopen;
    private EditText mEtTitle, mEtTaxCode, mEtEmail, mEtEngineNo;
    private TextView mTvInvoiceType;
    /**
     * These are snapshots taken from the form on each button click and are what the registration
     * request sends. mInvoiceType holds either "COMPANY" or "PERSONAL".
     */
    private String mInvoiceType, mInvoiceTitle, mTaxCode, mEmail, mEngineNo;
    private TitleHelper mTitle;
    private OptionsPopupWindow mOpWindow;
    private ArrayList<String> mInvoiceTypeList;
    /**
     * Each request/response pair is created once and reused for every call. Its request fields are
     * overwritten just before each send.
     */
    private final SdkGetContent mSdkGetContent = new SdkGetContent();
    private final GetHistoryCost mGetHistoryCost = new GetHistoryCost();
    private final PwdFreeRegister mPwdFreeRegister = new PwdFreeRegister();
    private TipDialog mTipDialog;
    /**
     * Stamps requestTime to the minute, with no seconds, in the device's default locale. Both
     * request builders use it.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    protected void initContentView(Bundle paramBundle) {
        setContentView(R.layout.mrsdk_activity_add_invoice);
        mTvInvoiceType = (TextView) findViewById(R.id.tv_invoice_type);
        mBtopen = (Button) findViewById(R.id.mBtn_open);
        mEtTitle = (EditText) findViewById(R.id.et_invoice_title);
        mEtTaxCode = (EditText) findViewById(R.id.et_tax_code);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mEtEngineNo = (EditText) findViewById(R.id.et_engine_number);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextCenter("北京道路停车");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mOpWindow = new OptionsPopupWindow(this, "确认");
        // Index order matters: the picker reports 0 for "个人" and 1 for "企业". The click handler
        // then maps the shown text "企业" to COMPANY.
        mInvoiceTypeList = new ArrayList<>();
        mInvoiceTypeList.add("个人");
        mInvoiceTypeList.add("企业");
        Log.d("TAG", "车牌号" + paras.getString("pl"));
    }

    @Override
    protected void onListener() {
        super.onListener();
        mTvInvoiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        mBtopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type comes from the label text, not from the picker index. Any text other
                // than "企业", including the layout's initial text, becomes PERSONAL.
                if (TextUtils.equals("企业", mTvInvoiceType.getText().toString())) {
                    mInvoiceType = "COMPANY";
                } else {
                    mInvoiceType = "PERSONAL";
                }
                mEmail = mEtEmail.getText().toString();
                mEngineNo = mEtEngineNo.getText().toString();
                mTaxCode = mEtTaxCode.getText().toString();
                mInvoiceTitle = mEtTitle.getText().toString();

                if (!StringUtils.isInvoiceTitle(mEtTitle.getText().toString())) {
                    ToastUtils.show(mContext, "请输入正确的发票抬头");
                    return;
                }

                // The tax code is checked only for companies, but mTaxCode is still sent with
                // whatever was typed. A one-character code such as "9" hits the length message
                // before isTaxCode is tried.
                if (TextUtils.equals("COMPANY", mInvoiceType)) {
                    if (mEtTaxCode.getText().toString().length() < 2) {
                        ToastUtils.show(mContext, "税号长度有误，请认真核对后填写！");
                        return;
                    } else if (!StringUtils.isTaxCode(mEtTaxCode.getText().toString())) {
                        ToastUtils.show(mContext, "请输入正确的纳税人识别号");
                        return;
                    }
                }

                if (!StringUtils.isEmail(mEmail)) {
                    ToastUtils.show(mContext, "请输入正确的邮箱");
                    return;
                }
                // The empty check comes before the format check, so a blank field gets the
                // "required" message instead of the format one.
                if (mEngineNo.isEmpty()) {
                    ToastUtils.show(mContext, "发动机编号必填");
                    return;
                }
                if (!StringUtils.isEngineNo(mEngineNo)) {
                    ToastUtils.show(mContext, "请输入正确的发动机号");
                    return;
                }
                // Reached only when every check passes. The registration itself starts later, from
                // onResponse.
                mGetHistoryCost();

            }

        });
    }

    /**
     * Dispatches on the service name. Success is read from the shared
     * MR_ApplicationController.responseCommon, not from result, and the expected code differs:
     * "MCA00000" for content and "000000" for the other two. Any other code shows the server's
     * message.
     */
    @Override
    public void onResponse(String service, JSONObject result, String Tag) {
        if (TextUtils.equals(Service.MR_SDK_GET_CONTENT, service)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkGetContent.response.parseResponseParams(result);

            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_GET_HISTORY_COST, service)) {
            if ("000000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mGetHistoryCost.response.parseResponseParams(result);
                // Only the exact string "0" skips the dialog and registers with payOrder "false".
                // Any other string, such as "12.50", opens the dialog with the count and price.
                if (TextUtils.equals("0", mGetHistoryCost.response.orderPrice)) {
                    mPwdFreeRegister("false");
                } else {
                    showTipDialog(mGetHistoryCost.response.orderCount, mGetHistoryCost.response.orderPrice);
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_PWD_FREE_REG, service)) {
            if ("000000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                View v = LayoutInflater.from(this).inflate(R.layout.mrsdk_toast_center, null);
                Toast toast = new Toast(this);
                toast.setView(v);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // paras is forwarded unchanged, so the next screen receives the same mblNo, plate
                // and colour values. finish then removes this form from the back stack.
                JumpUtils.invokeActivity(mContext, CarNoPayActivity.class, "", paras);
                finish();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(String service, MR_VolleyError volleyError, String tag) {
    }

    /**
     * The selection is reset to index 0 on every open, so the wheel starts at "个人" even while "企业"
     * is showing. Button colours and the select listener are also reapplied each time.
     */
    private void showPopWindow() {
        mOpWindow.setPicker(mInvoiceTypeList);
        mOpWindow.setSelectOptions(0);
        mOpWindow.setCyclic(false);
        mOpWindow.showAtLocation(AddInvoiceMessageActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mOpWindow.btnCancel.setTextColor(getResources().getColor(R.color.mrsdk_colorDC143C));
        mOpWindow.btnSubmit.setTextColor(getResources().getColor(R.color.mrsdk_colorDC143C));
        mOpWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the first-column index into mInvoiceTypeList, and its entry becomes
                // the label text that the click handler reads.
                mTvInvoiceType.setText(mInvoiceTypeList.get(options1));
            }
        });
    }

    /**
     * Asks for content with contentId "5". The reply is parsed in the MR_SDK_GET_CONTENT branch of
     * onResponse.
     */
    private void mSdkGetContent() {
        mSdkGetContent.request.contentId = "5";
        getData(Service.MR_SDK_GET_CONTENT, mSdkGetContent.request.toMap(), this);
    }

    /**
     * Builds the query from the current time and the mblNo, "pl" plate and plate colour code in
     * paras. The reply is handled in the MR_SDK_GET_HISTORY_COST branch.
     */
    private void mGetHistoryCost() {
        Date curDate = new Date();
        String curDateStr = simpleDateFormat.format(curDate);
        mGetHistoryCost.request.requestTime = curDateStr;
        mGetHistoryCost.request.mblNo = paras.getString("mblNo");
        mGetHistoryCost.request.vehplateNo = paras.getString("pl");
        mGetHistoryCost.request.vehplateColor = paras.getString("vehplateColorCode");//车牌颜色代码
        getDataThis(Service.MR_SDK_GET_HISTORY_COST, mGetHistoryCost.request.toMap(), this);
    }

    /**
     * isNoPay is sent as payOrder. "true" comes only from the dialog's commit button. "false"
     * comes from its other button or from a "0" price.
     */
    private void mPwdFreeRegister(String isNoPay) {
        Date curDate = new Date();
        String curDateStr = simpleDateFormat.format(curDate);
        mPwdFreeRegister.request.requestTime = curDateStr;
        mPwdFreeRegister.request.mblNo = paras.getString("mblNo");
        mPwdFreeRegister.request.vehplateNo = paras.getString("pl");
        mPwdFreeRegister.request.vehplateColor = paras.getString("vehplateColorCode");//车牌颜色
        mPwdFreeRegister.request.title = mInvoiceTitle;
        mPwdFreeRegister.request.sendToEmail = mEmail;
        mPwdFreeRegister.request.userTaxCode = mTaxCode;
        mPwdFreeRegister.request.engineNo = mEngineNo;
        mPwdFreeRegister.request.vehTypeCode = paras.getString("vehTypeCode");
        mPwdFreeRegister.request.payOrder = isNoPay;
        mPwdFreeRegister.request.payerType = mInvoiceType;
        getDataThis(Service.MR_SDK_PWD_FREE_REG, mPwdFreeRegister.request.toMap(), this);
    }

    /**
     * The dialog is built once and reused. Its texts and listeners are reset on every call, so the
     * latest num and price are shown and the new listeners replace the earlier ones.
     */
    private void showTipDialog(String num, String price) {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext, R.style.mrsdk_toast_dialog);
        }
        mTipDialog.setOneButton();
        mTipDialog.commitBtn.setText("确认补缴并开启");
        mTipDialog.cancelBtn.setTextColor(getResources().getColor(R.color.mrsdk_color656565));
        mTipDialog.cancelBtn.setVisibility(View.VISIBLE);
        mTipDialog.cancelBtn.setText("仅开启");
        mTipDialog.commitBtn.setTextColor(getResources().getColor(R.color.mrsdk_color32A238));
        // The hint string resource is filled with num first and price second.
        mTipDialog.contentTxt.setText(String.format(getString(R.string.mrsdk_hint_Payment), num, price));
        mTipDialog.mTvhints.setText("友情提醒");
        mTipDialog.show();
        mTipDialog.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons start the registration and then close the dialog. They differ only
                // in the payOrder value they pass.
                mPwdFreeRegister("true");
                mTipDialog.dismiss();
            }
        });
        mTipDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwdFreeRegister("false");
                mTipDialog.dismiss();
            }
        });
    }

    /**
     * 请求服务器
     *
     * @param action      请求接口的action
     * @param requestBody 请求参数
     * @param listener    请求结果的处理的监听器
     */
    public void getDataThis(String action, Map<String, String> requestBody, IRequestListener listener) {
        // The URL is the configured plate base, then the action name, then the configured suffix.
        String url = SDK_Config.getConfigWebUrlPlate() + action + SDK_Config.getConfigWebUrlDo();
        //判断是否有网络
        if (NetworkUtils.checkNet(mContext)) {
            // wifiName is put into the passed map itself, so the map from toMap() is changed
            // before sending.
            requestBody.put("wifiName", getWifiName(mContext));
            request(this, action, listener, requestBody, url, TAG);
        } else {
            // Without a network nothing is sent, so onResponse never runs for this call. The
            // loading dialog is closed and a "no network" toast is shown instead.
            loadingDialog.dismiss();
            ToastUtils.show(mContext, "无网络");
        }
    }
}

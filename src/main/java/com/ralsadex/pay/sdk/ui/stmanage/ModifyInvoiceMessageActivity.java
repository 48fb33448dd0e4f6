/*
 * Form for adding a new invoice title or editing an existing one, opened from the title list with
 * its data in `paras`. initData fills the fields only when isAddTitle is not "true". The type
 * field is chosen through a bottom picker offering 个人 or 企业. Saving maps the shown type to a payer
 * code and validates the entries. It then sends one update request, marked ADD, or MODIFY with the
 * title id. On success the screen finishes, and the list screen re-queries when it resumes.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.app.SDK_Config;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.UpdInvoiceTitleInf;
import com.ralsadex.pay.sdk.ui.view.picker.OptionsPopupWindow;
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
 * <p/>
 * 功能描述：添加发票抬头页面
 */
public class ModifyInvoiceMessageActivity extends CommonBaseActivity implements IRequestListener {
    private EditText mEtTitle, mEtTaxCode, mEtEmail;
    private Button mBtSave;
    private TextView mTvInvoiceType;
    private TitleHelper mTitle;

    private OptionsPopupWindow mOpWindow;
    private ArrayList<String> mInvoiceTypeList;
    /**
     * mInvoiceType holds the display label after prefill but the payer code "COMPANY" or
     * "PERSONAL" once save is pressed.
     */
    private String mInvoiceType, mInvoiceTitle, mTaxCode, mEmail,
            isAddTitle, mblNo, titleID, vehplateNo, vehplateColorCode;

    private UpdInvoiceTitleInf mUpdInvoiceTitleInf = new UpdInvoiceTitleInf();

    /**
     * SimpleDateFormat用来格式化日期格式
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_modify_invoice);
        mTvInvoiceType = (TextView) findViewById(R.id.tv_invoice_type);
        mBtSave = (Button) findViewById(R.id.mBtn_save);
        mEtTitle = (EditText) findViewById(R.id.et_invoice_title);
        mEtTaxCode = (EditText) findViewById(R.id.et_tax_code);
        mEtEmail = (EditText) findViewById(R.id.et_email);
    }

    @Override
    protected void initData() {
        super.initData();
        mOpWindow = new OptionsPopupWindow(ModifyInvoiceMessageActivity.this, "确认");
        // Index order matters: the picker reports a position into this list, so 0 is 个人 and 1 is
        // 企业.
        mInvoiceTypeList = new ArrayList<>();
        mInvoiceTypeList.add("个人");
        mInvoiceTypeList.add("企业");

        // Only the exact string "true" means add mode; null, "false" or anything else falls into
        // edit mode.
        isAddTitle = paras.getString("isAddTitle");
        titleID = paras.getString("titleID");
        mblNo = paras.getString("mblNo");
        vehplateNo = paras.getString("vehplateNo");
        vehplateColorCode = paras.getString("vehplateColorCode");

        //如果是添加发票抬头页面，默认个人，不进行页面赋值
        if (!TextUtils.equals("true", isAddTitle)) {
            mInvoiceType = paras.getString("mInvoiceType");
            mTaxCode = paras.getString("mTaxCode");
            mEmail = paras.getString("mEmail");
            mInvoiceTitle = paras.getString("mInvoiceTitle");
            displayData();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("北京道路停车");

        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The payer type is derived from the visible text at save time, so a picker choice
                // or the prefilled label both end up as a code.
                if (TextUtils.equals("企业", mTvInvoiceType.getText().toString())) {
                    mInvoiceType = "COMPANY";
                } else {
                    mInvoiceType = "PERSONAL";
                }

                // Checks run in order: tax code, only for companies, then email, then title. The
                // first failure shows a toast and nothing is sent.
                if (TextUtils.equals("COMPANY", mInvoiceType) &&
                        !StringUtils.isTaxCode(mEtTaxCode.getText().toString())) {
                    ToastUtils.show(mContext, "请输入正确的纳税人识别号");
                } else if (!StringUtils.isEmail(mEtEmail.getText().toString())) {
                    ToastUtils.show(mContext, "请输入正确的邮箱");
                } else if (!StringUtils.isInvoiceTitle(mEtTitle.getText().toString())) {
                    ToastUtils.show(mContext, "请输入正确的发票抬头");
                } else {
                    updInvoiceTitleInf();
                }
            }
        });

    }

    /**
     * 对于非添加发票页面赋值
     */
    private void displayData() {
        mEtTitle.setText(mInvoiceTitle);
        // Receives the label 企业 or 个人 sent by the list screen, matching the strings the save
        // handler compares against.
        mTvInvoiceType.setText(mInvoiceType);
        mEtEmail.setText(mEmail);
        mEtTaxCode.setText(mTaxCode);
    }

    /**
     * 底部弹出框赋值
     */
    private void showPopWindow() {
        mOpWindow.setPicker(mInvoiceTypeList);
        // The picker is reset to index 0 on every open, so it starts at 个人 whatever the field
        // currently shows.
        mOpWindow.setSelectOptions(0);
        mOpWindow.setCyclic(false);
        mOpWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mOpWindow.btnCancel.setTextColor(getResources().getColor(R.color.mrsdk_colorDC143C));
        mOpWindow.btnSubmit.setTextColor(getResources().getColor(R.color.mrsdk_colorDC143C));


        // The listener is set on each open; options1 indexes mInvoiceTypeList to put the chosen
        // label into the type field.
        mOpWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mTvInvoiceType.setText(mInvoiceTypeList.get(options1));
            }
        });

    }

    /**
     * 发票抬头更新请求
     */
    private void updInvoiceTitleInf() {
        // Dismissed in onResponse, in onErrorResponse, or in getDataThis when there is no network.
        loadingDialog.show();
        Date date = new Date();
        String requestTime = simpleDateFormat.format(date);
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).requestTime = requestTime;
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).mblNo = mblNo;
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).vehplateNo = vehplateNo;
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).vehplateColor = vehplateColorCode;
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).title = mEtTitle.getText().toString();
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).sendToEmail = mEtEmail.getText().toString();
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).userTaxCode = mEtTaxCode.getText().toString();
        ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).payerType = mInvoiceType;

        // Add mode sends operateType ADD without a title id; edit mode sends MODIFY together with
        // the titleID received from the list.
        if(TextUtils.equals("true",isAddTitle)) {
            ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).operateType = "ADD";
        }else {
            ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).titleId = titleID;
            ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).operateType = "MODIFY";
        }

        getDataThis(Service.MR_SDK_UPD_INVOICE_TITLE,
                ((UpdInvoiceTitleInf.Request) mUpdInvoiceTitleInf.request).toMap(), this);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String extra) {
        if (TextUtils.equals(Service.MR_SDK_UPD_INVOICE_TITLE, serviceCode)) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String extra) {
        if (TextUtils.equals(Service.MR_SDK_UPD_INVOICE_TITLE, serviceCode)) {
            if ("000000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                loadingDialog.dismiss();
                // Finishing returns to the list screen, whose onResume queries the titles again.
                finish();
            } else {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }


    /**
     * 网络数据请求
     */
    public void getDataThis(String apiController,
                            Map<String, String> pairs, IRequestListener iRequestListener) {
        // The URL is the configured prefix, then the service code, then the configured suffix.
        String url = SDK_Config.getConfigWebUrlPlate() + apiController + SDK_Config.getConfigWebUrlDo();
        if (NetworkUtils.checkNet(mContext)) {
            // The Wi-Fi name is added to the request parameter map before sending.
            pairs.put("wifiName", getWifiName(mContext));
            request(this, apiController, iRequestListener, pairs, url, TAG);
        } else {
            // When offline, the dialog shown by updInvoiceTitleInf is dismissed here because no
            // callback will arrive.
            loadingDialog.dismiss();
            ToastUtils.show(mContext, "无网络");
        }
    }
}

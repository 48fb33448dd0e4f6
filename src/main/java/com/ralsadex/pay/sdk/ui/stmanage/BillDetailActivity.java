/*
 * Shows one transaction's details, fetched by customId and orderNo from the inherited paras
 * bundle, and lets the user ask for a refund of that order. initData sends the details query.
 * onResponse routes each reply by its request name, parses it into a reused response holder and
 * copies the fields into the text views. It shows the refund button only when isRefund is "0".
 * Tapping the button sends the refund request with the same orderNo; once it is accepted, the
 * button is hidden and the details query runs again so the fields refresh. Both requests use this
 * activity as listener, and each reply's outcome is read from the shared
 * MR_ApplicationController.responseCommon.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkQryOrderDetails;
import com.ralsadex.pay.sdk.moder.SdkRechargeOrderRefund;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class BillDetailActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;

    private TextView mTvType;

    private TextView mTvTime;

    private TextView mTvMoney;

    private TextView mTvOrder;

    private TextView mTvOrderStuta;

    private TextView mTvRemark;

    private Button mBtnRefun;

    private TextView mTvRefundGrs;

    /**
     * Holder reused for every details query: mSdkQryOrderDetails() overwrites its request fields
     * before each send, and onResponse parses into its response before reading the values shown on
     * screen.
     */
    private SdkQryOrderDetails mSdkQryOrderDetails = new SdkQryOrderDetails();

    /**
     * Holder reused for each refund attempt; its request fields are overwritten on every tap that
     * reaches mSdkRechargeOrderRefund().
     */
    private SdkRechargeOrderRefund mSdkRechargeOrderRefund = new SdkRechargeOrderRefund();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_bill_detail);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvOrder = (TextView) findViewById(R.id.tv_order);
        mTvOrderStuta = (TextView) findViewById(R.id.tv_order_stuta);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mBtnRefun = (Button) findViewById(R.id.mBtn_refund);
        mTvRefundGrs = (TextView) findViewById(R.id.tv_refundgrs);
    }

    @Override
    protected void initData() {
        mSdkQryOrderDetails();
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("交易详情");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onListener() {
        mBtnRefun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request goes out, so repeated taps send only one refund
                // request. A reply with a non-matching return code, or a failed request, re-enables it.
                mBtnRefun.setEnabled(false);
                mSdkRechargeOrderRefund();
            }
        });
    }

    /**
     * Shows the loading dialog, then sends the query with this activity as listener. Every reply
     * path, success or error, dismisses the dialog first in onResponse or onErrorResponse.
     */
    private void mSdkQryOrderDetails() {
        loadingDialog.show();
        ((SdkQryOrderDetails.Request) mSdkQryOrderDetails.request).customId = paras.getString("customId");
        ((SdkQryOrderDetails.Request) mSdkQryOrderDetails.request).orderNo = paras.getString("orderNo");
        getData(Service.MR_SDK_ORDER_DETAILS, ((SdkQryOrderDetails.Request) mSdkQryOrderDetails.request).toMap(), this);
    }

    /**
     * Sends userNo rather than customId, paired with the same orderNo as the details query, so the
     * refund names the order shown on this screen.
     */
    private void mSdkRechargeOrderRefund() {
        loadingDialog.show();
        ((SdkRechargeOrderRefund.Request) mSdkRechargeOrderRefund.request).userNo = paras.getString("userNo");
        ((SdkRechargeOrderRefund.Request) mSdkRechargeOrderRefund.request).orderNo = paras.getString("orderNo");
        getData(Service.MR_SDK_ORDER_REFUND, ((SdkRechargeOrderRefund.Request) mSdkRechargeOrderRefund.request).toMap(), this);
    }

    @Override
    public void onErrorResponse(String request, MR_VolleyError error, String errorCode) {
        loadingDialog.dismiss();
        // Only the refund request re-enables the button here. A failed details query shows no
        // message, and the views keep whatever text they had.
        if (TextUtils.equals(Service.MR_SDK_ORDER_REFUND, request)) {
            mBtnRefun.setEnabled(true);
        }
    }

    @Override
    public void onResponse(String request, JSONObject jObject, String extInfo) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_ORDER_DETAILS, request)) {
            // Return code and message come from the shared MR_ApplicationController.responseCommon
            // rather than from jObject. Only the MCA00000 code leads to parsing and display; any
            // other code toasts the server's message.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQryOrderDetails.response.parseResponseParams(jObject);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                java.util.Date date = null;
                String times = null;
                try {
                    // orderDate and orderTime are joined and parsed as one 14-digit yyyyMMddHHmmss
                    // string, then rewritten with dashes, a space and colons. If either part is
                    // null, the joined text contains "null", parse throws ParseException, times
                    // stays null, and the time view is set to null.
                    date = sdf.parse(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).orderDate + ((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).orderTime);
                    //格式化输入日期
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    times = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mTvType.setText(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).orderType);
                mTvTime.setText(times);
                mTvOrder.setText(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).orderNo);
                mTvMoney.setText(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).orderAmt);
                mTvOrderStuta.setText(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).orderStatus);
                mTvRemark.setText(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).orderDesc);
                mTvRefundGrs.setText(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).refundGrs);

                // The button is only ever made visible here, when isRefund equals "0"; for any
                // other value this code leaves its visibility unchanged.
                if (TextUtils.equals(((SdkQryOrderDetails.Response) mSdkQryOrderDetails.response).isRefund, "0")) {
                    mBtnRefun.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_ORDER_REFUND, request)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkRechargeOrderRefund.response.parseResponseParams(jObject);
                // The button stays disabled after a successful refund; it is hidden, and the
                // details query runs again to refresh the fields. If the refreshed reply still has
                // isRefund "0", the button becomes visible again while still disabled.
                mBtnRefun.setVisibility(View.GONE);
                mSdkQryOrderDetails();
                ToastUtils.show(mContext, "退款已受理！");
            } else {
                mBtnRefun.setEnabled(true);
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }
}

/*
 * Shows the details of one refund, fetched once by customId and orderNo taken from the inherited
 * paras bundle. initData sends the refund-details query with this activity as listener. onResponse
 * accepts only replies for that request name whose shared return code is MCA00000, parses them
 * into a reused response holder and copies the fields into the text views. Nothing on this screen
 * sends a request after the first query, since onListener registers no handlers.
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
import com.ralsadex.pay.sdk.moder.SdkQryRefundOrderDetails;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class BillDetailRefundActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;

    private TextView mTvType;

    private TextView mTvRefundNo;

    private TextView mTvRefundAmt;

    private TextView mTvOrder;

    private TextView mTvOrderStuta;

    private Button mBtnRefun;

    private TextView mTvTime;

    /**
     * Holder reused for the query: its request fields are set just before sending, and its
     * response is filled by parseResponseParams only on the success path.
     */
    private SdkQryRefundOrderDetails mSdkQryRefundOrderDetails = new SdkQryRefundOrderDetails();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_bill_refund_detail);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvRefundNo = (TextView) findViewById(R.id.tv_refund_order);
        mTvRefundAmt = (TextView) findViewById(R.id.tv_refundAmt);
        mTvOrder = (TextView) findViewById(R.id.tv_orderNo);
        mTvOrderStuta = (TextView) findViewById(R.id.tv_order_stuta);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mBtnRefun = (Button) findViewById(R.id.mBtn_refund);
    }

    @Override
    protected void initData() {
        mSdkQryRefundOrderDetails();
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("退款详情");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onListener() {

    }

    /**
     * Shows the loading dialog before sending; onResponse and onErrorResponse both dismiss it
     * first, so every reply closes it.
     */
    private void mSdkQryRefundOrderDetails() {
        loadingDialog.show();
        ((SdkQryRefundOrderDetails.Request) mSdkQryRefundOrderDetails.request).customId = paras.getString("customId");
        ((SdkQryRefundOrderDetails.Request) mSdkQryRefundOrderDetails.request).orderNo = paras.getString("orderNo");
        getData(Service.MR_SDK_ORDER_REFUND_DETAILS, ((SdkQryRefundOrderDetails.Request) mSdkQryRefundOrderDetails.request).toMap(), this);
    }

    @Override
    public void onErrorResponse(String request, MR_VolleyError error, String errorCode) {
        // A failed request shows no message and is not retried; the views keep whatever text they
        // held.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String request, JSONObject jObject, String extInfo) {
        loadingDialog.dismiss();
        // Replies carrying another request name are ignored apart from dismissing the dialog.
        if (TextUtils.equals(Service.MR_SDK_ORDER_REFUND_DETAILS, request)) {
            // The outcome is read from the shared MR_ApplicationController.responseCommon, not
            // from jObject; any code other than MCA00000 toasts the server message and leaves the
            // views untouched.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQryRefundOrderDetails.response.parseResponseParams(jObject);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                java.util.Date date = null;
                String times = null;
                try {
                    // orderDate and orderTime are joined into one 14-digit yyyyMMddHHmmss string
                    // and reformatted with dashes, a space and colons. If either part is null or
                    // malformed, ParseException is caught, times stays null, and the time view is
                    // set to null.
                    date = sdf.parse(((SdkQryRefundOrderDetails.Response) mSdkQryRefundOrderDetails.response).orderDate + ((SdkQryRefundOrderDetails.Response) mSdkQryRefundOrderDetails.response).orderTime);
                    //格式化输入日期
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    times = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each view gets the parsed field directly, so a field missing from the reply is
                // passed to setText as whatever parseResponseParams left in it.
                mTvType.setText(((SdkQryRefundOrderDetails.Response) mSdkQryRefundOrderDetails.response).orderType);
                mTvTime.setText(times);
                mTvOrder.setText(((SdkQryRefundOrderDetails.Response) mSdkQryRefundOrderDetails.response).orderNo);
                mTvRefundAmt.setText(((SdkQryRefundOrderDetails.Response) mSdkQryRefundOrderDetails.response).refundAmt);
                mTvOrderStuta.setText(((SdkQryRefundOrderDetails.Response) mSdkQryRefundOrderDetails.response).orderStatus);
                mTvRefundNo.setText(((SdkQryRefundOrderDetails.Response) mSdkQryRefundOrderDetails.response).refundNo);

            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }
}

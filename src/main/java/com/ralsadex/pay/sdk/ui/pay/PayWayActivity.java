/*
 * Runs a checkout screen: it loads a merchant order and its allowed payment methods from the
 * backend, shows the amounts and a selectable list of methods, and starts the payment flow for the
 * chosen method. Every backend call goes through getData with this activity as listener, and
 * onResponse picks its branch by the service tag, reading the return code from the shared
 * MR_ApplicationController.responseCommon before parsing. Outcomes come back through a broadcast
 * receiver, the handler2 messages or onActivityResult, and each becomes a result code for the
 * caller and finishes the screen. A cancel only shows a toast and keeps the screen open. Order
 * values gathered along the way are kept in the inherited paras bundle, which is passed to the
 * follow-on screens.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bestpay.app.PaymentTask;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.mr.http.util.LogManager;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.SDK_PayJarActivity;
import com.ralsadex.pay.sdk.app.SDK_Config;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.entity.PayResult;
import com.ralsadex.pay.sdk.moder.SdkChannelPayOrder;
import com.ralsadex.pay.sdk.moder.SdkGetCustomMbl;
import com.ralsadex.pay.sdk.moder.SdkGetMblFromUserSystem;
import com.ralsadex.pay.sdk.moder.SdkOrderInfoQuery;
import com.ralsadex.pay.sdk.moder.SdkQrySmallPwdFree;
import com.ralsadex.pay.sdk.moder.entity.EntityPayWayItem;
import com.ralsadex.pay.sdk.ui.stmanage.StSignActivity;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.PreferencesUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台
 */
public class PayWayActivity extends CommonBaseActivity implements IRequestListener {
    /**
     * The click handler branches on mType and the pay-order reply on mType1, and onActivityResult
     * branches on mType again. All three are public static and nothing in this class assigns them,
     * so they must already hold the selected method when the pay button is pressed.
     */
    public static String mType, mType1, seType1;   //支付方式
    private LinearLayout mLlPay, mLlMorePayWay;
    private TextView mTvAmountPaid, mTvTextPay, mTvOrderMoney, mTvPayMoneyClass, mTvPayMoney, mTvPayDiscounted, mTvGoodsName, mTvDiscountedPrice;
    private ImageView mIvPayImg;
    private ListView mLvPayWay;
    private RelativeLayout mRlDiscountedPrice, mRlAmountPaid;
    /**
     * True means the short list of common methods (mPayList1) is shown. False means the full list
     * (mPayList) is shown. The more-methods toggle flips it.
     */
    private boolean isMorePayWay;
    /**
     * mPayList holds every method from the order query, and mPayList1 only those whose display
     * field is "1".
     */
    private ArrayList<EntityPayWayItem> mPayList1, mPayList;
    private ChoiceAdapter mAdapter;
    private String customId, ordNo, ordAmt, merchantId;
    private final SdkOrderInfoQuery mSdkOrderInfoQuery = new SdkOrderInfoQuery();
    private final SdkChannelPayOrder mSdkChannelPayOrder = new SdkChannelPayOrder();
    private final SdkQrySmallPwdFree mSdkQrySmallPwdFree = new SdkQrySmallPwdFree();
    private final SdkGetCustomMbl mSdkGetCustomMbl = new SdkGetCustomMbl();
    private final SdkGetMblFromUserSystem mSdkGetMblFromUserSystem = new SdkGetMblFromUserSystem();
    private TextView tv_order;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.mrsdk_pay_way);
        mLvPayWay = (ListView) findViewById(R.id.lv_pay_way);
        mTvPayMoneyClass = (TextView) findViewById(R.id.tv_pay_money_class);
        mTvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        mRlDiscountedPrice = (RelativeLayout) findViewById(R.id.rl_discounted_price);
        mRlAmountPaid = (RelativeLayout) findViewById(R.id.rl_amount_paid);
        mTvPayDiscounted = (TextView) findViewById(R.id.tv_pay_discounted);
        mLlPay = (LinearLayout) findViewById(R.id.ll_pay);
        tv_order = (TextView) findViewById(R.id.tv_order);
        mTvTextPay = (TextView) findViewById(R.id.tv_pay_text);
        mTvOrderMoney = (TextView) findViewById(R.id.tv_order_money);
        mTvDiscountedPrice = (TextView) findViewById(R.id.tv_discounted_price);
        mTvAmountPaid = (TextView) findViewById(R.id.tv_amount_paid);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mLlMorePayWay = (LinearLayout) findViewById(R.id.lly_more_pay_way);
        mIvPayImg = (ImageView) findViewById(R.id.iv_pay_img);
        // Registered here and unregistered in onDestroy. The pair must stay matched, or
        // unregisterReceiver throws for a receiver that was never registered.
        IntentFilter intentFilter = new IntentFilter("send_wechat_resultsdk");
        // On API 33 and up the receiver is registered as not exported, so only broadcasts sent
        // from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
        //添加广播接收者
        Intent intent = getIntent();
        // Only non-recharge launches set the environment. The extra is stored as given when it is
        // "prd", "uat" or "sit". Any other value, including a missing extra, falls back to "prd".
        // Each branch writes the preference before calling SDK_Config.get().
        if (!TextUtils.equals(paras.getString("type"), "recharge")) {
            String environmental = intent.getStringExtra("environmental");
            if (TextUtils.equals(environmental, "prd")) {
                PreferencesUtils.put(mContext, "environment", "prd");
                SDK_Config.get();
            } else if (TextUtils.equals(environmental, "uat")) {
                PreferencesUtils.put(mContext, "environment", "uat");
                SDK_Config.get();
            } else if (TextUtils.equals(environmental, "sit")) {
                PreferencesUtils.put(mContext, "environment", "sit");
                SDK_Config.get();
            } else {
                PreferencesUtils.put(mContext, "environment", "prd");
                SDK_Config.get();
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isMorePayWay = true;
        // Recharge launches take the order fields from paras, and others from the intent extras.
        // Either way customId is copied back into paras so the follow-on screens can read it.
        if (!TextUtils.equals(paras.getString("type"), "recharge")) {
            customId = intent.getStringExtra("customId");
            ordNo = intent.getStringExtra("ordNo");
            ordAmt = intent.getStringExtra("ordAmt");
            merchantId = intent.getStringExtra("merchantId");
        } else {
            customId = paras.getString("customId");
            ordNo = paras.getString("ordNo");
            ordAmt = paras.getString("ordAmt");
            merchantId = paras.getString("merchantId");
        }
        paras.putString("customId", customId);
        // The number shown here is what the generic pay branch in onListener checks. A null ordNo
        // leaves the text empty, and that branch then refuses to submit.
        tv_order.setText(ordNo);
        mTvOrderMoney.setText(ordAmt);
        mTvPayMoneyClass.setText("\u4ed8\u6b3e\u91d1\u989d\uff1a");
        mTvPayMoney.setText(ordAmt);
        // Despite its name, this sends the MR_SDK_GET_MBL_USER request. Its reply only stores
        // mblNo in paras.
        mSdkGetCustomMbl();
        // The lists and adapter are created before the order query is sent, because that reply
        // appends to mPayList1 and refreshes mAdapter.
        mPayList1 = new ArrayList<>();
        mPayList = new ArrayList<>();
        mAdapter = new ChoiceAdapter(mContext);
        mLvPayWay.setAdapter(mAdapter);
        mSdkOrderInfoQuery();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the pay button whenever the screen comes back to the front. The CEBPAY
        // branch, which opens another screen, relies on this.
        mLlPay.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播接收者
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void initTitleBar() {
        TitleHelper helper = new TitleHelper(this);
        helper.setPicLeft(R.drawable.mrsdk_ic_back_f);
        helper.setTextLeft("\u8fd4\u56de");
        helper.setTextCenter("\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
        helper.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 8 tells the caller the user left the checkout without paying. The
                // back key returns the same code.
                setResult(8);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(8);
        finish();
    }

    @Override
    protected void onListener() {
        mLlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button is disabled here to block double submission. The failure toast
                // paths below, the MCA00000 reply to the pay order, a request error and returning
                // to this screen turn it back on.
                mLlPay.setEnabled(false);
                // ETCPAY first asks the backend for the customer's signed phone number through the
                // MR_SDK_GET_CUSTOM_MBL request. The reply then chooses between signing up and the
                // password screen.
                if (TextUtils.equals("ETCPAY", mType)) {
                    mSdkGetMblFromUserSystem();
                } else if (TextUtils.equals("CEBPAY", mType)) {
                    // Bank card payment happens on its own screen with the current paras. No pay
                    // order is created here.
                    JumpUtils.invokeActivity(mContext, BankCardPayActivity.class, "", paras);
                } else if (TextUtils.equals("WXPAY", mType)) {
                    // WeChat payment needs the app installed. Without it the button is re-enabled
                    // and a toast is shown instead of sending the order.
                    if (isWXAppInstalledAndSupported()) {
                        mSdkChannelPayOrder();
                    } else {
                        mLlPay.setEnabled(true);
                        ToastUtils.show(mContext, "\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u518d\u8fdb\u884c\u4ed8\u6b3e\u64cd\u4f5c\uff01");
                    }
                } else {
                    // Every other method needs a non-empty order number on screen before a pay
                    // order is created.
                    if (tv_order.getText().length() > 0) {
                        mSdkChannelPayOrder();
                    } else {
                        mLlPay.setEnabled(true);
                        tv_order.setText("");
                        ToastUtils.show(mContext, "\u8bf7\u8f93\u5165\u8ba2\u5355\u53f7");
                    }
                }
            }
        });
        mLlMorePayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle swaps the adapter's data between the full and the common list and
                // resets the selection to the first row. It also switches the arrow icon and the
                // label text.
                if (isMorePayWay) {
                    isMorePayWay = false;
                    mIvPayImg.setBackgroundResource(R.drawable.mrsdk_upward_pay_way);
                    mTvTextPay.setText("\u6536\u8d77");
                    mAdapter.refresh(mPayList);
                    mAdapter.setSelectedIndex(0);
                } else {  //收起为常用支付方式
                    isMorePayWay = true;
                    mIvPayImg.setBackgroundResource(R.drawable.mrsdk_down_more_pay);
                    mTvTextPay.setText("\u67e5\u770b\u66f4\u591a\u652f\u4ed8\u65b9\u5f0f");
                    mAdapter.refresh(mPayList1);
                    mAdapter.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * 判断是否安装微信
     *
     * @return 是否安装微信App
     */
    private boolean isWXAppInstalledAndSupported() {
        // The API is created without an app id and then registered with SDK_Config.APP_ID. The
        // result reports only whether WeChat is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(SDK_Config.APP_ID);
        return msgApi.isWXAppInstalled();
    }

    /**
     * 收银台支付
     */
    private void mSdkChannelPayOrder() {
        loadingDialog.show();
        // No coupon is ever sent. The pay type is the current mType, and the reply is handled
        // under the MR_SDK_CHANNEL_PAY_ORDER tag in onResponse.
        mSdkChannelPayOrder.request.couponId = "";
        mSdkChannelPayOrder.request.merchantId = merchantId;
        mSdkChannelPayOrder.request.customId = customId;
        mSdkChannelPayOrder.request.orderAmt = ordAmt;
        mSdkChannelPayOrder.request.orderNo = ordNo;
        mSdkChannelPayOrder.request.payType = mType;
        getData(Service.MR_SDK_CHANNEL_PAY_ORDER, mSdkChannelPayOrder.request.toMap(), this);
    }

    /**
     * 小额免密开关查询
     */
    private void mSdkQrySmallPwdFree() {
        // Sent only after the ETCPAY phone lookup finds a number. Its reply adds payMethod to
        // paras and opens the password screen.
        mSdkQrySmallPwdFree.request.customId = customId;
        mSdkQrySmallPwdFree.request.tranAmt = ordAmt;
        getData(Service.MR_SDK_SMALL_PWD_FREE, mSdkQrySmallPwdFree.request.toMap(), this);
    }

    /**
     * etc支付
     */
    private void mSdkGetMblFromUserSystem() {
        // Despite its name, this fills the mSdkGetCustomMbl request and sends
        // MR_SDK_GET_CUSTOM_MBL with registration type "LST".
        loadingDialog.show();
        mSdkGetCustomMbl.request.customId = customId;
        mSdkGetCustomMbl.request.regTyp = "LST";
        getData(Service.MR_SDK_GET_CUSTOM_MBL, mSdkGetCustomMbl.request.toMap(), this);
    }

    /**
     * 获取商户客户会收银系统预留手机号
     */
    private void mSdkGetCustomMbl() {
        // Fills the mSdkGetMblFromUserSystem request and sends MR_SDK_GET_MBL_USER with the same
        // "LST" type.
        loadingDialog.show();
        mSdkGetMblFromUserSystem.request.customId = customId;
        mSdkGetMblFromUserSystem.request.regTyp = "LST";
        getData(Service.MR_SDK_GET_MBL_USER, mSdkGetMblFromUserSystem.request.toMap(), this);
    }

    /**
     * 商户订单信息查询
     */
    private void mSdkOrderInfoQuery() {
        // The reply to this query fills the amounts, the goods name and the payment method list,
        // so the screen has no methods to choose from until it succeeds.
        mSdkOrderInfoQuery.request.merchantId = merchantId;
        mSdkOrderInfoQuery.request.mercOrdNo = ordNo;
        mSdkOrderInfoQuery.request.ordAmt = ordAmt;
        getData(Service.MR_SDK_ORDER_INFO_QUERY, mSdkOrderInfoQuery.request.toMap(), this);
    }

    @Override
    public void onErrorResponse(String TAG, MR_VolleyError error, String tag) {
        // Any failed request closes the loading dialog and re-enables the pay button, whichever
        // request failed.
        loadingDialog.dismiss();
        mLlPay.setEnabled(true);
    }

    @Override
    public void onResponse(String TAG, JSONObject response, String tag) {
        // The dialog is dismissed for every reply, including those from requests that never showed
        // it.
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_CHANNEL_PAY_ORDER, TAG)) {   //收银台支付
            // Success is judged by the shared return code "MCA00000", not by the response
            // argument. The argument is only parsed after that check.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkChannelPayOrder.response.parseResponseParams(response);
                String payInfo = mSdkChannelPayOrder.response.payInfo;
                // The button is re-enabled before the external flow starts, so a cancelled payment
                // leaves it usable.
                mLlPay.setEnabled(true);
                if (TextUtils.equals(mType1, "WXPAY")) {
                    IWXAPI api = null;
                    JSONObject json = null;
                    try {
                        // payInfo is JSON carrying WeChat's pay fields. If it cannot be parsed,
                        // api stays null and no request is sent.
                        json = new JSONObject(payInfo);
                        api = WXAPIFactory.createWXAPI(mContext, json.getString("appid"), false);
                        api.registerApp(json.getString("appid"));
                    } catch (JSONException e) {
                        Log.e("", "--" + e.getMessage());
                    }

                    if (api != null) {
                        PayReq req = new PayReq();
                        try {
                            req.appId = json.getString("appid");
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.packageValue = json.getString("package");
                            // The signature comes from the "paySign" key, while the other fields
                            // use lowercase WeChat names.
                            req.sign = json.getString("paySign");
                        } catch (JSONException e) {
                            Log.e("", "--" + e.getMessage());
                        }
                        // The outcome is expected through the receiver registered for
                        // "send_wechat_resultsdk", which reads errCode and errstr.
                        api.sendReq(req);
                        LogManager.d("\u53d1\u8d77\u5fae\u4fe1\u652f\u4ed8\u7533\u8bf7");
                    }
                } else if (TextUtils.equals(mType1, "ALIPAY")) {
                    // Alipay gets payInfo unchanged, and its result comes back to handler2 as
                    // message 7.
                    new SDK_PayJarActivity().doInbokeJar(this, mType, payInfo, "5", handler2);
                } else if (TextUtils.equals(mType1, "UPOPPAY")) {
                    try {
                        JSONObject json = new JSONObject(payInfo);
                        // For UPOPPAY only the "tn" value inside payInfo is passed on. Its result
                        // is read in onActivityResult under the UPOPPAY branch.
                        String tn = json.getString("tn");
                        new SDK_PayJarActivity().doInbokeJar(this, mType, tn, "5", handler2);
                    } catch (JSONException e) {
                        Log.e("", "--" + e.getMessage());
                    }
                } else if (TextUtils.equals(mType1, "YZFPAY")) {
                    // The payInfo string goes straight to PaymentTask. The outcome is handled in
                    // onActivityResult under the YZFPAY branch.
                    PaymentTask pay = new PaymentTask(this);
                    pay.pay(payInfo);
                } else if (TextUtils.equals(mType1, "PHONEPAY")) {
                    try {
                        JSONObject json = new JSONObject(payInfo);
                        json.getString("tn");
                    } catch (JSONException e) {
                        Log.e("", "--" + e.getMessage());
                    }
                }
            } else {
                mLlPay.setEnabled(true);
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_SMALL_PWD_FREE, TAG)) {   //小额免密开关查询
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQrySmallPwdFree.response.parseResponseParams(response);
                // payMethod is carried to the password screen through paras.
                paras.putString("payMethod", mSdkQrySmallPwdFree.response.payMethod);
                JumpUtils.invokeActivity(mContext, StInPutPassWordActivity.class, "", paras);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_GET_CUSTOM_MBL, TAG)) {  //etc支付
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkGetCustomMbl.response.parseResponseParams(response);
                // An empty mblNo means the customer has not signed up yet, so the sign-up screen
                // opens with an empty token. Otherwise the password-free query runs next.
                if (TextUtils.isEmpty(mSdkGetCustomMbl.response.mblNo)) {  //空没有签约，跳签约
                    paras.putString("token", "");
                    JumpUtils.invokeActivity(mContext, StSignActivity.class, "", paras);
                } else {
                    mSdkQrySmallPwdFree();
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_GET_MBL_USER, TAG)) {  //获取商户客户会收银系统预留手机号
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkGetMblFromUserSystem.response.parseResponseParams(response);
                // The phone number is only stored for later screens. Nothing on this screen
                // changes.
                paras.putString("mblNo", mSdkGetMblFromUserSystem.response.mblNo);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_ORDER_INFO_QUERY, TAG)) {  //商户订单信息查询
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                Log.i("MR_SDK_ORDER_INFO_QUERY", response.toString());
                mSdkOrderInfoQuery.response.parseResponseParams(response);
                // The server's order values overwrite those from the launch in paras, so later
                // screens see the queried values.
                paras.putString("goodsNm", mSdkOrderInfoQuery.response.goodsNm); //商品简介
                paras.putString("ordNo", mSdkOrderInfoQuery.response.mercOrdNo);  //商户业务单号
                paras.putString("ordAmt", mSdkOrderInfoQuery.response.ordAmt);  //订单金额或者充值金额
                paras.putString("merchantId", mSdkOrderInfoQuery.response.merchantId);
                paras.putString("merchantName", mSdkOrderInfoQuery.response.merchantName);
                paras.putString("totalAmt", mSdkOrderInfoQuery.response.totalAmt);  //订单原金额
                paras.putString("discountAmt", mSdkOrderInfoQuery.response.discountAmt);  // 优惠金额
                mTvGoodsName.setText(mSdkOrderInfoQuery.response.goodsNm);
                String discountAmt = mSdkOrderInfoQuery.response.discountAmt;
                // A non-empty discount shows the discount row and switches the amount label. A
                // zero discount written as "0" or "0.00" still shows the row but hides the
                // discount text. For example, "5.00" shows both, while "0.00" shows only the row.
                if (!TextUtils.isEmpty(discountAmt)) {
                    mRlDiscountedPrice.setVisibility(View.VISIBLE);
                    mTvDiscountedPrice.setText(discountAmt);
                    mTvPayDiscounted.setText(String.format("\u4f18\u60e0\u91d1\u989d\uff1a\u00a5%s", discountAmt));
                    mTvPayMoneyClass.setText("\u5b9e\u4ed8\u91d1\u989d\uff1a");
                    // Only these two exact spellings count as zero. Other forms such as "0.0"
                    // still show the discount text.
                    if ("0".equals(discountAmt) || "0.00".equals(discountAmt)) {
                        mTvPayDiscounted.setVisibility(View.GONE);
                    } else {
                        mTvPayDiscounted.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRlDiscountedPrice.setVisibility(View.GONE);
                    mTvPayDiscounted.setVisibility(View.GONE);
                    mTvPayMoneyClass.setText("\u4ed8\u6b3e\u91d1\u989d\uff1a");
                }
                mTvPayMoney.setText(mSdkOrderInfoQuery.response.ordAmt);
                String totalAmt = mSdkOrderInfoQuery.response.totalAmt;
                // With an original total, the order-money field shows totalAmt and the paid row
                // shows ordAmt. For example, totalAmt "100.00" and ordAmt "95.00" show 100.00 and
                // 95.00. Without one, the order-money field simply shows ordAmt.
                if (TextUtils.isEmpty(totalAmt)) {
                    mRlAmountPaid.setVisibility(View.GONE);
                    mTvOrderMoney.setText(mSdkOrderInfoQuery.response.ordAmt);
                } else {
                    mRlAmountPaid.setVisibility(View.VISIBLE);
                    mTvOrderMoney.setText(totalAmt);
                    mTvAmountPaid.setText(mSdkOrderInfoQuery.response.ordAmt);
                }
                // mPayList takes the reply's list as is. mPayList1 is appended to, not cleared.
                // With display values "1", "0", "1", two of the three methods show in the short
                // list.
                mPayList = mSdkOrderInfoQuery.response.payList;
                for (int i = 0; i < mPayList.size(); i++) {
                    Log.e("DBG - ", ".(PayWayActivity.java:474)  PayWayActivity - onResponse  -_-e : " + mPayList.get(i).payType);
                    if (TextUtils.equals(mPayList.get(i).display, "1")) {
                        mPayList1.add(mPayList.get(i));
                    }
                }
                // The short list is shown first, matching isMorePayWay being true from initData.
                mAdapter.refresh(mPayList1);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // errCode "-2" counts as a cancel: a toast is shown and the screen stays open. Any
            // other code is passed back.
            if (TextUtils.equals("-2", intent.getExtras().getString("errCode"))) {
                ToastUtils.show(mContext, "\u60a8\u53d6\u6d88\u4e86\u652f\u4ed8\uff01");
            } else {
                Intent backintent = new Intent();
                backintent.putExtra("errCode", intent.getExtras().getString("errCode"));
                backintent.putExtra("errstr", intent.getExtras().getString("errstr"));
                // Result code 7 carries errCode and errstr back to the caller, and the caller
                // decides what they mean.
                PayWayActivity.this.setResult(7, backintent);
                finish();
            }
        }
    };

    /**
     * Bound to the main looper so the results from the jar invocation can touch views and finish
     * the activity. Only message 7 is handled.
     */
    private final Handler handler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    // msg.obj must be the raw result string, since the cast fails on any other
                    // type.
                    PayResult result = new PayResult((String) msg.obj);
                    String resultStatus = result.getResultStatus();
                    // Status "6001" counts as a cancel: a toast is shown and the screen stays
                    // open. Any other status, success or failure, is returned with result code 5.
                    if (TextUtils.equals(resultStatus, "6001")) {   //  用户中途取消
                        ToastUtils.show(mContext, "\u7528\u6237\u53d6\u6d88\u652f\u4ed8\uff01");
                    } else {
                        Intent backIntent = new Intent();
                        backIntent.putExtra("resultStatus", resultStatus);
                        setResult(5, backIntent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from a child screen is forwarded to the caller unchanged with its data,
        // and this screen finishes.
        if (resultCode == 2) {
            setResult(resultCode, data);
            finish();
        } else {
            if (TextUtils.equals(mType, "UPOPPAY")) {
                // A "cancel" value in pay_result only shows a toast. Any other value forwards the
                // child's result code and data as they are.
                if (Objects.requireNonNull(data.getExtras()).getString("pay_result").equalsIgnoreCase("cancel")) {
                    Toast.makeText(this, "\u60a8\u53d6\u6d88\u4e86\u652f\u4ed8\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    setResult(resultCode, data);
                    finish();
                }
            } else if (TextUtils.equals(mType, "YZFPAY")) {
                // For YZFPAY, result code 0 counts as a cancel. Code -1 and code 512 each get
                // their own message, and any other code gets a third, failure message.
                if (resultCode == 0) {
                    Toast.makeText(this, "\u60a8\u53d6\u6d88\u4e86\u652f\u4ed8\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    if (resultCode == -1) {  //支付成功
                        intent.putExtra("yzfPayResult", "\u652f\u4ed8\u6210\u529f\uff01");
                    } else if (resultCode == 512) {  //已受理
                        intent.putExtra("yzfPayResult", "\u5df2\u53d7\u7406\uff01");
                    } else {
                        intent.putExtra("yzfPayResult", "\u652f\u4ed8\u5931\u8d25\uff01");
                    }
                    // Every non-cancelled YZFPAY outcome is returned under result code 9, with the
                    // message in the "yzfPayResult" extra.
                    setResult(9, intent);
                    finish();
                }
            }
        }
    }
}

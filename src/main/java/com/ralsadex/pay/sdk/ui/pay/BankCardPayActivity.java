/*
 * Runs a two-step card payment: after a card is picked on another screen, one button requests an
 * SMS code for the card's phone and the other submits that code to pay. Both buttons send the same
 * quick-pay request, differing in the code type: "0" for sending the code and "2" for paying. The
 * shared field mCodeType tells onResponse which step finished. A token returned by the code step
 * is carried into the pay step, and order details come from the inherited paras bundle.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.mr.http.util.LogManager;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.CommonLoadingDialog;
import com.ralsadex.pay.sdk.moder.SdkQuickPay;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

public class BankCardPayActivity extends CommonBaseActivity implements IRequestListener {
	private Button mBtnSms;// 发送验证码
	private Button mBtnPay;// 支付
	private EditText mEtSms;// 输入验证码
	private CommonLoadingDialog dialog;
	/**
	 * agrNo, capCrdNo and mPhone stay null until a result arrives with result code 3; mToken stays
	 * null until a code request succeeds.
	 */
	private String agrNo, capCrdNo, mPhone, mToken;
	private TextView mTvOrderMoney, mTvBankCard, mTvTip, mTvGoodsName;
	private RelativeLayout mRlBank;// 点击进入选择银行卡
	private String mSms;
	/**
	 * Holds "0" or "2" from the last button press; onResponse reads it to choose between starting
	 * the countdown and opening the success screen.
	 */
	private String mCodeType;

	private SdkQuickPay mSdkQuickPay = new SdkQuickPay();
	private String crdAcTyp;
	private TitleHelper mTitle;
	private TimeCountUtils mTimer;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.mrsdk_bank_card_pay);
		mBtnSms = (Button) findViewById(R.id.btn_sendcode);
		mBtnPay = (Button) findViewById(R.id.bt_pay);
		mEtSms = (EditText) findViewById(R.id.et_input_sms);
		mRlBank = (RelativeLayout) findViewById(R.id.rl_bank_card);
		mTvOrderMoney = (TextView) findViewById(R.id.tv_order_money);
		mTvBankCard = (TextView) findViewById(R.id.tv_bank_card);// 银行卡
		mTvTip = (TextView) findViewById(R.id.tv_tip);
		mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);// 商品名称
	}

	@Override
	protected void initTitleBar() {
		mTitle = new TitleHelper(this);
		mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
		mTitle.setTextLeft("返回");
		mTitle.setTextCenter("银行卡支付");
		mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		dialog = new CommonLoadingDialog(BankCardPayActivity.this);// 初始化进度框
		mTvOrderMoney.setText(paras.getString("ordAmt") + "元");
		mTvGoodsName.setText(paras.getString("goodsNm"));

		// 60000 ms in 1000 ms steps gives a 60-tick countdown on mBtnSms, using the wait and
		// resend strings.
		mTimer = new TimeCountUtils(mContext, 60000, 1000, mBtnSms, R.string.mrsdk_btn_wait_sms_code,
				R.string.mrsdk_btn_resend_sms_code);
	}

	@Override
	protected void onListener() {
		mBtnSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 发送验证码
				mCodeType = "0";
				// The phone number is only set once a card has been chosen, so it doubles as the
				// card-selected check.
				if (!TextUtils.isEmpty(mPhone)) {
					mSdkQuickPay();
				} else {
					ToastUtils.show(mContext, "请先选择银行卡！");
				}
			}
		});
		mBtnPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mSms = mEtSms.getText().toString();
				if (TextUtils.isEmpty(mSms)) {
					ToastUtils.show(mContext, "请输入验证码");
				} else {
					// Same request as the code step but with type "2"; it also carries the typed
					// code and the token from the code step.
					mCodeType = "2";
					mSdkQuickPay();
				}
			}
		});

		mRlBank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpUtils.invokeActivity(mContext, BankActivity.class, "", paras);
			}
		});
	}

	@Override
	public void onErrorResponse(String tag, MR_VolleyError error, String d) {
		// A transport failure only hides the progress dialog; no message is shown, and the step
		// can be repeated by pressing the button again.
		dialog.dismiss();
	}

	@Override
	public void onResponse(String tag, JSONObject jsonObject, String s) {
		dialog.dismiss();
		if (TextUtils.equals(Service.MR_SDK_QUICK_PAY, tag)) {
			// Success is judged by the return code held in
			// MR_ApplicationController.responseCommon, not by the JSON body; any other code shows
			// that object's message.
			if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
				mSdkQuickPay.response.parseResponseParams(jsonObject);
				if (TextUtils.equals(mCodeType, "0")) {// 验证码
					mTimer.start();
					mToken = mSdkQuickPay.response.token;
					mTvTip.setVisibility(View.VISIBLE);
					// Keeps the characters from index 7 onward, so an 11-digit mobile number
					// yields its last 4 digits.
					String last4Mbl = mPhone.substring(7);
					mTvTip.setText("请输入手机尾号为(" + last4Mbl + ")的验证码");
				} else {// 支付
					JumpUtils.invokeActivity(mContext, PaySuccessActivity.class, "", paras);
				}
			} else {
				ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
			}
		}
	}

	/**
	 * Fills every request field from the current state on each call; fields not known here are
	 * sent as empty strings.
	 */
	private void mSdkQuickPay() {
		dialog.show();
		mSdkQuickPay.request.agrNo = agrNo;// 协议号
		mSdkQuickPay.request.bnkNo = "";
		mSdkQuickPay.request.bnkPhone = mPhone;
		mSdkQuickPay.request.capCrdName = "";
		mSdkQuickPay.request.chkBeforeBindCrd = "N";
		mSdkQuickPay.request.codTyp = mCodeType;// 消息类型
		mSdkQuickPay.request.crdExpDate = "";
		mSdkQuickPay.request.crdNo = capCrdNo;// 卡号
		mSdkQuickPay.request.customId = paras.getString("customId");// 客户ID
		mSdkQuickPay.request.cvn2 = "";
		mSdkQuickPay.request.idNo = "";// 证件号码
		mSdkQuickPay.request.idTyp = "00";
		mSdkQuickPay.request.mercId = paras.getString("merchantId");// 商户号
		mSdkQuickPay.request.mercOrdNo = paras.getString("ordNo");// 商户订单号
		mSdkQuickPay.request.payAmt = paras.getString("ordAmt");// 金额
		mSdkQuickPay.request.smsCode = mSms;
		mSdkQuickPay.request.token = mToken;
		mSdkQuickPay.request.crdTyp = crdAcTyp;
		getData(Service.MR_SDK_QUICK_PAY, mSdkQuickPay.request.toMap(), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回页面传值
		if (resultCode == 3) {
			// Result code 3 carries the chosen card, and the label is built from the capCorgNm and
			// mLastCard extras of the same intent.
			agrNo = data.getStringExtra("agrNo");
			capCrdNo = data.getStringExtra("capCrdNo");
			LogManager.e("BankCardPay", "bank card selected");
			mPhone = data.getStringExtra("mblNo");
			crdAcTyp = data.getStringExtra("crdAcTyp");
			mTvBankCard.setText(data.getStringExtra("capCorgNm") + "(" + data.getStringExtra("mLastCard") + ")");
		} else if (resultCode == 2) {
			// Result code 2 is passed back to this screen's caller before closing, so it reaches
			// whichever screen opened this one.
			setResult(resultCode);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer updates the button after the screen is gone.
		mTimer.cancel();
		super.onDestroy();
	}
}

/*
 * Binds a bank card during payment: it shows the order amount, goods name and card number from
 * paras, checks the typed fields, and sends the MR_SDK_QUICK_PAY request in two stages. The SMS
 * button sends code type "0", and a successful reply starts a 60-second countdown and stores token
 * and agrNo. The bind button sends code type "2" with the SMS code and those stored values, and a
 * successful reply opens PaySuccessActivity. Replies come back through this activity's
 * IRequestListener callbacks, which close the loading dialog first.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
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

public class AddBankCardActivity extends CommonBaseActivity implements IRequestListener {

	private Button mBtnBindCard;

	private TextView mTvBankCard;

	private EditText mEtName;

	private EditText mEtPhone;

	private EditText mEtId;

	private EditText mEtValidty;

	private EditText mEtCvn;

	private EditText mEtSms;

	private Button mBtnSms;

	private TextView mTvOrderMoney;

	private TextView mTvGoodsName;
	
	private String mName;
	
	private String mPhone;
	
	private String mId;
	
	private String mValidty;
	
	private String mCvn;
	
	private String mSms;
	
	/**
	 * Null until a successful code type "0" reply fills it; it is then sent with every later
	 * request.
	 */
	private String mToken;
	
	/**
	 * Like mToken, this is set only from a successful send-code reply and is reused by the bind
	 * request.
	 */
	private String mAgrNo;
	
	/**
	 * Holds "0" for the SMS button or "2" for the bind button; it picks the validation branch and
	 * how a reply is handled.
	 */
	private String mCodeType;
	
	private String mCardType;
	
	private SdkQuickPay mSdkQuickPay = new SdkQuickPay();
	
	private TimeCountUtils mTimer;
	
	private RelativeLayout mRlValidity;
	
	private RelativeLayout mRlCvn;

	private CommonLoadingDialog dialog;
	
	private TitleHelper mTitle;
	
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.mrsdk_bind_debit_card);
		mBtnBindCard = (Button) findViewById(R.id.btn_bindcard);
		mTvBankCard = (TextView) findViewById(R.id.tv_bank_card);
		mEtName = (EditText) findViewById(R.id.et_name);
		mEtPhone = (EditText) findViewById(R.id.et_number);
		mEtId = (EditText) findViewById(R.id.et_id);
		mEtValidty = (EditText) findViewById(R.id.et_validty);
		mEtCvn = (EditText) findViewById(R.id.et_cvn);
		mEtSms = (EditText) findViewById(R.id.et_input_sms);
		mBtnSms = (Button) findViewById(R.id.btn_sendcode);
		mRlValidity = (RelativeLayout) findViewById(R.id.rl_validity);
		mRlCvn = (RelativeLayout) findViewById(R.id.rl_cvn);
		mTvOrderMoney = (TextView) findViewById(R.id.tv_order_money);
		mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
	}

	@Override
	protected void initData() {
		dialog = new CommonLoadingDialog(this);

		// The amount from paras is shown with the yuan sign appended, e.g. "100" becomes "100元".
		mTvOrderMoney.setText(paras.getString("ordAmt")+ "元");
		mTvGoodsName.setText(paras.getString("goodsNm"));
		mTvBankCard.setText(paras.getString("mBankNo"));

		mCardType = paras.getString("cardType");
		// Counts down 60000 ms in 1000 ms steps on the SMS button, so the button runs through 60
		// ticks before it shows the resend text.
		mTimer = new TimeCountUtils(mContext, 60 * 1000, 1000, mBtnSms, R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);
		
		// When the card type is "1", the CVN and validity rows are shown, and checkInput then
		// requires both fields.
		if (TextUtils.equals("1", mCardType)) {
			
			mRlCvn.setVisibility(View.VISIBLE);
			mRlValidity.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initTitleBar() {
		mTitle = new TitleHelper(this);
		mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
		mTitle.setTextLeft("返回");
		mTitle.setTextCenter("绑定银行卡");
		mTitle.getLeft().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onListener() {

		mBtnBindCard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCodeType="2";
				checkInput();
			}
		});
		
		mBtnSms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCodeType="0";
				checkInput();
			}
		});
	}

	/**
	 * Checks run in a fixed order and stop at the first empty field with a toast. Name, phone and
	 * ID are always needed, CVN and validity only for card type "1", and the SMS code only when
	 * binding. For example, sending a code with every field empty shows only the name message.
	 */
	private void checkInput() {
		
		
		mName = mEtName.getText().toString();//姓名
		mPhone = mEtPhone.getText().toString();//手机
		mId = mEtId.getText().toString();//身份证
		mCvn = mEtCvn.getText().toString();//cvn
		mValidty = mEtValidty.getText().toString();//有效期
		mSms = mEtSms.getText().toString();//短信验证码

		if (TextUtils.isEmpty(mName)) {
			
			ToastUtils.show(mContext, "姓名不能为空");
			return;
		}
		
		if (TextUtils.isEmpty(mPhone)) {
			
			ToastUtils.show(mContext, "手机号不能为空");
			return;
		}
		
		if (TextUtils.isEmpty(mId)) {
			
			ToastUtils.show(mContext, "身份证号不能为空");
			return;
		}
		
		if (TextUtils.equals("1", mCardType)) {

			if (TextUtils.isEmpty(mCvn)) {
				
				ToastUtils.show(mContext, "CVN不能为空");
				return;
			}
			
			if (TextUtils.isEmpty(mValidty)) {
				
				ToastUtils.show(mContext, "卡有效期不能为空");
				return;
			}
		}
		
		if (TextUtils.equals("2", mCodeType)) {

			if (TextUtils.isEmpty(mSms)) {
				
				ToastUtils.show(mContext, "短信验证码不能为空");
				return;
			}
		}
		
		mSdkQuickPay();
	}
	
	private void mSdkQuickPay() {
		
		// The dialog stays open until onResponse or onErrorResponse dismisses it.
		dialog.show();
		
		// If bind is pressed before any successful send-code reply, agrNo and token go out as
		// null.
		mSdkQuickPay.request.agrNo = mAgrNo;
		mSdkQuickPay.request.bnkNo = paras.getString("capCorg");
		mSdkQuickPay.request.bnkPhone = mPhone;
		mSdkQuickPay.request.capCrdName = mName;
		mSdkQuickPay.request.chkBeforeBindCrd = "Y";
		mSdkQuickPay.request.codTyp = mCodeType;//0发送验证码、2绑卡
		mSdkQuickPay.request.crdExpDate = mValidty;
		mSdkQuickPay.request.crdNo = paras.getString("mBankNo");
		mSdkQuickPay.request.customId = paras.getString("customId");
		mSdkQuickPay.request.cvn2 = mCvn;
		mSdkQuickPay.request.idNo = mId;
		mSdkQuickPay.request.idTyp = "00";
		mSdkQuickPay.request.mercId = paras.getString("merchantId");
		mSdkQuickPay.request.mercOrdNo = paras.getString("ordNo");
		mSdkQuickPay.request.payAmt = paras.getString("ordAmt");
		mSdkQuickPay.request.smsCode = mSms;
		mSdkQuickPay.request.token = mToken;//发送验证码时返回的token
		mSdkQuickPay.request.crdTyp = mCardType;
		
		// Passing this as the listener routes the reply to onResponse or onErrorResponse with the
		// same action string.
		getData(Service.MR_SDK_QUICK_PAY, mSdkQuickPay.request.toMap(), this);
	}
	
	@Override
	public void onErrorResponse(String action, MR_VolleyError result, String extraArgs) {

		dialog.dismiss();
	}

	@Override
	public void onResponse(String action, JSONObject result, String extraArgs) {

		dialog.dismiss();
		
		if (TextUtils.equals(Service.MR_SDK_QUICK_PAY , action)) {
			
			// The return code is read from the shared responseCommon, not from result; only
			// "MCA00000" counts as success.
			if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
				
				mSdkQuickPay.response.parseResponseParams(result);
				
				if (TextUtils.equals(mCodeType, "0")) {
					
					// The token and agrNo stored here feed the next bind request.
					mTimer.start();
					mToken = mSdkQuickPay.response.token;
					mAgrNo = mSdkQuickPay.response.agrNo;
				} else {
					
					JumpUtils.invokeActivity(mContext, PaySuccessActivity.class,"",paras);
				}
			} else {
				
				// Any other return code shows the server's message, and the stored token and agrNo
				// are left as they were.
				ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		// A result code of 2 from a started screen is passed on to this screen's caller, and this
		// screen closes.
		if (resultCode == 2) {

			setResult(2);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here keeps the countdown from updating the SMS button after the activity is
		// destroyed.
		mTimer.cancel();
		super.onDestroy();
	}
}

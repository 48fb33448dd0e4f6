/*
 * Payment screen with a PassGuardEdit password field and an SMS code field. The send button
 * requests a code of type "7001" for the phone number in paras. A success return code starts a
 * 60-second countdown on that button. The pay button opens PaySuccessActivity, and any activity
 * result is passed back to the caller before the screen closes.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkSendSmsCode;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.PwdControlUtil;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import org.json.JSONObject;

public class InPutPassWordActivity extends CommonBaseActivity implements IRequestListener {
	private Button mBtnSms;// 发送验证码
	private Button mBtnPay;// 支付
	private EditText mEtSms;// 输入验证码
	private PassGuardEdit mEtPayPassWord = null;// 密码控件
	private TextView mTvMoney;
	private TitleHelper mTitle;
	private TimeCountUtils mTimer;
	private SdkSendSmsCode mSdkSendSmsCode = new SdkSendSmsCode();

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.mrsdk_input_password);
		mBtnSms = (Button) findViewById(R.id.btn_sendcode);
		mBtnPay = (Button) findViewById(R.id.bt_pay);
		mEtPayPassWord = (PassGuardEdit) findViewById(R.id.et_pay_password);
		mTvMoney = (TextView) findViewById(R.id.tv_money);
		mEtSms = (EditText) findViewById(R.id.et_input_sms);
		// Configures the password control; it must follow the findViewById call that supplies the
		// widget.
		PwdControlUtil.initControl(mEtPayPassWord);

	}

	@Override
	protected void initTitleBar() {
		mTitle = new TitleHelper(this);
		mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
		mTitle.setTextLeft("返回");
		mTitle.setTextCenter("支付");
		mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// 60000 ms in 1000 ms steps gives a 60-tick countdown on the send button, using the wait
		// and resend labels.
		mTimer = new TimeCountUtils(mContext, 60000, 1000, mBtnSms, R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);
	}

	private void mSdkSendSmsCode() {
		// loadingDialog is inherited from CommonBaseActivity; both response callbacks dismiss it,
		// so it is hidden again whether the request succeeds or fails.
		loadingDialog.show();// 显示进度框
		mSdkSendSmsCode.request.codeType = "7001";
		mSdkSendSmsCode.request.mobilelNo = paras.getString("mblNo");
		mSdkSendSmsCode.request.regTyp = "MBL";
		mSdkSendSmsCode.request.customId = paras.getString("customId");
		getData(Service.MR_SDK_SEND_SMS_CODE, mSdkSendSmsCode.request.toMap(), this);
	}

	@Override
	protected void onListener() {
		mBtnSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSdkSendSmsCode();
			}
		});
		mBtnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpUtils.goNext(mContext, PaySuccessActivity.class);
			}
		});
	}

	@Override
	public void onErrorResponse(String tag, MR_VolleyError error, String d) {
		// A transport error only hides the dialog, with no message, and no countdown starts.
		loadingDialog.dismiss();
	}

	@Override
	public void onResponse(String tag, JSONObject jsonObject, String s) {
		loadingDialog.dismiss();
		if (TextUtils.equals(Service.MR_SDK_SEND_SMS_CODE, tag)) {
			// Checks the return code held by MR_ApplicationController; any other code shows its
			// message and leaves the countdown off.
			if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
				mSdkSendSmsCode.response.parseResponseParams(jsonObject);
				mTimer.start();

			} else {
				ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards any result code, whatever the request code, and closes, so results from later
		// screens pass back up unchanged.
		setResult(resultCode);
		finish();

	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep updating the button after the screen is
		// destroyed.
		mTimer.cancel();
		super.onDestroy();
	}
}

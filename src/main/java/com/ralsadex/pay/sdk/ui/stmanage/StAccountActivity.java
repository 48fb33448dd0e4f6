/*
 * Shows the member account balance with its bound bank cards, and lets the user recharge, add a
 * card, unbind one or open the detail screen. Each onResume sends a balance query, so the data
 * reloads whenever the screen comes back to the front, for example after the recharge or add-card
 * screens. The query reply sets the balance text and refills the card adapter. An accepted unbind
 * reply triggers the same query again. Both replies arrive through onResponse and are told apart
 * by service code, and onActivityResult turns result codes and extras from returning screens into
 * toast messages.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.AcpDaiShouUnSign;
import com.ralsadex.pay.sdk.moder.SdkQryAccountBal;
import com.ralsadex.pay.sdk.moder.entity.EntityBankCardItem;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 余额页面
 */
public class StAccountActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;

    /**
     * Holder for the balance query; its response carries bal, num and BankCardList.
     */
    private SdkQryAccountBal mSdkQryAccountBal = new SdkQryAccountBal();
    /**
     * Holder for the unbind call; its agrNo is replaced before each send.
     */
    private AcpDaiShouUnSign mAcpDaiShouUnSign = new AcpDaiShouUnSign();

    private TextView mTvMoney;
    private Button mBtSure;
    private RelativeLayout mRlAdd;
    private ListView mLvCardList;

    /**
     * Empty backing list handed to the adapter at setup; later data arrives through
     * adapter.refresh.
     */
    private ArrayList<EntityBankCardItem> mCarNoList;
    /**
     * Each row it builds shows the bank name, card type and last digits of one card, and has its
     * own unbind button.
     */
    private CommonBaseAdapter<EntityBankCardItem> adapter;//绑定的银行卡 适配器

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_account);
        //会员户余额
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        //我要充值按钮
        mBtSure = (Button) findViewById(R.id.mBtn_sure);
        //添加银行卡
        mRlAdd = (RelativeLayout) findViewById(R.id.rl_add_bank_card);
        //绑定银行卡列表
        mLvCardList = (ListView) findViewById(R.id.lv_card);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        // The right-hand title text opens the bill detail screen and passes paras along.
        mTitle.setTextRightR(R.string.mrsdk_mingxi);
        mTitle.setTextCenter("余额");

        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.getRightTextViewR().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.invokeActivity(mContext, CarBillActivity.class, "", paras);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only once, so a recharge or a new card shows
        // without a manual refresh.
        mSdkGetCustomMbl();
    }


    @Override
    protected void initData() {

        mCarNoList = new ArrayList<>();

        adapter = new CommonBaseAdapter<EntityBankCardItem>(mCarNoList, R.layout.mrsdk_item_bank_card) {
            @Override
            public void bindView(CommonViewHolder holder, final EntityBankCardItem obj) {
                holder.setText(R.id.tv_bank_name, obj.bankName);
                // Only cardType "0" is labelled a savings card; every other value, including null,
                // is labelled a credit card.
                if (TextUtils.equals(obj.cardType, "0")) {
                    holder.setText(R.id.tv_card_type, "储蓄卡");
                } else {
                    holder.setText(R.id.tv_card_type, "信用卡");
                }
                holder.setText(R.id.tv_bank_card, obj.cardNoLast);
                holder.setOnClickListener(R.id.tv_un_bind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // obj is final, so each row's listener keeps its own card's agreement
                        // number, and the unbind request sends that number.
                        mAcpDaiShouUnSign(obj.agrNo);
                    }
                });
            }
        };
        mLvCardList.setAdapter(adapter);

    }

    @Override
    protected void onListener() {
        //我要充值
        mBtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge screen with the same paras bundle.
                JumpUtils.invokeActivity(mContext, RechargeActivity.class, "", paras);
            }
        });
        //添加银行卡
        mRlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card entry screen; the new card shows through the query that onResume
                // sends when this screen comes back.
                JumpUtils.invokeActivity(mContext, InputBankCardActivity.class, "", paras);
            }
        });
    }



    /**
     * 获取余额
     */
    private void mSdkGetCustomMbl() {
        loadingDialog.show();
        // customId comes from paras, the same bundle passed to every screen this one opens.
        mSdkQryAccountBal.request.customId = paras.getString("customId");
        getData(Service.MR_SDK_ACCOUNT_BAL, mSdkQryAccountBal.request.toMap(), this);
    }

    /**
     * 代收解约
     */
    private void mAcpDaiShouUnSign(String agrNo) {
        loadingDialog.show();
        mAcpDaiShouUnSign.request.customId = paras.getString("customId");
        mAcpDaiShouUnSign.request.agrNo = agrNo;
        getData(Service.MR_ACP_DAI_SHOU_UN_SIGN, mAcpDaiShouUnSign.request.toMap(), this);
    }

    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String extra) {
        // On a network error only the dialog closes; the balance and cards keep what was last
        // shown.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String serviceCode, JSONObject responseJson, String extra) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_ACCOUNT_BAL, serviceCode)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQryAccountBal.response.parseResponseParams(responseJson);
                // The balance is shown exactly as the server's bal string.
                mTvMoney.setText(mSdkQryAccountBal.response.bal);//钱
                // A num of "0" empties the list, so no earlier card stays shown.
                if (!TextUtils.equals(mSdkQryAccountBal.response.num, "0")) {
                    // Any num other than "0", even null, hands the server's list to the adapter.
                    adapter.refresh(mSdkQryAccountBal.response.BankCardList);
                } else {
                    adapter.refresh(new ArrayList<EntityBankCardItem>());
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }

        } else if (TextUtils.equals(Service.MR_ACP_DAI_SHOU_UN_SIGN, serviceCode)) {
            // Success is read from the shared responseCommon return code, the same way as for the
            // balance query.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mAcpDaiShouUnSign.response.parseResponseParams(responseJson);
                ToastUtils.show(mContext, "解约成功！");
                // Re-querying after a successful unbind reloads the balance and cards, so the list
                // follows the server's state after the unbind.
                mSdkGetCustomMbl();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Default text for code 5 when resultStatus is neither "9000" nor "8000".
        String msg = "支付失败";
        // For code 5, resultStatus "9000" gives the success text, "8000" gives the pending text,
        // and anything else keeps the failure default.
        if (5 == resultCode) {
            String result = data.getStringExtra("resultStatus");
            if (TextUtils.equals(result, "9000")) {
                msg = "支付成功";
            } else if (TextUtils.equals(result, "8000")) {
                msg = "支付结果确认中";
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else if (7 == resultCode) {
            String pay_status = data.getStringExtra("errCode");
            // For code 7, only errCode "0" counts as success.
            if (TextUtils.equals("0", pay_status)) {
                ToastUtils.show(mContext, "支付成功！");
            } else {
                ToastUtils.show(mContext, "支付失败！");
            }
        } else if (8 == resultCode) {
            // Code 8 needs no extras and always shows the cancelled text.
            ToastUtils.show(mContext, "用户取消支付！");
        } else if (9 == resultCode) {
            String msg2 = data.getStringExtra("yzfPayResult");
            if (TextUtils.equals(msg2, "支付成功！")) {

            } else if (TextUtils.equals(msg2, "已受理！")) {

            }
            // Whatever text yzfPayResult holds is shown as it is, whichever branch matched.
            ToastUtils.show(mContext, msg2);
        } else {
            // For any other code, a missing intent or missing extras ends quietly with no toast.
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            String str = data.getExtras().getString("pay_result");
            // Writes all extras to the error log under the tag "123".
            Log.e("123", data.getExtras().toString());
            // pay_result is matched ignoring case, so "SUCCESS" and "success" both give the
            // success text.
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功";
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消支付";
            } else {
                // An unrecognised pay_result leaves an empty message, so the toast shows no text.
                msg = "";
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Lists the customer's bound bank cards, lets the user pick one for payment and unbinds a card
 * after SMS verification. The query response puts its last card in a fixed header row and the
 * remaining cards in the ListView. Tapping any card returns its details with result code 3 and
 * closes the page. A long press starts deletion in this order: confirm dialog, send SMS code,
 * enter the code, remove request, then a fresh query. All three requests report to this activity's
 * onResponse, which dispatches by service name and checks the shared return code for "MCA00000".
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.DeleteItemDialog;
import com.ralsadex.pay.sdk.dialog.InputSmsCodeDialog;
import com.ralsadex.pay.sdk.moder.SdkCEBQueryPwmCad;
import com.ralsadex.pay.sdk.moder.SdkSendSmsCode;
import com.ralsadex.pay.sdk.moder.entity.EntityBankItem;
import com.ralsadex.pay.sdk.moder.sdkRemoveTiedCard;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.util.DialogUtil;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TimeCountUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 银行卡列表页面
 */
public class BankActivity extends CommonBaseActivity implements IRequestListener {

    private TitleHelper mTitle;
    private ListView mLvBank;

    /**
     * 绑定银行卡
     */
    private LinearLayout mLlBindBank;
    private TextView mTvCard;
    /**
     * Starts as the adapter's backing list, then is replaced by each query's parsed list; once the
     * header card is removed from it, it holds only the cards shown in the ListView.
     */
    private ArrayList<EntityBankItem> mBankList;
    private CommonBaseAdapter<EntityBankItem> adapter;

    //银行卡列表请求实例
    private SdkCEBQueryPwmCad mSdkCEBQueryPwmCad = new SdkCEBQueryPwmCad();

    //移除银行卡请求实例
    private sdkRemoveTiedCard mSdkRemoveTiedCard = new sdkRemoveTiedCard();

    //发送短信验证码实例化
    private SdkSendSmsCode mSdkSendSmsCode = new SdkSendSmsCode();

    //短信弹窗模块
    private InputSmsCodeDialog inputSmsCodeDialog;
    /**
     * Countdown on the dialog's send-code button; it is created together with the SMS dialog and
     * cancelled in onDestroy.
     */
    private TimeCountUtils mTimer;

    private String mSmsCodeStr = "";
    /**
     * Becomes "1" once the user taps resend; from then on each successful SMS send restarts the
     * countdown on the existing dialog.
     */
    private String smsType;

    /**
     * Card number picked by the latest long press, from either the header row or a list item; it
     * is read when the SMS code is submitted and sent as the card to remove.
     */
    private String mDeleteCapCrdNo;

    //item长按删除弹窗
    private DeleteItemDialog mDeleteItemDialog;

    /**
     * Header row showing the card taken from the end of the query response; it stays hidden when
     * the response has no cards.
     */
    private RelativeLayout mRlStAdd1;
    private ImageView mIvAdd;


    /**
     * These fields describe the header card and are filled in onResponse; the header row's click
     * returns them just as a list item returns its own card.
     */
    private String agrNo;
    private String capCrdNo;
    private String capCrdNo1;
    private String mblNo;
    private String capCorgNm;
    private String crdAcTyp;
    private String mLastCard;
    private TextView mTvBankName;
    private TextView mTvCardType;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_bank_list);
        mLvBank = (ListView) findViewById(R.id.lv_bank);
        mLlBindBank = (LinearLayout) findViewById(R.id.ll_bind_card);
        mTvCard = (TextView) findViewById(R.id.tv_bank_card);
        mRlStAdd1 = (RelativeLayout) findViewById(R.id.rl_add_st_card);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        mTvBankName = (TextView) findViewById(R.id.tv_bank_name);
        mTvCardType = (TextView) findViewById(R.id.tv_card_type);


    }

    @Override
    protected void initData() {
        // The list exists before the adapter is built, so the ListView has an empty source until
        // the first query answers.
        mBankList = new ArrayList<>();
        // One delete dialog is reused for every long press; its texts and buttons are set again
        // each time it is shown.
        mDeleteItemDialog = new DeleteItemDialog(mContext, R.style.mrsdk_toast_dialog);
        adapter =
                new CommonBaseAdapter<EntityBankItem>(mBankList, R.layout.mrsdk_item_bank) {
                    @Override
                    public void bindView(CommonViewHolder holder, final EntityBankItem obj) {
                        // Keeps the last four characters, so a 16-character number yields
                        // characters 13 to 16; the card number needs at least four characters
                        // here.
                        final String mCapCrdNoLast = obj.capCrdNo.substring(obj.capCrdNo.length() - 4);
                        String cardNoText = "****   ****   ****   " + mCapCrdNoLast;
                        holder.setText(R.id.tv_bank_card, cardNoText);
                        holder.setText(R.id.tv_bank_name, obj.capCorgNm);
                        // "0" means debit card; any other value, null included, is shown as credit
                        // card.
                        if (TextUtils.equals("0", obj.crdAcTyp)) {
                            holder.setText(R.id.tv_card_type, "借记卡");
                        } else {
                            holder.setText(R.id.tv_card_type, "信用卡");
                        }
                        // Returns the tapped card through result code 3; mLastCard carries only
                        // the four trailing characters, while capCrdNo carries the full number.
                        holder.setOnClickListener(R.id.ll_bank_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("agrNo", obj.agrNo);
                                intent.putExtra("capCrdNo", obj.capCrdNo);
                                intent.putExtra("mblNo", obj.mblNo);
                                intent.putExtra("mLastCard", mCapCrdNoLast);
                                intent.putExtra("capCorgNm", obj.capCorgNm);
                                intent.putExtra("crdAcTyp", obj.crdAcTyp);
                                setResult(3, intent);
                                finish();
                            }
                        });
                        holder.getView(R.id.ll_bank_bg).setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                mDeleteCapCrdNo = obj.capCrdNo;
                                mDeleteItemDialog();
                                // Returning true consumes the long press, so the click listener
                                // does not also return the card and close the page.
                                return true;
                            }
                        });
                    }

                };
        mLvBank.setAdapter(adapter);
        // The query starts after the adapter is attached, so its response can refresh the list
        // directly.
        mQueryPwmCad();
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextRightR(R.string.mrsdk_help);
        mTitle.setTextCenter("银行卡列表");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.getRightTextViewR().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help entry only shows a hint that a long press on a card unbinds it.
                ToastUtils.show(mContext, "长按银行卡可以解绑银行卡!");
            }
        });
    }

    @Override
    protected void onListener() {

        mLlBindBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank list screen and its extras in paras are forwarded unchanged to the
                // card-entry screen.
                JumpUtils.invokeActivity(mContext, InputBankCardActivity.class, "", paras);

            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.invokeActivity(mContext, InputBankCardActivity.class, "", paras);
            }
        });
        mRlStAdd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras and result code 3 as a list item click, but filled from the header
                // card fields.
                Intent intent = new Intent();
                intent.putExtra("agrNo", agrNo);
                intent.putExtra("capCrdNo", capCrdNo1);
                intent.putExtra("mblNo", mblNo);
                intent.putExtra("mLastCard", mLastCard);
                intent.putExtra("capCorgNm", capCorgNm);
                intent.putExtra("crdAcTyp", crdAcTyp);
                setResult(3, intent);
                finish();
            }
        });

        mRlStAdd1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the header targets the header card for deletion.
                mDeleteCapCrdNo = capCrdNo1;
                mDeleteItemDialog();
                return true;
            }
        });
    }

    /**
     * 查询管道银行信息
     */
    private void mQueryPwmCad() {
        // The loading dialog is dismissed in both onResponse and onErrorResponse.
        loadingDialog.show();
        mSdkCEBQueryPwmCad.request.customId = paras.getString("customId");
        getData(Service.MR_PAY_GD_BANK, mSdkCEBQueryPwmCad.request.toMap(), this);
    }


    /**
     * 移除常用银行卡
     */

    private void mSdkRemoveTiedCard(String cardNo, String verificationCode) {
        loadingDialog.show();
        mSdkRemoveTiedCard.request.cardNo = cardNo;
        mSdkRemoveTiedCard.request.customId = paras.getString("customId");
        // The mobile number comes from the page's paras, not from the card being removed, and the
        // card type is fixed to "0".
        mSdkRemoveTiedCard.request.mobileNo = paras.getString("mblNo");
        mSdkRemoveTiedCard.request.verificationCode = verificationCode;
        mSdkRemoveTiedCard.request.cardType = "0";
        getData(Service.MR_SDK_DELETE, mSdkRemoveTiedCard.request.toMap(), this);
    }


    /**
     * 发送短信验证码
     */
    private void mSdkSendSmsCode() {
        loadingDialog.show();
        mSdkSendSmsCode.request.codeType = "16";
        mSdkSendSmsCode.request.mobilelNo = paras.getString("mblNo");
        mSdkSendSmsCode.request.regTyp = "LST";
        mSdkSendSmsCode.request.customId = paras.getString("customId");
        // Passing this as listener sends the reply to onResponse under MR_SDK_SEND_SMS_CODE.
        getData(Service.MR_SDK_SEND_SMS_CODE, mSdkSendSmsCode.request.toMap(), this);
    }


    @Override
    public void onErrorResponse(String serviceName, MR_VolleyError error, String moubleName) {
        // Failures of any of the three requests only close the loading dialog; the screen keeps
        // its previous state.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String serviceName, JSONObject response, String moubleNam) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_PAY_GD_BANK, serviceName)) {
            // The return code is read from the shared MR_ApplicationController.responseCommon
            // rather than from the response argument; a failed query shows no message.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                // 查询管道银行信息
                mSdkCEBQueryPwmCad.response.parseResponseParams(response);
                mBankList = mSdkCEBQueryPwmCad.response.cebQueryPwmCadRspListBOList;
                if (mBankList != null && !mBankList.isEmpty()) {
                    // The last card becomes the header; with three cards, index 2 fills the header
                    // and indices 0 and 1 remain for the list.
                    String capCrdNo = mBankList.get(mBankList.size() - 1).capCrdNo;
                    mLastCard = capCrdNo.substring(capCrdNo.length() - 4);
                    String cardNoText = "****   ****   ****   " + capCrdNo.substring(capCrdNo.length() - 4);
                    mTvCard.setText(cardNoText);
                    agrNo = mBankList.get(mBankList.size() - 1).agrNo;
                    capCrdNo1 = mBankList.get(mBankList.size() - 1).capCrdNo;
                    mblNo = mBankList.get(mBankList.size() - 1).mblNo;
                    capCorgNm = mBankList.get(mBankList.size() - 1).capCorgNm;
                    crdAcTyp = mBankList.get(mBankList.size() - 1).crdAcTyp;
                    mTvBankName.setText(mBankList.get(mBankList.size() - 1).capCorgNm);
                    if (TextUtils.equals("0", mBankList.get(mBankList.size() - 1).crdAcTyp)) {
                        mTvCardType.setText("借记卡");
                    } else {
                        mTvCardType.setText("信用卡");
                    }
                    // Removing the header card after copying its fields leaves exactly the cards
                    // meant for the ListView.
                    mBankList.remove(mBankList.size() - 1);

                    mRlStAdd1.setVisibility(View.VISIBLE);
                    // With at least one card, the header replaces the bind-card prompt.
                    mLlBindBank.setVisibility(View.GONE);
                    adapter.refresh(mBankList);

                } else {
                    // A null or empty list hides the header and shows the bind-card prompt
                    // instead.
                    mRlStAdd1.setVisibility(View.GONE);
                    mLlBindBank.setVisibility(View.VISIBLE);

                }
            }
        } else if (TextUtils.equals(Service.MR_SDK_SEND_SMS_CODE, serviceName)) {
            //发送短信验证码
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkSendSmsCode.response.parseResponseParams(response);

                // The code-entry dialog opens only after the SMS was sent successfully; otherwise
                // the server message is shown.
                showInputSmsCodeDialog();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_DELETE, serviceName)) {
            //移除银行卡
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkRemoveTiedCard.response.parseResponseParams(response);
                // The SMS dialog exists here because a remove request can only be sent from its
                // buttons.
                inputSmsCodeDialog.dismiss();
                // Querying again rebuilds both the header and the list without the removed card.
                mQueryPwmCad();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    /**
     * Listeners are attached again on every show; each one replaces the previous listener on the
     * same button.
     */
    private void mDeleteItemDialog() {
        mDeleteItemDialog.cancelBtn.setText("取消");
        mDeleteItemDialog.commitBtn.setText("确定");
        mDeleteItemDialog.contentTxt.setText("确定删除该银行卡？");
        mDeleteItemDialog.show();
        mDeleteItemDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteItemDialog.dismiss();

            }
        });
        mDeleteItemDialog.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteItemDialog.dismiss();
                // Confirming does not delete at once; it first requests an SMS code, and removal
                // waits for that code.
                mSdkSendSmsCode();
            }
        });
    }

    private void showInputSmsCodeDialog() {
        if (inputSmsCodeDialog == null) {
            inputSmsCodeDialog = DialogUtil.getInputSmsCodeDialog(BankActivity.this);
            // The countdown runs 60000 ms in 1000 ms ticks, about 60 updates of the send-code
            // button text.
            mTimer = new TimeCountUtils(mContext, 60000L, 1000L,
                    inputSmsCodeDialog.mBtnSendCode, R.string.mrsdk_btn_wait_sms_code, R.string.mrsdk_btn_resend_sms_code);
            mTimer.isSetTextColor = true;
            mTimer.colorNormal = Color.WHITE;
            mTimer.colorClick = Color.WHITE;
            mTimer.start();
        } else if (TextUtils.equals("1", smsType)){
            mTimer.start();
        }

        // Masks the phone number as its first two characters, "****", then everything from index
        // 7; an 11-character number thus shows its first two and last four characters.
        inputSmsCodeDialog.mTvTip.setText("请输入手机号为" + paras.getString("mblNo").substring(0,2) + "****" + paras.getString("mblNo").substring(7)+ "的短信验证码");

        inputSmsCodeDialog.mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed code is passed on together with the card chosen by the last long
                // press.
                mSmsCodeStr = inputSmsCodeDialog.mEtCode.getText().toString().trim();
                mSdkRemoveTiedCard(mDeleteCapCrdNo, mSmsCodeStr);

            }
        });
        inputSmsCodeDialog.mBtnCommit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSmsCodeStr = inputSmsCodeDialog.mEtCode.getText().toString().trim();
                mSdkRemoveTiedCard(mDeleteCapCrdNo, mSmsCodeStr);
            }
        });
        inputSmsCodeDialog.mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSmsCodeDialog.dismiss();
            }
        });
        inputSmsCodeDialog.mBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks a resend so the next successful send restarts the countdown.
                smsType = "1";
                mSdkSendSmsCode();
            }
        });
        // Clears any earlier entry each time the dialog is shown.
        inputSmsCodeDialog.mEtCode.setText("");
        inputSmsCodeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from a started screen is passed straight up, and this page closes too.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates the dialog button after the activity is
        // gone.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }
}

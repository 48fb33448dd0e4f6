/*
 * Builds a home screen that locks portrait mode, records the chosen server environment, then shows
 * a three-item function grid and a text block fetched from the server. Starting in initData, it
 * chains requests through the single onResponse callback. The user-system lookup leads to the
 * custom mobile lookup, which either succeeds or, on URM50002, triggers registration, and both
 * paths end in a card-type query that sets isEntry. Values learned along the way go into the
 * inherited paras bundle, which is passed to every activity this screen opens. Grid items stay
 * blocked until mblNo is known.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.mr.http.util.LogManager;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.app.SDK_Config;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.TipDialog;
import com.ralsadex.pay.sdk.moder.QryAdsList;
import com.ralsadex.pay.sdk.moder.SdkGetContent;
import com.ralsadex.pay.sdk.moder.SdkGetCustomMbl;
import com.ralsadex.pay.sdk.moder.SdkGetMblFromUserSystem;
import com.ralsadex.pay.sdk.moder.SdkQryCardType;
import com.ralsadex.pay.sdk.moder.SdkRegister;
import com.ralsadex.pay.sdk.moder.entity.EntityHomeItem;
import com.ralsadex.pay.sdk.moder.entity.EntityUserInfo;
import com.ralsadex.pay.sdk.ui.view.AutoSplitTextView;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.ui.view.FunctionGridView;
import com.ralsadex.pay.sdk.ui.view.imagecycleview.ADInfo;
import com.ralsadex.pay.sdk.ui.view.imagecycleview.ImageCycleView;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.PreferencesUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StManageActivity extends CommonBaseActivity implements IRequestListener{

    /**
     * Replaced by the ads list of the latest ad response in setHorizontalAdList.
     */
    private ArrayList<EntityUserInfo> adHorizontalList;
    /**
     * ADInfo items fed to the banner; each ad response appends to this list and nothing shown here
     * clears it, so a second response adds to the first.
     */
    private ArrayList<ADInfo> information;
    private CommonBaseAdapter<EntityHomeItem> adapter1;
    /**
     * Fixed order: the index of each item here is the position tested in the click switch below.
     */
    private List<EntityHomeItem> listHomeItem1=null;
    private FunctionGridView gridview;

    /**
     * These request/response model objects are created once and reused, so a repeated call
     * overwrites the request fields and the parsed response of the previous call.
     */
    private SdkGetMblFromUserSystem mSdkGetMblFromUserSystem=new SdkGetMblFromUserSystem();
    private SdkGetContent mSdkGetContent=new SdkGetContent();
    private SdkGetCustomMbl mSdkGetCustomMbl=new SdkGetCustomMbl();

    private SdkRegister mSdkRegister=new SdkRegister();
    private SdkQryCardType mSdkQryCardType=new SdkQryCardType();
    private QryAdsList qryAdsList=new QryAdsList();

    private AutoSplitTextView mTvText1;
    private TipDialog mTipDialog;
    private TitleHelper mTitle;

    /**
     * Filled only by the card-type response; until then it is null, which the balance item treats
     * the same as "0". Also sent as cardType in the ad query.
     */
    private String isEntry;
    /**
     * Set by the custom-mobile or register response; while empty, every grid item shows the
     * sign-up toast instead of opening a screen.
     */
    private String mblNo;
    private String customId;
    private String idNo;
    /**
     * Taken from the mblNo field of the user-system response and sent in the register request, so
     * registration depends on that first response.
     */
    private String userId;
    private String mEnvironmental;
    private ImageCycleView adView;
    private String[] imageUrl;

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        // Set before setContentView so the layout is inflated once in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.mrsdk_st_home);
        gridview = (FunctionGridView) findViewById(R.id.mrsdk_gridview);
        mTvText1=(AutoSplitTextView)findViewById(R.id.text1);
        adView = (ImageCycleView) findViewById(R.id.ad_view);

        mEnvironmental =getIntent().getStringExtra("environmental");
        paras.putString("environmental",mEnvironmental);
        // "prd", "uat" and "sit" are stored as given; null or any other value falls through to the
        // last branch. Each branch writes the preference before calling SDK_Config.get().
        if (TextUtils.equals(mEnvironmental, "prd")) {
            PreferencesUtils.put(mContext,"environment","prd");
            SDK_Config.get();
        } else if (TextUtils.equals(mEnvironmental, "uat")) {
            PreferencesUtils.put(mContext,"environment","uat");
            SDK_Config.get();
        } else if (TextUtils.equals(mEnvironmental, "sit")) {
            PreferencesUtils.put(mContext,"environment","sit");
            SDK_Config.get();
        } else {
            // Fallback: a missing extra becomes "prd", both in preferences and in behaviour.
            PreferencesUtils.put(mContext,"environment","prd");
            SDK_Config.get();
        }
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onListener() {

    }


    @Override
    protected void initData() {
        // Both ids go into paras before any request runs, so later screens and callbacks get them
        // even if a request fails.
        Intent intent=getIntent();
        customId =intent.getStringExtra("customId");
        idNo=intent.getStringExtra("idNo");
        paras.putString("idNo",idNo);
        paras.putString("customId",customId);
        adHorizontalList = new ArrayList<EntityUserInfo>();
        information = new ArrayList<ADInfo>();
        // Fired first and without the loading dialog; its response only fills mTvText1 and does
        // not take part in the request chain.
        mSdkGetContent();
        mTipDialog = new TipDialog(mContext, R.style.mrsdk_toast_dialog);

        // A PayTask is built only to read and log the SDK version; the task is not used further.
        PayTask task=new PayTask(this);
        String version=task.getVersion();
        LogManager.e("支付宝版本号",version);
        listHomeItem1 = new ArrayList<EntityHomeItem>();
        listHomeItem1.add(new EntityHomeItem(R.drawable.mrsdk_account, getString(R.string.mrsdk_account_balance)));
        listHomeItem1.add(new EntityHomeItem(R.drawable.mrsdk_my_icon_bill, getString(R.string.mrsdk_jiaoyi_mingxi)));
        listHomeItem1.add(new EntityHomeItem(R.drawable.mrsdk_setting, getString(R.string.mrsdk_setting)));
        adapter1=new CommonBaseAdapter<EntityHomeItem>((ArrayList<EntityHomeItem>) listHomeItem1, R.layout.mrsdk_item_gridview_home) {
            @Override
            public void bindView(final CommonViewHolder holder, final EntityHomeItem item) {
                holder.setImageResource(R.id.item_iv_gridview_home_top, item.getItemIcon()); // 设置图标
                holder.setText(R.id.item_tv_gridview_home_name, item.getItemName());  //设置标题
                holder.setOnClickListener(R.id.ly_homeItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions 0, 1 and 2 match the order items were added to listHomeItem1;
                        // any other position does nothing.
                        int itemPosition = holder.getItemPosition();
                        switch (itemPosition) {
                            case 0:
                                LogManager.e("isEntry",isEntry);
                                if (TextUtils.isEmpty(mblNo)) {
                                    ToastUtils.show(mContext, "请先完成签约！");
                                } else {
                                    // Balance needs both a known mblNo and an isEntry that is
                                    // neither empty nor "0"; for example isEntry "1" opens
                                    // StAccountActivity, while a tap before the card-type response
                                    // arrives gets the unavailable toast.
                                    if (TextUtils.equals("0", isEntry) || TextUtils.isEmpty(isEntry)) {
                                        ToastUtils.show(mContext, "余额功能不可用！");
                                    } else {
                                        JumpUtils.invokeActivity(mContext, StAccountActivity.class, "", paras);
                                    }
                                }
                                break;
                            case 1:
                                if (TextUtils.isEmpty(mblNo)) {
                                    ToastUtils.show(mContext, "请先完成签约！");
                                } else {
                                    JumpUtils.invokeActivity(mContext, CarBillActivity.class, "", paras);
                                }
                                break;
                            // The third item, built with the setting label, opens
                            // CarNoPayActivity.
                            case 2:
                                if (TextUtils.isEmpty(mblNo)) {
                                    ToastUtils.show(mContext, "请先完成签约！");
                                } else {
                                    JumpUtils.invokeActivity(mContext, CarNoPayActivity.class, "", paras);
                                }
                                break;
                        }
                    }
                });
            }
        };
        //添加并且显示
        gridview.setAdapter(adapter1);
        // Started after the adapter is set, so the grid is visible while the chain runs and taps
        // during that time get the sign-up toast.
        mSdkGetMblFromUserSystem();
    }

    /**
     * Shows a single-button notice whose button only dismisses the dialog.
     */
    private void showTipDialog() {
        mTipDialog.setOneButton();
        mTipDialog.commitBtn.setText("确定");
        mTipDialog.contentTxt.setText("系统升级中，请您下载”北京交通“APP，在”道路停车“注册后通过”个人中心-支付方式“开启ETC免密支付。给您带来不便深表歉意。");
        mTipDialog.show();
        mTipDialog.commitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();

            }
        });
    }

    /**
     * Converts fullwidth characters to ASCII: U+3000 (12288) becomes a normal space, and each code
     * from 65281 to 65374 is shifted down by 65248. For example, fullwidth 'Ａ' (65313) becomes
     * 65313 − 65248 = 65, 'A'; all other characters are left as they are.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Both bounds are exclusive, so 65280 and 65375 themselves are not shifted.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    /**
     * First step of the chain; each chain request shows the loading dialog, which onResponse or
     * onErrorResponse dismisses.
     */
    private void mSdkGetMblFromUserSystem(){
        loadingDialog.show();
        mSdkGetMblFromUserSystem.request.customId=customId;
        mSdkGetMblFromUserSystem.request.regTyp="LST";
        getData(Service.MR_SDK_GET_MBL_USER, mSdkGetMblFromUserSystem.request.toMap(),this);
    }

    private void mSdkQryCardType(){
        loadingDialog.show();
        mSdkQryCardType.request.customerId=customId;
        getData(Service.MR_SDK_QRY_CARD_TYPE, mSdkQryCardType.request.toMap(),this);
    }

    private void mSdkGetCustomMbl(){
        loadingDialog.show();
        mSdkGetCustomMbl.request.customId=customId;
        mSdkGetCustomMbl.request.requestTyp="0";
        mSdkGetCustomMbl.request.regTyp="LST";
        getData(Service.MR_SDK_GET_CUSTOM_MBL, mSdkGetCustomMbl.request.toMap(),this);
    }

    /**
     * idTyp and controlTyp are fixed at "00", and the password, random and SMS fields are sent
     * empty; userId comes from the user-system response, so this must run after it.
     */
    private void mSdkRegister(){
        loadingDialog.show();
        mSdkRegister.request.controlTyp="00";
        mSdkRegister.request.customId=customId;
        mSdkRegister.request.idNo=idNo;
        mSdkRegister.request.idTyp="00";
        mSdkRegister.request.logPwd="";
        mSdkRegister.request.logRdm="";
        mSdkRegister.request.payPwd="";
        mSdkRegister.request.payRdm="";
        mSdkRegister.request.regTyp="LST";
        mSdkRegister.request.smsCode="";
        mSdkRegister.request.userId=userId;
        getData(Service.MR_SDK_REGISTER, mSdkRegister.request.toMap(),this);
    }

    /**
     * Requests content id "1" without showing the loading dialog.
     */
    private void mSdkGetContent(){
        mSdkGetContent.request.contentId="1";
        getData(Service.MR_SDK_GET_CONTENT, mSdkGetContent.request.toMap(),this);
    }
    /**
     * Sends isEntry as cardType, so the query carries a real value only after the card-type
     * response has set it; no loading dialog is shown.
     */
    private void doQryAdsList(){
        qryAdsList.request.customId=customId;
        qryAdsList.request.cardType=isEntry;
        getData(Service.MR_QRY_ADSLIST, qryAdsList.request.toMap(),this);
    }

    /**
     * Only the dialog is dismissed: no toast appears and no later step of the chain is started, so
     * mblNo or isEntry may stay empty.
     */
    @Override
    public void onErrorResponse(String method, MR_VolleyError volleyError, String errorMessage) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String method, JSONObject response, String responseString) {
        // Dismissed for every method, including the content request that never showed it.
        loadingDialog.dismiss();
        if(TextUtils.equals(Service.MR_SDK_GET_MBL_USER,method)){
            // The return code comes from the shared MR_ApplicationController.responseCommon rather
            // than from the response argument, so it reflects the latest response parsed by the
            // HTTP layer.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkGetMblFromUserSystem.response.parseResponseParams(response);
                userId=mSdkGetMblFromUserSystem.response.mblNo;
                paras.putString("userId",userId);
                mSdkGetCustomMbl();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }else if(TextUtils.equals(Service.MR_SDK_GET_CUSTOM_MBL,method)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkGetCustomMbl.response.parseResponseParams(response);
                mblNo=mSdkGetCustomMbl.response.mblNo;
                paras.putString("mblNo",mblNo);
                paras.putString("userNo",mSdkGetCustomMbl.response.userNo);
                mSdkQryCardType();
            } else if("URM50002".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkRegister();
            }else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }else if(TextUtils.equals(Service.MR_SDK_REGISTER,method)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkRegister.response.parseResponseParams(response);
                // Like the GET_CUSTOM_MBL branch, this one stores the new mblNo and userNo in
                // paras.
                mblNo=mSdkRegister.response.mblNo;
                paras.putString("mblNo",mblNo);
                paras.putString("userNo",mSdkRegister.response.userNo);
                mSdkQryCardType();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }else if(TextUtils.equals(Service.MR_SDK_QRY_CARD_TYPE,method)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQryCardType.response.parseResponseParams(response);
                // Last step of the chain: nothing further is requested here.
                isEntry=mSdkQryCardType.response.isEntry;
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }else if(TextUtils.equals(Service.MR_SDK_GET_CONTENT,method)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkGetContent.response.parseResponseParams(response);
                // Server line breaks written as "<br>" are turned into newlines before display,
                // e.g. "a<br>b" shows as two lines.
                String text1=mSdkGetContent.response.text.replace("<br>", "\n");
                mTvText1.setText(text1);
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }else if(TextUtils.equals(Service.MR_QRY_ADSLIST,method)){
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                qryAdsList.response.parseResponseParams(response);
                setHorizontalAdList();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    private void setHorizontalAdList() {
        // 设置水平广告数据
        adHorizontalList = qryAdsList.response.adsList;
        LogManager.e("anijng-----------",adHorizontalList.size());
        // An empty list leaves the banner and imageUrl as they were.
        if (adHorizontalList.size() > 0) {
            imageUrl = new String[adHorizontalList.size()];
            for (int i = 0; i < adHorizontalList.size(); i++) {
                ADInfo info = new ADInfo();
                info.setAdsUrl(adHorizontalList.get(i).adsUrl);
                info.setAdsConnection(adHorizontalList.get(i).adsConnection);
                // imageUrl is filled in the same order as information, one entry per ad.
                imageUrl[i] = adHorizontalList.get(i).adsUrl;
                information.add(info);
            }
            adView.setImageResources(information, listener);
        }
    }

    private ImageCycleView.ImageCycleViewListener listener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int postion, View imageView) {
            LogManager.e("11111111111111", info.getAdsConnection());
            // Only ads whose connection value is exactly "1" open InputBankCardActivity; clicks on
            // others are only logged.
            if (TextUtils.equals(info.getAdsConnection(), "1")) {
                JumpUtils.invokeActivity(mContext, InputBankCardActivity.class, "", paras);
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Only clears the view's tag; no image is loaded in this callback.
            imageView.setTag(null);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 4 reruns the custom mobile lookup, which refreshes mblNo and goes on to the
        // card-type query; 12 closes this screen; any other code is ignored.
        if(resultCode==4){
            mSdkGetCustomMbl();
        }else if(resultCode==12){
           finish();
        }

    }

}

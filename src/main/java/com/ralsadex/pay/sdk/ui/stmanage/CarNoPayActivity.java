/*
 * Lists the user's vehicles for parking payment and lets each row turn automatic payment (无感支付) on
 * or off, set a spending limit or open its invoice titles. The list is fetched in every onResume,
 * and again after each toggle or limit reply; onResponse routes every reply by service name.
 * Turning payment on for a card-bound vehicle first queries its invoice titles. With none, a
 * dialog leads to adding one; with some, the open request is sent with flag "1". The fields check
 * and plateNo carry the chosen flag and plate from a click to the later request, and paras carries
 * row values to the screens started from here.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.app.SDK_Config;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.dialog.CommonFreeMoneyDialog;
import com.ralsadex.pay.sdk.dialog.TipDialog;
import com.ralsadex.pay.sdk.moder.GetTitleInf;
import com.ralsadex.pay.sdk.moder.QryCarDataByCutomID;
import com.ralsadex.pay.sdk.moder.SdkOpenPlatePay;
import com.ralsadex.pay.sdk.moder.SdkSetNonPwdAmt;
import com.ralsadex.pay.sdk.moder.entity.EntityCarNoItem;
import com.ralsadex.pay.sdk.moder.entity.EntityInvoiceinfo;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.NetworkUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 停车缴费 - 车牌号开通无感支付
 */

public class CarNoPayActivity extends CommonBaseActivity implements IRequestListener {
    /**
     * Each model is created once and its request object is refilled before every call, so a field
     * set for one call stays until the next call overwrites it; onResponse reads the title
     * request's plate colour back this way.
     */
    private final SdkOpenPlatePay mSdkOpenPlatePay = new SdkOpenPlatePay();
    private final QryCarDataByCutomID mQryCarDataByCutomID = new QryCarDataByCutomID();
    private final SdkSetNonPwdAmt mSdkSetNonPwdAmt = new SdkSetNonPwdAmt();
    private final GetTitleInf mGetTitleInf = new GetTitleInf();
    /**
     * Gives the title query's requestTime to the minute, without seconds, in the device locale.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Phone number read from paras key "mblNo" in initData; it is sent only with the invoice title
     * query.
     */
    private String mbl;
    /**
     * Sent as the open request's flag: "1" turns payment on, "0" turns it off. Row binding also
     * overwrites it with each row's vehPayFlag, so it has to be set right before sdkOpenPlatePay
     * is called.
     */
    private String check;
    private String bindStatus;
    private ListView mLvBill;
    private Button mBtAdd;
    private LinearLayout mLlTip;
    private ArrayList<EntityCarNoItem> mCarNoList;
    private CommonBaseAdapter<EntityCarNoItem> adapter;
    private CommonFreeMoneyDialog mCommonFreeMoneyDialog;
    private TipDialog mTipDialog;
    /**
     * Plate of the row whose checkbox was clicked last; the title reply opens payment for this
     * plate.
     */
    private String plateNo;
    private String vehTypeCode;
    /**
     * Filled by the title reply; whether it is empty decides between the add-title dialog and the
     * open request.
     */
    private ArrayList<EntityInvoiceinfo> mInvoiceInfoList;
    private TitleHelper mTitle;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_car_pay);
        mLvBill = (ListView) findViewById(R.id.lv_car_no);
        mBtAdd = (Button) findViewById(R.id.mBtn_add);
        mLlTip = (LinearLayout) findViewById(R.id.ll_tip);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes to the front, so changes made in the invoice
        // or add-plate screens opened from here show on return.
        mQryCarDataByCutomID();
    }

    @Override
    protected void initData() {
        mInvoiceInfoList = new ArrayList<>();
        // paras is the bundle handed to every screen started from here, so values put into it
        // below travel with those screens.
        mbl = paras.getString("mblNo");
        paras.putString("mblNo", mbl);
        mCarNoList = new ArrayList<>();
        // The limit dialog is built once and shared by all rows; its buttons get new listeners
        // each time it is shown.
        mCommonFreeMoneyDialog = new CommonFreeMoneyDialog(mContext, R.style.mrsdk_toast_dialog);

        /********************************************************************************************
         * 条目点击事件
         ********************************************************************************************/
        adapter = new CommonBaseAdapter<EntityCarNoItem>(mCarNoList, R.layout.mrsdk_item_car_pay) {
            @Override
            public void bindView(CommonViewHolder holder, final EntityCarNoItem obj) {
                // Runs for each row drawn. Besides filling the row, it writes that row's pay flag,
                // bind status and type code into the activity fields and its plate data into
                // paras, so these hold the values of whichever row was bound last; the click
                // handlers below read from obj instead.
                holder.setText(R.id.tv_car_no, obj.vehplateNo);
                holder.setText(R.id.tv_card, obj.cardNo);
                holder.setText(R.id.tv_money, obj.limit + "元");
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_selector_set);
                check = obj.vehPayFlag;
                bindStatus = obj.bindStatus;
                vehTypeCode = obj.vehTypeCode;
                paras.putString("vehplateColorCode", obj.vehplateColorCode);
                paras.putString("vehTypeCode", vehTypeCode);
                paras.putString("plateNo", obj.vehplateNo);
                // The invoice link shows only when bindStatus is exactly "true"; "false", null or
                // any other value hide it.
                if (TextUtils.equals(bindStatus, "true")) {
                    holder.getView(R.id.tv_invoice).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_invoice).setVisibility(View.GONE);
                }
                // Only "0" leaves the box unchecked; any other value, null included, shows it
                // checked.
                if (TextUtils.equals(obj.vehPayFlag, "0")) {
                    //未开启
                    checkBox.setChecked(false);
                } else checkBox.setChecked(true);

                holder.setOnClickListener(R.id.tv_invoice, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Puts this row's plate under "mPlateNo" together with its colour before
                        // opening the invoice title list.
                        paras.putString("mPlateNo", obj.vehplateNo);
                        paras.putString("vehplateColorCode", obj.vehplateColorCode);
                        JumpUtils.invokeActivity(mContext, InvoiceTitleListActivity.class, "", paras);
                    }
                });

                holder.setOnClickListener(R.id.rl_free_money, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //我要设置限额
                        if (checkBox.isChecked()) {
                            // Reached only while the box shows checked, so a limit can be set just
                            // for rows with payment on.
                            mCommonFreeMoneyDialog(obj.vehplateNo, obj.vehplateColorCode);
                        } else ToastUtils.show(CarNoPayActivity.this, "无感支付功能未开启");
                    }
                });

                /********************************************************************************************
                 * 添加 - 停车缴费 - 车牌号 - 开启无感支付
                 ********************************************************************************************/
                checkBox.setOnClickListener(new View.OnClickListener() {
                    // The click has already flipped the box on screen; these branches leave it as
                    // is, and a later list reload redraws it from server data. A row whose
                    // bindStatus and vehPayFlag match none of the three pairs, such as "false"
                    // with "1", does nothing.
                    @Override
                    public void onClick(View view) {
                        //未绑卡
                        if (TextUtils.equals(obj.bindStatus, "false") && TextUtils.equals(obj.vehPayFlag, "0")) {
                            // No card bound: the plate goes into paras under both "pl" and
                            // "plateNo" before the warning dialog, whose continue button passes
                            // paras on to the add-invoice screen.
                            plateNo = obj.vehplateNo;
                            paras.putString("pl", obj.vehplateNo);
                            paras.putString("vehplateColorCode", obj.vehplateColorCode);
                            paras.putString("vehTypeCode", obj.vehTypeCode);
                            paras.putString("plateNo", obj.vehplateNo);
                            showTipDialog(obj.vehplateNo);
                        }

                        //已绑卡未开启
                        else if (TextUtils.equals(obj.bindStatus, "true") && TextUtils.equals(obj.vehPayFlag, "0")) {
                            //显示发票
                            check = "1";
                            // plateNo keeps the plate for the title response. That response opens
                            // payment for it, sending the check value "1".
                            plateNo = obj.vehplateNo;
                            paras.putString("vehplateColorCode", obj.vehplateColorCode);
                            paras.putString("vehTypeCode", obj.vehTypeCode);
                            paras.putString("plateNo", obj.vehplateNo);
                            // No loading dialog is shown for this query; the open request that may
                            // follow shows one.
                            getTitleInf(obj.vehplateNo, obj.vehplateColorCode);
                        }

                        //已绑卡已开启
                        else if (TextUtils.equals(obj.bindStatus, "true") && TextUtils.equals(obj.vehPayFlag, "1")) {
                            // Already on: the off request goes out at once with flag "0", without
                            // the invoice check.
                            check = "0";
                            sdkOpenPlatePay(obj.vehplateNo, obj.vehplateColorCode);
                        }
                    }
                });
            }
        };
        mLvBill.setAdapter(adapter);
    }

    /********************************************************************************************
     * 未绑卡时开启无感支付的提示
     ********************************************************************************************/
    private void showTipDialog(final String vehplateNo) {
        // The single TipDialog is shared with showTitleDialog. Each call resets its texts and
        // replaces both listeners, so the method that ran last decides what the buttons do.
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext, R.style.mrsdk_toast_dialog);
        }
        mTipDialog.setOneButton();
        // Here commitBtn carries the cancel label and cancelBtn the continue label, so the field
        // names run opposite to what the buttons do.
        mTipDialog.commitBtn.setText("取消");
        mTipDialog.commitBtn.setTextColor(getResources().getColor(R.color.mrsdk_color656565));
        mTipDialog.cancelBtn.setVisibility(View.VISIBLE);
        mTipDialog.cancelBtn.setText("继续开启");
        mTipDialog.cancelBtn.setTextColor(getResources().getColor(R.color.mrsdk_color32A238));
        mTipDialog.contentTxt.setText(R.string.mrsdk_hint_message);
        mTipDialog.mTvhints.setText("友情提醒");
        mTipDialog.show();

        mTipDialog.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling reloads the list, which redraws the checkbox the click had flipped.
                mQryCarDataByCutomID();
                mTipDialog.dismiss();
            }
        });

        mTipDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continuing opens the add-invoice screen with paras holding the plate set by the
                // checkbox click; the list reloads in onResume on return.
                JumpUtils.invokeActivity(mContext, AddInvoiceMessageActivity.class, "", paras);
                mTipDialog.dismiss();
            }
        });
    }

    /**
     * Same shared dialog as showTipDialog, shown when a card-bound vehicle has no invoice title
     * yet; continuing opens the modify-invoice screen with "isAddTitle" set to "true".
     */
    private void showTitleDialog() {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext, R.style.mrsdk_toast_dialog);
        }
        mTipDialog.setOneButton();
        mTipDialog.commitBtn.setText("我再想想");
        mTipDialog.commitBtn.setTextColor(getResources().getColor(R.color.mrsdk_color656565));
        mTipDialog.cancelBtn.setVisibility(View.VISIBLE);
        mTipDialog.cancelBtn.setText("继续开启");
        mTipDialog.cancelBtn.setTextColor(getResources().getColor(R.color.mrsdk_color32A238));
        mTipDialog.contentTxt.setText(R.string.mrsdk_hint_message);
        mTipDialog.mTvhints.setText("友情提醒");
        mTipDialog.show();

        mTipDialog.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQryCarDataByCutomID();
                mTipDialog.dismiss();
            }
        });

        mTipDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paras.putString("isAddTitle", "true");
                JumpUtils.invokeActivity(mContext, ModifyInvoiceMessageActivity.class, "", paras);
                mTipDialog.dismiss();
            }
        });
    }

    /********************************************************************************************
     * 我要设置限额
     ********************************************************************************************/
    private void mCommonFreeMoneyDialog(final String vehplateNo, final String vehplateColorCode) {
        // The amount field is cleared on every opening, and both buttons are rebound so the commit
        // handler captures this row's plate and colour.
        mCommonFreeMoneyDialog.show();
        mCommonFreeMoneyDialog.et_free_money.setText("");
        mCommonFreeMoneyDialog.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonFreeMoneyDialog.dismiss();
            }
        });
        mCommonFreeMoneyDialog.btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mSquareNo = mCommonFreeMoneyDialog.et_free_money.getText().toString();
                try {
                    // Empty or non-numeric text fails to parse and shows the "请输入金额" toast; an
                    // amount above 1000 yuan, over 100000 fen, is refused. For example "1000"
                    // gives 100000 and passes, while "1000.01" gives 100001 and is refused. Either
                    // way the dialog stays open.
                    float money = Float.parseFloat(mSquareNo) * 100;
                    if (money > 100000) {
                        ToastUtils.show(mContext, "请设置金额小于或等于1000元");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.show(CarNoPayActivity.this, "请输入金额");
                    return;
                }
                mCommonFreeMoneyDialog.dismiss();
                // The raw text, not the scaled float, is passed on and converted again there.
                mSdkSetNonPwdAmt(mSquareNo, vehplateNo, vehplateColorCode);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("北京道路停车");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onListener() {
        //跳转车牌号开启无感
        mBtAdd.setOnClickListener(new View.OnClickListener() {
            // Opens the add-plate screen with paras; the list reloads through onResume on return.
            @Override
            public void onClick(View view) {
                //跳转
                JumpUtils.invokeActivity(mContext, PlateNumberOpenPayActivity.class, "", paras);
            }
        });
    }

    /**
     * 查询发票列表
     */
    private void getTitleInf(String vehplateNo, String vehplateColor) {
        // Sent through getDataThis, which builds the URL and adds the wifiName field itself. The
        // plate colour stays in the request so that onResponse can reuse it for the open call.
        Date currentTime = new Date();
        String requestTime = simpleDateFormat.format(currentTime);
        ((GetTitleInf.Request) mGetTitleInf.request).requestTime = requestTime;
        ((GetTitleInf.Request) mGetTitleInf.request).mblNo = mbl;
        ((GetTitleInf.Request) mGetTitleInf.request).vehplateNo = vehplateNo;
        ((GetTitleInf.Request) mGetTitleInf.request).vehplateColor = vehplateColor;
        getDataThis(Service.MR_SDK_GET_TITLE_INF, ((GetTitleInf.Request) mGetTitleInf.request).toMap(), this);
    }

    /**
     * 获取列表
     */
    private void mQryCarDataByCutomID() {
        // Shows the loading dialog that onResponse or onErrorResponse closes; customId is read
        // from paras on each call.
        loadingDialog.show();
        ((QryCarDataByCutomID.Request) mQryCarDataByCutomID.request).customId = paras.getString("customId");
        getData(Service.MR_SDK_QRY_CAR_BY_ID, ((QryCarDataByCutomID.Request) mQryCarDataByCutomID.request).toMap(), this);
    }

    /**
     * 车牌号 - 开启无感
     */
    private void sdkOpenPlatePay(String vehplateNo, String vehplateColorCode) {
        // Sends check as the flag, so callers set check first. smsCode is always sent empty.
        loadingDialog.show();
        ((SdkOpenPlatePay.Request) mSdkOpenPlatePay.request).customId = paras.getString("customId");
        Log.e("DEV - ", ".(CarNoPayActivity.java:316)  CarNoPayActivity - sdkOpenPlatePay  -_-e : " + check);
        ((SdkOpenPlatePay.Request) mSdkOpenPlatePay.request).flag = check;
        ((SdkOpenPlatePay.Request) mSdkOpenPlatePay.request).smsCode = "";
        ((SdkOpenPlatePay.Request) mSdkOpenPlatePay.request).vehplateColorCode = vehplateColorCode;
        ((SdkOpenPlatePay.Request) mSdkOpenPlatePay.request).vehplateNo = vehplateNo;
        getData(Service.MR_SDK_OPEN_PLATE_PAY, ((SdkOpenPlatePay.Request) mSdkOpenPlatePay.request).toMap(), this);
    }

    /**
     * 我要设置限额
     */
    private void mSdkSetNonPwdAmt(String mSquareNo, String vehplateNo, String vehplateColorCode) {
        ((SdkSetNonPwdAmt.Request) mSdkSetNonPwdAmt.request).customId = paras.getString("customId");
        ((SdkSetNonPwdAmt.Request) mSdkSetNonPwdAmt.request).limit = new BigDecimal(Float.toString(Float.parseFloat(mSquareNo))).movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();
        ((SdkSetNonPwdAmt.Request) mSdkSetNonPwdAmt.request).vehplateColorCode = vehplateColorCode;
        ((SdkSetNonPwdAmt.Request) mSdkSetNonPwdAmt.request).vehplateNo = vehplateNo;
        // The limit sent is the amount in whole fen, any fraction of a fen dropped. For example,
        // "12.5" is sent as "1250" and "0.019" as "1". Only amounts the dialog has already
        // accepted reach here.
        getData(Service.MR_SDK_SET_NON_PWD_AMT, ((SdkSetNonPwdAmt.Request) mSdkSetNonPwdAmt.request).toMap(), this);
    }

    @Override
    public void onErrorResponse(String service, MR_VolleyError error, String requestTag) {
        // An error closes the loading dialog. After a toggle or limit request the list is reloaded
        // so each row shows its server state again.
        loadingDialog.dismiss();
        // A failed list query is not followed by a reload; reloading on that error would retry
        // without end.
        if (TextUtils.equals(Service.MR_SDK_OPEN_PLATE_PAY, service)
                || TextUtils.equals(Service.MR_SDK_SET_NON_PWD_AMT, service)
                || TextUtils.equals(Service.MR_SDK_GET_TITLE_INF, service)) {
            mQryCarDataByCutomID();
        }
    }

    @Override
    public void onResponse(String service, JSONObject response, String requestTag) {
        // Every reply first closes the loading dialog. The success code is read from the shared
        // responseCommon, not from response. The car, open and limit services count "MCA00000" as
        // success, and the title service counts "000000"; any other code shows the server's
        // message and changes nothing.
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_QRY_CAR_BY_ID, service)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mQryCarDataByCutomID.response.parseResponseParams(response);
                // The list reference is replaced by the parsed one before the adapter is refreshed
                // with it.
                mCarNoList = ((QryCarDataByCutomID.Response) mQryCarDataByCutomID.response).CarNoList;
                // When num is "0", the empty tip is shown and the adapter is emptied.
                if (!TextUtils.equals(((QryCarDataByCutomID.Response) mQryCarDataByCutomID.response).num, "0")) {
                    mLlTip.setVisibility(View.GONE);
                    adapter.refresh(mCarNoList);
                } else {
                    adapter.refresh(new ArrayList<EntityCarNoItem>());
                    mLlTip.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_OPEN_PLATE_PAY, service)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkOpenPlatePay.response.parseResponseParams(response);
                loadingDialog.dismiss();
                // After a successful toggle the list is reloaded so that rows show the new flag; a
                // failed one only shows the message.
                mQryCarDataByCutomID();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_SET_NON_PWD_AMT, service)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                ToastUtils.show(mContext, "设置成功！");
                // The list is reloaded after a successful limit change so the row shows its new
                // limit.
                mQryCarDataByCutomID();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        } else if (TextUtils.equals(Service.MR_SDK_GET_TITLE_INF, service)) {
            if ("000000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mGetTitleInf.response.parseResponseParams(response);
                mInvoiceInfoList = ((GetTitleInf.Response) mGetTitleInf.response).InvoiceList;
                // Without titles the dialog leads to adding one. Otherwise payment is opened for
                // the plate kept from the click, using the colour kept in the request. check is
                // set to "1" again because rows bound since the click may have overwritten it.
                if (mInvoiceInfoList.isEmpty()) {
                    showTitleDialog();
                } else {
                    check = "1";
                    sdkOpenPlatePay(plateNo, ((GetTitleInf.Request) mGetTitleInf.request).vehplateColor);
                }
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }

    public void getDataThis(String service, Map<String, String> params, IRequestListener iRequestListerOne) {
        // The URL joins the configured prefix, the service name and the configured suffix. With no
        // network the loading dialog is closed and "无网络" is shown, and no request is sent. params
        // is changed in place when wifiName is added.
        String url = SDK_Config.getConfigWebUrlPlate() + service + SDK_Config.getConfigWebUrlDo();
        if (NetworkUtils.checkNet(mContext)) {
            params.put("wifiName", getWifiName(mContext));
            request(this, service, iRequestListerOne, params, url, TAG);
        } else {
            loadingDialog.dismiss();
            ToastUtils.show(mContext, "无网络");
        }
    }
}

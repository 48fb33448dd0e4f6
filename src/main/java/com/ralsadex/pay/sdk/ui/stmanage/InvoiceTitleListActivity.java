/*
 * Shows the invoice titles saved for one vehicle and opens the add/edit screen from them. initData
 * reads the account number, plate and plate colour from the launch bundle `paras` and binds an
 * adapter to the list. On every resume, getTitleIn sends a title query built from those fields.
 * onResponse then fills the list, or shows the tip layout when no titles come back. Row taps and
 * the title-bar add button both write into the same `paras` bundle before starting
 * ModifyInvoiceMessageActivity, so values put there earlier stay in it for later launches.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ralsadex.pay.sdk.moder.GetTitleInf;
import com.ralsadex.pay.sdk.moder.entity.EntityInvoiceinfo;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.NetworkUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p/>
 * 功能描述：发票抬头管理列表页面
 */
public class InvoiceTitleListActivity extends CommonBaseActivity implements IRequestListener{
    private ListView mListView;
    private LinearLayout mLlTip;
    private TitleHelper mTitle;
    private ArrayList<EntityInvoiceinfo> mInvoiceInfoList;
    CommonBaseAdapter<EntityInvoiceinfo> adapter;
    /**
     * Identify the vehicle in every query; initData sets them and getTitleIn relies on them being
     * set first.
     */
    private String mblNo,vehplateNo ,vehplateColorCode;
    /**
     * Nothing in this class changes it, so only the row at position 0 gets the highlighted
     * background.
     */
    private int selectPosition = 0;

    /**
     * One request/response pair reused for every query; getTitleIn overwrites its request fields
     * each time.
     */
    private GetTitleInf mGetTitleInf = new GetTitleInf();

	/*
     * SimpleDateFormat用来格式化日期格式
	 */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_invoice_title_list);
        mListView = (ListView) findViewById(R.id.lv_invoice_title);
        mLlTip = (LinearLayout) findViewById(R.id.ll_tip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on each resume makes the list reflect a title just added or edited, because
        // the edit screen finishes after a successful save.
        getTitleIn();
    }

    /**
     * 发票抬头查询请求
     */
    private void getTitleIn() {
        // The dialog is dismissed in onResponse, onErrorResponse or, when offline, in getDataThis.
        loadingDialog.show();
        Date date = new Date();
        // The timestamp has minute precision, per the "yyyy-MM-dd HH:mm" pattern in the device's
        // default locale.
        String requestTime = simpleDateFormat.format(date);
        ((GetTitleInf.Request) mGetTitleInf.request).requestTime = requestTime;
        ((GetTitleInf.Request) mGetTitleInf.request).mblNo = mblNo;
        ((GetTitleInf.Request) mGetTitleInf.request).vehplateNo = vehplateNo;
        ((GetTitleInf.Request) mGetTitleInf.request).vehplateColor = vehplateColorCode;
        getDataThis(Service.MR_SDK_GET_TITLE_INF, ((GetTitleInf.Request) mGetTitleInf.request).toMap(), this);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("北京道路停车");
        mTitle.setTextRightR(R.string.mrsdk_add_title);

        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.getRightTextViewR().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "true" makes the edit screen skip prefilling, so row values left in
                // `paras` by an earlier tap are ignored there.
                paras.putString("isAddTitle","true");
                paras.putString("vehplateNo",vehplateNo);
                JumpUtils.invokeActivity(mContext,ModifyInvoiceMessageActivity.class , "",paras);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mblNo = paras.getString("mblNo");
        // The plate arrives under "mPlateNo" but is passed on under "vehplateNo", the key the edit
        // screen reads.
        vehplateNo = paras.getString("mPlateNo");
        vehplateColorCode = paras.getString("vehplateColorCode");
        mInvoiceInfoList = new ArrayList<>();
        adapter = new CommonBaseAdapter<EntityInvoiceinfo>(mInvoiceInfoList,
                R.layout.mrsdk_item_invoice_title) {
            @Override
            public void bindView(CommonViewHolder holder, final EntityInvoiceinfo obj) {
                // Compares the holder's position with selectPosition to choose the highlighted or
                // plain background.
                if(holder.getItemPosition() == selectPosition) {
                    holder.setBackgroundResource(R.id.ll_item,R.drawable.mrsdk_shape_coloreff);
                }else{
                    holder.setBackgroundResource(R.id.ll_item,R.drawable.mrsdk_shape_coloreffffff);
                }
                holder.setText(R.id.tv_email, obj.sendToEmail);
                holder.setText(R.id.tv_ein, obj.userTaxCode);
                holder.setText(R.id.tv_titile_name, obj.title);
                // Only an exact "COMPANY" is shown as 企业; any other payerType, null included, is
                // shown as 个人.
                if(TextUtils.equals("COMPANY",obj.payerType)){
                    holder.setText(R.id.tv_titile_type, "企业");
                }else{
                    holder.setText(R.id.tv_titile_type, "个人");
                }
                holder.setOnClickListener(R.id.ll_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.equals("COMPANY",obj.payerType)){
                            // Passes the display label, not the payer code; the edit screen shows
                            // it as is and maps it back to a code on save.
                            paras.putString("mInvoiceType","企业");
                        }else{
                            paras.putString("mInvoiceType","个人");
                        }
                        paras.putString("mInvoiceTitle", obj.title);
                        paras.putString("mEmail", obj.sendToEmail);
                        paras.putString("mTaxCode", obj.userTaxCode);
                        paras.putString("titleID", obj.titleID);
                        paras.putString("isAddTitle", "false");
                        JumpUtils.invokeActivity(mContext, ModifyInvoiceMessageActivity.class, "", paras);
                    }
                });
            }
        };
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onListener() {
        super.onListener();
    }


    @Override
    public void onErrorResponse(String serviceCode, MR_VolleyError error, String extra) {
        // Only the title query is handled; other service codes reaching this listener leave the
        // dialog untouched.
        if(TextUtils.equals(Service.MR_SDK_GET_TITLE_INF,serviceCode)) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String serviceCode, JSONObject response, String extra) {
        if(TextUtils.equals(Service.MR_SDK_GET_TITLE_INF,serviceCode)) {
            // Success is judged from the shared responseCommon return code "000000", not from the
            // response argument.
            if ("000000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mGetTitleInf.response.parseResponseParams(response);
                // The field now points at the parsed list; when it is empty the adapter is not
                // refreshed and its old rows only become hidden.
                mInvoiceInfoList = ((GetTitleInf.Response) mGetTitleInf.response).InvoiceList;
                if(mInvoiceInfoList.isEmpty()){
                    mListView.setVisibility(View.GONE);
                    mLlTip.setVisibility(View.VISIBLE);
                }else{
                    mListView.setVisibility(View.VISIBLE);
                    mLlTip.setVisibility(View.GONE);
                    adapter.refresh((mInvoiceInfoList));
                    // These keys are written only when titles exist, so a later tap or add carries
                    // them to the edit screen in `paras`.
                    paras.putString("mblNo",mblNo);
                    paras.putString("vehplateNo",vehplateNo);
                    paras.putString("vehplateColorCode",vehplateColorCode);

                }
                loadingDialog.dismiss();
            } else {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }


    /**
     * 网络数据请求
     */
    public void getDataThis(String apiController,
                            Map<String, String> pairs, IRequestListener iRequestListener) {
        // The URL is the configured prefix, then the service code, then the configured suffix.
        String url = SDK_Config.getConfigWebUrlPlate() + apiController + SDK_Config.getConfigWebUrlDo();
        if (NetworkUtils.checkNet(mContext)) {
            // The Wi-Fi name is added to the map built by the caller's toMap, so it travels with
            // the request parameters.
            pairs.put("wifiName",getWifiName(mContext));
            request(this, apiController, iRequestListener, pairs, url, TAG);
        } else {
            // When offline, the dialog the caller showed is dismissed here because no response
            // callback will come.
            loadingDialog.dismiss();
            ToastUtils.show(mContext, "无网络");
        }
    }
}

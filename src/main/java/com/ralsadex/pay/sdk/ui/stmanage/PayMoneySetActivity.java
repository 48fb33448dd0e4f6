/*
 * Shows five fixed limit options for non-password payments and sends the chosen one to the server
 * at once. initList fills the list and an adapter that marks the row at selectPosition. A tap
 * saves the prior selection in lastPosition, maps the position to an amount in money, redraws the
 * list and calls mSdkSetNonPwdAmt. That method builds the SdkSetNonPwdAmt request from money and
 * the customer and vehicle values in paras, then posts it with this activity as listener. A failed
 * request restores the previous highlight; a reply with code MCA00000 closes the screen, and any
 * other code shows the server message.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.IRequestListener;
import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkSetNonPwdAmt;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置非密支付限额
 */
public class PayMoneySetActivity extends CommonBaseActivity implements IRequestListener {
    private TitleHelper mTitle;
    private ListView lv_money;
    /**
     * Index of the highlighted row. It starts at 0, so the first option is marked before any
     * request is made.
     */
    private int selectPosition = 0;
    private SdkSetNonPwdAmt mSdkSetNonPwdAmt = new SdkSetNonPwdAmt();
    private CommonBaseAdapter<String> adapterMoney;
    private String money;
    /**
     * Selection from before the latest tap, kept so onErrorResponse can move the highlight back.
     */
    private int lastPosition = 0;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.mrsdk_activity_money_set);
        lv_money = (ListView) findViewById(R.id.lv_list);
    }

    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("单笔支付限额");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initList();
    }

    @Override
    protected void onListener() {

    }

    /**
     * 构建限额列表
     */
    private void initList() {
        final ArrayList<String> typeRecentList = new ArrayList<>();
        // This order must match the switch in onItemClick, which ties each position to a fixed
        // amount.
        typeRecentList.add(getString(R.string.mrsdk_set_money));
        typeRecentList.add(getString(R.string.mrsdk_set_money1));
        typeRecentList.add(getString(R.string.mrsdk_set_money2));
        typeRecentList.add(getString(R.string.mrsdk_set_money3));
        typeRecentList.add(getString(R.string.mrsdk_set_money4));

        adapterMoney = new CommonBaseAdapter<String>(typeRecentList, R.layout.mrsdk_item_money_choose) {
            @Override
            public void bindView(CommonViewHolder holder, String obj) {
                holder.setText(R.id.tv_type, obj);
                // Row binding reads selectPosition, so a change to it shows only after refresh or
                // invalidateViews rebinds the rows.
                if (holder.getItemPosition() == selectPosition) {
                    holder.setBackgroundResource(R.id.img_choose, R.drawable.mrsdk_select_money);
                } else {
                    holder.setBackgroundResource(R.id.img_choose, R.color.mrsdk_transparent);
                }
            }
        };
        lv_money.setAdapter(adapterMoney);
        lv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //赋值选择的位置
                //更新数据
                //联网设置
                lastPosition = selectPosition;
                // Each case sets the amount and the selection, redraws the list, then sends the
                // request with no separate confirm step. Only positions 0 to 4 reach here, because
                // the list holds five items.
                switch (position) {
                    case 0:
                        money = "200";
                        selectPosition = 0;
                        adapterMoney.refresh(typeRecentList);
                        mSdkSetNonPwdAmt();
                        break;
                    case 1:
                        money = "500";
                        selectPosition = 1;
                        adapterMoney.refresh(typeRecentList);
                        mSdkSetNonPwdAmt();
                        break;
                    case 2:
                        money = "800";
                        selectPosition = 2;
                        adapterMoney.refresh(typeRecentList);
                        mSdkSetNonPwdAmt();
                        break;
                    case 3:
                        money = "1000";
                        selectPosition = 3;
                        adapterMoney.refresh(typeRecentList);
                        mSdkSetNonPwdAmt();
                        break;
                    case 4:
                        money = "2000";
                        selectPosition = 4;
                        adapterMoney.refresh(typeRecentList);
                        mSdkSetNonPwdAmt();
                        break;
                }
            }
        });
    }

    //设置非密支付限额
    private void mSdkSetNonPwdAmt() {
        mSdkSetNonPwdAmt.request.customId = paras.getString("customId");
        // Multiplies the chosen amount by 100 and sends it as text; for example, "800" becomes
        // "80000". A tap always sets money before this call, so parseInt receives one of the five
        // fixed strings.
        mSdkSetNonPwdAmt.request.limit = 100 * (Integer.parseInt(money)) + "";
        mSdkSetNonPwdAmt.request.vehplateColorCode = paras.getString("vehplateColorCode");
        mSdkSetNonPwdAmt.request.vehplateNo = paras.getString("vehplateNo");
        getData(Service.MR_SDK_SET_NON_PWD_AMT, mSdkSetNonPwdAmt.request.toMap(), this);
    }
    Handler handler = new Handler();

    @Override
    protected void handler(Message message) {

    }

    @Override
    public void onErrorResponse(String af, MR_VolleyError error, String Tag) {
        loadingDialog.dismiss();
        // Only errors for this service restore the previous selection. invalidateViews rebinds the
        // visible rows so the old row is highlighted again.
        if (TextUtils.equals(Service.MR_SDK_SET_NON_PWD_AMT, af)) {
            selectPosition = lastPosition;
            lv_money.invalidateViews();
        }
    }

    @Override
    public void onResponse(String af, JSONObject object, String Tag) {
        loadingDialog.dismiss();
        if (TextUtils.equals(Service.MR_SDK_SET_NON_PWD_AMT, af)) {
            // On MCA00000 the screen closes without a toast. Any other code leaves the new
            // highlight in place and shows the server message.
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                finish();
            } else {
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
            }
        }
    }
}

/*
 * Shows a paged list of the customer's orders, fetched from the order-list service for the
 * customId in paras. Pull-down resets to page 1 and replaces the list, and pull-up requests the
 * next page and appends it while pages remain. refreshType records which gesture started the
 * current request, so the response and error paths stop the matching indicator and refreshAll
 * picks append or replace. Each row formats the order time, signs the amount by status and type,
 * and opens a detail or refund-detail screen.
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
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.code.Service;
import com.ralsadex.pay.sdk.moder.SdkQryOrderList;
import com.ralsadex.pay.sdk.moder.entity.EntityBillItem;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.ui.view.xrefresh.XRefreshView;
import com.ralsadex.pay.sdk.util.JumpUtils;
import com.ralsadex.pay.sdk.util.TitleHelper;
import com.ralsadex.pay.sdk.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Class Note:APP-账单
 */
public class CarBillActivity extends CommonBaseActivity implements IRequestListener {
    private TitleHelper mTitle;//标题布局
    private LinearLayout mLlRecentNoRecord;//最近交易无记录
    private ListView mLvBill;//账单列表
    /**
     * This is the next page to request: it starts at 1 and refreshAll adds one after each
     * successful non-empty response.
     */
    private int mPageNo = 1;//当前页码
    /**
     * Read from the response only when page 1 was fetched.
     */
    private int mTotalPage;//总页数
    /**
     * Repointed to each response's list in onResponse; the adapter is built over the initial empty
     * list.
     */
    private ArrayList<EntityBillItem> mBillList;
    private CommonBaseAdapter<EntityBillItem> adapter;

    /**
     * Holds "down" or "up"; it is null for the first load, which therefore takes the non-"up"
     * branches (stopRefresh and refresh).
     */
    private String refreshType;
    private XRefreshView refreshView;

    private SdkQryOrderList mSdkQryOrderList = new SdkQryOrderList();

    @Override
    protected void initContentView(Bundle savedInsatnceState) {
        setContentView(R.layout.mrsdk_activity_bill);

        mLvBill = (ListView) findViewById(R.id.lv_bill);
        refreshView = (XRefreshView) findViewById(R.id.refreshable_view);
        // With auto load off, loading another page needs a user pull-up.
        refreshView.setAutoLoadMore(false);
        mLlRecentNoRecord = (LinearLayout) findViewById(R.id.lly_no_record);
    }


    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextLeft("返回");
        mTitle.setTextCenter("交易明细");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        mBillList = new ArrayList<>();
        adapter = new CommonBaseAdapter<EntityBillItem>(mBillList, R.layout.mrsdk_item_car_bill) {
            @Override
            public void bindView(CommonViewHolder viewHolder, final EntityBillItem obj) {


                // Parses orderDate followed by orderTime (an 8-digit date and a 6-digit time) and
                // reformats it with separators; on ParseException mDate stays null and is still
                // passed to setText.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = null;
                String mDate = null;
                try {
                    date = sdf.parse(obj.orderDate + obj.orderTime);
                    mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                viewHolder.setText(R.id.tv_name, obj.orderDesc);
                viewHolder.setText(R.id.tv_pay_method, obj.orderStatus);

                viewHolder.setText(R.id.tv_time, mDate);
                // A sign is added only when orderSts is "1": orderType "0" or "3" gets "+" and any
                // other type gets "-". For example, status "1", type "1" and amount "12.00" shows
                // "-12.00". Other statuses show the bare amount.
                if (TextUtils.equals(obj.orderSts, "1")) {
                    if (TextUtils.equals(obj.orderType, "0") || TextUtils.equals(obj.orderType, "3")) {
                        viewHolder.setText(R.id.tv_money, "+" + obj.orderAmt);
                    } else {
                        viewHolder.setText(R.id.tv_money, "-" + obj.orderAmt);
                    }
                } else {
                    viewHolder.setText(R.id.tv_money, obj.orderAmt);
                }

                viewHolder.setOnClickListener(R.id.ll_bank_bg, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // orderNo goes into the shared paras. Types "0" and "1" open
                        // BillDetailActivity, and every other type, including "3", opens the
                        // refund detail screen.
                        paras.putString("orderNo", obj.orderNo);
                        if (TextUtils.equals(obj.orderType, "0") || TextUtils.equals(obj.orderType, "1")) {
                            JumpUtils.invokeActivity(mContext, BillDetailActivity.class, "", paras);
                        } else {
                            JumpUtils.invokeActivity(mContext, BillDetailRefundActivity.class, "", paras);
                        }
                    }
                });

            }

        };

        mLvBill.setAdapter(adapter);
        // First load runs with refreshType still null.
        mSdkQryOrderList();
    }


    @Override
    protected void onListener() {
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                refreshType = "down";
                // The list is cleared at once, and page 1 is requested again so refreshAll rereads
                // totalPage.
                adapter.clear();
                mPageNo = 1;
                mSdkQryOrderList();


            }

            @Override
            public void onLoadMore(boolean isSlience) {
                //上拉加载更多
                if (mPageNo <= mTotalPage) {
                    // Example: with totalPage 3, mPageNo is 4 after page 3 loads, so the next
                    // pull-up shows the completion hint instead of requesting.
                    refreshType = "up";
                    mSdkQryOrderList();
                } else {
                    ToastUtils.show(mContext, R.string.mrsdk_xrefreshview_footer_hint_complete);
                    refreshView.stopLoadMore();
                }

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRelease(float direction) {
            }
        });

    }

    /**
     * description: 刷新页面统一方法
     */
    private void refreshAll() {
        if (mPageNo == 1 && !TextUtils.isEmpty(mSdkQryOrderList.response.totalPage)) {
            mTotalPage = Integer.parseInt(mSdkQryOrderList.response.totalPage);
        }
        // Advanced only here, so a failed or empty response leaves the same page to be requested
        // again.
        mPageNo += 1;

        if (TextUtils.equals("up", refreshType)) {
            // "up" appends the new page; a pull-down or first load replaces the adapter contents
            // with it.
            adapter.addAll(mBillList);//调接口加载更多添加
            refreshView.stopLoadMore();
        } else {
            refreshView.stopRefresh();
            adapter.refresh(mBillList);
        }

    }


    /**
     * description: 订单查询
     */
    private void mSdkQryOrderList() {
        loadingDialog.show();

        mSdkQryOrderList.request.customId =paras.getString("customId");
        // pageNo comes from mPageNo and pageNum is fixed at 10, both sent as strings.
        mSdkQryOrderList.request.pageNo = "" + mPageNo;
        mSdkQryOrderList.request.pageNum = 10 + "";

        getData(Service.MR_SDK_QRY_ORDER_LIST, mSdkQryOrderList.request.toMap(), this);
    }


    @Override
    public void onErrorResponse(String req, MR_VolleyError error, String exception) {
        loadingDialog.dismiss();
        // mPageNo is untouched, so a retry asks for the same page.
        stopLoading();
    }

    private void stopLoading() {
        if (TextUtils.equals("up", refreshType)) {
            refreshView.stopLoadMore();
        } else {
            refreshView.stopRefresh();
        }
    }


    @Override
    public void onResponse(String req, JSONObject json, String exception) {
        loadingDialog.dismiss();

        if (TextUtils.equals(Service.MR_SDK_QRY_ORDER_LIST, req)) {
            if ("MCA00000".equals(MR_ApplicationController.responseCommon.getReturnCode())) {
                mSdkQryOrderList.response.parseResponseParams(json);
                // Must be set before refreshAll, which hands this list to the adapter.
                mBillList = mSdkQryOrderList.response.BillList;
                // A totalNum of "0" swaps the list for the empty view and skips refreshAll, so the
                // page counter is not advanced.
                if (TextUtils.equals(mSdkQryOrderList.response.totalNum, "0")) {
                    mLlRecentNoRecord.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    refreshAll();
                }

            } else {
                // A non-success code shows the server message and stops whichever indicator the
                // current gesture started.
                ToastUtils.show(mContext, MR_ApplicationController.responseCommon.getMessage());
                stopLoading();
            }

        }

    }

}

/*
 * Shows a fixed success message after a card is bound. The confirm button sets result 11 and
 * closes, which BindBankCardDebitActivity answers by forwarding 11 and closing itself. The back
 * arrow closes without setting any result.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.util.TitleHelper;

/**
 * Class Note:绑定银行卡成功页面
 */
public class BindCardFinishActivity extends CommonBaseActivity {
    private TitleHelper mTitle;//标题布局
    private TextView mTvTip;//提示文字
    private Button mBtnSure;//确定按钮

    @Override
    protected void initContentView(Bundle savedInsatnceState) {
        setContentView(R.layout.mrsdk_activity_bind_card_finsh);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mBtnSure = (Button) findViewById(R.id.mBtn_sure);
    }


    @Override
    protected void initTitleBar() {
        mTitle = new TitleHelper(this);
        mTitle.setPicLeft(R.drawable.mrsdk_ic_back_f);
        mTitle.setTextCenter("绑定银行卡");
        mTitle.getLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing here sets no result, so the bind screen underneath does not close.
                finish();
            }
        });
    }




    @Override
    protected void initData() {
        mTvTip.setText("绑卡成功。");

    }


    @Override
    protected void onListener() {


        mBtnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 11 is the value BindBankCardDebitActivity.onActivityResult checks before closing
                // itself.
                setResult(11);
                finish();
            }
        });
    }
}

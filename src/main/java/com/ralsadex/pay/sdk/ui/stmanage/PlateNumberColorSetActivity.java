/*
 * Lets the user pick one of seven plate colours from a list and returns the choice to the calling
 * screen. It reuses the limit-setting layout and row layout. initList fills the list from string
 * resources and binds a marker to the row at selectPosition. A tap sets color_2 to a fixed colour
 * name and selectPosition to the tapped index, redraws the list, and calls back. back puts both
 * values into a result Intent with result code 10 and finishes. Nothing is sent to a server here.
 */
package com.ralsadex.pay.sdk.ui.stmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.base.CommonBaseActivity;
import com.ralsadex.pay.sdk.base.CommonBaseAdapter;
import com.ralsadex.pay.sdk.ui.view.CommonViewHolder;
import com.ralsadex.pay.sdk.util.TitleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车牌颜色
 */
public class PlateNumberColorSetActivity extends CommonBaseActivity {
    private TitleHelper mTitle;
    private ListView lv_money;
    /**
     * Starts at 0, matching the default of color_2, so the first row is marked on entry.
     */
    private int selectPosition = 0;
    private CommonBaseAdapter<String> adapterMoney;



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
        mTitle.setTextCenter("选择车牌颜色");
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
     * 构建车牌颜色列表
     */
    private void initList(){
        final ArrayList<String> typeRecentList = new ArrayList<>();
        // This order must match the switch in onItemClick, because the returned name comes from
        // that switch, not from these resource strings.
        typeRecentList.add(getString(R.string.mrsdk_set_color));
        typeRecentList.add(getString(R.string.mrsdk_set_color1));
        typeRecentList.add(getString(R.string.mrsdk_set_color2));
        typeRecentList.add(getString(R.string.mrsdk_set_color3));
        typeRecentList.add(getString(R.string.mrsdk_set_color4));
        typeRecentList.add(getString(R.string.mrsdk_set_color5));
        typeRecentList.add(getString(R.string.mrsdk_set_color6));

        adapterMoney = new CommonBaseAdapter<String>(typeRecentList,R.layout.mrsdk_item_money_choose) {
            @Override
            public void bindView(CommonViewHolder holder, String obj) {
                holder.setText(R.id.tv_type,obj);
                // Only the row whose position equals selectPosition gets the selected drawable.
                // Every other row is reset to transparent, so recycled row views don't keep a
                // stale mark.
                if(holder.getItemPosition()==selectPosition){
                    holder.setBackgroundResource(R.id.img_choose,R.drawable.mrsdk_selected);
                }else{
                    holder.setBackgroundResource(R.id.img_choose,R.color.mrsdk_transparent);
                }
            }
        };
        lv_money.setAdapter(adapterMoney);
        lv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //赋值选择的位置
                //更新数据
                //返回选择结果
                switch (position) {
                    case 0:
                        color_2 = "蓝色";
                        selectPosition = 0;
                        adapterMoney.refresh(typeRecentList);
                        back();
                        break;
                    case 1:
                        color_2 = "黄色";
                        selectPosition = 1;
                        adapterMoney.refresh(typeRecentList);
                        back();
                        break;
                    case 2:
                        color_2 = "黑色";
                        selectPosition = 2;
                        adapterMoney.refresh(typeRecentList);
                        back();
                        break;
                    case 3:
                        color_2 = "白色";
                        selectPosition = 3;
                        adapterMoney.refresh(typeRecentList);
                        back();
                        break;
                    case 4:
                        color_2 = "绿白";
                        selectPosition = 4;
                        adapterMoney.refresh(typeRecentList);
                        back();
                        break;
                    case 5:
                        color_2 = "绿黄";
                        selectPosition = 5;
                        adapterMoney.refresh(typeRecentList);
                        back();
                        break;
                    case 6:
                        color_2 = "绿色";
                        selectPosition = 6;
                        adapterMoney.refresh(typeRecentList);
                        back();
                        break;
                }
            }
        });
    }

    Handler handler = new Handler();
    /**
     * Holds the last picked name. Every case in onItemClick overwrites it before calling back.
     */
    private String color_2 = "蓝色";
    private void back(){
        Intent intent = new Intent();
        intent.putExtra("color",color_2);
        // The index travels as a string; for example, tapping the fourth row sends "3" alongside
        // its colour name under "color".
        intent.putExtra("colorindex",""+selectPosition);
        // The caller has to match result code 10 to read these extras. finish closes this screen
        // right after the result is set.
        setResult(10,intent);
        finish();
    }
    @Override
    protected void handler(Message msg) {

    }
}

/*
 * Shows a list of payment methods with a single checked row and publishes the checked row's type
 * into static fields of PayWayActivity. selectedIndex, starting at 0, decides the checked row.
 * Tapping a row stores its position and calls notifyDataSetChanged, so each visible row is redrawn
 * and its checkbox and item flag are set by whether its position matches. While drawing the
 * checked row, getView writes PayWayActivity.mType and mType1, so those fields hold the type of
 * the checked row as last drawn. refresh replaces the backing list and clear empties it.
 */
package com.ralsadex.pay.sdk.ui.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;
import com.ralsadex.pay.sdk.moder.entity.EntityPayWayItem;

import java.util.ArrayList;

public class ChoiceAdapter extends BaseAdapter {
	private ArrayList<EntityPayWayItem> list;
	private Context mContext;
	/**
	 * Position of the checked row; it starts at 0, so the first row is checked before any tap.
	 */
	private int selectedIndex;
	/**
	 * Mirrors selectedIndex and is what getSelectedIndex returns; both start at 0 and are only
	 * changed together in setSelectedIndex.
	 */
	private int pos = 0;

	public ChoiceAdapter(Context context) {
		mContext = context;
		list = new ArrayList<EntityPayWayItem>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedIndex(int index) {
		// The index is not range-checked; a value outside the list leaves every row unchecked.
		selectedIndex = index;
		pos = index;
		notifyDataSetChanged();// 除去勾选item外的其他item都返回false
	}

	public int getSelectedIndex() {
		return pos;
	}

	public void refresh(ArrayList<EntityPayWayItem> list) {
		// A null argument becomes a new empty list, so getCount and getView never see null.
		if (list == null) {
			list = new ArrayList<EntityPayWayItem>();
		}

		// Stores the caller's list itself rather than a copy, so later changes to that list, or a
		// call to clear, act on the same object.
		this.list = list;
		notifyDataSetChanged();
	}

	public void clear() {
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views cached in a ViewHolder tag; a recycled row
		// reuses the cached holder, so every view state set below has to be set again on each
		// call.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mrsdk_item_pay_way, null);

			holder.tv_pay_name = (TextView) convertView.findViewById(R.id.tv_pay_name);
			holder.iv_pay_image = (ImageView) convertView.findViewById(R.id.iv_pay_image);
			holder.iv_pay_image_yinlian = (ImageView) convertView.findViewById(R.id.iv_pay_image_yinlian);
			holder.cb_selector_st = (CheckBox) convertView.findViewById(R.id.cb_selector_st);
			holder.rl_pay = (RelativeLayout) convertView.findViewById(R.id.rl_pay);
			holder.tv_pay_name1 = (TextView) convertView.findViewById(R.id.tv_pay_name1);

			convertView.setTag(holder);
		} else {
			holder =(ViewHolder) convertView.getTag();
		}
		EntityPayWayItem content = list.get(position);

		// 仅选中项为勾选状态
		if (selectedIndex == position && !holder.cb_selector_st.isChecked() || selectedIndex == position && holder.cb_selector_st.isChecked()) {
			holder.cb_selector_st.setChecked(true);
			// Also records the state on the list item, so the model matches what is drawn.
			content.setChecked(true);
		} else {
			holder.cb_selector_st.setChecked(false);
			content.setChecked(false);
		}

		// Chooses the icon, the label and which label view is visible from the item's payType
		// string; a type not listed here falls to default and sets no icon or label.
		switch (content.payType) {
		case "YZFPAY":// 翼支付
			holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_ytzf_pay);
			holder.tv_pay_name.setText("翼支付");
			holder.tv_pay_name1.setVisibility(View.GONE);
			holder.tv_pay_name.setVisibility(View.VISIBLE);
			holder.iv_pay_image_yinlian.setVisibility(View.GONE);
			// The checkbox was set just above, so this holds only for the selected row, and
			// drawing that row writes PayWayActivity's static choice fields.
			if (holder.cb_selector_st.isChecked()) {
				PayWayActivity.mType = "YZFPAY";
				PayWayActivity.mType1 = "YZFPAY";
			}
			break;
		case "WXPAY":// 微信
			holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_weixin);
			holder.tv_pay_name.setText("微信支付");
			holder.tv_pay_name1.setVisibility(View.GONE);
			holder.tv_pay_name.setVisibility(View.VISIBLE);
			holder.iv_pay_image_yinlian.setVisibility(View.GONE);
			if (holder.cb_selector_st.isChecked()) {
				PayWayActivity.mType = "WXPAY";
				PayWayActivity.mType1 = "WXPAY";
			}
			break;
		case "UPOPPAY":// 银联
			holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_unionpay);
			// This case shows the second label view and the extra logo image and hides
			// tv_pay_name, the reverse of the plain cases.
			holder.iv_pay_image_yinlian.setVisibility(View.VISIBLE);
			holder.tv_pay_name.setVisibility(View.GONE);
			holder.tv_pay_name1.setVisibility(View.VISIBLE);
			holder.tv_pay_name1.setText("银联支付 ");

			if (holder.cb_selector_st.isChecked()) {
				PayWayActivity.mType = "UPOPPAY";
				PayWayActivity.mType1 = "UPOPPAY";
			}

			break;
		case "ALIPAY":// 支付宝
			holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_zhifubao);
			holder.tv_pay_name.setText("支付宝支付");
			holder.tv_pay_name1.setVisibility(View.GONE);
			holder.tv_pay_name.setVisibility(View.VISIBLE);
			holder.iv_pay_image_yinlian.setVisibility(View.GONE);

			if (holder.cb_selector_st.isChecked()) {
				PayWayActivity.mType = "ALIPAY";
				PayWayActivity.mType1 = "ALIPAY";
			}
			break;
		case "BDWPAY":// 百度钱包
			holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_baidu);
			holder.tv_pay_name.setText("百度钱包");
			holder.tv_pay_name1.setVisibility(View.GONE);
			holder.tv_pay_name.setVisibility(View.VISIBLE);
			holder.iv_pay_image_yinlian.setVisibility(View.GONE);

			if (holder.cb_selector_st.isChecked()) {
				PayWayActivity.mType = "BDWPAY";
				PayWayActivity.mType1 = "BDWPAY";
			}
			break;
		case "PHONEPAY":// 手机Pay
			// The logo and label depend on PayWayActivity.seType1. Every branch records mType as
			// "UPOPPAY" and mType1 as "PHONEPAY", which makes this the only case where the two
			// fields differ.
			if (TextUtils.equals(PayWayActivity.seType1,"02")) {//三星
				holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_samsung);
				holder.iv_pay_image_yinlian.setVisibility(View.VISIBLE);
				holder.tv_pay_name.setVisibility(View.GONE);
				holder.tv_pay_name1.setVisibility(View.VISIBLE);
				holder.tv_pay_name1.setText("Samsung Pay");
				if (holder.cb_selector_st.isChecked()) {
					PayWayActivity.mType = "UPOPPAY";
					PayWayActivity.mType1 = "PHONEPAY";
				}
			} else if (TextUtils.equals(PayWayActivity.seType1,"04")) {//华为
				holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_huawei);
				holder.iv_pay_image_yinlian.setVisibility(View.VISIBLE);
				holder.tv_pay_name.setVisibility(View.GONE);
				holder.tv_pay_name1.setVisibility(View.VISIBLE);
				holder.tv_pay_name1.setText("Huawei Pay");
				if (holder.cb_selector_st.isChecked()) {
					PayWayActivity.mType = "UPOPPAY";
					PayWayActivity.mType1 = "PHONEPAY";
				}
			} else if (TextUtils.equals(PayWayActivity.seType1,"25")) {//小米
				holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_xiaomi);
				holder.iv_pay_image_yinlian.setVisibility(View.VISIBLE);
				holder.tv_pay_name.setVisibility(View.GONE);
				holder.tv_pay_name1.setVisibility(View.VISIBLE);
				holder.tv_pay_name1.setText("Mi Pay");
				if (holder.cb_selector_st.isChecked()) {
					PayWayActivity.mType = "UPOPPAY";
					PayWayActivity.mType1 = "PHONEPAY";
				}
			} else if (TextUtils.equals(PayWayActivity.seType1,"33")) {//vivo
				// Same layout as the other branches, but with the UPOPPAY logo.
				holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_unionpay);
				holder.iv_pay_image_yinlian.setVisibility(View.VISIBLE);
				holder.tv_pay_name.setVisibility(View.GONE);
				holder.tv_pay_name1.setVisibility(View.VISIBLE);
				holder.tv_pay_name1.setText("vivo Pay");
				if (holder.cb_selector_st.isChecked()) {
					PayWayActivity.mType = "UPOPPAY";
					PayWayActivity.mType1 = "PHONEPAY";
				}
			} else if (TextUtils.equals(PayWayActivity.seType1,"27")) {//魅族
				holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_meizu);
				holder.iv_pay_image_yinlian.setVisibility(View.VISIBLE);
				holder.tv_pay_name.setVisibility(View.GONE);
				holder.tv_pay_name1.setVisibility(View.VISIBLE);
				holder.tv_pay_name1.setText("Meizu Pay");
				if (holder.cb_selector_st.isChecked()) {
					PayWayActivity.mType = "UPOPPAY";
					PayWayActivity.mType1 = "PHONEPAY";
				}
			}


			break;
		case "CEBPAY":// 银行卡
			holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_bank_pay);
			holder.tv_pay_name.setText("银行卡支付");
			holder.tv_pay_name1.setVisibility(View.GONE);
			holder.tv_pay_name.setVisibility(View.VISIBLE);
			holder.iv_pay_image_yinlian.setVisibility(View.GONE);

			if (holder.cb_selector_st.isChecked()) {
				PayWayActivity.mType = "CEBPAY";
				PayWayActivity.mType1 = "CEBPAY";
			}
			break;
		case "ETCPAY":// etc
			holder.iv_pay_image.setBackgroundResource(R.drawable.mrsdk_tachycard);
			holder.tv_pay_name.setText("ETC卡支付 ");
			holder.tv_pay_name1.setVisibility(View.GONE);
			holder.tv_pay_name.setVisibility(View.VISIBLE);
			holder.iv_pay_image_yinlian.setVisibility(View.GONE);

			if (holder.cb_selector_st.isChecked()) {
				PayWayActivity.mType = "ETCPAY";
				PayWayActivity.mType1 = "ETCPAY";
			}
			break;
		default:
			break;
		}

		// A new listener is attached on every draw so it captures this call's position, not the
		// one a recycled row had before.
		holder.rl_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选中当前项并刷新列表
				setSelectedIndex(position);
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		TextView tv_pay_name, tv_pay_name1;
		ImageView iv_pay_image, iv_pay_image_yinlian;
		CheckBox cb_selector_st;
		RelativeLayout rl_pay;
	}
}

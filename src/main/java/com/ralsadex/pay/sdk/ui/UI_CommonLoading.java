/*
 * Builds a vertical LinearLayout holding one centered 30 by 30 ImageView, whose background is a
 * drawable from BinHelprClass built from a fixed numeric argument; loadLayout returns that
 * container and keeps it and the image in public fields.
 */
package com.ralsadex.pay.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsadex.pay.sdk.util.BinHelprClass;

public class UI_CommonLoading{
	private Context context;
	public int  commid;
	public LinearLayout dialog_view;
	public ImageView img;
	public UI_CommonLoading(Context context) {
		this.context = context;
	}
	public View loadLayout(){
		dialog_view=new LinearLayout(context);
		// Color.alpha(0) yields 0, so the background color is 0, which is fully transparent.
		dialog_view.setBackgroundColor(Color.alpha(0));
		dialog_view.setOrientation(LinearLayout.VERTICAL);
		img=new ImageView(context);
		// Both width and height come from converting 30 through DensityUtil.dq2px with this
		// context.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtil.dq2px(context, 30), DensityUtil.dq2px(context, 30));
	    params.gravity=Gravity.CENTER;
	    img.setLayoutParams(params);
	    Drawable draw=new BinHelprClass().Bytes2BitmapDrawable(context, 291862);
	    img.setBackgroundDrawable(draw);
	    dialog_view.addView(img);
		return dialog_view;
	}
}

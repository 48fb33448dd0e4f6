package com.ralsadex.pay.sdk.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;

/**
 * The title bar of an SDK screen (layout mrsdk_title_common): back arrow and text on the left,
 * the title in the centre, a text button on the right. When the screen's layout does not include
 * the bar, it is put above the screen's content.
 */
public class TitleHelper {
    private final View left;
    private final ImageView picLeft;
    private final TextView textLeft;
    private final TextView textCenter;
    private final TextView textRightR;

    public TitleHelper(Activity activity) {
        View bar = activity.getWindow().getDecorView();
        if (bar.findViewById(R.id.txt_center_title) == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            content.removeView(page);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            bar = LayoutInflater.from(activity).inflate(R.layout.mrsdk_title_common, column, false);
            column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(column);
        }
        left = bar.findViewById(R.id.llayout_left_title);
        picLeft = (ImageView) bar.findViewById(R.id.img_left_title);
        textLeft = (TextView) bar.findViewById(R.id.txt_left_titleL);
        textCenter = (TextView) bar.findViewById(R.id.txt_center_title);
        textRightR = (TextView) bar.findViewById(R.id.txt_right_titleR);
    }

    /** The left part (arrow and text), which callers make the back button. */
    public View getLeft() {
        return left;
    }

    public void setPicLeft(int drawable) {
        picLeft.setImageResource(drawable);
    }

    public void setTextLeft(String text) {
        textLeft.setText(text);
    }

    public void setTextCenter(String text) {
        textCenter.setText(text);
    }

    public void setTextRightR(int text) {
        textRightR.setText(text);
        textRightR.setVisibility(View.VISIBLE);
    }

    public TextView getRightTextViewR() {
        return textRightR;
    }
}

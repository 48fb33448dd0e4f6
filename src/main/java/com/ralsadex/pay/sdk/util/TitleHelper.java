package com.ralsadex.pay.sdk.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.pay.sdk.R;

/**
 * The title bar of an SDK screen (layout mrsdk_title_common): back arrow and text on the left,
 * the title in the centre, a text button on the right.
 */
public class TitleHelper {
    private final View left;
    private final ImageView picLeft;
    private final TextView textLeft;
    private final TextView textCenter;
    private final TextView textRightR;

    /** The activity's layout includes mrsdk_title_common. */
    public TitleHelper(Activity activity) {
        left = activity.findViewById(R.id.llayout_left_title);
        picLeft = (ImageView) activity.findViewById(R.id.img_left_title);
        textLeft = (TextView) activity.findViewById(R.id.txt_left_titleL);
        textCenter = (TextView) activity.findViewById(R.id.txt_center_title);
        textRightR = (TextView) activity.findViewById(R.id.txt_right_titleR);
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

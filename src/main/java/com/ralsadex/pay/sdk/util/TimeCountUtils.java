package com.ralsadex.pay.sdk.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The "send SMS code" button countdown: while it runs the button is disabled and shows the wait
 * text, which takes the seconds left as its argument; at the end it is enabled again with the resend
 * text. With isSetTextColor, the text takes colorClick while waiting and colorNormal after.
 */
public class TimeCountUtils extends CountDownTimer {
    private final Context context;
    private final Button button;
    private final int waitText;
    private final int resendText;
    public boolean isSetTextColor;
    public int colorNormal;
    public int colorClick;

    public TimeCountUtils(Context context, long millisInFuture, long countDownInterval, Button button, int waitText, int resendText) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
        this.waitText = waitText;
        this.resendText = resendText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(context.getString(waitText, millisUntilFinished / 1000));
        if (isSetTextColor) {
            button.setTextColor(colorClick);
        }
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(resendText);
        if (isSetTextColor) {
            button.setTextColor(colorNormal);
        }
    }
}

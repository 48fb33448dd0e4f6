/*
 * Shows a modal loading dialog whose gradient bar creeps forward on its own until the caller takes
 * over. Showing starts a timer loop: the runnable sends message 0 to the handler, the handler
 * raises progress by one, and then it re-posts the runnable after timeSpan milliseconds. The loop
 * stops at 950, when setProgress is called, or when the dialog is dismissed. The views are looked
 * up in onCreate, which Dialog runs on the first show, so setProgress and setMessage need a prior
 * show.
 */
package com.rennobex.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.rennobex.mobile.R;
import com.rennobex.mobile.common.GlobalVariables;
import com.rennobex.mobile.utils.AppManager;

public class ReadCardLoadingDialog extends Dialog {

    private GradientProgressBar progressBar;
    private TextView    tvMessage;

    private int progress = 0;
    /**
     * Delay in milliseconds between automatic steps; at the default of 20, going from 0 to 950
     * takes about 950 × 20 ms = 19 s.
     */
    private int timeSpan = 20;

    public ReadCardLoadingDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getMatrix(GlobalVariables.INSTANCE.getMatrixType(),getWindow().getDecorView());
        setContentView(R.layout.dialog_read_card_loading);
        progressBar = (GradientProgressBar) findViewById(R.id.gradientProgressBar);
        tvMessage = (TextView) findViewById(R.id.tvMsg);
    }

    @Override
    public void show() {
        initProgress();
        super.show();
    }


    public void showProgressDialog(Activity act) {
        if (!isLiving(act)) return;
        initProgress();
        super.show();
    }

    private void initProgress() {
        // The first step fires 50 ms after showing; later steps are spaced by timeSpan.
        mHadler.postDelayed(runnable, 50);
    }

    @Override
    public void dismiss() {
        // Resetting here makes the next show restart the automatic climb from 0.
        progress = 0;
        mHadler.removeCallbacks(runnable);
        super.dismiss();
    }

    public void setProgress(int step) {
        // A manual value ends the automatic loop, so the two never fight. The progress field is
        // not updated; for example, step 5 sets percent 50.
        mHadler.removeCallbacks(runnable);
        progressBar.setPercent(step * 10);
    }

    public <T> void setMessage(T message) {
        // Strings are shown as text, an Integer goes to TextView.setText(int) as a string resource
        // id, and any other type is ignored.
        if (message instanceof String) {
            tvMessage.setText((String) message);
        } else if (message instanceof Integer) {
            tvMessage.setText((Integer) message);
        }
    }

    /** 判断当前的 activity 是否还存活着 */
    private static boolean isLiving(Activity act) {
        if (act == null)
            return false;

        return !act.isFinishing();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * steps run on that thread.
     */
    private final Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (0 == msg.what && progress < 950) {
                progress++;
                progressBar.setPercent(progress);
                postDelayed(runnable, timeSpan);
            }
        }
    };

    private final Runnable runnable = () -> mHadler.sendEmptyMessage(0);
}

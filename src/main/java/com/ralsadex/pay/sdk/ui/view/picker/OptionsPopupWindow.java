/*
 * Builds a white sheet in code: a cancel/submit row above a single NumberPicker, shown at full
 * width. setPicker fills the picker's range and labels, and setSelectOptions should come after it
 * so the index lies inside that range. Submit passes the picker's current value to the listener,
 * then dismisses. Cancel only dismisses.
 */
package com.ralsadex.pay.sdk.ui.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A bottom sheet that picks one entry of a list, with cancel and submit buttons. Submit reports
 * the picked index as options1 (option2 and options3 are 0: there is one column) and closes.
 */
public class OptionsPopupWindow extends PopupWindow {
    public final Button btnCancel;
    public final Button btnSubmit;
    private final NumberPicker options1;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context, String submitText) {
        super(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        btnCancel = new Button(context);
        btnCancel.setText(android.R.string.cancel);
        btnSubmit = new Button(context);
        btnSubmit.setText(submitText);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sheet.addView(buttons);
        options1 = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so the entries can only be
        // scrolled, not typed.
        options1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        sheet.addView(options1, pickerParams);
        setContentView(sheet);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        // With focusable and outside-touchable both on, a tap beside the sheet closes it like
        // cancel, and the listener is not called.
        setOutsideTouchable(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, submit just closes the sheet.
                if (listener != null) {
                    listener.onOptionsSelect(options1.getValue(), 0, 0);
                }
                dismiss();
            }
        });
    }

    public void setPicker(ArrayList<String> items) {
        // Dropping the old labels first means that, while the range changes, the picker never
        // reads from a label array sized for the old list (for example, going from 3 entries to
        // 5).
        options1.setDisplayedValues(null);
        options1.setMinValue(0);
        // An empty list still gives a range of 0..0 with one blank label, so submit then reports
        // index 0.
        options1.setMaxValue(Math.max(items.size() - 1, 0));
        options1.setDisplayedValues(items.isEmpty() ? new String[] {""} : items.toArray(new String[0]));
    }

    public void setSelectOptions(int option1) {
        options1.setValue(option1);
    }

    /** Whether scrolling past the last entry comes round to the first. */
    public void setCyclic(boolean cyclic) {
        options1.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
